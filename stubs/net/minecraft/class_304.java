// Stand-in for the game's key binding: its key code and the presses not yet handled.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public int code;
    private int unhandledPresses;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public boolean method_1436() {
        if (unhandledPresses == 0) {
            return false;
        }
        unhandledPresses--;
        return true;
    }

    public void press() {
        unhandledPresses++;
    }

    public enum class_11900 {
        field_62556
    }
}
