// Stand-in for Fabric API's ServerPlayNetworking: receivers by id; a packet reaches the client that plays the player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEPTORES = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEPTORES.putIfAbsent(id, handler) == null;
    }

    // Cada entrega lee su propia copia de los bytes, como la codificación real
    public static void send(class_3222 player, class_2960 id, class_2540 buf) {
        ClientPlayNetworking.recibir(player, id, buf.copy());
    }

    public static void recibir(class_3222 player, class_2960 id, class_2540 buf) {
        PlayChannelHandler h = RECEPTORES.get(id);
        if (h != null) h.receive(player.method_5682(), player, player.field_13987, buf, null);
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
