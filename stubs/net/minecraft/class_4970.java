// Stand-in for Minecraft's AbstractBlock and its Settings: only what the mod calls.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public static class class_2251 {
        boolean colisiona = true;

        public static class_2251 method_9637(class_3614 material) { return new class_2251(); }
        public class_2251 method_9629(float hardness, float resistance) { return this; }
        public class_2251 method_9634() { colisiona = false; return this; }
        public class_2251 method_22488() { return this; }
    }
}
