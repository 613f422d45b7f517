// Stand-in for the game's objective criterion (field_1468: dummy) and render type (field_1472: integer).
package net.minecraft;

public class class_274 {
    public static final class_274 field_1468 = new class_274();

    public enum class_275 {
        field_1472
    }
}
