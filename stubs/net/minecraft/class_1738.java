// Stand-in for Minecraft's ArmorItem: equips itself when used.
package net.minecraft;

public class class_1738 extends class_1792 {
    protected final class_1304 slot;

    /**
     * The material is ignored, whereas Minecraft's ArmorItem takes durability and protection from
     * it.
     */
    public class_1738(class_1741 material, class_1304 slot, class_1792.class_1793 settings) {
        super(settings.method_7889(1));
        this.slot = slot;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // This stub equips into the fixed slot given at construction and records no use statistic,
        // unlike Minecraft.
        class_1799 stack = user.method_5998(hand);
        if (!user.method_6118(slot).method_7960()) return class_1271.method_22431(stack);
        user.method_5673(slot, stack.method_7972());
        stack.method_7939(0);
        return class_1271.method_29237(stack, world.field_9236);
    }
}
