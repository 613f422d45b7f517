// Stand-in for the game's screen: its size and widgets; rendering draws each widget as a line of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public final List<Widget> widgets = new ArrayList<>();
    public Widget focused;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793 = new class_327();

    /**
     * The title is dropped here, while the game's screen keeps it.
     */
    protected class_437(class_2561 title) {
    }

    void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (Widget widget : widgets) {
            context.method_51433(field_22793, widget.line(), widget.x, widget.y, widget.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0, false);
        }
    }

    protected void method_37063(Widget widget) {
        widgets.add(widget);
    }

    protected void method_48265(Widget widget) {
        focused = widget;
    }
}
