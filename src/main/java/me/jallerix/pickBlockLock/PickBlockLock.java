/*
 * Keeps the set of priority hotbar slots and answers pick-block lookups against it. On the client,
 * the slots live in a JSON config that is loaded once by init, rewritten on every change and
 * pushed through the replaceable serverSyncer. On the server, each player's synced array is kept
 * by UUID, and the inventory-based lookups use it in place of the local config whenever one is
 * present. Slots are 0-based everywhere in code and 1-based only inside the config file. A
 * thread-local flag marks when a pick-block action is in progress on the calling thread.
 */
package me.jallerix.pickBlockLock;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

public final class PickBlockLock {
    public static final String MOD_ID = "pickblocklock";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = Path.of("config", MOD_ID + ".json");
    /**
     * Per-thread, so a flag set on one thread is never seen by another; beginPickBlock and
     * endPickBlock must be paired on the same thread.
     */
    private static final ThreadLocal<Boolean> PICK_BLOCK_ACTIVE = ThreadLocal.withInitial(() -> false);
    /**
     * Keyed by player UUID and concurrent because updates and lookups may come from different
     * threads; arrays stored here are already normalized.
     */
    private static final Map<UUID, int[]> SERVER_PRIORITY_SLOTS = new ConcurrentHashMap<>();

    private static Config config = new Config();
    /**
     * No-op by default, so changing slots before a syncer is installed still saves the config but
     * sends nothing.
     */
    private static Consumer<int[]> serverSyncer = slots -> {};

    public static void init() {
        loadConfig();
    }

    public static void beginPickBlock() {
        PICK_BLOCK_ACTIVE.set(true);
    }

    public static void endPickBlock() {
        // Removing the value rather than setting false lets the initial value of false apply on
        // the next get and frees the entry for this thread.
        PICK_BLOCK_ACTIVE.remove();
    }

    public static boolean isPickBlockActive() {
        return PICK_BLOCK_ACTIVE.get();
    }

