// Stand-in for Minecraft's LivingEntity: hurt time, hand swing, status effects and attributes.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public int field_6235;
    public boolean field_6252;
    private int ticksBrazo;
    private final Map<class_1291, class_1293> efectos = new LinkedHashMap<>();
    private final Map<class_1320, class_1324> atributos = new LinkedHashMap<>();

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        if (field_6252 && ++ticksBrazo >= 6) field_6252 = false;
        efectos.values().removeIf(e -> --e.duracion <= 0);
    }

    public void method_23667(class_1268 hand, boolean fromServer) {
        field_6252 = true;
        ticksBrazo = 0;
    }

    /**
     * This stub always replaces any effect of the same kind and returns true; Minecraft upgrades
     * an existing effect and can refuse a new one.
     */
    public boolean method_6092(class_1293 efecto) {
        efectos.put(efecto.method_5579(), efecto);
        return true;
    }

    public class_1293 method_6112(class_1291 efecto) { return efectos.get(efecto); }

    public class_1324 method_5996(class_1320 atributo) {
        return atributos.computeIfAbsent(atributo, a -> new class_1324(a.valorBase));
    }

    public double method_26825(class_1320 atributo) { return method_5996(atributo).method_6194(); }
}
