// Stand-in for the game's text field.
package net.minecraft;

public class class_342 extends Widget {
    private String text = "";

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, message);
    }

    public void method_1852(String text) {
        // The text is stored whole, while the game's field cuts text past its maximum length.
        this.text = text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    String line() {
        return text;
    }
}
