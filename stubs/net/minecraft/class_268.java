// Stand-in for the game's scoreboard team: a name and the prefix it puts before its members.
package net.minecraft;

public class class_268 {
    final String name;
    private class_2561 prefix = class_2561.method_43473();

    class_268(String name) {
        this.name = name;
    }

    public void method_1138(class_2561 prefix) {
        this.prefix = prefix;
    }

    public static class_5250 method_1142(class_268 team, class_2561 name) {
        class_5250 decorated = class_2561.method_43473();
        if (team != null) {
            decorated.method_10852(team.prefix);
        }
        return decorated.method_10852(name);
    }
}
