// Stand-in for Minecraft's RegistryByteBuf (class_9129): writes and reads ints in a byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    private final ByteBuffer buffer;

    public class_9129(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Writes fixed four-byte ints, where Minecraft's buffer writes VarInts.
     */
    public void method_10806(int[] values) {
        buffer.putInt(values.length);
        for (int value : values) {
            buffer.putInt(value);
        }
    }

    public int[] method_10799(int max) {
        int length = buffer.getInt();
        if (length > max) {
            throw new IllegalStateException("int array of " + length + " is longer than " + max);
        }
        int[] values = new int[length];
        for (int i = 0; i < length; i++) {
            values[i] = buffer.getInt();
        }
        return values;
    }
}
