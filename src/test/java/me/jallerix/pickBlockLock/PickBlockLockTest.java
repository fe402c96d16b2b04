/*
 * Exercises the mod end to end through a scripted Session. Each test writes pickblocklock.json and
 * runs the main entrypoint to load it. It then checks the rewritten file, the loaded slots or the
 * state text that a command returns. Config slots count from 1, so config slot 3 is hotbar index
 * 2. All tests share the file path and the loaded slots, so each test writes its own config first.
 */
package me.jallerix.pickBlockLock;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import me.jallerix.pickBlockLock.client.PickBlockPriorityScreen;
import me.jallerix.pickBlockLock.fabric.PickBlockLockFabric;
import me.jallerix.pickBlockLock.network.PickBlockLockNetwork.PrioritySlotsPayload;

import net.fabricmc.loader.Session;
import net.minecraft.class_1799;
import net.minecraft.class_9129;

import org.junit.jupiter.api.Test;

class PickBlockLockTest {
    private static final Path CONFIG = Path.of("config", "pickblocklock.json");

    /**
     * Writes the config file and loads it through the main entrypoint, as the loader does.
     */
    private static void load(String config) throws IOException {
        Files.writeString(CONFIG, config);
        new PickBlockLockFabric().onInitialize();
    }

    /**
     * A new player joins, and the join sends the loaded slots to the server.
     */
    private static Session join(String config) throws IOException {
        load(config);
        return new Session();
    }

    private static String config() throws IOException {
        // Strips all whitespace so comparisons ignore how the mod formats the file.
        return Files.readString(CONFIG).replaceAll("\\s", "");
    }

    private static void assertPicked(Session session, String item, int slot) {
        String state = session.run("pick " + item);
        // Stacks print as "item xcount", so one dirt in index 2 shows as " 2:dirt x1", which
        // matches " 2:dirt ".
        assertTrue(state.contains(" " + slot + ":" + item + " ") && state.contains("selected " + slot), state);
    }

    @Test
    void loadingRewritesTheConfigInCanonicalFormAndCreatesAMissingOne() throws IOException {
        load("{\"prioritySlots\": [3, 3, 0, 12, 1]}");
        // The repeated 3 and the out-of-range 0 and 12 are dropped, leaving [3,1].
        assertEquals("{\"prioritySlots\":[3,1]}", config());

        Files.delete(CONFIG);
        // The recreated file holds [3,1], the slots kept from the previous load.
        new PickBlockLockFabric().onInitialize();
        assertEquals("{\"prioritySlots\":[3,1]}", config());
    }

    @Test
    void anEmptyOrMalformedConfigOrOneWithNoListLoadsAsNoPrioritySlots() throws IOException {
        for (String config : new String[] {"", "{}", "{\"prioritySlots\": [3,"}) {
            // Loading [1] first catches a load that leaves the old slots in place.
            load("{\"prioritySlots\": [1]}");
            load(config);
            assertArrayEquals(new int[0], PickBlockLock.getPrioritySlots(), config);
        }
    }

    @Test
    void keyBOpensThePriorityScreenOnlyInAWorld() throws IOException {
        Session session = join("{}");
        session.run("leave");
        // 66 is GLFW's code for B; outside a world no screen opens.
        session.run("key 66");
        assertNull(session.client.field_1755);

        session.run("join");
        session.run("key 66");
        assertInstanceOf(PickBlockPriorityScreen.class, session.client.field_1755);
    }

    @Test
    void aLeftClickTogglesASlotThatRendersLockedAndDoneCloses() throws IOException {
        Session session = join("{}");
        session.run("key 66");
        // This point is the tile the tooltip names Slot 3.
        session.run("click 159 121");
        assertEquals("{\"prioritySlots\":[3]}", config());
        String render = session.run("render 159 121");
        assertTrue(render.contains("texture pickblocklock:textures/gui/lock.png (found) at 162,111"), render);
        assertTrue(render.contains("tooltip at 159,121: [\"Slot 3\", \"Locked\" [green]]"), render);

        session.run("click 159 121");
        assertEquals("{\"prioritySlots\":[]}", config());
        session.run("click 213 149");
        assertNull(session.client.field_1755);
    }

    @Test
    void aRightClickOrAClickBetweenSlotsChangesNothing() throws IOException {
        Session session = join("{}");
        session.run("key 66");
        // The trailing 1 makes this a right click.
        session.run("click 159 121 1");
        session.run("click 144 121");
        assertEquals("{\"prioritySlots\":[]}", config());
    }

    @Test
    void theServerCopyRulesPickBlockUntilThePlayerLeaves() throws IOException {
        Session session = join("{}");
        session.run("key 66");
        session.run("click 159 121");
        // Clears only the client's list; the server still holds slot 3, so dirt is picked in index
        // 2 over index 0.
        load("{}");
        session.run("give 0 dirt");
        session.run("give 2 dirt");
        assertPicked(session, "dirt", 2);

        // Leaving drops the server's copy, so the first match, index 0, wins.
        session.run("leave");
        assertPicked(session, "dirt", 0);
    }

    @Test
    void aPayloadOfMoreThanNineSlotsIsRefusedWhenRead() {
        ByteBuffer bytes = ByteBuffer.allocate(64);
        PrioritySlotsPayload.CODEC.encode(new class_9129(bytes), new PrioritySlotsPayload(new int[10]));
        bytes.flip();
        // Ten slots exceed the limit of nine, so decoding throws although encoding succeeded.
        assertThrows(IllegalStateException.class, () -> PrioritySlotsPayload.CODEC.decode(new class_9129(bytes)));
    }

    @Test
    void pickBlockPrefersAMatchInAPrioritySlotOnlyWhileHandlingPickBlock() throws IOException {
        Session session = join("{\"prioritySlots\": [3, 6]}");
        session.run("give 0 dirt");
        session.run("give 2 dirt");
        assertPicked(session, "dirt", 2);
        // Outside pick block, the inventory search still returns the first match.
        assertEquals(0, session.player.method_31548().method_7395(new class_1799("dirt", 1)));
    }

    @Test
    void aNewStackGoesToAnEmptyPrioritySlotFromTheSelectedOneElseToTheNextAfterIt() throws IOException {
        Session session = join("{\"prioritySlots\": [3, 6]}");
        session.run("select 5");
        // Config slots 3 and 6 are indexes 2 and 5; the selected index 5 is empty, so stone lands
        // there.
        assertPicked(session, "stone", 5);
        // The search from the selected slot wraps past 5 to the empty index 2.
        assertPicked(session, "dirt", 2);
        // Both slots are full and 2 is selected, so the next priority slot after it, 5, takes the
        // sand.
        assertPicked(session, "sand", 5);
    }
}
