/*
 * Server-side setup: after the shared init, the client-to-server priority-slots payload is
 * registered with its codec, each received payload's slots are handed to the shared store together
 * with the sending player, and that store is cleared for a connection's player on disconnect.
 */
package me.jallerix.pickBlockLock.fabric;

import me.jallerix.pickBlockLock.PickBlockLock;
import me.jallerix.pickBlockLock.network.PickBlockLockNetwork;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class PickBlockLockFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        PickBlockLock.init();
        PayloadTypeRegistry.playC2S().register(
                PickBlockLockNetwork.PrioritySlotsPayload.TYPE,
                PickBlockLockNetwork.PrioritySlotsPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(
                PickBlockLockNetwork.PrioritySlotsPayload.TYPE,
                (payload, context) -> PickBlockLock.updateServerPrioritySlots(context.player(), payload.slots()));
        // Clearing on disconnect keeps a player's slots from lingering after the connection ends.
        ServerPlayConnectionEvents.DISCONNECT.register(
                (handler, server) -> PickBlockLock.clearServerPrioritySlots(handler.field_14140));
    }
}
