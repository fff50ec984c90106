// Stand-in for Minecraft's Block: only what the mod calls; air and stone for the world.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 estado = new class_2680(this);
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) { super(settings); }

    public class_2680 method_9564() { return estado; }
    public boolean colisiona() { return settings.colisiona; }
    @Override public class_1792 method_8389() { return item; }
}
