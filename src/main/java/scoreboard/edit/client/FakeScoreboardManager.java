/*
 * Puts a client-only objective, built from the current config, into the sidebar display slot, and
 * hands the slot back to the server's own sidebar when the feature is switched off. onTick is the
 * entry point: it detects enable and disable changes, keeps note of the server's sidebar, and
 * rebuilds the custom objective once a second or at once when the config signature changes. Each
 * rebuild removes the previous objective and the sbedit teams, then adds one team per line whose
 * prefix holds the styled text, with a hidden holder name and a score that orders the lines. All
 * state is static, unsynchronized and driven from the client tick.
 */
package scoreboard.edit.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_8646;
import net.minecraft.class_9011;
import net.minecraft.class_9014;
import net.minecraft.class_9015;
import net.minecraft.class_9020;

import scoreboard.edit.ScoreboardEdit;
import scoreboard.edit.config.ScoreboardConfig;

@Environment(EnvType.CLIENT)
public class FakeScoreboardManager {
    /**
     * Reused on every rebuild; updateScoreboard removes the previous objective first so this name
     * is free for the next method_1168 call.
     */
    private static final String SCOREBOARD_NAME = "sbedit_custom";
    private static final class_310 mc = class_310.method_1551();
    /**
     * Team names created by the last rebuild, so cleanupTeams removes exactly those and no others.
     */
    private static final List<String> teamNames = new ArrayList<>();

    private static class_266 customObjective;
    /**
     * Last sidebar objective seen that was not customObjective; onDeactivate restores it only if
     * the current scoreboard still holds it under its name.
     */
    private static class_266 originalObjective;
    private static long keyallStartTime = 0;
    /**
     * onActivate sets this to 3599, which getKeyallTimer shows as 59m 59s at the start.
     */
    private static long keyallInitialTime = 0;  // seconds
    private static long lastMsUpdate = 0;
    /**
     * Ping shown in the footer; it starts somewhere in 50..99 and drifts within 20..150.
     */
    private static int displayMs = 0;
    private static int msChangeDirection = 1;
    private static long lastScoreboardUpdate = 0;
    /**
     * A real signature always contains newline separators, so resetting this to empty makes the
     * next onTick rebuild.
     */
    private static String lastRenderedConfigSignature = "";
    /**
     * Previous enabled state, so onActivate and onDeactivate fire only when the flag changes, not
     * every tick.
     */
    private static boolean wasEnabled = false;

    public static void onTick() {
        if (ScoreboardEdit.config == null) return;

        boolean isEnabled = ScoreboardEdit.config.enabled;

        // Runs on the change even with no world loaded; onActivate then returns without setup, but
        // wasEnabled still becomes true and later ticks rebuild once a world exists.
        if (isEnabled && !wasEnabled) {
            onActivate();
            wasEnabled = true;
        } else if (!isEnabled && wasEnabled) {
            onDeactivate();
            wasEnabled = false;
        }

        if (!isEnabled || mc.field_1687 == null || mc.field_1724 == null) return;

        // Refreshed every tick so that a sidebar the server swaps in while this is enabled is the
        // one restored later.
        captureServerSidebar();

        long now = System.currentTimeMillis();
        String currentSignature = createConfigSignature(ScoreboardEdit.config);
        boolean configChanged = !Objects.equals(currentSignature, lastRenderedConfigSignature);

        // Rebuilding every 1000 ms also refreshes the drifting ping. For example, with
        // lastScoreboardUpdate at 10000 and now at 10999, nothing happens unless the signature
        // differs.
        if (configChanged || (now - lastScoreboardUpdate) >= 1000) {
            updateScoreboard();
            lastScoreboardUpdate = now;
            lastRenderedConfigSignature = currentSignature;
        }
    }

    /**
     * Records the server sidebar, restarts the countdown and ping state, and rebuilds at once; the
     * cleared signature makes the following onTick rebuild again.
     */
    public static void onActivate() {
        if (mc.field_1687 == null || mc.field_1724 == null) return;
        class_269 scoreboard = mc.field_1687.method_8428();
        originalObjective = resolveServerSidebar(scoreboard);
        keyallStartTime = System.currentTimeMillis();
        keyallInitialTime = 3599;
        lastMsUpdate = System.currentTimeMillis();
        displayMs = 50 + (int)(Math.random() * 50);
        msChangeDirection = Math.random() < 0.5 ? 1 : -1;
        lastRenderedConfigSignature = "";
        updateScoreboard();
    }

