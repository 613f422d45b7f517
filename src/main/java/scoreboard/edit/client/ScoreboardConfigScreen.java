/*
 * Edit form for the scoreboard settings: a toggle and seven text boxes laid out in a fixed panel,
 * with Cancel and Save buttons. Two copies of the live config are taken at construction:
 * originalConfig for rolling back and editingConfig as the working state. The toggle writes
 * straight into ScoreboardEdit.config so the sidebar reacts while the screen is open, while text
 * boxes reach the live config only on Save, which also persists through AutoConfig. method_25419,
 * which Cancel calls, copies originalConfig back into the live config and returns to the parent
 * screen.
 */
package scoreboard.edit.client;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

import scoreboard.edit.ScoreboardEdit;
import scoreboard.edit.config.ScoreboardConfig;

@Environment(EnvType.CLIENT)
public class ScoreboardConfigScreen extends class_437 {
    /**
     * Absolute pixel layout that does not follow the window size; only the background fill in
     * method_25394 spans the whole screen.
     */
    private static final int PANEL_LEFT = 36;
    private static final int PANEL_TOP = 32;
    private static final int PANEL_WIDTH = 420;
    private static final int LABEL_WIDTH = 120;
    private static final int FIELD_WIDTH = 220;
    private static final int ROW_HEIGHT = 28;
    /**
     * ARGB values whose high byte is alpha, so 0xA0 and 0x80 are partly transparent.
     */
    private static final int BACKGROUND_COLOR = 0xA0101010;
    private static final int PANEL_BORDER = 0x80FFFFFF;

    private final class_437 parent;
    private final ScoreboardConfig originalConfig;
    private final ScoreboardConfig editingConfig;
    private class_5676<Boolean> enabledButton;
    private class_342 titleBox;
    private class_342 moneyBox;
    private class_342 shardsBox;
    private class_342 killsBox;
    private class_342 deathsBox;
    private class_342 playtimeBox;
    private class_342 footerBox;

    public ScoreboardConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Scoreboard Edit"));
        this.parent = parent;
        // Separate copies, so edits to editingConfig never disturb the rollback values.
        this.originalConfig = copyOf(ScoreboardEdit.config);
        this.editingConfig = copyOf(ScoreboardEdit.config);
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Fields start at x 170 and labels at 48, so a 120-wide label ends at 168, just before its
        // field.
        int fieldX = PANEL_LEFT + LABEL_WIDTH + 14;
        int labelX = PANEL_LEFT + 12;
        // 334 lies inside the panel, which method_25394 draws from y 32 to 362.
        int bottomButtonY = 334;
        int buttonWidth = 105;
        int buttonGap = 16;
        // Centers the two buttons in the panel: (420 - (2 * 105 + 16)) / 2 = 97, so the row starts
        // at x 133.
        int buttonRowX = PANEL_LEFT + (PANEL_WIDTH - ((buttonWidth * 2) + buttonGap)) / 2;

        // Rows are 28 apart starting at PANEL_TOP + 26. Each label offset must match its field's
        // offset below.
        addLabel(labelX, PANEL_TOP + 26, "Enabled");
        addLabel(labelX, PANEL_TOP + 54, "Title");
        addLabel(labelX, PANEL_TOP + 82, "Money");
        addLabel(labelX, PANEL_TOP + 110, "Shards");
        addLabel(labelX, PANEL_TOP + 138, "Kills");
        addLabel(labelX, PANEL_TOP + 166, "Deaths");
        addLabel(labelX, PANEL_TOP + 194, "Playtime");
        addLabel(labelX, PANEL_TOP + 222, "Footer");

        // The handler also writes to the live config, so the next onTick acts on it without
        // waiting for Save; Cancel still rolls the change back.
        enabledButton = class_5676.method_32614(editingConfig.enabled)
            .method_32617(fieldX, PANEL_TOP + 26, FIELD_WIDTH, 20, class_2561.method_43470("Enabled"), (button, value) -> {
                editingConfig.enabled = value;
                ScoreboardEdit.config.enabled = value;
            });
        method_37063(enabledButton);

