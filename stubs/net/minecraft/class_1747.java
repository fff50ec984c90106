// Stand-in for Minecraft's BlockItem: places its block on the clicked face.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 bloque;

    public class_1747(class_2248 bloque, class_1792.class_1793 settings) {
        super(settings);
        this.bloque = bloque;
        bloque.item = this;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        // Places the block with no placement check, unlike Minecraft, where placing can fail.
        world.method_8501(context.method_8037().method_10093(context.method_8038()), bloque.method_9564());
        class_1657 player = context.method_8036();
        if (player == null || !player.method_31549().field_7477) context.method_8041().method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }
}
