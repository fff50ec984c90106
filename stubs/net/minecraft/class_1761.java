// Stand-in for Minecraft's ItemGroup: the creative tab's stacks.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2960 id;
    private final Supplier<class_1799> icono;
    private final Consumer<List<class_1799>> items;

    public class_1761(class_2960 id, Supplier<class_1799> icono, Consumer<List<class_1799>> items) {
        this.id = id;
        this.icono = icono;
        this.items = items;
    }

    public class_1799 method_7750() { return icono.get(); }
    public void method_7738(List<class_1799> stacks) { items.accept(stacks); }
    @Override public String toString() { return id.toString(); }
}
