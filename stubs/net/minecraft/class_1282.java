// Stand-in for Minecraft's DamageSource: who hit.
package net.minecraft;

public class class_1282 {
    private final class_1297 atacante;

    /**
     * Only the attacker is kept. Minecraft's DamageSource also carries a name, which this stub
     * drops.
     */
    public class_1282(class_1297 atacante) { this.atacante = atacante; }

    public static class_1282 method_5532(class_1657 player) { return new class_1282(player); }

    public class_1297 method_5529() { return atacante; }
}
