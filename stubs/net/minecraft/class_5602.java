// Stand-in for Minecraft's EntityModelLayers: the slime's, which the mod names, and the player's.
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27578 = new class_5601(), field_27577 = new class_5601();
}
