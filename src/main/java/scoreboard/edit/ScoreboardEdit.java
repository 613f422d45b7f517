/*
 * Registers ScoreboardConfig with AutoConfig using a Gson serializer when the mod starts. It then
 * keeps the loaded instance in a static field that client code reads and reassigns on every tick.
 */
package scoreboard.edit;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import scoreboard.edit.config.ScoreboardConfig;

public class ScoreboardEdit implements ModInitializer {
    public static final String MOD_ID = "scoreboard-edit";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Null until onInitialize runs, and FakeScoreboardManager.onTick returns early while it is
     * null; registration must come before getConfigHolder.
     */
    public static ScoreboardConfig config;

    @Override
    public void onInitialize() {
        // Register config
        AutoConfig.register(ScoreboardConfig.class, GsonConfigSerializer::new);
        config = AutoConfig.getConfigHolder(ScoreboardConfig.class).getConfig();

        LOGGER.info("Scoreboard Edit Initialized!");
    }
}
