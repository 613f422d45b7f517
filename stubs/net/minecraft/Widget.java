// Stand-in for the game's clickable widget: where it sits, its message and whether it is active.
package net.minecraft;

public abstract class Widget {
    public boolean field_22763 = true;
    final int x;
    final int y;
    private final class_2561 message;

    Widget(int x, int y, class_2561 message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public class_2561 message() {
        return message;
    }

    /** What a click does. */
    public void press() {
    }

    /** The one line of text the widget is drawn as. */
    String line() {
        return message.getString();
    }
}
