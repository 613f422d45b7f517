package scoreboard.edit.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/**
 * Saved as config/scoreboard-edit.json. The footer's "(...)" part is where the ping is shown.
 */
@Config(name = "scoreboard-edit")
public class ScoreboardConfig implements ConfigData {
    public boolean enabled = false;
    public String title = "My Server";
    public String money = "0";
    public String shards = "0";
    public String kills = "0";
    public String deaths = "0";
    public String playtime = "0h 0m";
    public String footer = "Ping (0ms)";
}
