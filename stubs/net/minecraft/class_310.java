// Stand-in for Minecraft's MinecraftClient (class_310): the player, the HUD, the open screen and the scaled window size.
package net.minecraft;

public class class_310 {
    public class_1657 field_1724;
    public final class_329 field_1705 = new class_329();
    public class_437 field_1755;
    public int width = 427;
    public int height = 240;

    public void method_29970(class_437 screen) {
        // The old screen's removed() is not called here, as it is in the game.
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }
}