    /**
     * Returns the first priority slot, in priority-list order, whose non-empty stack passes the
     * match test against targetStack, or -1. An empty target always returns -1.
     */
    public static int findPriorityMatchingSlot(class_1661 inventory, class_1799 targetStack) {
        if (targetStack.method_7960()) {
            return -1;
        }

        for (int slot : getPrioritySlots(inventory)) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960() && class_1799.method_31577(targetStack, stack)) {
                return slot;
            }
        }

        return -1;
    }

    /**
     * Tries two passes over the hotbar: first any priority slot with an empty stack, starting at
     * the selected slot; otherwise any priority slot at all, starting just after it. Returns -1
     * when there are no priority slots.
     */
    public static int findPriorityHotbarSlot(class_1661 inventory) {
        int[] slots = getPrioritySlots(inventory);
        if (slots.length == 0) {
            return -1;
        }

        int slot = findPriorityHotbarSlot(inventory, slots, true, class_1799::method_7960);
        if (slot != -1) {
            return slot;
        }

        return findPriorityHotbarSlot(inventory, slots, false, stack -> true);
    }

    public static boolean isPrioritySlot(int slot) {
        for (int prioritySlot : getPrioritySlots()) {
            if (prioritySlot == slot) {
                return true;
            }
        }

        return false;
    }

    public static void setPrioritySlot(int slot, boolean priority) {
        if (!class_1661.method_7380(slot)) {
            return;
        }

        // LinkedHashSet keeps the existing order and drops duplicates, so adding a slot already
        // present changes nothing. Newly added slots go to the end.
        Set<Integer> slots = new LinkedHashSet<>();
        for (int prioritySlot : getPrioritySlots()) {
            slots.add(prioritySlot);
        }

        if (priority) {
            slots.add(slot);
        } else {
            slots.remove(slot);
        }

        // The config file stores slots 1-based
        config.prioritySlots = slots.stream().mapToInt(value -> value + 1).toArray();
        saveConfig();
        // Every change is saved first and then sent, so the server sees the same list that was
        // written to disk.
        syncPrioritySlotsToServer();
    }

    public static void togglePrioritySlot(int slot) {
        setPrioritySlot(slot, !isPrioritySlot(slot));
    }

    public static int[] getPrioritySlots() {
        if (config.prioritySlots == null) {
            return new int[0];
        }

        // Converts the stored 1-based values to 0-based, then drops any that
        // class_1661.method_7380 rejects, along with duplicates.
        return normalizeSlots(Arrays.stream(config.prioritySlots).map(slot -> slot - 1).toArray());
    }

    public static void setServerSyncer(Consumer<int[]> serverSyncer) {
        // Passing null restores the no-op syncer instead of storing null, so
        // syncPrioritySlotsToServer never has to check.
        PickBlockLock.serverSyncer = serverSyncer == null ? slots -> {} : serverSyncer;
    }

    public static void syncPrioritySlotsToServer() {
        serverSyncer.accept(getPrioritySlots());
    }

    public static void updateServerPrioritySlots(class_1657 player, int[] prioritySlots) {
        SERVER_PRIORITY_SLOTS.put(player.method_5667(), normalizeSlots(prioritySlots));
    }

    public static void clearServerPrioritySlots(class_1657 player) {
        SERVER_PRIORITY_SLOTS.remove(player.method_5667());
    }

    private static int[] getPrioritySlots(class_1661 inventory) {
        int[] syncedSlots = SERVER_PRIORITY_SLOTS.get(inventory.field_7546.method_5667());
        // Returns a copy, so callers cannot alter the array held in the per-player map.
        return syncedSlots == null ? getPrioritySlots() : Arrays.copyOf(syncedSlots, syncedSlots.length);
    }

    private static int[] normalizeSlots(int[] slots) {
        if (slots == null) {
            return new int[0];
        }

        return Arrays.stream(slots).filter(class_1661::method_7380).distinct().toArray();
    }

    private static int findPriorityHotbarSlot(class_1661 inventory, int[] prioritySlots, boolean includeSelected, Predicate<class_1799> predicate) {
        int selectedSlot = inventory.method_67532();
        int selectionSize = class_1661.method_7368();
        // With includeSelected false, the scan starts one past the selected slot and wraps, so the
        // selected slot is checked last. For example, with selected 7 and size 9, offsets 1..9
        // visit 8,0,1,…,7. With includeSelected true, offsets 0..8 visit 7,8,0,…,6.
        int startOffset = includeSelected ? 0 : 1;

        for (int offset = startOffset; offset < selectionSize + startOffset; offset++) {
            int slot = (selectedSlot + offset) % selectionSize;
            if (containsSlot(prioritySlots, slot) && predicate.test(inventory.method_5438(slot))) {
                return slot;
            }
        }

        return -1;
    }

    private static boolean containsSlot(int[] slots, int slot) {
        for (int configuredSlot : slots) {
            if (configuredSlot == slot) {
                return true;
            }
        }

        return false;
    }

    private static void loadConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            if (Files.exists(CONFIG_PATH)) {
                try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                    Config loadedConfig = GSON.fromJson(reader, Config.class);
                    config = loadedConfig == null ? new Config() : loadedConfig;
                }
            }
            // Normalizing and then saving rewrites the file in cleaned form, and creates it with
            // defaults when it did not exist.
            normalizeConfig();
            saveConfig();
        } catch (IOException | JsonParseException ignored) {
            // Any I/O failure, in either reading or saving, or a malformed file falls back to
            // defaults, so no priority slots apply.
            config = new Config();
        }
    }

    private static void saveConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException ignored) {
        }
    }

    private static void normalizeConfig() {
        List<Integer> slots = new ArrayList<>();
        if (config.prioritySlots != null) {
            for (int slot : config.prioritySlots) {
                // Keeps only values from 1 to the selection size, dropping repeats while keeping
                // first-seen order.
                if (slot >= 1 && slot <= class_1661.method_7368() && !slots.contains(slot)) {
                    slots.add(slot);
                }
            }
        }
        config.prioritySlots = slots.stream().mapToInt(Integer::intValue).toArray();
    }

    private static final class Config {
        private int[] prioritySlots = new int[0];
    }
}
