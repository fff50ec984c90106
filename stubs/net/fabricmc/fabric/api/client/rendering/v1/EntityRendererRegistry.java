// Stand-in for Fabric API's EntityRendererRegistry: keeps what the mod registers.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
    /**
     * A public map of every registered factory by entity type, which Fabric API's registry does
     * not expose. Here a second register for the same type replaces the first.
     */
    public static final Map<class_1299<?>, class_5617<?>> FABRICAS = new HashMap<>();

    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        FABRICAS.put(type, factory);
    }
}
