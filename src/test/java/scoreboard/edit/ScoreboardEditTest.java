/*
 * Drives the mod end to end through the host's text commands, then checks the config file on disk,
 * the live ScoreboardEdit.config object and the sidebar on the client's scoreboard. Each test
 * starts with no saved config file, no open screen and a new Game. Building the Game runs the
 * mod's entrypoints, then the test joins a world, ticks once and binds the toggle to code 71. The
 * host's press command also runs one tick, so a test can read the sidebar straight after a press.
 */
package scoreboard.edit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Game;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_8646;

import scoreboard.edit.client.FakeScoreboardManager;
import scoreboard.edit.client.ScoreboardConfigScreen;
import scoreboard.edit.config.ScoreboardConfig;

/** Runs the mod through the stand-in host, as the game and its loader join it. */
class ScoreboardEditTest {
    private static final Path CONFIG = Path.of("config", "scoreboard-edit.json");
    /**
     * The same singleton the host acts on, so a screen set here is the one that the host's type,
     * click and esc commands reach.
     */
    private final class_310 client = class_310.method_1551();
    private final class_437 parent = new class_437(class_2561.method_43470("Parent")) {};
    private Game game;

    @BeforeEach
    void start() throws Exception {
        // Deleted before the Game is built, because building it runs the entrypoints that load the
        // config.
        Files.deleteIfExists(CONFIG);
        // The client is shared, so a screen left open by an earlier test has to be cleared.
        client.method_1507(null);
        game = new Game(new PrintStream(OutputStream.nullOutputStream()));
        // The first tick in a world switches off what an earlier test left on.
        game.command("join");
        game.command("tick 1");
        // Only the toggle is rebound; code 298, pressed for the config screen, is never bound
        // here.
        game.command("bind key.scoreboard-edit.toggle 71");
    }

    private class_269 scoreboard() {
        return client.field_1687.method_8428();
    }

    private String title() {
        return FakeScoreboardManager.captureVisibleSidebar().title();
    }

    /** The visible lines without the hidden holder name that ends each custom line. */
    private List<String> customLines() {
        // The hidden name is taken to be two characters long, and each line loses exactly that
        // many.
        return FakeScoreboardManager.captureVisibleSidebar().lines().stream()
            .map(line -> line.substring(0, line.length() - 2)).toList();
    }

    @Test
    void toggleKeySwapsTheServersSidebarForTheCustomOneAndBack() throws Exception {
        // The file exists before any save because loading the config wrote the defaults when no
        // file was there.
        assertTrue(Files.exists(CONFIG));
        game.command("server Lobby|Players: 3");
        game.command("press 71");

        assertTrue(Files.readString(CONFIG).contains("\"enabled\": true"));
        ScoreboardConfig config = ScoreboardEdit.config;
        assertEquals(config.title, title());
        List<String> lines = customLines();
        assertEquals(List.of(" ", "$ Money: " + config.money, "★ Shards: " + config.shards, "🗡 Kills: " + config.kills,
            "☠ Deaths: " + config.deaths, "⌚ Playtime: " + config.playtime, " "), lines.subList(0, 7));
        // The default footer "Ping (0ms)" must come back with a live ping between 20 and 150
        // inside the parentheses.
        Matcher ping = Pattern.compile("Ping \\((\\d+)ms\\)").matcher(lines.get(7));
        assertTrue(ping.matches(), lines.get(7));
        int ms = Integer.parseInt(ping.group(1));
        assertTrue(ms >= 20 && ms <= 150, ping.group());

        game.command("press 71");
        assertEquals("Lobby", title());
        // Switching off must leave none of the teams sbedit0 through sbedit7.
        for (int i = 0; i < 8; i++) {
            assertNull(scoreboard().method_1153("sbedit" + i));
        }
    }

    @Test
    void switchingOffShowsTheServersLatestSidebarOrNone() throws Exception {
        game.command("server Lobby|a");
        game.command("press 71");
        // The server replaces its sidebar while the custom one is on, so switching off must show
        // Arena, the latest, not Lobby.
        game.command("server Arena|b");
        game.command("tick 1");
        game.command("press 71");
        assertEquals("Arena", title());

        // A new world has no server sidebar, so switching on and then off must leave the sidebar
        // slot empty.
        game.command("join");
        game.command("press 71");
        game.command("press 71");
        assertNull(scoreboard().method_1189(class_8646.field_45157));
    }

