// Stand-in for Minecraft's PlayerInventory: 36 slots, armour and offhand.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public final List<class_1799> field_7548 = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));
    public final List<class_1799> field_7544 = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public int field_7545;

    public int method_5439() { return 41; }

    public class_1799 method_5438(int i) {
        return i < 36 ? field_7547.get(i) : i < 40 ? field_7548.get(i - 36) : field_7544.get(0);
    }

    public void method_5431() {}

    public boolean method_7394(class_1799 stack) {
        // Slots fill in order, empty or matching, and stacks with NBT never merge, while Minecraft
        // tops up matching stacks first and merges equal NBT.
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 s = field_7547.get(i);
            if (s.method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7939(0);
            } else if (s.method_7909() == stack.method_7909() && s.method_7969() == null && stack.method_7969() == null) {
                int cabe = Math.min(stack.method_7947(), s.method_7909().method_7882() - s.method_7947());
                s.method_7939(s.method_7947() + cabe);
                stack.method_7934(cabe);
            }
        }
        return stack.method_7960();
    }
}
