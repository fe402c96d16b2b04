// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): the server's side of one player's connection.
package net.minecraft;

public class class_3244 implements class_2792 {
    public final class_1657 field_14140;

    public class_3244(class_1657 player) {
        field_14140 = player;
    }

    public void method_65098(class_1799 stack) {
        class_1661 inventory = field_14140.method_31548();
        int slot = inventory.method_7395(stack);
        if (class_1661.method_7380(slot)) {
            inventory.setSelectedSlot(slot);
            return;
        }
        int target = inventory.method_7386();
        // A new stack is placed for any player; Minecraft does that only in creative mode.
        if (slot == -1) {
            inventory.setStack(target, stack);
        } else {
            class_1799 swapped = inventory.method_5438(target);
            inventory.setStack(target, inventory.method_5438(slot));
            inventory.setStack(slot, swapped);
        }
        inventory.setSelectedSlot(target);
    }
}
