/*
 * Gives the mod menu a factory that builds a ScoreboardConfigScreen from the parent screen it is
 * handed, so the settings open from the mod list.
 */
package scoreboard.edit;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import scoreboard.edit.client.ScoreboardConfigScreen;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ScoreboardConfigScreen::new;
    }
}