    /**
     * Removes this mod's teams and objective, then returns the slot to the remembered sidebar or
     * clears it; every failure is swallowed so switching off cannot throw into the tick.
     */
    public static void onDeactivate() {
        if (mc.field_1687 == null) return;
        try {
            class_269 scoreboard = mc.field_1687.method_8428();
            cleanupTeams(scoreboard);
            if (customObjective != null) {
                // A failed removal is ignored; the reference is dropped either way.
                try { scoreboard.method_1194(customObjective); } catch (Exception ignored) {}
                customObjective = null;
            }
            // Only a sidebar still on this scoreboard comes back; one from another world or one the
            // server removed is stale.
            if (originalObjective != null && scoreboard.method_1170(originalObjective.method_1113()) == originalObjective) {
                try {
                    scoreboard.method_1158(class_8646.field_45157, originalObjective);
                } catch (Exception ignored) {
                    scoreboard.method_1158(class_8646.field_45157, null);
                }
            } else {
                scoreboard.method_1158(class_8646.field_45157, null);
            }
            // Cleared so that resolveServerSidebar cannot hand this objective back later when the
            // slot is empty.
            originalObjective = null;
            lastRenderedConfigSignature = "";
        } catch (Exception ignored) {}
    }

    /**
     * Removes each recorded team that still exists, skipping ones already gone and ignoring
     * per-team failures, then empties the list.
     */
    private static void cleanupTeams(class_269 scoreboard) {
        for (String teamName : teamNames) {
            try {
                class_268 team = scoreboard.method_1153(teamName);
                if (team != null) scoreboard.method_1191(team);
            } catch (Exception ignored) {}
        }
        teamNames.clear();
    }

    /**
     * Rebuilds everything from scratch; the old objective and teams must go first so that the
     * fixed objective and team names can be created again.
     */
    public static void updateScoreboard() {
        if (mc.field_1687 == null || mc.field_1724 == null) return;
        class_269 scoreboard = mc.field_1687.method_8428();
        class_266 serverSidebar = resolveServerSidebar(scoreboard);
        if (serverSidebar != null) {
            originalObjective = serverSidebar;
        }
        cleanupTeams(scoreboard);
        if (customObjective != null) {
            scoreboard.method_1194(customObjective);
        }

        // Created with the gradient title and put in the slot before any lines are added.
        customObjective = scoreboard.method_1168(
                SCOREBOARD_NAME,
                class_274.field_1468,
                gradientTitle(ScoreboardEdit.config.title),
                class_274.class_275.field_1472,
                false,
                class_9020.field_47557
        );
        scoreboard.method_1158(class_8646.field_45157, customObjective);

        List<class_5250> entries = generateEntriesText();
        // Line i gets the score entries.size() - i, so with 8 entries the first scores 8 and the
        // last scores 1; captureVisibleSidebar likewise reads lines by descending score.
        for (int i = 0; i < entries.size(); i++) {
            String teamName = "sbedit" + i;
            teamNames.add(teamName);

            // A same-named team left over from elsewhere is removed so that method_1171 starts
            // from a new team.
            class_268 team = scoreboard.method_1153(teamName);
            if (team != null) {
                scoreboard.method_1191(team);
            }
            team = scoreboard.method_1171(teamName);

            team.method_1138(entries.get(i));

            // Invisible, unique holder name; the team prefix carries the visible line
            String holderName = "§" + Integer.toHexString(i);
            // For i = 10 the holder name is § followed by a; each index gives a distinct name.
            class_9015 holder = class_9015.method_55422(holderName);
            scoreboard.method_1155(holder, customObjective);

            class_9014 score = scoreboard.method_1180(holder, customObjective);
            score.method_55410(entries.size() - i);
            scoreboard.method_1172(holderName, team);
        }
    }

    /**
     * Formats the snapshot as a TITLE line followed by each rendered line, joined with the
     * platform line separator, or returns a fixed message when nothing is shown.
     */
    public static String captureLiveSidebarText() {
        SidebarSnapshot snapshot = captureVisibleSidebar();
        if (snapshot == null) {
            return "No active sidebar scoreboard found.";
        }

        List<String> lines = new ArrayList<>();
        lines.add("TITLE: " + snapshot.title());
        lines.addAll(snapshot.lines());
        return String.join(System.lineSeparator(), lines);
    }

