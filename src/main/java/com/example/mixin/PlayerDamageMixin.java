/*
 * Intercepts damage on the mixed-in class and, when the entity from method_5529 is also a
 * class_1657, turns the hit into a foul instead of health loss. Matching team_name tags on both
 * chest items cancel the hit outright. Otherwise a foul message is sent whose wording depends on
 * whether a PelotaEntity lies in a box grown by 4.0 around the attacker or, failing that, the
 * target. The target is then pushed, a status byte and a sound are emitted, and damage returns
 * false.
 */
package com.example.mixin;

import com.example.PelotaEntity;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2585;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerDamageMixin {

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void onPlayerDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1657 targetPlayer = (class_1657) (Object) this;
        
        // Any other source leaves the injector doing nothing, so the original damage method runs
        // unchanged.
        if (source.method_5529() instanceof class_1657 attackerPlayer) {
            
            // Extraemos las equipaciones
            class_1799 targetChest = targetPlayer.method_6118(class_1304.field_6174);
            class_1799 attackerChest = attackerPlayer.method_6118(class_1304.field_6174);

            // 1. CANCELACIÓN DE FUEGO AMIGO
            boolean sameTeam = false;
            // Both chest items must be field_8577. A missing tag gives an empty team, and an empty
            // target team never matches, so two untagged items still take the foul path.
            if (targetChest.method_31574(class_1802.field_8577) && attackerChest.method_31574(class_1802.field_8577)) {
                class_2487 targetTag = targetChest.method_7969();
                class_2487 attackerTag = attackerChest.method_7969();
                String targetTeam = targetTag != null ? targetTag.method_10558("team_name") : "";
                String attackerTeam = attackerTag != null ? attackerTag.method_10558("team_name") : "";
                
                if (!targetTeam.isEmpty() && targetTeam.equals(attackerTeam)) {
                    sameTeam = true;
                }
            }

            if (sameTeam) {
                // Setting the return value on the cancellable callback skips the original method,
                // so a friendly hit gets no message, push or sound.
                cir.setReturnValue(false);
                return;
            }

            // 2. SISTEMA DE BALÓN Y FALTAS
            List<PelotaEntity> pelotas = attackerPlayer.field_6002.method_8390(
                    PelotaEntity.class, attackerPlayer.method_5829().method_1014(4.0), 
                    entity -> true);
            
            // The target's box is searched only when the attacker's box is empty, so a ball near
            // either player marks the foul as a ball contest.
            if (pelotas.isEmpty()) {
                pelotas = targetPlayer.field_6002.method_8390(
                        PelotaEntity.class, targetPlayer.method_5829().method_1014(4.0), 
                        entity -> true);
            }
            
            String nombreAtacante = "§e" + attackerPlayer.method_5820() + "§r";
            String nombreVictima = "§e" + targetPlayer.method_5820() + "§r";

            if (!pelotas.isEmpty()) {
                class_2585 msgFalta = new class_2585("§c⚠️ ¡FALTA! " + nombreAtacante + " §chizo falta a " + nombreVictima + " al disputar el balón.");
                for (class_1657 p : attackerPlayer.field_6002.method_18456()) {
                    // Each class_1657 in the attacker's world gets the message only if it is
                    // strictly closer than 40 to the attacker.
                    if (p.method_5739(attackerPlayer) < 40.0F) p.method_7353(msgFalta, false);
                }
            } else {
                class_2585 msgFaltaSinPelota = new class_2585("§c⚠️ ¡FALTA SIN PELOTA! " + nombreAtacante + " §chizo falta a " + nombreVictima + ".");
                for (class_1657 p : attackerPlayer.field_6002.method_18456()) {
                    if (p.method_5739(attackerPlayer) < 40.0F) p.method_7353(msgFaltaSinPelota, false);
                }
            }

            // ==========================================
            // 3. EL JALÓN FÍSICO
            // ==========================================
            // Empuja al jugador en la dirección a la que mira el atacante
            targetPlayer.method_18800(
                    attackerPlayer.method_5828(1.0F).field_1352 * 0.4D,
                    0.15D,                                              // Un pequeño salto hacia arriba
                    attackerPlayer.method_5828(1.0F).field_1350 * 0.4D
            );
            
            // Forzamos el envío de la nueva velocidad a los clientes
            targetPlayer.field_6037 = true; 
            // The push above scales the attacker's look vector by 0.4 horizontally with a fixed
            // 0.15 upward. For example, a look of x 1, z 0 gives a velocity of 0.4, 0.15, 0.
            targetPlayer.field_6002.method_8421(targetPlayer, (byte) 2); // Animación vanilla de daño
            
            // Efecto de sonido de golpe
            targetPlayer.field_6002.method_8465(null, targetPlayer.method_23317(), targetPlayer.method_23318(), targetPlayer.method_23321(),
                    class_3417.field_14840,
                    class_3419.field_15248, 1.0f, 1.0f);

            // 4. CANCELAMOS EL DAÑO DE VIDA, solo queda el empujón
            cir.setReturnValue(false);
        }
    }
}
