/*
 * Registers two key bindings and one end-of-tick handler that drives all client behavior. Each
 * tick, the handler re-reads the config from AutoConfig, flips and saves enabled when the toggle
 * key fires, and opens the settings screen with the current screen as parent when the config key
 * fires. Last, it calls FakeScoreboardManager.onTick.
 */
package scoreboard.edit.client;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import scoreboard.edit.ScoreboardEdit;
import scoreboard.edit.config.ScoreboardConfig;

@Environment(EnvType.CLIENT)
public class ScoreboardEditClient implements ClientModInitializer {
	private static class_304 toggleKey;
	private static class_304 configKey;

	@Override
	public void onInitializeClient() {
		// Toggle Scoreboard (unbound by default)
		toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.scoreboard-edit.toggle",
				class_3675.class_307.field_1668,
				class_3675.field_16237.method_1444(),
				class_304.class_11900.field_62556
		));

		// Open Config (F9)
		configKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.scoreboard-edit.config",
				class_3675.class_307.field_1668,
				298,
				class_304.class_11900.field_62556
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Refresh config, then handle keys
			ScoreboardEdit.config = AutoConfig.getConfigHolder(ScoreboardConfig.class).getConfig();

			// Saved immediately so the flipped state survives a restart; onTick later in this same
			// tick sees it and runs onActivate or onDeactivate.
			if (toggleKey.method_1436()) {
				ScoreboardEdit.config.enabled = !ScoreboardEdit.config.enabled;
				AutoConfig.getConfigHolder(ScoreboardConfig.class).save();
			}

			if (configKey.method_1436()) {
				class_310 mc = class_310.method_1551();
				mc.method_1507(new ScoreboardConfigScreen(mc.field_1755));
			}

			// Update Scoreboard logic
			FakeScoreboardManager.onTick();
		});
	}
}
