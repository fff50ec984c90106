// Stand-in for Fabric API's ClientPlayNetworking: receivers by id; a packet reaches the server as the client's player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEPTORES = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEPTORES.putIfAbsent(id, handler) == null;
    }

    public static void send(class_2960 id, class_2540 buf) {
        class_3222 jugador = class_310.method_1551().jugadorServidor;
        if (jugador != null) ServerPlayNetworking.recibir(jugador, id, buf.copy());
    }

    public static void recibir(class_3222 destino, class_2960 id, class_2540 buf) {
        class_310 client = class_310.method_1551();
        PlayChannelHandler h = RECEPTORES.get(id);
        // Runs the handler at once with a null response sender; Fabric calls it on the network
        // thread and gives it a real sender.
        if (h != null && client.jugadorServidor == destino) h.receive(client, client.method_1562(), buf, null);
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
