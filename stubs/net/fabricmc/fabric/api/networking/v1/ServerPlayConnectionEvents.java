// Stand-in for Fabric API's ServerPlayConnectionEvents: a player disconnecting.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * Only DISCONNECT is here. Fabric API's class also has the INIT and JOIN events, which this stub
 * lacks.
 */
public final class ServerPlayConnectionEvents {
    public static final Event<Disconnect> DISCONNECT = new Event<>(l -> (h, s) -> l.forEach(c -> c.onPlayDisconnect(h, s)));

    public interface Disconnect {
        void onPlayDisconnect(class_3244 handler, MinecraftServer server);
    }
}
