/*
 * Wraps a server listener method that takes an item stack with begin and end calls.
 * PickBlockLock's active flag is therefore set while that method runs, and the inventory hooks
 * apply only within it.
 */
package me.jallerix.pickBlockLock.mixin;

import me.jallerix.pickBlockLock.PickBlockLock;

import net.minecraft.class_1799;
import net.minecraft.class_2792;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class MixinServerGamePacketListenerImpl implements class_2792 {

    /**
     * HEAD fires before any of the method's own logic, so inventory calls made inside the method
     * already see the active state.
     */
    @Inject(method = "method_65098(Lnet/minecraft/class_1799;)V", at = @At("HEAD"))
    private void pickblocklock$beginPickBlock(class_1799 itemStack, CallbackInfo info) {
        PickBlockLock.beginPickBlock();
    }

    @Inject(method = "method_65098(Lnet/minecraft/class_1799;)V", at = @At("RETURN"))
    private void pickblocklock$endPickBlock(class_1799 itemStack, CallbackInfo info) {
        PickBlockLock.endPickBlock();
    }
}
