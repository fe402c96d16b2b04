/*
 * Presents a panel with the nine hotbar slots, where clicking a slot toggles it as a pick-block
 * priority slot. Each frame, the render pass reads priority state from PickBlockLock, so a toggle,
 * which also saves and syncs the change, shows up on the next frame. Slot positions are computed
 * in two places, rendering and hit-testing, from the same constants, and these must stay in step.
 * Closing returns to the screen that opened this one.
 */
package me.jallerix.pickBlockLock.client;

import java.util.List;

import me.jallerix.pickBlockLock.PickBlockLock;

import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class PickBlockPriorityScreen extends class_437 {
    private static final int SLOT_SIZE = 24;
    private static final int ITEM_OFFSET = 4;
    private static final int SLOT_GAP = 3;
    private static final int HOTBAR_SLOTS = 9;
    /**
     * 9 slots of 24 plus 8 gaps of 3 gives 240 pixels; the panel adds 14 on each side, for 268.
     */
    private static final int HOTBAR_WIDTH = HOTBAR_SLOTS * SLOT_SIZE + (HOTBAR_SLOTS - 1) * SLOT_GAP;
    private static final int PANEL_PADDING = 14;
    private static final int PANEL_HEIGHT = 98;
    private static final int BUTTON_WIDTH = 90;
    private static final int BUTTON_HEIGHT = 20;
    private static final int LOCK_TEXTURE_SIZE = 16;
    private static final int LOCK_ICON_SIZE = 9;
    private static final class_2960 LOCK_TEXTURE = class_2960.method_60654("pickblocklock:textures/gui/lock.png");

    private final class_437 parent;

    public PickBlockPriorityScreen(class_437 parent) {
        super(class_2561.method_43471("screen.pickblocklock.priority_slots.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Places the Done button 10 pixels above the panel's bottom edge, at panelY + 98 - 20 - 10
        // = panelY + 68, horizontally centred.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(field_22789 / 2 - BUTTON_WIDTH / 2, panelY() + PANEL_HEIGHT - BUTTON_HEIGHT - 10,
                        BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());
    }

    @Override
    public void method_25419() {
        field_22787.method_29970(parent);
    }

    @Override
    protected void method_48640() {
        method_41843();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int panelX = field_22789 / 2 - (HOTBAR_WIDTH + PANEL_PADDING * 2) / 2;
        int panelY = panelY();
        int hotbarX = field_22789 / 2 - HOTBAR_WIDTH / 2;
        // The same 38-pixel offset is used in slotAt; changing one without the other makes clicks
        // miss the drawn slots.
        int hotbarY = panelY + 38;

        graphics.method_25294(panelX, panelY, panelX + HOTBAR_WIDTH + PANEL_PADDING * 2, panelY + PANEL_HEIGHT, 0xCC101010);
        graphics.method_73198(panelX, panelY, HOTBAR_WIDTH + PANEL_PADDING * 2, PANEL_HEIGHT, 0xAAFFFFFF);
        graphics.method_27534(field_22793, field_22785.method_27661().method_27692(class_124.field_1067), field_22789 / 2, panelY + 10, 0xFFFFFFFF);
        graphics.method_27534(field_22793, class_2561.method_43471("screen.pickblocklock.priority_slots.subtitle"), field_22789 / 2, panelY + 22, 0xFFB0B0B0);

        for (int slot = 0; slot < HOTBAR_SLOTS; slot++) {
            renderSlot(graphics, slot, hotbarX + slot * (SLOT_SIZE + SLOT_GAP), hotbarY, mouseX, mouseY);
        }

        // Called after the custom drawing, so widgets such as the Done button are drawn on top of
        // the panel.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        // Only button 0 toggles. Clicks outside any slot fall through to super, which is how the
        // Done button receives its press.
        if (event.method_74245() == 0) {
            int slot = slotAt(event.comp_4798(), event.comp_4799());
            if (slot != -1) {
                PickBlockLock.togglePrioritySlot(slot);
                return true;
            }
        }

        return super.method_25402(event, doubleClick);
    }

    @Override
    public boolean method_25421() {
        // The game keeps running while this screen is open.
        return false;
    }

    @Override
    public boolean method_73150() {
        return true;
    }

    private int panelY() {
        // Centres the panel vertically but never places its top above y = 28, even on short
        // windows.
        return Math.max(28, field_22790 / 2 - PANEL_HEIGHT / 2);
    }

    private void renderSlot(class_332 graphics, int slot, int x, int y, int mouseX, int mouseY) {
        boolean priority = PickBlockLock.isPrioritySlot(slot);
        boolean hovered = contains(mouseX, mouseY, x, y, SLOT_SIZE, SLOT_SIZE);
        // Priority wins over hover, so a locked slot keeps its green look while hovered.
        int fillColor = priority ? 0x8840B960 : hovered ? 0x663A3A3A : 0x44101010;
        int borderColor = priority ? 0xFF64E87A : hovered ? 0xFFFFFFFF : 0xFF777777;

        graphics.method_25294(x, y, x + SLOT_SIZE, y + SLOT_SIZE, fillColor);
        graphics.method_73198(x, y, SLOT_SIZE, SLOT_SIZE, borderColor);

        class_1799 stack = itemInSlot(slot);
        if (!stack.method_7960()) {
            graphics.method_51427(stack, x + ITEM_OFFSET, y + ITEM_OFFSET);
            graphics.method_51431(field_22793, stack, x + ITEM_OFFSET, y + ITEM_OFFSET);
        } else {
            // Empty slots show their 1-based number so that slot numbering matches the config
            // file.
            graphics.method_25300(field_22793, Integer.toString(slot + 1), x + 12, y + 8, 0xFF888888);
        }

        if (priority) {
            // Puts the 9-pixel icon flush with the slot's right edge (x + 15) and 2 pixels below
            // its top.
            renderLockIcon(graphics, x + SLOT_SIZE - LOCK_ICON_SIZE, y + 2);
        }

        if (hovered) {
            class_2561 state = priority
                    ? class_2561.method_43471("screen.pickblocklock.priority_slots.locked").method_27692(class_124.field_1060)
                    : class_2561.method_43471("screen.pickblocklock.priority_slots.unlocked").method_27692(class_124.field_1080);
            // The tooltip is drawn for the hovered slot at the mouse position and shows the
            // 1-based slot number along with the locked or unlocked state.
            graphics.method_51434(field_22793, List.of(
                    class_2561.method_43469("screen.pickblocklock.priority_slots.slot", slot + 1),
                    state), mouseX, mouseY);
        }
    }

    private class_1799 itemInSlot(int slot) {
        // With no player present, this returns the empty stack, so slots render as numbered
        // placeholders.
        if (field_22787.field_1724 == null) {
            return class_1799.field_8037;
        }

        return field_22787.field_1724.method_31548().method_5438(slot);
    }

    private static void renderLockIcon(class_332 graphics, int x, int y) {
        // Draws the top-left 9×9 region of the 16×16 lock texture at its native scale.
        graphics.method_25302(class_10799.field_56883, LOCK_TEXTURE, x, y, 0.0F, 0.0F, LOCK_ICON_SIZE, LOCK_ICON_SIZE,
                LOCK_TEXTURE_SIZE, LOCK_TEXTURE_SIZE, LOCK_TEXTURE_SIZE, LOCK_TEXTURE_SIZE);
    }

    private int slotAt(double mouseX, double mouseY) {
        int hotbarX = field_22789 / 2 - HOTBAR_WIDTH / 2;
        int hotbarY = panelY() + 38;

        for (int slot = 0; slot < HOTBAR_SLOTS; slot++) {
            int x = hotbarX + slot * (SLOT_SIZE + SLOT_GAP);
            if (contains(mouseX, mouseY, x, hotbarY, SLOT_SIZE, SLOT_SIZE)) {
                return slot;
            }
        }

        return -1;
    }

    private static boolean contains(double mouseX, double mouseY, int x, int y, int width, int height) {
        // The bounds are half-open, so a point on a slot's right or bottom edge is outside it;
        // with a gap of 3, no point is in two slots.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
