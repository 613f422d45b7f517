// Stand-in for the game's draw context, and the renderer's: prints one line for each thing it draws.
package net.minecraft;

import java.io.PrintStream;

public class class_332 {
    private final PrintStream out;

    public class_332(PrintStream out) {
        this.out = out;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        out.printf("fill %d,%d to %d,%d color %08X%n", x1, y1, x2, y2, color);
    }

    public void method_73198(int x, int y, int width, int height, int color) {
        out.printf("outline %d,%d size %dx%d color %08X%n", x, y, width, height, color);
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        // Text whose colour has a zero alpha byte is not drawn, as in the game.
        if (color >>> 24 != 0) {
            out.printf("text %d,%d color %08X: %s%n", x, y, color, text);
        }
    }
}
