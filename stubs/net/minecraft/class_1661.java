// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots, of which 0 to 8 are the hotbar.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1657 field_7546;
    private final class_1799[] main = new class_1799[36];
    private int selectedSlot;

    public class_1661(class_1657 player) {
        field_7546 = player;
        Arrays.fill(main, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    public void setStack(int slot, class_1799 stack) {
        main[slot] = stack;
    }

    public static boolean method_7380(int slot) {
        return slot >= 0 && slot < method_7368();
    }

    public static int method_7368() {
        return 9;
    }

    public int method_67532() {
        return selectedSlot;
    }

    public void setSelectedSlot(int slot) {
        selectedSlot = slot;
    }

    public int method_7395(class_1799 stack) {
        for (int slot = 0; slot < main.length; slot++) {
            if (!main[slot].method_7960() && class_1799.method_31577(stack, main[slot])) {
                return slot;
            }
        }
        return -1;
    }

    public int method_7386() {
        for (int offset = 0; offset < method_7368(); offset++) {
            int slot = (selectedSlot + offset) % method_7368();
            if (main[slot].method_7960()) {
                return slot;
            }
        }
        // With no empty hotbar slot this returns the selected one; Minecraft first looks for a
        // stack without enchantments.
        return selectedSlot;
    }
}
