// Stand-in for Minecraft's EntityType: its factory and dimensions.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /**
     * Its factory is null, so method_5883 throws here; Minecraft's player type returns null.
     */
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null, class_4048.method_18385(0.6f, 1.8f));

    private final class_4049<T> factory;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public T method_5883(class_1937 world) { return factory.create(this, world); }
    public class_4048 method_18386() { return dimensions; }

    @Override
    public String toString() {
        class_2960 id = class_2378.field_11145.method_10221(this);
        return id != null ? id.toString() : "minecraft:player";
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
