// Stand-in for the game's scoreboard objective.
package net.minecraft;

public class class_266 {
    final String name;
    private final class_2561 displayName;

    /**
     * Criterion and render type are not kept, unlike the game's objective.
     */
    class_266(String name, class_2561 displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public String method_1113() {
        return name;
    }

    public class_2561 method_1114() {
        return displayName;
    }
}
