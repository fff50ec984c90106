/*
 * Adds to the model's angle update so that, once it has run, animation state read through
 * IPlayerAnimatable overrides limb angles. A holding flag and a charging flag set fixed poses.
 * Four tick counters drive arcs shaped by the sine of a tick fraction, which rises and then falls
 * back toward zero. Later blocks overwrite fields that earlier blocks set, which decides which
 * animation wins on a shared part.
 */
package com.example.mixin;

import com.example.IPlayerAnimatable;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_572.class)
public abstract class PlayerModelMixin<T extends class_1309> {
    
    @Shadow public class_630 field_3398; // Head
    @Shadow public class_630 field_3391; // Body
    @Shadow public class_630 field_3401; // RightArm
    @Shadow public class_630 field_27433; // LeftArm
    @Shadow public class_630 field_3392; // RightLeg
    @Shadow public class_630 field_3397; // LeftLeg
    
    /**
     * Injected at TAIL so these values replace what the base method just set.
     */
    @Inject(method = "setAngles(Lnet/minecraft/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    public void futbolAnimations(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Entities that are not both class_1657 and IPlayerAnimatable keep the base pose.
        if (!(entity instanceof class_1657) || !(entity instanceof IPlayerAnimatable)) return;

        IPlayerAnimatable animatable = (IPlayerAnimatable) entity;
        
        boolean gkHolding = animatable.isClientGkHolding();
        boolean charging = animatable.isClientCharging();

        int kick = animatable.getAnimTicks(1);
        int header = animatable.getAnimTicks(2);
        int chest = animatable.getAnimTicks(3);
        int tackle = animatable.getAnimTicks(4);

        // =========================================================
        // 0. POSTURA DE PORTERO AGARRANDO LA PELOTA
        // =========================================================
        if (gkHolding) {
            // While holding, the chest block below is skipped.
            this.field_3401.field_3654 = -1.3f;   
            this.field_27433.field_3654 = -1.3f;

            this.field_3401.field_3675 = -0.35f;  
            this.field_27433.field_3675 = 0.35f;

        } 
        else if (chest > 0) {
            // For example, chest 6 gives progress 0.5 and sin(0.5π) = 1, so angle is 0.4; at 12
            // the sine is back near zero.
            float progress = chest / 12.0f;
            float angle = (float) Math.sin(progress * Math.PI) * 0.4f;
            this.field_3391.field_3654 = -angle; 
            // The head adds to its existing value instead of replacing it.
            this.field_3398.field_3654 += angle; 
            this.field_3401.field_3654 = -angle; 
            this.field_27433.field_3654 = -angle;
        }

        // This runs after the pose blocks, so a header overwrites the head and body values that
        // the chest block set.
        if (header > 0) {
            float progress = header / 10.0f;
            float angle = (float) Math.sin(progress * Math.PI) * 0.8f;
            this.field_3398.field_3654 = angle;
            this.field_3391.field_3654 = angle * 0.2f; 
        }

        // Only one of kick, charging and tackle sets field_3392, in that order of priority.
        if (kick > 0) {
            float progress = kick / 10.0f;
            float angle = (float) Math.sin(progress * Math.PI) * 1.5f;
            this.field_3392.field_3654 = -angle; 
        } 
        else if (charging) {
            this.field_3392.field_3654 = 0.8f; 
            // This also replaces the field_3401 value set by the holding or chest block.
            this.field_3401.field_3654 = -0.5f; 
        }
        else if (tackle > 0) {
            // The tackle peaks at tick 4 of 8, where the angle is 0.9.
            float progress = tackle / 8.0f;
            float angle = (float) Math.sin(progress * Math.PI) * 0.9f;
            
            this.field_3392.field_3654 = -angle;
            this.field_3392.field_3675 = 0.15f;
        }
    }
}
