// Stand-in for Minecraft's ItemStack (class_1799): an item id and a count.
package net.minecraft;

public record class_1799(String item, int count) {
    public static final class_1799 field_8037 = new class_1799("air", 0);

    public boolean method_7960() {
        // An air stack with a count above 0 is empty in the game, but not here.
        return this == field_8037 || count <= 0;
    }

    public static boolean method_31577(class_1799 first, class_1799 second) {
        return first.item.equals(second.item);
    }

    @Override
    public String toString() {
        return method_7960() ? "-" : item + " x" + count;
    }
}
