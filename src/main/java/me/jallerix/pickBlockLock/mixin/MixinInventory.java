/*
 * Hooks the head of two inventory methods so that, only while a pick-block is active, the shared
 * priority logic can override their results. Each hook asks PickBlockLock for a slot and, if the
 * answer is not -1, returns it early. On -1 the method's own body runs unchanged.
 */
package me.jallerix.pickBlockLock.mixin;

import me.jallerix.pickBlockLock.PickBlockLock;

import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1661.class)
public abstract class MixinInventory {

    /**
     * The lookup for a given item stack: a priority slot holding a match is returned instead of
     * the method's own search result.
     */
    @Inject(method = "method_7395(Lnet/minecraft/class_1799;)I",
            at = @At("HEAD"),
            cancellable = true)
    private void pickblocklock$findPriorityMatchingItem(class_1799 targetStack, CallbackInfoReturnable<Integer> info) {
        if (!PickBlockLock.isPickBlockActive()) {
            return;
        }

        int slot = PickBlockLock.findPriorityMatchingSlot((class_1661) (Object) this, targetStack);
        if (slot != -1) {
            info.setReturnValue(slot);
        }
    }

    /**
     * The same pattern for the no-argument int method, whose result is replaced by a priority
     * hotbar slot.
     */
    @Inject(method = "method_7386()I",
            at = @At("HEAD"),
            cancellable = true)
    private void pickblocklock$getPriorityHotbarSlot(CallbackInfoReturnable<Integer> info) {
        if (!PickBlockLock.isPickBlockActive()) {
            return;
        }

        int slot = PickBlockLock.findPriorityHotbarSlot((class_1661) (Object) this);
        if (slot != -1) {
            info.setReturnValue(slot);
        }
    }
}
