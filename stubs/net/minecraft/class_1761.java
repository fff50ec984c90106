// Stand-in for Minecraft's ItemGroup: the creative tab's stacks.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

public class class_1761 {
    private final class_2960 id;
    private final Consumer<List<class_1799>> items;

    /**
     * The stacks come only from the consumer given here, whereas Minecraft's ItemGroup fills the
     * list from the items assigned to the group.
     */
    public class_1761(class_2960 id, Consumer<List<class_1799>> items) {
        this.id = id;
        this.items = items;
    }

    public void method_7738(List<class_1799> stacks) { items.accept(stacks); }
    @Override public String toString() { return id.toString(); }
}
