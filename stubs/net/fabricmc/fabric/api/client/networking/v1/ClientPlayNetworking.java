// Stand-in for Fabric API's ClientPlayNetworking: encodes payloads to bytes and hands them to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.nio.ByteBuffer;
import java.util.Arrays;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3244;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    // The server's side of the client's connection; null when not connected.
    public static class_3244 connection;

    public static boolean canSend(class_8710.class_9154<?> id) {
        connection();
        return ServerPlayNetworking.hasReceiver(id);
    }

    public static void send(class_8710 payload) {
        ByteBuffer bytes = ByteBuffer.allocate(1024);
        PayloadTypeRegistry.playC2S().codec(payload.method_56479()).encode(new class_9129(bytes), payload);
        // The receiver runs before send returns, unlike the game, which delivers the payload later
        // on the server thread.
        ServerPlayNetworking.receive(connection(), payload.method_56479(), Arrays.copyOf(bytes.array(), bytes.position()));
    }

    private static class_3244 connection() {
        if (connection == null) {
            throw new IllegalStateException("not connected to a server");
        }
        return connection;
    }
}
