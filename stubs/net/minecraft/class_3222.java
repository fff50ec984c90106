// Stand-in for Minecraft's ServerPlayerEntity: its server, world, handler and permission level.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    public int nivelPermiso;

    public class_3222(class_3218 world, String nombre) {
        super(world, nombre);
    }

    public class_3218 method_14220() { return (class_3218) field_6002; }
    @Override public MinecraftServer method_5682() { return method_14220().getServer(); }
    /**
     * Reads a plain field; Minecraft asks the server's operator list.
     */
    @Override public boolean method_5687(int level) { return nivelPermiso >= level; }
}
