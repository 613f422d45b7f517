// Stand-in host: does the game's and the Fabric loader's part in running the mod, and no more.
// It runs the entrypoints that fabric.mod.json lists, then reads commands, one a line, from
// standard input (see the README).
package host;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.Widget;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_8646;
import net.minecraft.class_9015;
import net.minecraft.class_9020;

import scoreboard.edit.client.FakeScoreboardManager;

public class Game {
    private final class_310 client = class_310.method_1551();
    private final PrintStream out;
    private final List<ModMenuApi> modMenuEntrypoints = new ArrayList<>();
    private int serverObjectives;

    public Game(PrintStream out) throws Exception {
        this.out = out;
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        KeyBindingHelper.registered.clear();
        JsonObject entrypoints;
        try (Reader metadata = new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(metadata).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (Object entrypoint : create(entrypoints, "main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : create(entrypoints, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        for (Object entrypoint : create(entrypoints, "modmenu")) {
            modMenuEntrypoints.add((ModMenuApi) entrypoint);
        }
    }

    private static List<Object> create(JsonObject entrypoints, String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        // A kind missing from fabric.mod.json makes getAsJsonArray return null, so the loop
        // throws, where the Fabric loader simply runs no entrypoints of that kind.
        for (JsonElement className : entrypoints.getAsJsonArray(kind)) {
            // Only plain class names built through a no-argument constructor work here. The Fabric
            // loader also accepts Class::field and Class::method references, and object entries
            // that name a language adapter.
            created.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
        }
        return created;
    }

    public void command(String line) throws InterruptedException {
        String[] words = line.trim().split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "join" -> {
                client.field_1687 = new class_310.World();
                client.field_1724 = new class_310.Player();
            }
            case "leave" -> {
                client.field_1687 = null;
                client.field_1724 = null;
            }
            case "server" -> showServerSidebar(rest.split("\\|"));
            case "bind" -> {
                String[] keyAndCode = rest.split(" ");
                KeyBindingHelper.registered.get(keyAndCode[0]).code = Integer.parseInt(keyAndCode[1]);
            }
            case "press" -> {
                int code = Integer.parseInt(rest);
                KeyBindingHelper.registered.values().stream().filter(binding -> binding.code == code).forEach(class_304::press);
                tick();
            }
            case "tick" -> {
                for (int i = Integer.parseInt(rest); i > 0; i--) {
                    tick();
                    Thread.sleep(50);
                }
            }
            case "modmenu" -> modMenuEntrypoints.forEach(api -> client.method_1507(api.getModConfigScreenFactory().create(client.field_1755)));
            case "screen" -> client.field_1755.method_25394(new class_332(out), 0, 0, 0f);
            case "type" -> {
                String[] indexAndText = rest.split(" ", 2);
                class_342 field = (class_342) client.field_1755.widgets.stream().filter(widget -> widget instanceof class_342)
                    .toList().get(Integer.parseInt(indexAndText[0]));
                field.method_1852(indexAndText.length > 1 ? indexAndText[1] : "");
            }
            case "click" -> client.field_1755.widgets.stream()
                .filter(widget -> widget.field_22763 && widget.message().getString().equals(rest))
                .findFirst().ifPresent(Widget::press);
            case "esc" -> client.field_1755.method_25419();
            case "sidebar" -> out.println(FakeScoreboardManager.captureLiveSidebarText());
            default -> out.println("unknown command: " + line);
        }
    }

    /**
     * Listeners run only when a press or tick command asks for it. In the game, END_CLIENT_TICK
     * fires at the end of every client tick, about twenty times a second.
     */
    private void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
    }

    /** The server shows a new sidebar objective with these lines, the first line highest. */
    private void showServerSidebar(String[] titleAndLines) {
        class_269 scoreboard = client.field_1687.method_8428();
        class_266 objective = scoreboard.method_1168("server" + serverObjectives++, class_274.field_1468,
            class_2561.method_43470(titleAndLines[0]), class_274.class_275.field_1472, false, class_9020.field_47557);
        for (int i = 1; i < titleAndLines.length; i++) {
            scoreboard.method_1180(class_9015.method_55422(titleAndLines[i]), objective).method_55410(titleAndLines.length - i);
        }
        scoreboard.method_1158(class_8646.field_45157, objective);
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Game game = new Game(out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!line.isBlank()) {
                    game.command(line);
                }
            } catch (RuntimeException e) {
                out.println("cannot run '" + line + "': " + e);
            }
        }
    }
}
