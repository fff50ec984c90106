// Stand-in for Minecraft's Item: only what the mod calls.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final int maxCount;

    public class_1792(class_1793 settings) { this.maxCount = settings.maxCount; }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {}

    public int method_7882() { return maxCount; }
    @Override public class_1792 method_8389() { return this; }

    @Override
    public String toString() {
        class_2960 id = class_2378.field_11142.method_10221(this);
        // Gives the full id here, whereas Minecraft's toString gives only its path.
        return id != null ? id.toString() : getClass().getSimpleName();
    }

    public static class class_1793 {
        int maxCount = 64;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
        /**
         * The group is ignored here, unlike Minecraft, which keeps it.
         */
        public class_1793 method_7892(class_1761 group) { return this; }
    }
}
