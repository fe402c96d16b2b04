// Stand-in for Fabric API's ServerPlayNetworking: decodes the bytes a client sent and calls the receiver for their id.
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_3244;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        // Replaces any earlier receiver and returns nothing; Fabric API keeps the first and
        // returns false.
        RECEIVERS.put(id, handler);
    }

    public static boolean hasReceiver(class_8710.class_9154<?> id) {
        return RECEIVERS.containsKey(id);
    }

    public static void receive(class_3244 connection, class_8710.class_9154<?> id, byte[] bytes) {
        class_8710 payload = PayloadTypeRegistry.playC2S().codec(id).decode(new class_9129(ByteBuffer.wrap(bytes)));
        RECEIVERS.get(id).receive(payload, new Context(connection.field_14140));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_1657 player) {
    }
}
