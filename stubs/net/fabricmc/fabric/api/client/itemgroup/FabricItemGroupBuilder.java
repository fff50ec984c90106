// Stand-in for Fabric API's FabricItemGroupBuilder: only what the mod calls.
package net.fabricmc.fabric.api.client.itemgroup;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public final class FabricItemGroupBuilder {
    private final class_2960 id;
    private Consumer<List<class_1799>> items = l -> {};

    private FabricItemGroupBuilder(class_2960 id) { this.id = id; }

    public static FabricItemGroupBuilder create(class_2960 id) { return new FabricItemGroupBuilder(id); }

    /**
     * The icon supplier is ignored here; Fabric's builder uses it for the tab icon.
     */
    public FabricItemGroupBuilder icon(Supplier<class_1799> icono) { return this; }
    public FabricItemGroupBuilder appendItems(Consumer<List<class_1799>> items) { this.items = items; return this; }
    public class_1761 build() { return new class_1761(id, items); }
}
