// Stand-in for Minecraft's Screen (class_437): its size, its widgets, and the input and drawing that reach them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected final class_327 field_22793 = new class_327();
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    public void resize(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        method_48640();
    }

    /**
     * Escape closes the screen without asking method_25421, unlike Minecraft's Screen, which
     * closes only when that returns true; other keys, such as Tab for focus, do nothing here.
     */
    public boolean keyPressed(int code) {
        if (code != 256) {
            return false;
        }
        method_25419();
        return true;
    }

    protected void method_25426() {
    }

    public void method_25419() {
        field_22787.method_29970(null);
    }

    protected void method_48640() {
    }

    protected void method_41843() {
        children.clear();
        method_25426();
    }

    protected class_4185 method_37063(class_4185 widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        children.forEach(widget -> widget.render(context));
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_4185 widget : children) {
            if (widget.mouseClicked(click)) {
                return true;
            }
        }
        return false;
    }

    public boolean method_25421() {
        return true;
    }

    public boolean method_73150() {
        return false;
    }
}
