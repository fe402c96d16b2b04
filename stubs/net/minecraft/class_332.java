// Stand-in for Minecraft's DrawContext (class_332): not a renderer; each call becomes one line of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> lines = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_73198(int x, int y, int width, int height, int color) {
        lines.add(String.format("outline %d,%d %dx%d #%08X", x, y, width, height, color));
    }

    public void method_27534(class_327 font, class_2561 text, int centreX, int y, int color) {
        lines.add(String.format("text %s centred on %d,%d #%08X", text, centreX, y, color));
    }

    public void method_25300(class_327 font, String text, int centreX, int y, int color) {
        lines.add(String.format("text \"%s\" centred on %d,%d #%08X", text, centreX, y, color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        lines.add(String.format("item %s at %d,%d", stack.item(), x, y));
    }

    /**
     * Records the count even for a stack of one, whereas Minecraft's DrawContext draws no count
     * text when the count is 1.
     */
    public void method_51431(class_327 font, class_1799 stack, int x, int y) {
        lines.add(String.format("count %d at %d,%d", stack.count(), x, y));
    }

    public void method_51434(class_327 font, List<class_2561> text, int x, int y) {
        lines.add(String.format("tooltip at %d,%d: %s", x, y, text));
    }

    /**
     * Nothing is drawn; found or missing comes only from a classpath lookup.
     */
    public void method_25302(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        boolean found = class_332.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
        lines.add(String.format("texture %s (%s) at %d,%d %dx%d", texture, found ? "found" : "missing", x, y, width, height));
    }
}
