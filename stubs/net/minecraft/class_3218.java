// Stand-in for Minecraft's ServerWorld: the overworld, its server, players and saved data.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 estados;

    public class_3218(MinecraftServer server, File carpetaDatos) {
        super(false);
        this.server = server;
        this.estados = new class_26(carpetaDatos);
    }

    public MinecraftServer getServer() { return server; }
    public class_26 method_17983() { return estados; }

    /**
     * Skips dead players and builds a new list; Minecraft returns its own list.
     */
    @Override
    public List<class_3222> method_18456() {
        List<class_3222> lista = new ArrayList<>();
        for (class_1297 e : entidades) if (e instanceof class_3222 p && p.method_5805()) lista.add(p);
        return lista;
    }
}
