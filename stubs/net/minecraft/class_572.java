// Stand-in for Minecraft's BipedEntityModel: the six parts and setAngles.
package net.minecraft;

public class class_572<T extends class_1309> {
    public class_630 field_3398 = new class_630();
    public class_630 field_3391 = new class_630();
    public class_630 field_3401 = new class_630();
    public class_630 field_27433 = new class_630();
    public class_630 field_3392 = new class_630();
    public class_630 field_3397 = new class_630();

    public class_572(class_630 raiz) {}

    // Postura base: cabeza según la mirada, brazos y piernas según el paso
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Only the head and the leg and arm swing are set; Minecraft's setAngles also handles
        // sneaking, riding, arm poses and attack swings.
        field_3398.field_3654 = headPitch * 0.017453292f;
        field_3398.field_3675 = headYaw * 0.017453292f;
        field_3391.field_3654 = 0;
        float paso = (float) Math.cos(limbAngle * 0.6662f) * limbDistance;
        field_3401.field_3654 = -paso;
        field_27433.field_3654 = paso;
        field_3392.field_3654 = paso * 1.4f;
        field_3397.field_3654 = -paso * 1.4f;
        field_3401.field_3675 = field_27433.field_3675 = field_3392.field_3675 = field_3397.field_3675 = 0;
    }
}
