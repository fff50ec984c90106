// Stand-in for Minecraft's EntityAttributeModifier.
package net.minecraft;

import java.util.UUID;

public class class_1322 {
    private final UUID id;
    private final double valor;
    private final class_1323 operacion;

    /**
     * The name argument is dropped here, unlike Minecraft, which keeps it.
     */
    public class_1322(UUID id, String name, double valor, class_1323 operacion) {
        this.id = id;
        this.valor = valor;
        this.operacion = operacion;
    }

    public UUID method_6189() { return id; }
    public double method_6186() { return valor; }
    public class_1323 method_6182() { return operacion; }

    public enum class_1323 {
        field_6328, field_6330, field_6331
    }
}
