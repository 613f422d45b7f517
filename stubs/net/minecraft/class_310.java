// Stand-in for the game's client: the world it is in, its player and the screen it shows.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public World field_1687;
    public Player field_1724;
    public class_437 field_1755;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(854, 480);
        }
    }

    /** The world the client is in, with its scoreboard. */
    public static class World {
        private final class_269 scoreboard = new class_269();

        public class_269 method_8428() {
            return scoreboard;
        }
    }

    /** The client's player. */
    public static class Player {
    }
}
