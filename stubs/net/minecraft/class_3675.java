// Stand-in for the game's input keys: the key type and the unknown key (code -1).
package net.minecraft;

public class class_3675 {
    public static final Key field_16237 = new Key(-1);

    public enum class_307 {
        field_1668
    }

    public record Key(int code) {
        public int method_1444() {
            return code;
        }
    }
}