        titleBox = addField(fieldX, PANEL_TOP + 54, editingConfig.title);
        moneyBox = addField(fieldX, PANEL_TOP + 82, editingConfig.money);
        shardsBox = addField(fieldX, PANEL_TOP + 110, editingConfig.shards);
        killsBox = addField(fieldX, PANEL_TOP + 138, editingConfig.kills);
        deathsBox = addField(fieldX, PANEL_TOP + 166, editingConfig.deaths);
        playtimeBox = addField(fieldX, PANEL_TOP + 194, editingConfig.playtime);
        footerBox = addField(fieldX, PANEL_TOP + 222, editingConfig.footer);

        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
            .method_46434(buttonRowX, bottomButtonY, buttonWidth, 20)
            .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> saveAndClose())
            .method_46434(buttonRowX + buttonWidth + buttonGap, bottomButtonY, buttonWidth, 20)
            .method_46431());

        method_48265(titleBox);
    }

    /**
     * Creates a FIELD_WIDTH by 20 text box prefilled with value and registers it; the returned box
     * is what saveAndClose later reads.
     */
    private class_342 addField(int x, int y, String value) {
        class_342 field = new class_342(field_22793, x, y, FIELD_WIDTH, 20, class_2561.method_43473());
        field.method_1852(value);
        method_37063(field);
        return field;
    }

    /**
     * Labels are buttons with a no-op handler and field_22763 set to false, sized to LABEL_WIDTH.
     */
    private void addLabel(int x, int y, String text) {
        class_4185 label = class_4185.method_46430(class_2561.method_43470(text), button -> {})
            .method_46434(x, y, LABEL_WIDTH, 20)
            .method_46431();
        label.field_22763 = false;
        method_37063(label);
    }

    /**
     * Copies the text boxes into editingConfig, then each field into the live config, then saves
     * the holder. ScoreboardEdit.config is reassigned from the holder every tick, so these writes
     * land on the object that save() writes out.
     */
    private void saveAndClose() {
        editingConfig.title = titleBox.method_1882();
        editingConfig.money = moneyBox.method_1882();
        editingConfig.shards = shardsBox.method_1882();
        editingConfig.kills = killsBox.method_1882();
        editingConfig.deaths = deathsBox.method_1882();
        editingConfig.playtime = playtimeBox.method_1882();
        editingConfig.footer = footerBox.method_1882();
        ScoreboardEdit.config.enabled = editingConfig.enabled;
        ScoreboardEdit.config.title = editingConfig.title;
        ScoreboardEdit.config.money = editingConfig.money;
        ScoreboardEdit.config.shards = editingConfig.shards;
        ScoreboardEdit.config.kills = editingConfig.kills;
        ScoreboardEdit.config.deaths = editingConfig.deaths;
        ScoreboardEdit.config.playtime = editingConfig.playtime;
        ScoreboardEdit.config.footer = editingConfig.footer;
        AutoConfig.getConfigHolder(ScoreboardConfig.class).save();
        class_310.method_1551().method_1507(parent);
    }

    @Override
    public void method_25419() {
        restoreLiveConfig(originalConfig);
        class_310.method_1551().method_1507(parent);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, BACKGROUND_COLOR);
        guiGraphics.method_25294(PANEL_LEFT, PANEL_TOP, PANEL_LEFT + PANEL_WIDTH, PANEL_TOP + 330, 0x70101010);
        guiGraphics.method_73198(PANEL_LEFT, PANEL_TOP, PANEL_WIDTH, 330, PANEL_BORDER);

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.method_51433(this.field_22793, "Scoreboard Edit", PANEL_LEFT + 12, PANEL_TOP + 10, 0xFFFFFFFF, true);
    }

    /**
     * Copies field by field into the existing live object, so every holder of that reference sees
     * the restored values.
     */
    private static void restoreLiveConfig(ScoreboardConfig source) {
        ScoreboardEdit.config.enabled = source.enabled;
        ScoreboardEdit.config.title = source.title;
        ScoreboardEdit.config.money = source.money;
        ScoreboardEdit.config.shards = source.shards;
        ScoreboardEdit.config.kills = source.kills;
        ScoreboardEdit.config.deaths = source.deaths;
        ScoreboardEdit.config.playtime = source.playtime;
        ScoreboardEdit.config.footer = source.footer;
    }

    /**
     * A null source gives a fresh ScoreboardConfig with its own defaults.
     */
    private static ScoreboardConfig copyOf(ScoreboardConfig source) {
        ScoreboardConfig copy = new ScoreboardConfig();
        if (source == null) {
            return copy;
        }

        copy.enabled = source.enabled;
        copy.title = source.title;
        copy.money = source.money;
        copy.shards = source.shards;
        copy.kills = source.kills;
        copy.deaths = source.deaths;
        copy.playtime = source.playtime;
        copy.footer = source.footer;
        return copy;
    }
}
