// Stand-in for Minecraft's ServerCommandSource: a player running a command.
package net.minecraft;

public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) { this.player = player; }

    public boolean method_9259(int level) { return player.method_5687(level); }
    public class_3222 method_9207() { return player; }
    /**
     * broadcastToOps is ignored here.
     */
    public void method_9226(class_2561 message, boolean broadcastToOps) { player.method_7353(message, false); }
    public void method_9213(class_2561 message) { player.method_7353(message, false); }
}
