// Stand-in for Minecraft's LivingEntityRenderer: its model and feature renderers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_572<T>> extends class_897<T> implements class_3883<T, M> {
    protected final M modelo;
    private final List<class_3887<T, M>> capas = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M modelo) {
        super(context);
        this.modelo = modelo;
    }

    public boolean method_4046(class_3887<T, M> capa) { return capas.add(capa); }
    @Override public M method_4038() { return modelo; }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        float edad = entity.field_6002.method_8510() + tickDelta;
        // Limb swing and head yaw go in as zero, and the model itself is never drawn.
        modelo.method_17087(entity, 0, 0, edad, 0, entity.method_36455());
        for (class_3887<T, M> capa : capas) capa.method_4199(matrices, vertexConsumers, light, entity, 0, 0, tickDelta, edad, 0, entity.method_36455());
    }
}
