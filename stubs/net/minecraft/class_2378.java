// Stand-in for Minecraft's Registry: register and look up by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    public static final class_2378<class_2248> field_11146 = new class_2378<>();
    public static final class_2378<class_1792> field_11142 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_11145 = new class_2378<>();

    private final Map<class_2960, T> entradas = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.entradas.put(id, entry);
        return entry;
    }

    /**
     * An unknown id gives null here, while Minecraft's block and item registries give air.
     */
    public T method_10223(class_2960 id) { return entradas.get(id); }

    public class_2960 method_10221(T value) {
        for (Map.Entry<class_2960, T> e : entradas.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }
}
