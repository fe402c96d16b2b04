/*
 * Client-side setup: a key binding (default B) opens the priority screen, the shared code gets a
 * callback that sends slot arrays to the server, and joining a server triggers a sync. Key presses
 * are handled at the end of each client tick, and the screen opens only when a player exists and
 * no other screen is showing. A send happens only when the server can accept this payload type.
 */
package me.jallerix.pickBlockLock.fabric.client;

import me.jallerix.pickBlockLock.PickBlockLock;
import me.jallerix.pickBlockLock.client.PickBlockPriorityScreen;
import me.jallerix.pickBlockLock.network.PickBlockLockNetwork;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class PickBlockLockFabricClient implements ClientModInitializer {
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60654("pickblocklock"));
    private static final class_304 OPEN_PRIORITY_SCREEN_KEY = new class_304(
            "key.pickblocklock.open_priority_screen",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_B,
            CATEGORY);

    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(OPEN_PRIORITY_SCREEN_KEY);
        // The shared code sends through this method reference, so the shared code does not depend
        // on Fabric networking.
        PickBlockLock.setServerSyncer(PickBlockLockFabricClient::syncPrioritySlotsToServer);
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
                PickBlockLock.syncPrioritySlotsToServer());
        // Every press the key reports in a tick is consumed by the loop, but each one opens a
        // screen only while the checks below pass.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (OPEN_PRIORITY_SCREEN_KEY.method_1436()) {
                if (client.field_1724 != null && !hasScreenOpen(client)) {
                    client.method_29970(new PickBlockPriorityScreen(null));
                }
            }
        });
    }

    /**
     * canSend is false when the server has not declared it accepts this payload, so servers
     * without the mod receive nothing. Any IllegalStateException from the networking calls is
     * swallowed, so a failed sync is silently dropped.
     */
    private static void syncPrioritySlotsToServer(int[] slots) {
        try {
            if (ClientPlayNetworking.canSend(PickBlockLockNetwork.PrioritySlotsPayload.TYPE)) {
                ClientPlayNetworking.send(new PickBlockLockNetwork.PrioritySlotsPayload(slots));
            }
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Reads the public field field_1755 reflectively and treats a non-null value as an open
     * screen. If that lookup fails, it calls a no-argument screen() method on the field_1705
     * object. If both fail, it reports false, which lets the key open the screen.
     */
    private static boolean hasScreenOpen(class_310 minecraft) {
        try {
            return class_310.class.getField("field_1755").get(minecraft) != null;
        } catch (ReflectiveOperationException ignored) {
            try {
                return minecraft.field_1705.getClass().getMethod("screen").invoke(minecraft.field_1705) != null;
            } catch (ReflectiveOperationException fallbackIgnored) {
                return false;
            }
        }
    }
}