    @Test
    void switchedOnBeforeAWorldTheSidebarShowsOnTheFirstTickInOne() throws Exception {
        // A toggle made with no world only takes effect on the first tick after join.
        game.command("leave");
        game.command("press 71");
        game.command("join");
        game.command("tick 1");
        assertEquals(ScoreboardEdit.config.title, title());
        assertEquals(8, customLines().size());
    }

    @Test
    void configKeyOpensTheScreenAndSaveReachesConfigFileAndSidebar() throws Exception {
        game.command("press 71");
        client.method_1507(parent);
        game.command("press 298");
        assertInstanceOf(ScoreboardConfigScreen.class, client.field_1755);

        // The index counts text fields only, so 1 is the second field, which must be the money
        // one.
        game.command("type 1 5.2M");
        game.command("click Save");
        assertSame(parent, client.field_1755);
        assertEquals("5.2M", ScoreboardEdit.config.money);
        assertTrue(Files.readString(CONFIG).contains("\"money\": \"5.2M\""));
        game.command("tick 1");
        assertEquals("$ Money: 5.2M", customLines().get(1));
    }

    @Test
    void cancelAndEscapePutBackTheValuesTheScreenOpenedWith() throws Exception {
        String saved = Files.readString(CONFIG);
        // Clicks and typing reach the live config before the screen closes, as the enabled check
        // shows; both ways of closing must undo them without writing, which the file comparison
        // after the loop checks.
        for (String close : List.of("click Cancel", "esc")) {
            client.method_1507(parent);
            game.command("press 298");
            game.command("click Enabled");
            game.command("type 0 Changed");
            assertTrue(ScoreboardEdit.config.enabled);

            game.command(close);
            assertFalse(ScoreboardEdit.config.enabled, close);
            assertEquals("My Server", ScoreboardEdit.config.title);
            assertSame(parent, client.field_1755);
        }
        assertEquals(saved, Files.readString(CONFIG));
    }

    @Test
    void modMenuFactoryOpensTheScreenOverItsOwn() throws Exception {
        client.method_1507(parent);
        // The factory gets the current screen as its parent, so escape returns to that screen.
        game.command("modmenu");
        assertInstanceOf(ScoreboardConfigScreen.class, client.field_1755);
        game.command("esc");
        assertSame(parent, client.field_1755);
    }

    @Test
    void readingTheSidebarLeavesOutHiddenHoldersAndKeepsTheFifteenHighest() throws Exception {
        String none = "No active sidebar scoreboard found.";
        assertEquals(none, FakeScoreboardManager.captureLiveSidebarText());
        game.command("leave");
        assertEquals(none, FakeScoreboardManager.captureLiveSidebarText());

        game.command("join");
        StringBuilder server = new StringBuilder("server Big|#hidden");
        for (int i = 1; i <= 16; i++) {
            server.append("|line ").append(i);
        }
        game.command(server.toString());
        List<String> lines = FakeScoreboardManager.captureVisibleSidebar().lines();
        assertEquals(15, lines.size());
        assertEquals("line 1", lines.get(0));
        assertEquals("line 15", lines.get(14));
    }

    @Test
    void footerWithoutAnOpenThenClosedPairIsShownUnchanged() throws Exception {
        // Set directly, with no screen and no save, so the next tick has to pick it up.
        ScoreboardEdit.config.enabled = true;
        // One footer has no parentheses, and the other has them in reverse order.
        for (String footer : List.of("Ping: fast", "Ping ) fast (")) {
            ScoreboardEdit.config.footer = footer;
            game.command("tick 1");
            assertEquals(footer, customLines().get(7));
        }
    }

    @Test
    void titleIsABoldGradient() throws Exception {
        ScoreboardEdit.config.title = "abc";
        ScoreboardEdit.config.enabled = true;
        game.command("tick 1");

        class_5250 title = (class_5250) scoreboard().method_1189(class_8646.field_45157).method_1114();
        assertEquals("abc", title.getString());
        // The green channel of each letter's colour, which rises by 37 per letter. Shifting right
        // by 8 and masking with 0xFF takes the middle byte of the RGB value.
        int[] green = {124, 161, 198};
        for (int i = 0; i < green.length; i++) {
            class_2583 style = ((class_5250) title.siblings().get(i)).style();
            assertTrue(style.bold());
            assertEquals(green[i], style.color().rgb() >> 8 & 0xFF);
        }
    }
}
