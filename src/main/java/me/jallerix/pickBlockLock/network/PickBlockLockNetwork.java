/*
 * Defines the one client-to-server payload, an array of priority slot indices, with its
 * identifier, type and codec. The codec is built from the record's own write and read methods, so
 * both directions use the same int-array format.
 */
package me.jallerix.pickBlockLock.network;

import java.util.Arrays;

import net.minecraft.class_1661;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PickBlockLockNetwork {
    private PickBlockLockNetwork() {
    }

    /**
     * The class is a non-instantiable holder, so the record is its only use.
     */
    public record PrioritySlotsPayload(int[] slots) implements class_8710 {
        public static final class_2960 ID = class_2960.method_60655("pickblocklock", "priority_slots");
        public static final class_8710.class_9154<PrioritySlotsPayload> TYPE = new class_8710.class_9154<>(ID);
        public static final class_9139<class_9129, PrioritySlotsPayload> CODEC =
                class_9139.method_56438(PrioritySlotsPayload::write, PrioritySlotsPayload::read);

        public PrioritySlotsPayload {
            // The compact constructor copies the array, so later changes to the caller's array
            // cannot alter a payload already built or queued. A null array throws
            // NullPointerException here.
            slots = Arrays.copyOf(slots, slots.length);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }

        private void write(class_9129 buffer) {
            buffer.method_10806(slots);
        }

        /**
         * Decoding goes through the same constructor, so the received array is also copied.
         */
        private static PrioritySlotsPayload read(class_9129 buffer) {
            // At most one entry per hotbar slot
            return new PrioritySlotsPayload(buffer.method_10799(class_1661.method_7368()));
        }
    }
}
