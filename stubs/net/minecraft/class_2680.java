// Stand-in for Minecraft's BlockState: only what the mod calls.
package net.minecraft;

public class class_2680 {
    private final class_2248 bloque;

    public class_2680(class_2248 bloque) { this.bloque = bloque; }

    public boolean method_27852(class_2248 b) { return bloque == b; }
    public boolean method_26215() { return bloque == class_2246.field_10124; }
    /**
     * Ignores world and position; only the block's collision flag counts.
     */
    public class_265 method_26220(class_1937 world, class_2338 pos) { return new class_265(!bloque.colisiona()); }
    public boolean method_26234(class_1937 world, class_2338 pos) { return bloque.colisiona(); }
}
