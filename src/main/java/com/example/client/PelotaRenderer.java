package com.example.client;

import com.example.PelotaEntity;

import net.minecraft.class_1160;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_607;
import net.minecraft.class_897;

public class PelotaRenderer extends class_897<PelotaEntity> {

    // Textura de la pelota
    private static final class_2960 TEXTURA = new class_2960("futbol_mod_mayonesa", "textures/entity/pelota.png");

    private final class_607 model; // Usamos class_607, el modelo nativo del Slime

    public PelotaRenderer(class_5617.class_5618 context) {
        super(context);
        // Extraemos el modelo de cubo del Slime original de Minecraft
        this.model = new class_607(context.method_32167(class_5602.field_27578));
        this.field_4673 = 0; // La pelota no proyecta sombra en el piso
    }

    @Override
    public void method_3936(PelotaEntity entity, float yaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        matrixStack.method_22903(); // Guardamos el estado de transformación 3D

        // Cuando el arquero la tiene bajo el brazo, no se rota.
        // En el aire o sin dueño, usamos la rotación interpolada suave.
        float rollX = 0.0f;
        float rollZ = 0.0f;
        float spinYaw = 0.0f;

        // While the keeper holds the ball the three angles stay 0, so it renders unrotated.
        // Otherwise each angle blends linearly, e.g. prev 10, current 30, tickDelta 0.25 gives 15.
        if (!entity.isArqueroSosteniendo()) {
            // Interpolación manual linear de las físicas con el partialTick del cliente
            rollX = entity.prevVisualRollX + (entity.visualRollX - entity.prevVisualRollX) * tickDelta;
            rollZ = entity.prevVisualRollZ + (entity.visualRollZ - entity.prevVisualRollZ) * tickDelta;
            spinYaw = entity.prevVisualSpinYaw + (entity.visualSpinYaw - entity.prevVisualSpinYaw) * tickDelta;
        }

        // Subimos el nivel del renderizado un cuarto de bloque
        matrixStack.method_22904(0.0, 0.25, 0.0);

        // Escala final (1.0 = tamaño original)
        matrixStack.method_22905(1.0f, 1.0f, 1.0f);

        // Aplicar rotaciones físicas calculadas
        matrixStack.method_22907(class_1160.field_20703.method_23214(rollX)); // Roll X
        matrixStack.method_22907(class_1160.field_20707.method_23214(rollZ)); // Roll Z
        matrixStack.method_22907(class_1160.field_20705.method_23214(spinYaw)); // Spin Giratorio en el Yaw

        // Ya rotado: el modelo del Slime viene invertido, con el cubo entre 1.0 y 1.5 bloques; se da vuelta y se centra en el pivote
        matrixStack.method_22905(-1.0f, -1.0f, 1.0f);
        matrixStack.method_22904(0.0, -1.25, 0.0);

        // Preparamos el buffer de renderizado de VÉRTICES
        class_4588 vertexConsumer = vertexConsumerProvider.getBuffer(class_1921.method_23578(this.method_3931(entity)));

        // Configurar el modelo con valores neutros
        this.model.method_2821(0.0f, 0.0f, 0.0f);

        // Pintar el modelo con luz máxima
        this.model.method_2828(matrixStack, vertexConsumer, 15728880, class_4608.field_21444, 1.0f, 1.0f, 1.0f, 1.0f);

        // The pop matches the push at the start, so the base call gets the stack exactly as it was
        // passed in.
        matrixStack.method_22909(); // Devolvemos el estado de la cámara y posición normal
        super.method_3936(entity, yaw, tickDelta, matrixStack, vertexConsumerProvider, light);
    }

    @Override
    public class_2960 method_3931(PelotaEntity entity) {
        return TEXTURA;
    }
}