    /**
     * Reads whatever objective fills the slot, this mod's own included, and returns null without a
     * world, player or objective. Entries where method_55385 is true are dropped, and the 15
     * highest scores are kept, highest first. Each line is the entry's comp_2129 name, or
     * method_55387 when that is null, passed through the entry's team.
     */
    public static SidebarSnapshot captureVisibleSidebar() {
        if (mc.field_1687 == null || mc.field_1724 == null) {
            return null;
        }

        class_269 scoreboard = mc.field_1687.method_8428();
        class_266 objective = scoreboard.method_1189(class_8646.field_45157);
        if (objective == null) {
            return null;
        }

        List<class_9011> entries = scoreboard.method_1184(objective).stream()
            .filter(entry -> !entry.method_55385())
            .sorted(Comparator.comparingInt(class_9011::comp_2128).reversed())
            .limit(15)
            .collect(Collectors.toList());

        List<String> lines = new ArrayList<>();
        for (class_9011 entry : entries) {
            class_268 team = scoreboard.method_1164(entry.comp_2127());
            class_2561 baseName = entry.comp_2129() != null ? entry.comp_2129() : entry.method_55387();
            String rendered = class_268.method_1142(team, baseName).getString();
            lines.add(rendered);
        }

        return new SidebarSnapshot(objective.method_1114().getString(), lines);
    }

    /**
     * Only a non-null result overwrites originalObjective, so a known sidebar is not forgotten
     * while the slot is empty.
     */
    private static void captureServerSidebar() {
        if (mc.field_1687 == null) {
            return;
        }

        class_266 serverSidebar = resolveServerSidebar(mc.field_1687.method_8428());
        if (serverSidebar != null) {
            originalObjective = serverSidebar;
        }
    }

    /**
     * Returns the slot's objective unless the slot is empty or holds customObjective; in those
     * cases the remembered originalObjective, possibly null, stands in.
     */
    private static class_266 resolveServerSidebar(class_269 scoreboard) {
        class_266 sidebar = scoreboard.method_1189(class_8646.field_45157);
        if (sidebar == null) {
            return originalObjective;
        }

        if (customObjective != null && sidebar == customObjective) {
            return originalObjective;
        }

        return sidebar;
    }

    /**
     * Counts down from keyallInitialTime by whole elapsed seconds and stops at zero. For example,
     * 125 s after activation, 3599 - 125 = 3474 s shows as 57m 54s.
     */
    private static String getKeyallTimer() {
        long elapsed = System.currentTimeMillis() - keyallStartTime;
        long elapsedSeconds = elapsed / 1000;
        long remainingSeconds = Math.max(0, keyallInitialTime - elapsedSeconds);
        long m = remainingSeconds / 60;
        long s = remainingSeconds % 60;
        return String.format("%dm %ds", m, s);
    }

    private static String getFooterWithMs() {
        long now = System.currentTimeMillis();
        // Let the displayed ping drift slowly within 20..150 ms
        if (now - lastMsUpdate > 2000 + (long)(Math.random() * 2000)) {
            // Moves 1..5 ms in the current direction and clamps at 20 or 150, turning back there.
            // For example, 148 + 5 = 153 becomes 150 with the direction set to -1. On its own, the
            // direction also reverses one time in ten.
            int delta = 1 + (int)(Math.random() * 5);
            displayMs += msChangeDirection * delta;
            if (displayMs < 20) {
                displayMs = 20;
                msChangeDirection = 1;
            } else if (displayMs > 150) {
                displayMs = 150;
                msChangeDirection = -1;
            }
            if (Math.random() < 0.1) {
                msChangeDirection *= -1;
            }
            lastMsUpdate = now;
        }
        String footer = ScoreboardEdit.config.footer;
        int parenStart = footer.indexOf('(');
        int parenEnd = footer.indexOf(')');
        // Everything from the first '(' on is replaced by the ping. For example, "Server (12ms)
        // extra" becomes "Server(57ms)", and footerText then renders it as "Server (57ms)".
        if (parenStart != -1 && parenEnd != -1 && parenEnd > parenStart) {
            String before = footer.substring(0, parenStart).trim();
            return before + "(" + displayMs + "ms)";
        }
        return footer;
    }

