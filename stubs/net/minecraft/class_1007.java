// Stand-in for Minecraft's PlayerEntityRenderer.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false));
    }

    /**
     * Always Steve here; Minecraft uses the player's skin.
     */
    @Override public class_2960 method_3931(class_742 entity) { return new class_2960("textures/entity/steve.png"); }
}
