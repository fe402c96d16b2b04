// Stand-in for Minecraft's ButtonWidget (class_4185): a box with a label, whose action a left click inside it runs.
package net.minecraft;

public class class_4185 {
    private final class_2561 message;
    private final class_4241 action;
    private int x;
    private int y;
    private int width;
    private int height;

    private class_4185(class_2561 message, class_4241 action) {
        this.message = message;
        this.action = action;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) {
        return new class_7840(new class_4185(message, action));
    }

    public void render(class_332 context) {
        context.method_73198(x, y, width, height, 0xFFFFFFFF);
        context.method_27534(null, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    /**
     * Has no active or visible check and plays no click sound, unlike Minecraft's ClickableWidget,
     * which ignores clicks on inactive or hidden buttons.
     */
    public boolean mouseClicked(class_11909 click) {
        if (click.method_74245() != 0 || click.comp_4798() < x || click.comp_4798() >= x + width
                || click.comp_4799() < y || click.comp_4799() >= y + height) {
            return false;
        }
        action.onPress(this);
        return true;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public record class_7840(class_4185 button) {
        public class_7840 method_46434(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