    /**
     * Builds the eight lines in display order: a blank, five labelled config values (icon and
     * value in one color, label in white), another blank, and the footer.
     */
    private static List<class_5250> generateEntriesText() {
        return List.of(
            text(" "),
            colored("$ ", 0x00FF00).method_10852(colored("Money: ", 0xFFFFFF)).method_10852(colored(ScoreboardEdit.config.money, 0x00FF00)),
            colored("★ ", 0xA503FC).method_10852(colored("Shards: ", 0xFFFFFF)).method_10852(colored(ScoreboardEdit.config.shards, 0xA503FC)),
            colored("🗡 ", 0xFF0000).method_10852(colored("Kills: ", 0xFFFFFF)).method_10852(colored(ScoreboardEdit.config.kills, 0xFF0000)),
            colored("☠ ", 0xFC7703).method_10852(colored("Deaths: ", 0xFFFFFF)).method_10852(colored(ScoreboardEdit.config.deaths, 0xFC7703)),
            colored("⌚ ", 0xFFE600).method_10852(colored("Playtime: ", 0xFFFFFF)).method_10852(colored(ScoreboardEdit.config.playtime, 0xFFE600)),
            text(" "),
            footerText()
        );
    }

    /**
     * Joins every config field that the lines use, plus enabled, so that any edit from the
     * settings screen differs from the last signature and triggers an immediate rebuild; a null
     * field joins as "null".
     */
    private static String createConfigSignature(ScoreboardConfig config) {
        if (config == null) return "";
        return String.join("\n",
            config.title,
            config.money,
            config.shards,
            config.kills,
            config.deaths,
            config.playtime,
            config.footer,
            String.valueOf(config.enabled)
        );
    }

    /**
     * Splits the footer after ping substitution so the text inside the parentheses is blue and the
     * rest grey; a footer without a '(' before a ')' is all grey.
     */
    private static class_5250 footerText() {
        String footer = getFooterWithMs();
        int parenStart = footer.indexOf('(');
        int parenEnd = footer.indexOf(')');
        if (parenStart != -1 && parenEnd != -1 && parenEnd > parenStart) {
            String before = footer.substring(0, parenStart).trim();
            String content = footer.substring(parenStart + 1, parenEnd).trim();
            return colored(before + " ", 0xA0A0A0)
                .method_10852(colored("(", 0xA0A0A0))
                .method_10852(colored(content, 0x00A2FF))
                .method_10852(colored(")", 0xA0A0A0));
        }
        return colored(footer, 0xA0A0A0);
    }

    /**
     * Styles the literal with only the given 0xRRGGBB value applied to class_2583.field_24360.
     */
    private static class_5250 colored(String text, int rgb) {
        return class_2561.method_43470(text).method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(rgb)));
    }

    private static class_5250 text(String text) {
        return class_2561.method_43470(text);
    }

    private static class_5250 gradientTitle(String text) {
        return gradient(text, 0x007CF9, 0x00C6F9);
    }

    /**
     * Interpolates each RGB channel linearly across the characters, from startColor on the first
     * to endColor on the last, with every character also styled by method_10982(true). A single
     * character takes startColor, and an empty string yields an empty text. For example, with 3
     * characters from 0x007CF9 to 0x00C6F9, green goes 124, 161, 198.
     */
    private static class_5250 gradient(String text, int startColor, int endColor) {
        int startR = (startColor >> 16) & 0xFF;
        int startG = (startColor >> 8) & 0xFF;
        int startB = startColor & 0xFF;
        int endR = (endColor >> 16) & 0xFF;
        int endG = (endColor >> 8) & 0xFF;
        int endB = endColor & 0xFF;
        class_5250 result = class_2561.method_43473();
        int len = text.length();
        for (int i = 0; i < len; i++) {
            float t = len == 1 ? 0.0f : i / (float)(len - 1);
            int r = Math.round(startR + (endR - startR) * t);
            int g = Math.round(startG + (endG - startG) * t);
            int b = Math.round(startB + (endB - startB) * t);
            result.method_10852(class_2561.method_43470(String.valueOf(text.charAt(i)))
                .method_10862(class_2583.field_24360.method_10982(true).method_27703(class_5251.method_27717((r << 16) | (g << 8) | b))));
        }
        return result;
    }

    /**
     * Sidebar title text and its rendered lines, highest score first.
     */
    @Environment(EnvType.CLIENT)
    public record SidebarSnapshot(String title, List<String> lines) {}
}
