// Stand-in for a game on the integrated server: one client and one player, driven by one command a line, with a client tick after each.
package net.fabricmc.loader;

import java.util.Objects;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class Session {
    static final String USAGE = "commands: give SLOT ITEM [COUNT] | select SLOT | key CODE | click X Y [BUTTON]"
            + " | render X Y | resize W H | pick ITEM | inv | leave | join";
    public final class_310 client = new class_310();
    public final class_1657 player = new class_1657();
    public final class_3244 handler = new class_3244(player);

    public Session() {
        run("join");
    }

    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        class_1661 inventory = player.method_31548();
        class_437 screen = client.field_1755;
        String out = null;
        try {
            switch (words[0]) {
                case "give" -> inventory.setStack(Integer.parseInt(words[1]),
                        new class_1799(words[2], words.length > 3 ? Integer.parseInt(words[3]) : 1));
                case "select" -> inventory.setSelectedSlot(Objects.checkIndex(Integer.parseInt(words[1]), class_1661.method_7368()));
                case "key" -> {
                    if (screen == null) {
                        class_304.press(Integer.parseInt(words[1]));
                    } else {
                        screen.keyPressed(Integer.parseInt(words[1]));
                    }
                }
                case "click" -> {
                    if (screen != null) {
                        screen.method_25402(new class_11909(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                                words.length > 3 ? Integer.parseInt(words[3]) : 0), false);
                    }
                }
                case "render" -> {
                    if (screen != null) {
                        class_332 context = new class_332();
                        screen.method_25394(context, Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
                        out = String.join("\n", context.lines);
                    }
                }
                case "resize" -> {
                    client.width = Integer.parseInt(words[1]);
                    client.height = Integer.parseInt(words[2]);
                    if (screen != null) {
                        screen.resize(client.width, client.height);
                    }
                }
                // The stack goes straight to the server handler; Minecraft's client instead sends
                // the picked block's position for the server to resolve.
                case "pick" -> handler.method_65098(new class_1799(words[1], 1));
                case "inv" -> {
                }
                case "leave" -> {
                    // Only the server's disconnect event fires; Fabric API also fires a client
                    // disconnect event on leaving.
                    ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, null);
                    ClientPlayNetworking.connection = null;
                    client.field_1724 = null;
                }
                case "join" -> {
                    client.field_1724 = player;
                    ClientPlayNetworking.connection = handler;
                    ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
                }
                default -> out = USAGE;
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            out = USAGE;
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        return out != null ? out : state();
    }

    private String state() {
        class_1661 inventory = player.method_31548();
        StringBuilder out = new StringBuilder("hotbar");
        for (int slot = 0; slot < class_1661.method_7368(); slot++) {
            out.append(' ').append(slot).append(':').append(inventory.method_5438(slot));
        }
        return out.append("; selected ").append(inventory.method_67532())
                .append(client.field_1724 == null ? "; not in a world" : "; in a world")
                .append("; screen ").append(client.field_1755 == null ? "none" : client.field_1755.field_22785.getString())
                .toString();
    }
}
