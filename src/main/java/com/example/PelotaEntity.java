/*
 * Simulates a soccer ball entity: the server runs physics, contacts and scoring, while clients
 * interpolate, animate and draw particles. Possession is held in the owner field and in a shared
 * map keyed by player UUID. setDueno and method_5650 keep the two consistent, and the tracked-data
 * keys mirror them to clients on every server tick. Each tick either applies free-ball physics and
 * player contact rules, or keeps an owned ball in front of its owner, then checks whether the path
 * since the tick began crossed a goal detector. External callers use the kick, pass, throw and
 * clear methods, each of which sets a velocity, releases the ball and opens the ticksSinControl
 * window.
 */
package com.example;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2596;
import net.minecraft.class_2604;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3856;

/**
 * The interface's only member shown here is method_7495, which returns a new ball item stack on
 * each call.
 */
public class PelotaEntity extends class_1297 implements class_3856 {
    // Variables de Rotación Física
    public double spin = 0;
    /**
     * These roll angles build up from horizontal displacement each tick and are never wrapped. The
     * prev copies are taken at the start of the rotation step so a renderer can blend between two
     * tick values. All of them are zeroed while a keeper holds the ball.
     */
    public float visualRollX = 0;
    public float visualRollZ = 0;
    public float prevVisualRollX = 0;
    public float prevVisualRollZ = 0;
    public float visualSpinYaw = 0; // Rotación visual por curva
    public float prevVisualSpinYaw = 0;
    
    // Variables de interpolación básicas
    private double clientLastX = 0;
    /**
     * Position at the end of the previous tick, used to derive the per-tick displacement that
     * drives the roll. Both values being zero is read as not yet initialised.
     */
    private double clientLastZ = 0;
    
    // Variables de interpolación de red suavizada
    private int lerpSteps = 0;
    /**
     * Target of the latest network position update and the number of ticks left to reach it.
     * lerpSteps at zero means no interpolation is running.
     */
    private double lerpX, lerpY, lerpZ;

    /**
     * Network entity id of the owning player, or -1 when the ball is free. Clients resolve it back
     * to a player each tick.
     */
    private static final class_2940<Integer> DUENO_ID = class_2945.method_12791(PelotaEntity.class, class_2943.field_13327);
    /**
     * Whether the owner is charging a kick, copied on the server from playerIsCharging so the
     * client can animate the owner.
     */
    private static final class_2940<Boolean> DUENO_CARGANDO = class_2945.method_12791(PelotaEntity.class, class_2943.field_13323);
    /**
     * Spin as a float. The client copies spin from here every tick instead of simulating its
     * decay.
     */
    private static final class_2940<Float> SPIN_SINC = class_2945.method_12791(PelotaEntity.class, class_2943.field_13320);
    
    // Flag para indicar si el arquero está sosteniendo la pelota en la mano
    private static final class_2940<Boolean> ARQUERO_SOSTENIENDO = class_2945.method_12791(PelotaEntity.class, class_2943.field_13323);
    
    // Flag para indicar un tiro/pase especial (potente y curveado) para el rastro de partículas en aire
    private static final class_2940<Boolean> TIRO_ESPECIAL = class_2945.method_12791(PelotaEntity.class, class_2943.field_13323);
    
    /**
     * Current owner. On the server it must agree with jugadorConPelota, which this class updates
     * in setDueno and method_5650.
     */
    private class_1657 dueno = null;
    /**
     * Ticks during which the last toucher is ignored by the contact loop. On the client a positive
     * value also freezes owner syncing. It goes down by one per tick and stops at zero.
     */
    public int ticksSinControl = 0;
    /**
     * UUID of whoever last touched or owned the ball. It drives the cooldown skip and names the
     * victim of a steal.
     */
    public UUID ultimoDuenoId = null;
    /**
     * Set to 200 after a goal and counted down each tick. A goal is only announced once it is zero
     * or below.
     */
    public int cooldownGol = 0; // Cooldown para evitar goles repetidos consecutivos

    public PelotaEntity(class_1299<?> entityType, class_1937 world) {
        super((class_1299<? extends class_1297>) entityType, world);
    }

    /**
     * Registers every tracked key with its default value. Each key declared above must be
     * registered here before it is read or written.
     */
    @Override 
    protected void method_5693() {
        this.field_6011.method_12784(DUENO_ID, -1);
        this.field_6011.method_12784(DUENO_CARGANDO, false);
        this.field_6011.method_12784(SPIN_SINC, 0f);
        this.field_6011.method_12784(ARQUERO_SOSTENIENDO, false); // Registro inicial
        this.field_6011.method_12784(TIRO_ESPECIAL, false);
    }

    @Override protected void method_5749(class_2487 tag) {}
    @Override protected void method_5652(class_2487 tag) {}
    @Override public class_2596<?> method_18002() { return new class_2604(this); }
    @Override public boolean method_5863() { return true; }

    /**
     * The check compares against a squared distance, so the 128-block range becomes 16384. A ball
     * 100 blocks away (10000) is rendered; one 130 blocks away (16900) is not.
     */
    @Override
    public boolean method_5640(double distance) {
        double rangoRenderizado = 128.0;
        return distance < rangoRenderizado * rangoRenderizado;
    }

    public class_1657 getDueno() { return dueno; }
    /**
     * Reads the tracked flag, so client and server agree once the value has synced.
     */
    public boolean isArqueroSosteniendo() { return this.field_6011.method_12789(ARQUERO_SOSTENIENDO); }

    /**
     * Envía mensajes de acción al actor y a los jugadores cercanos.
     * Inyecta el nombre del equipo al nombre del jugador automáticamente.
     */
    public void emitirMensaje(class_1657 actor, String msgActor, String msgGlobal, boolean enChat) {
        // Messages are produced only on the server; on the client the call returns at once.
        if (this.field_6002.field_9236) return;

        // Buscar el equipo en la pechera del jugador
        String team = "";
        // A team suffix is added only when the chest slot holds this specific item and its tag has
        // a non-empty team_name. For example, a team of Rojo gives " §7[Rojo]"; otherwise the
        // suffix stays empty.
        class_1799 chest = actor.method_6118(class_1304.field_6174);
        if (chest.method_31574(class_1802.field_8577)) {
            class_2487 tag = chest.method_7969();
            String t = (tag != null) ? tag.method_10558("team_name") : null;
            if (t != null && !t.isEmpty()) {
                team = " §7[" + t + "]"; // Formato corto: [equipo] en gris
            }
        }

        // 1. Mostrar SIEMPRE en ActionBar al actor (para feedback personal instantáneo)
        if (msgActor != null) {
            com.example.ExampleMod.setTempActionBar(actor, msgActor, 60); // 60 ticks = 3 segundos
        }

        // 2. Enviar avisos globales a los observadores cercanos (40 bloques)
        if (msgGlobal != null) {
            // The {jugador} placeholder becomes the yellow name plus the team suffix and a format
            // reset, so colour codes that follow it in msgGlobal apply again.
            String nombreCompleto = "§e" + actor.method_5820() + team + "§r";
            String fullMsg = msgGlobal.replace("{jugador}", nombreCompleto);
            class_2561 comp = new class_2585(fullMsg);
            
            // Every player in the world within 40 blocks of the ball (not of the actor) is
            // considered. In chat mode the actor also gets the global line; in action-bar mode the
            // actor is skipped because their personal message already covers them.
            for (class_1657 p : this.field_6002.method_18456()) {
                if (p.method_5739(this) < 40.0f) {
                    if (enChat) {
                        // Si la acción es en el chat, enviar el mensaje al chat
                        p.method_7353(comp, false);
                    } else {
                        // Si es de juego, mostrar en ActionBar a los demás jugadores
                        if (p != actor) {
                            com.example.ExampleMod.setTempActionBar(p, fullMsg, 60); // 60 ticks = 3 segundos
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes ownership. On the server, a non-null player who already controls another live ball
     * is refused and nothing changes. Otherwise the previous owner's entry is dropped and the new
     * owner is recorded. A release clears the previous entry and the keeper-holding flag. Both
     * sides then set the field: a release cancels interpolation, a capture updates the last-owner
     * id, and the server publishes the entity id or -1.
     */
    public void setDueno(class_1657 player) {
        if (!this.field_6002.field_9236) {
            if (player != null) {
                // Verificar si el jugador ya es dueño OFICIALMENTE de OTRA pelota viva en el mundo
                PelotaEntity pelotaRegistrada = com.example.ExampleMod.jugadorConPelota.get(player.method_5667());
                // A stale entry that points at a dead ball, or at a ball now owned by someone
                // else, does not block the capture; it is overwritten below.
                if (pelotaRegistrada != null && pelotaRegistrada != this && pelotaRegistrada.method_5805() && pelotaRegistrada.getDueno() == player) {
                    return; // El jugador ya controla otra pelota; evitar doble registro
                }
                // Registrar esta pelota como su dueña oficial
                if (dueno != null) com.example.ExampleMod.jugadorConPelota.remove(dueno.method_5667(), this);
                com.example.ExampleMod.jugadorConPelota.put(player.method_5667(), this);
            } else {
                // Liberando el balón por parte de este dueno, si estaba registrado
                if (dueno != null) com.example.ExampleMod.jugadorConPelota.remove(dueno.method_5667(), this);
                this.field_6011.method_12778(ARQUERO_SOSTENIENDO, false); // Reseteamos el flag de sostén por seguridad
            }
        }
        this.dueno = player; 
        if (player == null) {
            // Dropping any pending interpolation stops an old network target from pulling the
            // released ball back.
            this.lerpSteps = 0; // resetear lerp de rebotes/caídas
        } else {
            this.ultimoDuenoId = player.method_5667();
        }
        if (!this.field_6002.field_9236) this.field_6011.method_12778(DUENO_ID, player == null ? -1 : player.method_5628());
    }

    /**
     * Unregisters the current owner on the server before the base removal runs, so the map does
     * not keep pointing at a removed ball for that player.
     */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        if (!this.field_6002.field_9236 && this.dueno != null) {
            com.example.ExampleMod.jugadorConPelota.remove(this.dueno.method_5667(), this);
        }
        super.method_5650(reason);
    }

    /**
     * Plays a sound at the ball with a random pitch in [pitchMin, pitchMax). For 0.5 and 0.7, a
     * random value of 0.25 gives a pitch of 0.55.
     */
    public void sonarGolpe(float vol, float pitchMin, float pitchMax, class_3414 s) {
        this.field_6002.method_8465(null, method_23317(), method_23318(), method_23321(), s, class_3419.field_15248, vol, pitchMin + (this.field_5974.nextFloat() * (pitchMax - pitchMin)));
    }

    /**
     * Receives network position updates. While the ball is owned they are ignored, because the
     * owner-following code places the ball. Otherwise the target and step count are stored for the
     * client branch of method_5773 to consume.
     */
    @Override
    public void method_5759(double x, double y, double z, float yaw, float pitch, int lrSteps, boolean interpolate) {
        if (this.dueno != null) return; // Si tiene dueño, lo maneja su tick local
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpSteps = lrSteps;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Sneak-use picks the ball up. The server gives a ball item, dropping it at the player if
        // method_7394 cannot insert it, plays a sound, announces the pickup and removes the
        // entity. The result kind depends on whether this is the client.
        if (player.method_5715()) {
            if (!this.field_6002.field_9236) {
                class_1799 pelotaStack = new class_1799(com.example.ExampleMod.PELOTA);
                if (!player.method_31548().method_7394(pelotaStack)) player.method_7328(pelotaStack, false);
                this.field_6002.method_8465(null, method_23317(), method_23318(), method_23321(), class_3417.field_15197, class_3419.field_15248, 0.4f, 1.2f);
                
                // Avisos para recoger la pelota
                emitirMensaje(player, "§a⚽ Has levantado la pelota", "§a⚽ {jugador} §elevantó la pelota del suelo.", true);
                
                method_31472();
            }
            return class_1269.method_29236(this.field_6002.field_9236);
        }
        return super.method_5688(player, hand);
    }

    /**
     * Kicks the ball. Charge maps linearly to power up to 20 ticks, and low stamina scales it
     * down. A rise in view since the charge began adds lift, and yaw turned since then adds spin.
     * The ball is then placed in front of the player, launched, released and put on the kick
     * cooldown.
     */
    public void shootFromCharge(class_1657 player, int chargeTicks, float startingYaw, float startingPitch) {
        // For example, 10 ticks gives 0.5 and 20 or more gives 1.0. Zero ticks gives power 0,
        // which means a kick at tiroFuerzaMin.
        double factorPotencia = Math.min(chargeTicks / 20.0f, 1.0f); // Sin límite mínimo: se permiten tiros de 0% de potencia
        boolean especial = chargeTicks >= com.example.FutbolConfig.ticksTiroEspecialCarga;

        float currentStamina = com.example.ExampleMod.playerStamina.getOrDefault(player.method_5667(), com.example.ExampleMod.MAX_STAMINA);
        // Below 20 stamina, the penalty runs linearly from 0.4 at empty to 1.0 at 20. With 10
        // stamina it is 0.7, turning power 0.5 into 0.35. Stamina is then drained using this
        // reduced power.
        if (currentStamina < 20.0f) {
            double penalty = 0.4 + (0.6 * (currentStamina / 20.0));
            factorPotencia *= penalty;
        }
        
        com.example.ExampleMod.drainStamina(player, (float)(factorPotencia * com.example.FutbolConfig.estaminaCostoTiroFuerte));

        class_243 miradaFinal = player.method_5828(1.0f);
        double kickX = player.method_23317() + (miradaFinal.field_1352 * 0.8);
        double kickZ = player.method_23321() + (miradaFinal.field_1350 * 0.8);
        // The ball is moved 0.8 along the horizontal look components, at the player's foot height,
        // before launch, so the kick starts in front of the player.
        this.method_5814(kickX, player.method_23318(), kickZ);

        // A positive deltaPitch means the view rose since the charge started. The yaw difference
        // is wrapped to a signed degree range, so crossing ±180 does not read as a huge turn.
        double deltaPitch = (double)startingPitch - (double)player.method_36455();
        double deltaYaw = class_3532.method_15393(startingYaw - player.method_36454());

        // Cálculo de fuerza adaptativa lineal
        double empujeFinal = com.example.FutbolConfig.tiroFuerzaMin + (factorPotencia * (com.example.FutbolConfig.tiroFuerzaMax - com.example.FutbolConfig.tiroFuerzaMin));
        // factorFlick makes weak kicks less sensitive to pitch: it runs from flickVerticalBase at
        // zero power up to 1 at full power.
        double factorFlick = com.example.FutbolConfig.flickVerticalBase + ((1.0 - com.example.FutbolConfig.flickVerticalBase) * factorPotencia);
        double verticalFlick = 0.05 + (0.1 * factorPotencia);
        if (deltaPitch > 0.0) {
            verticalFlick += deltaPitch * com.example.FutbolConfig.flickVerticalSensibilidad * factorFlick;
        } else if (deltaPitch < 0.0) {
            verticalFlick = 0.05;
        }

        // Only an upward final look adds lift; looking down contributes nothing here.
        if (miradaFinal.field_1351 > 0.0) {
            verticalFlick += miradaFinal.field_1351 * 0.5 * factorFlick;
        }

        // Converts yaw from degrees to radians. The launch direction is (-sin, cos) of it, so
        // pitch does not steer the horizontal path.
        float fYaw = player.method_36454() * 0.017453292f;
        verticalFlick = Math.max(0.02, Math.min(verticalFlick, 1.4));
        // More lift trims horizontal speed: lift 1.0 keeps 0.85 of the push, and the clamped
        // maximum of 1.4 keeps 0.79.
        double horizontalScale = Math.max(0.4, 1.0 - (verticalFlick * 0.15));
        
        // Spin para balón curveado, limitado a un máximo
        this.spin = Math.max(-0.08, Math.min(0.08, -deltaYaw * 0.005 * factorPotencia));
        
        // Spin was set just above. If the current yaw is 20 degrees above the start yaw at power
        // 0.5, deltaYaw is -20 and spin becomes +0.05, within the ±0.08 clamp.
        sonarGolpe(0.3f, 0.5f, 0.7f, class_3417.field_21875);
        sonarGolpe(0.6f, 0.7f, 1.0f, class_3417.field_14840);

        // Percentage compared with the strong-shot message threshold; power 0.35 gives 35.
        int potenciaPercent = Math.round((float)factorPotencia * 100.0f);
        
        // A special shot ignores the computed power and pushes with tiroFuerzaMax times the
        // multiplier, while lift, spin and the stamina cost still use the computed power. The
        // tracked flag also selects special gravity and a stronger Magnus effect in method_5773.
        if (especial) {
            empujeFinal = com.example.FutbolConfig.tiroFuerzaMax * com.example.FutbolConfig.tiroEspecialMultiplicador;
            this.field_6011.method_12778(TIRO_ESPECIAL, true); // Activar el rastro durante el vuelo global a todos los clientes
            // Tiro muy cargado, potente y con efecto
            emitirMensaje(player, "§c🔥 ¡110% CARGADÍSIMO!", "§d🔥 ¡{jugador} §dsacó un TIRO ESPECIAL cargadísimo al 110%!", true);
            sonarGolpe(0.8f, 1.2f, 1.5f, class_3417.field_14702);
        } else if (potenciaPercent >= com.example.FutbolConfig.umbralPotenciaTiroFuerteMsg) {
            this.field_6011.method_12778(TIRO_ESPECIAL, false);
            emitirMensaje(player, "§e⚽ ¡Tiro potente!", "§e⚽ {jugador} §esacó un remate potente (" + potenciaPercent + "%).", true);
        } else {
            this.field_6011.method_12778(TIRO_ESPECIAL, false);
            // Tiro normal genérico
            emitirMensaje(player, "§a⚽ Tiro normal", null, false);
        }

        // The velocity is set before setDueno(null). The cooldown is set last, so the kicker is
        // skipped by the contact loop for ticksSinControlTiro ticks.
        method_18800(-Math.sin(fYaw) * empujeFinal * horizontalScale, verticalFlick, Math.cos(fYaw) * empujeFinal * horizontalScale);
        // Marks the velocity as changed so the new motion is sent to clients.
        this.field_6037 = true;
        com.example.ExampleMod.broadcastAnim(player.method_5682(), (class_3218) this.field_6002, player.method_5667(), 1);
        this.ultimoDuenoId = player.method_5667();
        setDueno(null);
        this.ticksSinControl = com.example.FutbolConfig.ticksSinControlTiro;
    }

    /**
     * Short pass along the player's yaw. Lift and force depend on how far the view rose since the
     * previous tick (field_6004 against the current pitch), not since a charge started.
     */
    public void realizarPaseCorto(class_1657 atacante) {
        if (this.field_6002.field_9236) return;
        com.example.ExampleMod.drainStamina(atacante, com.example.FutbolConfig.estaminaCostoPase);

        class_243 miradaPase = atacante.method_5828(1.0f);
        double deltaPitch = (double)atacante.field_6004 - (double)atacante.method_36455();

        double fuerza = com.example.FutbolConfig.paseCortoFuerza;
        float fYaw = atacante.method_36454() * 0.017453292f;
        double elevacion = 0.05;
        // Example: a 5-degree rise gives lift 0.05 + 0.3 = 0.35 and adds 0.05 to the force, which
        // is capped at 1.2. Lift is finally clamped to the range 0.02 to 0.6.
        if (deltaPitch > 0.0) {
            elevacion += deltaPitch * 0.06;
            fuerza = Math.min(fuerza + (deltaPitch * 0.01), 1.2);
        }

        if (miradaPase.field_1351 > 0.0) {
            elevacion += miradaPase.field_1351 * 0.3;
        }

        sonarGolpe(0.3f, 0.5f, 0.7f, class_3417.field_21875);
        sonarGolpe(0.5f, 1.0f, 1.3f, class_3417.field_14625);
        method_18800(-Math.sin(fYaw) * fuerza, Math.max(0.02, Math.min(elevacion, 0.6)), Math.cos(fYaw) * fuerza);
        this.field_6037 = true;

        emitirMensaje(atacante, "§a⚽ Pase corto", "§a⚽ {jugador} §adio un pase.", false);

        com.example.ExampleMod.broadcastAnim(atacante.method_5682(), (class_3218) this.field_6002, atacante.method_5667(), 1);
        this.ultimoDuenoId = atacante.method_5667();
        setDueno(null);
        this.ticksSinControl = com.example.FutbolConfig.ticksSinControlPaseCorto;
    }

    public void lanzarLejos(class_1657 arquero) {
        // 12 charge ticks is 0.6 progress, which the squared curve in lanzarLejosCargado turns
        // into a factor of about 0.50.
        lanzarLejosCargado(arquero, 12); // valor default aprox 60%
    }

    /**
     * Keeper long throw along the full 3D look. Progress is squared, so short charges stay weak: 0
     * ticks gives a factor of 0.22, 10 ticks gives 0.415, and 20 or more gives 1.0. The ball is
     * first raised 0.2, and its vertical speed is half the scaled look height plus a fixed 0.4.
     */
    public void lanzarLejosCargado(class_1657 arquero, int chargeTicks) {
        float progress = Math.min(chargeTicks / 20f, 1.0f);
        float factor = 0.22f + 0.78f * (progress * progress);
        class_243 m = arquero.method_5828(1.0f);
        double f = factor * com.example.FutbolConfig.arqueroSaqueLargoBase;
        this.method_5814(method_23317(), method_23318() + 0.2, method_23321());
        method_18800(m.field_1352 * f, m.field_1351 * f * 0.5 + 0.4, m.field_1350 * f);
        this.field_6037 = true;
        this.ultimoDuenoId = arquero.method_5667();
        setDueno(null);
        this.ticksSinControl = com.example.FutbolConfig.ticksSinControlSaqueLargo;
        sonarGolpe(0.3f, 0.5f, 0.7f, class_3417.field_21875);
        sonarGolpe(0.8f, 0.9f, 1.1f, class_3417.field_14840);
        emitirMensaje(arquero, "§6🧤 Saque largo", "§6🧤 El arquero {jugador} §6sacó largo de manos.", false);
        com.example.ExampleMod.drainStamina(arquero, com.example.FutbolConfig.estaminaCostoSaqueLargo);
    }

    /**
     * Short keeper throw with a fixed force. The ball is raised 0.1, and its vertical speed is 0.4
     * of the scaled look height plus 0.15.
     */
    public void lanzarCerca(class_1657 arquero) {
        class_243 m = arquero.method_5828(1.0f);
        double f = com.example.FutbolConfig.arqueroSaqueCortoFuerza;
        this.method_5814(method_23317(), method_23318() + 0.1, method_23321());
        method_18800(m.field_1352 * f, m.field_1351 * f * 0.4 + 0.15, m.field_1350 * f);
        this.field_6037 = true;
        this.ultimoDuenoId = arquero.method_5667();
        setDueno(null);
        this.ticksSinControl = com.example.FutbolConfig.ticksSinControlSaqueCorto;
        sonarGolpe(0.3f, 0.5f, 0.7f, class_3417.field_21875);
        sonarGolpe(0.5f, 1.1f, 1.3f, class_3417.field_14625);
        emitirMensaje(arquero, "§a🧤 Saque corto", "§a🧤 El arquero {jugador} §asacó en corto.", false);
        com.example.ExampleMod.drainStamina(arquero, com.example.FutbolConfig.estaminaCostoSaqueCorto);
    }

    /**
     * Hand clearance: the ball gets look times force, plus a 0.3 upward boost, then any owner is
     * released and the clearance cooldown starts.
     */
    public void despejarConMano(class_1657 arquero) {
        if (this.field_6002.field_9236) return;
        com.example.ExampleMod.drainStamina(arquero, com.example.FutbolConfig.estaminaCostoDespejeMano);
        class_243 mirada = arquero.method_5828(1.0f);
        double fuerza = com.example.FutbolConfig.arqueroDespejeFuerza;
        method_18800(
                mirada.field_1352 * fuerza,
                mirada.field_1351 * fuerza * 0.6 + 0.3,
                mirada.field_1350 * fuerza
        );
        this.field_6037 = true;
        sonarGolpe(0.5f, 0.9f, 1.2f, class_3417.field_14840);
        emitirMensaje(arquero, "§6🧤 ¡Despejaste el balón con la mano!", "§6🧤 ¡El arquero {jugador} §6despejó con la mano!", true);
        com.example.ExampleMod.broadcastAnim(arquero.method_5682(), (class_3218) this.field_6002, arquero.method_5667(), 1);
        this.ultimoDuenoId = arquero.method_5667();
        setDueno(null);
        this.ticksSinControl = com.example.FutbolConfig.ticksSinControlDespejeMano;
    }

    /**
     * Determina si el detector pertenece al eje de las porterías en Z
     * (el balón cruza el eje X), o al eje de las bandas en X
     * (el balón cruza el eje Z).
     */
    private boolean isCrossingAxisX(class_2338 pos) {
        class_1937 level = this.field_6002;
        boolean hasZNeighbor = level.method_8320(pos.method_10095()).method_27852(com.example.ExampleMod.DETECTOR_GOL) || 
                              level.method_8320(pos.method_10072()).method_27852(com.example.ExampleMod.DETECTOR_GOL);
        if (hasZNeighbor) return true;

        boolean hasXNeighbor = level.method_8320(pos.method_10078()).method_27852(com.example.ExampleMod.DETECTOR_GOL) || 
                              level.method_8320(pos.method_10067()).method_27852(com.example.ExampleMod.DETECTOR_GOL);
        if (hasXNeighbor) return false;

        return false;
    }

    /**
     * Detecta si la pelota atravesó o tocó un bloque detector de gol entre su posición previa y actual.
     */
    private class_2338 findNearestDetector(class_243 start, class_243 end) {
        double distance = start.method_1022(end);
        double stepSize = 0.5;
        
        // Reducir el paso drásticamente si el balón es extremadamente veloz o está en modo especial
        // (tiros de alta potencia > ~1.2 bloques por tick) para evitar saltos por los postes.
        if (this.field_6011.method_12789(TIRO_ESPECIAL) || distance > 1.2) {
            stepSize = 0.15;
        }

        // At least one step is used, so even a zero-length path checks both endpoints.
        int steps = Math.max(1, (int)Math.ceil(distance / stepSize));
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            class_243 pos = start.method_35590(end, t);
            class_2338 bp = new class_2338(pos.field_1352, pos.field_1351 + 0.25, pos.field_1350);
            // Comprobar el bloque exacto donde está la pelota y sus seis bloques vecinos
            // para asegurar que no pase de puntillas rozando la línea de los postes de las porterías.
            if (this.field_6002.method_8320(bp).method_27852(com.example.ExampleMod.DETECTOR_GOL)) {
                return bp;
            }
            // Probing the six face neighbours widens the search, so a ball skimming past the line
            // within one block still finds it.
            for (class_2350 dir : class_2350.values()) {
                class_2338 neighbor = bp.method_10093(dir);
                if (this.field_6002.method_8320(neighbor).method_27852(com.example.ExampleMod.DETECTOR_GOL)) {
                    return neighbor;
                }
            }
        }
        return null;
    }

    @Override 
    public void method_5773() {
        // Position before any movement this tick. Goal detection compares it with the final
        // position, so interpolation, the base update, physics and following all count.
        class_243 startPos = method_19538();
        super.method_5773();

        if (this.field_6002.field_9236) {
            // Sincronizar el dueño con el servidor cuando no hay control pendiente
            if (this.ticksSinControl == 0) {
                int id = this.field_6011.method_12789(DUENO_ID);
                if (id == -1) {
                    if (this.dueno != null) {
                        this.ticksSinControl = 15; // Suavizado de salida/rebote
                        this.lerpSteps = 0; // Desactivar LERP al soltar la pelota
                    }
                    this.dueno = null;
                } else {
                    // An id that does not resolve to a player leaves the ball ownerless on this
                    // client.
                    class_1297 entity = this.field_6002.method_8469(id);
                    this.dueno = (entity instanceof class_1657) ? (class_1657)entity : null;
                }
            }
            // Client spin always mirrors the server value, which overrides the local decay further
            // below.
            this.spin = this.field_6011.method_12789(SPIN_SINC);
            
            // Sincronizar estado de carga del jugador para la animación en cliente
            if (this.dueno != null && this.dueno instanceof IPlayerAnimatable) {
                IPlayerAnimatable animatable = (IPlayerAnimatable) this.dueno;
                animatable.setClientState(this.field_6011.method_12789(DUENO_CARGANDO), this.field_6011.method_12789(ARQUERO_SOSTENIENDO));
            }

            // --- INTERPOLACIÓN REMOTA ABSOLUTA SUAVIZADA ---
            // Si el balón no es sostenido por nadie ni tiene control local, suavizamos las posiciones del paquete para evitar saltos o deslizamientos (snapping)
            if (this.dueno == null && this.lerpSteps > 0) {
                this.method_5814(
                    method_23317() + (this.lerpX - method_23317()) / this.lerpSteps,
                    method_23318() + (this.lerpY - method_23318()) / this.lerpSteps,
                    method_23321() + (this.lerpZ - method_23321()) / this.lerpSteps
                );
                this.lerpSteps--;
            }
            // ----------------------------------------

            // --- PARTÍCULAS VISUALES OPTIMIZADAS EN CLIENTE ---
            class_243 velocidad = this.method_18798();
            double velocidadSq = velocidad.method_1027();

            // 1. Estelas para balón libre/en vuelo o rodando en el suelo
            if (this.dueno == null) {
                // Rastro de trayectoria curveada mientras el balón vuela en el aire girando
                if (!this.method_24828() && Math.abs(this.spin) > 0.012 && velocidadSq > 0.08) {
                    if (this.field_5974.nextInt(10) < 7) {
                        double offset = 0.2;
                        class_243 perpendicular = new class_243(-velocidad.field_1350, 0, velocidad.field_1352).method_1029().method_1021(Math.signum(this.spin) * offset);
                        this.field_6002.method_8406(class_2398.field_11204, 
                            method_23317() - velocidad.field_1352 * 0.4 + perpendicular.field_1352, 
                            method_23318() + 0.1, 
                            method_23321() - velocidad.field_1350 * 0.4 + perpendicular.field_1350, 
                            -velocidad.field_1352 * 0.05, 0.01, -velocidad.field_1350 * 0.05);
                    }
                }

                // Rastro de estela de velocidad para balones muy rápidos
                if (velocidadSq > 0.45) {
                    if (this.field_5974.nextInt(10) < 7) {
                        this.field_6002.method_8406(class_2398.field_11205, 
                            method_23317() - velocidad.field_1352 * 0.5 + (this.field_5974.nextDouble() - 0.5) * 0.15, 
                            method_23318() + 0.1 + (this.field_5974.nextDouble() - 0.5) * 0.15, 
                            method_23321() - velocidad.field_1350 * 0.5 + (this.field_5974.nextDouble() - 0.5) * 0.15, 
                            -velocidad.field_1352 * 0.1, 0.05, -velocidad.field_1350 * 0.1);
                    }
                }

                // Efecto de polvo o brillo si rueda velozmente por el suelo
                if (this.method_24828() && velocidadSq > 0.04) {
                    if (this.field_5974.nextInt(10) < 7) {
                        this.field_6002.method_8406(class_2398.field_11251, 
                            method_23317() + (this.field_5974.nextDouble() - 0.5) * 0.12, 
                            method_23318(), 
                            method_23321() + (this.field_5974.nextDouble() - 0.5) * 0.12, 
                            0, 0.02, 0);
                    }
                }
            }

            // 2. Sombra en el suelo mientras el balón libre vuela
            boolean isBallFree = this.field_6011.method_12789(DUENO_ID) == -1;
            boolean estaVolando = isBallFree && !isArqueroSosteniendo() && (!method_24828() || (method_18798().field_1351 > 0.05) || (method_18798().method_37268() > 0.15 && method_18798().field_1351 > -0.05));
            
            if (estaVolando) {
                // Calcular una sombra teórica en el suelo por debajo de la pelota
                double currentGroundY = method_23318();
                // Scans down from the ball's block to the first block with a non-empty collision
                // shape and uses that block's top. If the scan reaches the world bottom first, the
                // shadow stays at the ball's own height.
                class_2338.class_2339 mutPos = new class_2338.class_2339(method_23317(), method_23318(), method_23321());
                while (mutPos.method_10264() > this.field_6002.method_31607()) {
                    class_2680 state = this.field_6002.method_8320(mutPos);
                    if (!state.method_26215() && !state.method_26220(this.field_6002, mutPos).method_1110()) {
                        currentGroundY = mutPos.method_10264() + 1.0; // Situar en la parte superior del bloque
                        break;
                    }
                    mutPos.method_10098(class_2350.field_11033);
                }
                
                if (this.field_5974.nextInt(3) == 0) { // 33% de probabilidad
                    this.field_6002.method_8406(class_2398.field_11211, 
                        method_23317(), 
                        currentGroundY + 0.05, 
                        method_23321(), 
                        0, 0, 0);
                }
            }
        } else {
            
            // The server publishes owner, spin and both flags every tick so clients can rebuild
            // the same state.
            this.field_6011.method_12778(DUENO_ID, this.dueno == null ? -1 : this.dueno.method_5628());
            this.field_6011.method_12778(SPIN_SINC, (float)this.spin);
            if (this.dueno != null) {
                // Sincronizar estado de carga del dueno para la animación en el cliente
                this.field_6011.method_12778(DUENO_CARGANDO, com.example.ExampleMod.playerIsCharging.getOrDefault(this.dueno.method_5667(), false));

                // --- Detección formal de Arquero sosteniendo el balón ---
                if (this.dueno.method_6118(class_1304.field_6169).method_31574(com.example.ExampleMod.ARQUERO_HELMET)) {
                    // Agacharse (shift) bloquea la pelota en las manos
                    if (this.dueno.method_5715() && !isArqueroSosteniendo()) {
                        // Holding starts only on the transition, so the announcement is sent once.
                        // The flag then stays on after sneaking ends, until the ball is released
                        // or the helmet is removed.
                        this.field_6011.method_12778(ARQUERO_SOSTENIENDO, true);
                        emitirMensaje(this.dueno, "§6🧤 Tomaste la pelota con las manos", "§6🧤 El arquero {jugador} §6tomó el balón.", false);
                    }
                } else {
                    // Si se retira el casco, la suelta inmediatamente
                    this.field_6011.method_12778(ARQUERO_SOSTENIENDO, false);
                }
            } else {
                // Without an owner, both flags are forced off.
                this.field_6011.method_12778(ARQUERO_SOSTENIENDO, false);
                this.field_6011.method_12778(DUENO_CARGANDO, false);
            }
        }

        // Interpolación visual de rotación
        this.prevVisualRollX = this.visualRollX;
        this.prevVisualRollZ = this.visualRollZ;
        this.prevVisualSpinYaw = this.visualSpinYaw;

        // Velocity before gravity, Magnus and friction. Both the entity bounce and the wall and
        // floor bounces below use this earlier value.
        class_243 velocidadAnterior = this.method_18798();

        if (this.dueno == null) {
            if (!this.method_24828()) {
                // Gravity is added exactly as configured and only while the ball is off the
                // ground; special shots use their own value.
                double gravedad = this.field_6011.method_12789(TIRO_ESPECIAL) 
                                  ? com.example.FutbolConfig.gravedadEspecial 
                                  : com.example.FutbolConfig.gravedadNormal;
                this.method_18799(velocidadAnterior.method_1031(0.0, gravedad, 0.0));
            }

            // Magnus / Curva
            if (!this.method_24828() && Math.abs(this.spin) > 0.001 && velocidadAnterior.method_37268() > 0.01) {
                class_243 perpendicular = new class_243(-velocidadAnterior.field_1350, 0, velocidadAnterior.field_1352).method_1029();
                double fuerzaMagnus = this.spin * com.example.FutbolConfig.magnusMultiplicadorGlobal;
                if (this.field_6011.method_12789(TIRO_ESPECIAL)) {
                    fuerzaMagnus *= com.example.FutbolConfig.magnusEspecialMultiplicador;
                }
                this.method_18799(this.method_18798().method_1019(perpendicular.method_1021(fuerzaMagnus)));
                if (!field_6002.field_9236) this.spin *= 0.95;
            }

            // Fricción suelo
            if (this.method_24828()) {
                this.method_18799(this.method_18798().method_18805(com.example.FutbolConfig.friccionSuelo, 1.0, com.example.FutbolConfig.friccionSuelo));
                // Each tick on the ground halves the spin and ends the special trail.
                if (!field_6002.field_9236) {
                    this.spin *= 0.5;
                    this.field_6011.method_12778(TIRO_ESPECIAL, false); // Cortar el rastro de partículas en el aire al caer/rodar
                }
                // A horizontal squared speed under 0.001 (about 0.03 per tick) stops the ball
                // completely, vertical speed included.
                if (this.method_18798().method_37268() < 0.001) this.method_18800(0, 0, 0);
            } else {
                // In the air, all three axes are scaled by friccionAire.
                this.method_18799(this.method_18798().method_18805(com.example.FutbolConfig.friccionAire, com.example.FutbolConfig.friccionAire, com.example.FutbolConfig.friccionAire));
            }

            if (!field_6002.field_9236) {
                // Colisiones con otras entidades (Rebotes)
                List<class_1297> colisiones = this.field_6002.method_8333(this, this.method_5829().method_1014(0.15), e -> !(e instanceof class_1657) && e != this.dueno);
                for (class_1297 otra : colisiones) {
                    if (otra.method_30948()) { // si es colisionable
                        class_243 pushDir = this.method_19538().method_1020(otra.method_19538());
                        if (pushDir.method_37268() > 0.001) {
                            pushDir = new class_243(pushDir.field_1352, 0.05, pushDir.field_1350).method_1029();
                            double velocidadRebote = Math.max(velocidadAnterior.method_37267(), 0.4);
                            this.method_18800(pushDir.field_1352 * velocidadRebote * com.example.FutbolConfig.friccionPared, velocidadAnterior.field_1351 * 0.5 + 0.18, pushDir.field_1350 * velocidadRebote * com.example.FutbolConfig.friccionPared);
                            this.spin = -this.spin * 0.5;
                            this.field_6011.method_12778(TIRO_ESPECIAL, false); // Cortar el rastro de partículas al chocar con una entidad
                        }
                    }
                }

            // Interacción con jugadores cercanos
                if (this.dueno == null) {
                    // Players within 0.4 of the box are checked in list order. The first one that
                    // acts ends the loop with break, while cooldown cases use continue so the next
                    // player can still act.
                    List<class_1657> jugadoresCercanos = this.field_6002.method_8390(class_1657.class, this.method_5829().method_1014(0.4), p1 -> true);
                    
                    for (class_1657 player : jugadoresCercanos) {
                        // Si el jugador es el último dueño y seguimos en el cooldown, omitir interacción
                        if (this.ticksSinControl > 0 && player.method_5667().equals(this.ultimoDuenoId)) {
                            continue;
                        }

                        // The ball's height above the player's feet selects the contact: keeper
                        // hands below 1.6 when sneaking, head from 1.30 to 2.00, chest from 0.50
                        // to 1.30, a body bounce for anything else at 0.50 or above, and feet
                        // below 0.50.
                        double relY = this.method_23318() - player.method_23318();
                        class_243 velActual = this.method_18798();
                        double speed = velActual.method_1033();
                        
                        boolean tieneBotines = player.method_6118(class_1304.field_6166).method_31574(com.example.ExampleMod.BOTINES_DE_CUERO);
                        boolean esArquero = player.method_6118(class_1304.field_6169).method_31574(com.example.ExampleMod.ARQUERO_HELMET);
                        
                        class_243 playerLook = player.method_5828(1.0f);
                        class_243 ballToPlayer = this.method_19538().method_1020(player.method_19538());
                        
                        double lookX = playerLook.field_1352;
                        double lookZ = playerLook.field_1350;
                        double lookLen = Math.sqrt(lookX * lookX + lookZ * lookZ);
                        
                        double ballX = ballToPlayer.field_1352;
                        double ballZ = ballToPlayer.field_1350;
                        double ballLen = Math.sqrt(ballX * ballX + ballZ * ballZ);
                        
                        // In front means the horizontal look and the player-to-ball vector are
                        // less than 90 degrees apart. Looking up more than 30 degrees, or a
                        // near-zero vector, skips the test and counts as in front. Example:
                        // looking along +Z with the ball along +X gives a dot of 0, so the ball is
                        // not in front.
                        boolean enElFrente = true;
                        float pitch = player.method_36455();
                        boolean apuntandoArriba = pitch < -30.0f; // Mirando hacia arriba
                        
                        // Si no está apuntando demasiado al cielo (evitando que la cabeza genere inconsistencias en vectores)
                        if (!apuntandoArriba && lookLen > 0.001 && ballLen > 0.001) {
                            double dot = (lookX * ballX + lookZ * ballZ) / (lookLen * ballLen);
                            enElFrente = dot > 0.0; // El balón está delante del jugador
                        }

                        // Interacción en altura de PUÑOS / DESPEJE CON LA MANO PARA EL ARQUERO
                        if (esArquero && player.method_5715() && relY < 1.6 && enElFrente) {
                            // Bloqueo de recaptura inmediata
                            int possessionCd = com.example.ExampleMod.playerPossessionCooldown.getOrDefault(player.method_5667(), 0);
                            if (possessionCd > 0) {
                                continue;
                            }

                            // Slow balls are caught and held. Faster ones are parried with the
                            // look's components times half the speed and a fixed 0.2 lift; for
                            // example, speed 1.2 gives 0.6 times each look component.
                            if (speed <= com.example.FutbolConfig.arqueroAtajarVelocidadLimite) { 
                                // Atajada con manos (solo pelotas lentas/controlables)
                                setDueno(player);
                                this.field_6011.method_12778(ARQUERO_SOSTENIENDO, true);
                                this.field_6011.method_12778(TIRO_ESPECIAL, false);
                                emitirMensaje(player, "§6🧤 ¡Atajaste la pelota!", "§6🧤 ¡El arquero {jugador} §6agarró la pelota!", true);
                                com.example.ExampleMod.drainStamina(player, com.example.FutbolConfig.estaminaCostoAtajar);
                                break;
                            } else {
                                // Despejado/Rebote con las manos o tapado de remate veloz a quemarropa
                                class_243 mirada = player.method_5828(1.0f);
                                this.method_18800(mirada.field_1352 * speed * 0.5, 0.2, mirada.field_1350 * speed * 0.5);
                                sonarGolpe(0.5f, 0.7f, 1.0f, class_3417.field_14840);
                                
                                emitirMensaje(player, "§6🧤 ¡Desviaste un tiro potente!", "§6🧤 ¡El arquero {jugador} §6tapó un remate a quemarropa!", true);
                                this.ultimoDuenoId = player.method_5667();
                                // A fixed 10-tick window keeps the keeper from touching the
                                // parried ball again.
                                this.ticksSinControl = 10;
                                this.field_6011.method_12778(TIRO_ESPECIAL, false);
                                
                                com.example.ExampleMod.drainStamina(player, com.example.FutbolConfig.estaminaCostoDesvioArqueroFuerte);
                                break;
                            }
                        } 
                        // Interacción en altura de CABEZA / CABEZAZO
                        else if (relY >= 1.30 && relY < 2.00 && enElFrente) {
                            // Bloqueo de cooldown para evitar ping-pong en altura
                            int headerCooldown = com.example.ExampleMod.playerHeaderCooldown.getOrDefault(player.method_5667(), 0);
                            if (headerCooldown > 0) {
                                continue;
                            }

                            class_243 mirada = player.method_5828(1.0f);
                            class_243 playerVel = player.method_18798();
                            float playerPitch = player.method_36455();
                            double fuerzaCabeceo;

                            // Looking up more than 30 degrees caps the force at the lower of the
                            // incoming speed and 0.75. Otherwise the force is at least
                            // cabeceoFuerzaMinima, so a slow ball is still headed firmly.
                            if (playerPitch < -30.0f) { // Mirando hacia arriba: fuerza limitada
                                fuerzaCabeceo = Math.min(speed, 0.75);
                                this.field_6011.method_12778(TIRO_ESPECIAL, true); 
                            } else {
                                fuerzaCabeceo = Math.max(speed, com.example.FutbolConfig.cabeceoFuerzaMinima);
                                this.field_6011.method_12778(TIRO_ESPECIAL, false);
                            }

                            double pushX = mirada.field_1352 * fuerzaCabeceo;
                            double pushY = mirada.field_1351 * fuerzaCabeceo;
                            double pushZ = mirada.field_1350 * fuerzaCabeceo;

                            // Mantener una elevación mínima para evitar que se vaya al suelo si mira en horizontal
                            if (playerPitch > -15.0f && playerPitch < 15.0f) {
                                pushY = Math.max(pushY, com.example.FutbolConfig.cabeceoEmpujeVerticalMinimo);
                            }

                            // Sumar la inercia del jugador al cabezazo
                            this.method_18800(pushX + playerVel.field_1352 * com.example.FutbolConfig.cabeceoInerciaJugadorMult,
                                    pushY + playerVel.field_1351 * com.example.FutbolConfig.cabeceoInerciaJugadorMult,
                                    pushZ + playerVel.field_1350 * com.example.FutbolConfig.cabeceoInerciaJugadorMult);
                            sonarGolpe(0.4f, 0.8f, 1.2f, class_3417.field_14999);
                            this.ultimoDuenoId = player.method_5667();
                            this.ticksSinControl = com.example.FutbolConfig.ticksSinControlCabeceo;
                            this.spin = com.example.FutbolConfig.cabeceoSpin; 
                            this.field_6011.method_12778(TIRO_ESPECIAL, true); // Activa y mantiene el rastro de humo en todo vuelo (en el mundo)

                            com.example.ExampleMod.broadcastAnim(player.method_5682(), (class_3218) this.field_6002, player.method_5667(), 2);

                            if (esArquero && speed > 0.5) {
                                emitirMensaje(player, "§6🧤 ¡Desviaste con la cabeza!", "§6🧤 El arquero {jugador} §6despejó de cabeza.", true);
                            } else {
                                emitirMensaje(player, "§b⚽ ¡Cabeceaste!", "§b⚽ {jugador} §bcabeceó.", true);
                            }

                            com.example.ExampleMod.drainStamina(player, com.example.FutbolConfig.estaminaCostoCabezazo);
                            com.example.ExampleMod.playerHeaderCooldown.put(player.method_5667(), 20); // 1 seg de Cooldown
                            com.example.ExampleMod.playerChestCooldown.put(player.method_5667(), 20); // Pecho protegido 1 seg
                            break;
                        } 
                        // Interacción en altura de PECHO / CONTROL DE PECHO
                        else if (relY >= 0.50 && relY < 1.30 && enElFrente) {
                            // Chequear cooldown del pecho (evitar controles repetidos en cada tick)
                            int chestCooldown = com.example.ExampleMod.playerChestCooldown.getOrDefault(player.method_5667(), 0);
                            if (chestCooldown > 0) continue; // ignorar, pasa al siguiente jugador

                            // Balón demasiado rápido: rebota en el pecho
                            if (speed > com.example.FutbolConfig.pechoControlVelocidadLimite) {
                                class_243 pushDir = this.method_19538().method_1020(player.method_19538()).method_1029();
                                this.method_18800(pushDir.field_1352 * speed * 0.5, 0.1, pushDir.field_1350 * speed * 0.5);
                                sonarGolpe(0.3f, 0.6f, 0.9f, class_3417.field_14625);
                                this.ultimoDuenoId = player.method_5667();
                                this.ticksSinControl = com.example.FutbolConfig.ticksSinControlPechoRebote;
                                this.field_6011.method_12778(TIRO_ESPECIAL, false);

                                com.example.ExampleMod.broadcastAnim(player.method_5682(), (class_3218) this.field_6002, player.method_5667(), 3);

                                if (esArquero) {
                                    emitirMensaje(player, "§6🧤 ¡Desviaste con el pecho!", "§6🧤 El arquero {jugador} §6desvió con el pecho.", true);
                                } else {
                                    emitirMensaje(player, "§c⚽ ¡Rebote en el pecho!", "§c⚽ {jugador} §cno pudo controlar el balón de pecho.", true);
                                }

                                com.example.ExampleMod.drainStamina(player, com.example.FutbolConfig.estaminaCostoDesviarPecho);
                                com.example.ExampleMod.playerHeaderCooldown.put(player.method_5667(), 20);
                                com.example.ExampleMod.playerChestCooldown.put(player.method_5667(), 20);
                                break;
                            } else {
                                // Controlar el balón en seco de pecho
                                this.method_18800(velActual.field_1352 * com.example.FutbolConfig.pechoControlAmortiguacionHorizontal, com.example.FutbolConfig.pechoControlAmortiguacionVertical, velActual.field_1350 * com.example.FutbolConfig.pechoControlAmortiguacionHorizontal);
                                sonarGolpe(0.2f, 0.5f, 0.7f, class_3417.field_21875);
                                this.ultimoDuenoId = player.method_5667();
                                this.ticksSinControl = com.example.FutbolConfig.ticksSinControlPechoControl;
                                this.field_6011.method_12778(TIRO_ESPECIAL, false);

                                com.example.ExampleMod.broadcastAnim(player.method_5682(), (class_3218) this.field_6002, player.method_5667(), 3);

                                emitirMensaje(player, "§e⚽ Controlaste de pecho", "§e⚽ {jugador} §ebajó el balón de pecho con gran clase.", true);

                                com.example.ExampleMod.drainStamina(player, com.example.FutbolConfig.estaminaCostoControlPecho);
                                com.example.ExampleMod.playerHeaderCooldown.put(player.method_5667(), 20);
                                com.example.ExampleMod.playerChestCooldown.put(player.method_5667(), 20);
                                break;
                            }
                        } 
                        // Por encima de los pies sin otra interacción: rebote contra el cuerpo del jugador
                        else if (relY >= 0.50) {
                            class_243 pushDir = this.method_19538().method_1020(player.method_19538()).method_1029();
                            double bounceF = Math.max(speed * 0.5, 0.25);
                            this.method_18800(pushDir.field_1352 * bounceF, velActual.field_1351 * 0.5 + 0.1, pushDir.field_1350 * bounceF);
                            sonarGolpe(0.3f, 0.5f, 0.8f, class_3417.field_21875);
                            this.ultimoDuenoId = player.method_5667();
                            this.ticksSinControl = 6;
                            this.field_6011.method_12778(TIRO_ESPECIAL, false);
                            break;
                        }
                        // Los pies casi en el suelo: desvío simple si no lleva botines
                        else if (!tieneBotines) {
                            class_243 pushDir = this.method_19538().method_1020(player.method_19538()).method_1029();
                            this.method_18800(pushDir.field_1352 * 0.2, velActual.field_1351, pushDir.field_1350 * 0.2);
                            this.ultimoDuenoId = player.method_5667();
                            this.ticksSinControl = com.example.FutbolConfig.ticksSinControlDesviarPie;
                            if (esArquero && speed > com.example.FutbolConfig.arqueroDesviarPieVelocidadLimite) {
                                emitirMensaje(player, "§6🧤 ¡Desviaste con los pies!", "§6🧤 ¡El arquero {jugador} §6salvó con los pies!", true);
                                com.example.ExampleMod.drainStamina(player, com.example.FutbolConfig.estaminaCostoDesviarPie);
                            }
                            break;
                        } else {
                            // Con botines, intenta tomar el balón con los pies
                            int possessionCd = com.example.ExampleMod.playerPossessionCooldown.getOrDefault(player.method_5667(), 0);
                            if (possessionCd > 0) {
                                continue; // Omitir la toma y permitir que el siguiente jugador interactúe
                            }

                            boolean isCharging = com.example.ExampleMod.playerIsCharging.getOrDefault(player.method_5667(), false);
                            // Boots take the ball only with an idle hand: not charging, not
                            // swinging and nothing in the main hand.
                            if (!isCharging && !player.field_6252 && player.method_5998(class_1268.field_5808).method_7960()) {
                                // Comprobar si el jugador ya controla otra pelota
                                com.example.PelotaEntity pelotaAsignada = com.example.ExampleMod.jugadorConPelota.get(player.method_5667());
                                // A player who already owns another live ball is skipped, matching
                                // the check setDueno performs.
                                if (pelotaAsignada != null && pelotaAsignada.method_5805() && pelotaAsignada.getDueno() == player) {
                                    continue; // Si ya la tiene y está viva e integra, se salta la autotoma para evitar loops.
                                }

                                // Robo de balón (Recuperación táctica y Robo Stamina)
                                if (this.ultimoDuenoId != null && !this.ultimoDuenoId.equals(player.method_5667())) {
                                    class_1657 victima = this.field_6002.method_18470(this.ultimoDuenoId);
                                    if (victima != null && victima.method_5739(player) < 8.0f) {
                                        emitirMensaje(player, "§a⚔️ Recuperaste el balón", 
                                                "§a⚔️ {jugador} §ale robó el balón a §c" + victima.method_5820(), true);
                                        
                                        com.example.ExampleMod.setTempActionBar(victima, "§c⚠️ " + player.method_5820() + " te robó el balón", 60); // 60 ticks = 3 segundos
                                        com.example.ExampleMod.broadcastAnim(player.method_5682(), (class_3218) this.field_6002, player.method_5667(), 4);
                                        
                                        com.example.ExampleMod.drainStamina(player, com.example.FutbolConfig.estaminaCostoRobar);
                                        com.example.ExampleMod.playerPossessionCooldown.put(victima.method_5667(), 12); 
                                    } else {
                                        com.example.ExampleMod.drainStamina(player, 2.0f);
                                    }
                                } else {
                                    com.example.ExampleMod.drainStamina(player, 2.0f);
                                }

                                setDueno(player);
                                this.field_6011.method_12778(TIRO_ESPECIAL, false);
                                break;
                            }
                        }
                    }
                }
            }

            // Speeds above the cap are scaled back to exactly the cap while keeping direction. For
            // example, length 3 with a cap of 2 is multiplied by 2/3.
            double velocidadMaxima = com.example.FutbolConfig.velocidadMaxima;
            if (this.method_18798().method_1033() > velocidadMaxima) {
                this.method_18799(this.method_18798().method_1021(velocidadMaxima / this.method_18798().method_1033()));
            }
            // Moves the ball with block collision; the collision flags read below come from this
            // call.
            this.method_5784(class_1313.field_6308, this.method_18798());
            
            if (!field_6002.field_9236) {
                class_243 velocidadNueva = this.method_18798();
                double reboteX = velocidadNueva.field_1352;
                double reboteY = velocidadNueva.field_1351;
                double reboteZ = velocidadNueva.field_1350;
                
                // A horizontal axis counts as hit when its speed dropped from above 0.01 to below
                // 0.01. The hit axis is reversed and scaled by friccionPared, while the other axis
                // keeps 62% of its earlier value. If both axes were hit, both are reversed.
                if (this.field_5976) { // Colisión con pared lateral
                    boolean chocoEnX = Math.abs(velocidadNueva.field_1352) < 0.01 && Math.abs(velocidadAnterior.field_1352) > 0.01;
                    boolean chocoEnZ = Math.abs(velocidadNueva.field_1350) < 0.01 && Math.abs(velocidadAnterior.field_1350) > 0.01;

                    if (chocoEnX) {
                        reboteX = -velocidadAnterior.field_1352 * com.example.FutbolConfig.friccionPared;
                        // Absorber energía lateral con la dirección de la pared
                        reboteZ = velocidadAnterior.field_1350 * 0.62;
                    }
                    if (chocoEnZ) {
                        reboteZ = -velocidadAnterior.field_1350 * com.example.FutbolConfig.friccionPared;
                        // Absorber energía lateral con la dirección de la pared
                        reboteX = velocidadAnterior.field_1352 * 0.62;
                    }
                    if (chocoEnX && chocoEnZ) {
                        reboteX = -velocidadAnterior.field_1352 * com.example.FutbolConfig.friccionPared;
                        reboteZ = -velocidadAnterior.field_1350 * com.example.FutbolConfig.friccionPared;
                    }

                    // Sonido de choque contra pared alta/lateral
                    if (Math.sqrt(velocidadAnterior.field_1352 * velocidadAnterior.field_1352 + velocidadAnterior.field_1350 * velocidadAnterior.field_1350) - Math.sqrt(reboteX * reboteX + reboteZ * reboteZ) > 0.05) {
                        sonarGolpe(0.3f, 0.5f, 0.7f, class_3417.field_21875);
                    }

                    this.spin = -this.spin * 0.5;
                    this.field_6011.method_12778(TIRO_ESPECIAL, false); // Apagar rastro de brasas al rebotar
                }
                
                // A vertical hit reflects the earlier vertical speed. Example with friccionPared
                // 0.5: falling at 0.4 rebounds at 0.2 and is kept, while falling at 0.2 gives 0.1,
                // which is zeroed because it is under 0.12, ending tiny bounces.
                if (this.field_5992) { // Colisión con el suelo o techo
                    reboteY = -velocidadAnterior.field_1351 * com.example.FutbolConfig.friccionPared;
                    // Sonar el rebote en el suelo solo si la velocidad de impacto vertical es significativa (> 0.15)
                    if (Math.abs(velocidadAnterior.field_1351) - Math.abs(reboteY) > 0.05 && Math.abs(velocidadAnterior.field_1351) > 0.15) {
                        sonarGolpe(0.3f, 0.5f, 0.7f, class_3417.field_21875);
                    }
                    if (Math.abs(reboteY) < 0.12) reboteY = 0;
                }
                this.method_18800(reboteX, reboteY, reboteZ);
            }

        } else {
            // While owned, the ball has no velocity of its own; the owner-following code below
            // places it.
            this.method_18800(0.0, 0.0, 0.0);
        }

        // Efectos visuales de rodado
        if (clientLastX == 0 && clientLastZ == 0) {
            clientLastX = method_23317();
            clientLastZ = method_23321();
        }
        
        double dx = method_23317() - clientLastX;
        double dz = method_23321() - clientLastZ;
        
        // Moves over 2 blocks in one tick add no roll. The roll rate is 45 per block in free
        // flight and 140 otherwise, so rolling 0.1 along +Z on the ground adds 14 to visualRollX.
        if (Math.sqrt(dx * dx + dz * dz) > 0.001 && Math.sqrt(dx * dx + dz * dz) < 2.0) {
            // No rodar si está sosteniendo el arquero
            if (!isArqueroSosteniendo()) {
                visualRollX += (float)(dz * (!method_24828() && dueno == null ? 45.0 : 140.0)); 
                visualRollZ -= (float)(dx * (!method_24828() && dueno == null ? 45.0 : 140.0));
            }
        }

        // Rotación visual de la curva en el aire
        if (!method_24828() && dueno == null) {
            visualSpinYaw += (float)(spin * 200.0);
        } else {
            visualSpinYaw *= 0.95f; // frenar en el suelo
        }

        clientLastX = method_23317();
        clientLastZ = method_23321();

        // Both counters tick down here on client and server alike, after the code above that reads
        // them.
        if (ticksSinControl > 0) ticksSinControl--;
        if (cooldownGol > 0) cooldownGol--;

        // For an owned ball, a held ball is pinned 0.5 along the look and 0.5 above the owner's
        // feet. Otherwise the server checks, in order, recent damage, a sharp sprint turn and a
        // wall at the target spot. Each of these ends possession and returns early, which skips
        // goal detection for this tick.
        if (dueno != null) {
            class_243 mirada = dueno.method_5828(1.0f);
            
            // Si el arquero sostiene la pelota en las manos
            if (isArqueroSosteniendo()) {
                // Fijar la posición de la pelota directamente en las manos del arquero
                this.method_5814(dueno.method_23317() + mirada.field_1352 * 0.5, dueno.method_23318() + 0.5, dueno.method_23321() + mirada.field_1350 * 0.5);
                this.method_18800(0.0, 0.0, 0.0); // Sin velocidad ni giros mientras la sostiene
                this.visualRollX = 0.0f;
                this.visualRollZ = 0.0f;
                this.visualSpinYaw = 0.0f;
                this.prevVisualRollX = 0.0f;
                this.prevVisualRollZ = 0.0f;
                this.prevVisualSpinYaw = 0.0f;
            } else {

            // Verificar si el jugador recibió daño recientemente
            if (!this.field_6002.field_9236 && dueno.field_6235 > 0) {
                emitirMensaje(dueno, "§c⚽ ¡Perdiste el balón por recibir un golpe!", "§c⚽ {jugador} §cperdió el balón tras recibir un golpe.", true);
                com.example.ExampleMod.playerPossessionCooldown.put(dueno.method_5667(), 15);
                setDueno(null);
                this.ticksSinControl = 15;
                // Impulso de rebote suave hacia el lado
                this.method_18800((this.field_5974.nextDouble() - 0.5) * 0.3, 0.1, (this.field_5974.nextDouble() - 0.5) * 0.3);
                return;
            }

            // --- VALIDACIÓN DE GIROS BRUSCOS ---
            float rotationSpeed = Math.abs(class_3532.method_15393(dueno.method_36454() - dueno.field_5982));
            
            // The turn is the wrapped yaw change since the previous tick, and it only matters
            // while the owner is sprinting.
            if (dueno.method_5624() && rotationSpeed > com.example.FutbolConfig.giroBruscoLimiteGrados && !this.field_6002.field_9236) {
                emitirMensaje(dueno, "§c⚽ ¡Giro muy brusco! Perdiste el balón", "§c⚽ {jugador} §cperdió el control por un giro demasiado brusco.", true);
                com.example.ExampleMod.playerPossessionCooldown.put(dueno.method_5667(), 15);
                this.ticksSinControl = com.example.FutbolConfig.ticksSinControlMuroChoque;
                
                // Empujarla lateralmente respecto a la orientación previa del jugador
                class_243 velocityDir = new class_243(Math.cos(Math.toRadians(dueno.field_5982 + 90)), 0.0, Math.sin(Math.toRadians(dueno.field_5982 + 90))).method_1021(0.3);
                // The push above uses cos and sin of prevYaw + 90 degrees, which equal -sin and
                // cos of prevYaw. That is the same direction formula the kicks use, at 0.3 speed.
                setDueno(null);
                this.method_18800(velocityDir.field_1352, 0.1, velocityDir.field_1350);
                return;
            }
            
            // Charging widens the escape distance from 2.2 to 3.0 and disables the sprint touch
            // below.
            boolean isCharging = this.field_6011.method_12789(DUENO_CARGANDO);
            
            // The target sits 1.05 along the look while sprinting and 0.8 otherwise, at the
            // owner's foot height.
            double offset = dueno.method_5624() ? 1.05 : 0.8;
            double tX = dueno.method_23317() + mirada.field_1352 * offset;
            double tZ = dueno.method_23321() + mirada.field_1350 * offset;
            double tY = dueno.method_23318();
            
            class_2338 targetPos = new class_2338(tX, tY + 0.15, tZ);
            
            // Choque con bloque sólido (pared o muro)
            if (!field_6002.field_9236 && field_6002.method_8320(targetPos).method_26234(field_6002, targetPos)) {
                // The target block is probed 0.15 above the feet. A solid block there knocks the
                // ball back 0.4 against the look.
                emitirMensaje(dueno, "§c⚽ ¡El balón chocó contra un muro!", null, false);
                com.example.ExampleMod.playerPossessionCooldown.put(dueno.method_5667(), 15);
                setDueno(null);
                this.ticksSinControl = com.example.FutbolConfig.ticksSinControlMuroChoque;
                this.method_18800(-mirada.field_1352 * 0.4, 0.1, -mirada.field_1350 * 0.4);
                return;
            }

            // Horizontal gap between the ball and its target. Beyond the limit the server releases
            // the ball; on the client this branch does nothing, and the tracked owner decides.
            double diffDist = Math.sqrt((tX - method_23317()) * (tX - method_23317()) + (tZ - method_23321()) * (tZ - method_23321()));
            if (diffDist > (isCharging ? 3.0 : 2.2)) {
                if (!this.field_6002.field_9236) {
                    emitirMensaje(dueno, "§c⚽ ¡Se te escapó el balón!", null, false);
                    com.example.ExampleMod.playerPossessionCooldown.put(dueno.method_5667(), 15);
                    setDueno(null);
                    this.ticksSinControl = com.example.FutbolConfig.ticksSinControlEscape;
                }
            } else {
                // Acercar la pelota a la posición objetivo delante del jugador
                this.method_5814(method_23317() + (tX - method_23317()) * 0.4, method_23318() + (tY - method_23318()) * 0.4, method_23321() + (tZ - method_23321()) * 0.4);
                // Above, the ball closes 40% of the gap each tick, so a gap of 1.0 becomes 0.6.
                // Horizontal velocity is cleared while vertical velocity is kept.
                this.method_18800(0, this.method_18798().field_1351, 0); 
                // Pitch grows with the owner's speed, and yaw follows the owner's movement
                // direction: atan2 converted to degrees, with a 90-degree offset.
                if (dueno.method_18798().method_37267() > 0.01) {
                    this.method_36457(this.method_36455() + (float)(dueno.method_18798().method_37267() * 20.0));
                    this.method_36456((float)(Math.atan2(dueno.method_18798().field_1350, dueno.method_18798().field_1352) * 180.0 / Math.PI) - 90f);
                }
                
                // MECÁNICA DE ADELANTAR EL BALÓN AL TRANSPORTARLO (TOQUE AL CORRER)
                if (!this.field_6002.field_9236 && dueno.method_5624() && !isCharging) {
                    // Añadir variación de pitch a los sonidos para tipo fútbol
                    sonarGolpe(0.3f, 0.5f, 0.7f, class_3417.field_21875);
                    sonarGolpe(0.4f, 1.1f, 1.4f, class_3417.field_14625);
                    
                    // Sprinting without charging pushes the ball ahead along the look and releases
                    // it on the same tick. The ticksSinControl window then stops this owner from
                    // taking it back until the window ends.
                    this.method_18800(
                            mirada.field_1352 * com.example.FutbolConfig.adelantarBalonFuerzaHorizontal, 
                            com.example.FutbolConfig.adelantarBalonFuerzaVertical, 
                            mirada.field_1350 * com.example.FutbolConfig.adelantarBalonFuerzaHorizontal
                    );
                    
                    com.example.ExampleMod.broadcastAnim(dueno.method_5682(), (class_3218) this.field_6002, dueno.method_5667(), 1);
                    emitirMensaje(dueno, "§e⚽ ¡Adelantando balón!", null, false);
                    setDueno(null); 
                    this.ticksSinControl = com.example.FutbolConfig.ticksSinControlAdelantarBalon; 
                }
            }
        }
        }

        // --- DETECCIÓN DE COLISIÓN DE DETECTORES DE GOL ---
        // Solo en el servidor evaluaremos colisión de bloques para otorgar goles de forma segura.
        if (!field_6002.field_9236) {
            class_243 endPos = method_19538();
            // A movement of 0.01 blocks or less skips detection.
            if (startPos.method_1025(endPos) > 0.0001) {
                class_2338 nearestDetector = findNearestDetector(startPos, endPos);
                if (nearestDetector != null) {
                    boolean crossingX = isCrossingAxisX(nearestDetector);
                    if (crossingX) {
                        // K is the detector's centre X, and opposite signs of the start and end
                        // offsets mean the path crossed that plane. From X 10.2 to 10.9 with K
                        // 10.5, the offsets are -0.3 and 0.4, and t = 0.3/0.7, about 0.43, locates
                        // the crossing point.
                        double K = nearestDetector.method_10263() + 0.5;
                        double valStart = startPos.field_1352 - K;
                        double valEnd = endPos.field_1352 - K;
                        if (valStart * valEnd < 0) { // Pasó por el centro del bloque en X
                            double t = (K - startPos.field_1352) / (endPos.field_1352 - startPos.field_1352);
                            double P_y = startPos.field_1351 + t * (endPos.field_1351 - startPos.field_1351);
                            double P_z = startPos.field_1350 + t * (endPos.field_1350 - startPos.field_1350);
                            class_2338 intersectionBlock = new class_2338(K, P_y + 0.25, P_z);

                            // The goal is confirmed if the crossing block (raised 0.25), or a
                            // detector north or south of it along the line, is a detector.
                            boolean esGol = field_6002.method_8320(intersectionBlock).method_27852(com.example.ExampleMod.DETECTOR_GOL) ||
                                            field_6002.method_8320(intersectionBlock.method_10095()).method_27852(com.example.ExampleMod.DETECTOR_GOL) ||
                                            field_6002.method_8320(intersectionBlock.method_10072()).method_27852(com.example.ExampleMod.DETECTOR_GOL);

                            // Every player in the world gets the chat line, not only nearby ones.
                            // cooldownGol then blocks repeats for 200 ticks.
                            if (esGol && cooldownGol <= 0) {
                                class_2561 comp = new class_2585("§b⚽ ¡GOL! El balón cruzó la línea.");
                                for (class_1657 p : field_6002.method_18456()) {
                                    p.method_7353(comp, false);
                                }
                                sonarGolpe(3.0f, 0.9f, 1.1f, class_3417.field_15195);
                                cooldownGol = 200; // Prevenir múltiples rebotes en la línea
                            }
                        }
                    } else {
                        // Same test on the Z plane, confirmed with the east and west neighbours.
                        double K = nearestDetector.method_10260() + 0.5;
                        double valStart = startPos.field_1350 - K;
                        double valEnd = endPos.field_1350 - K;
                        if (valStart * valEnd < 0) { // Pasó por el centro del bloque en Z
                            double t = (K - startPos.field_1350) / (endPos.field_1350 - startPos.field_1350);
                            double P_x = startPos.field_1352 + t * (endPos.field_1352 - startPos.field_1352);
                            double P_y = startPos.field_1351 + t * (endPos.field_1351 - startPos.field_1351);
                            class_2338 intersectionBlock = new class_2338(P_x, P_y + 0.25, K);

                            boolean esGol = field_6002.method_8320(intersectionBlock).method_27852(com.example.ExampleMod.DETECTOR_GOL) ||
                                            field_6002.method_8320(intersectionBlock.method_10078()).method_27852(com.example.ExampleMod.DETECTOR_GOL) ||
                                            field_6002.method_8320(intersectionBlock.method_10067()).method_27852(com.example.ExampleMod.DETECTOR_GOL);

                            if (esGol && cooldownGol <= 0) {
                                class_2561 comp = new class_2585("§b⚽ ¡GOL! El balón cruzó la línea.");
                                for (class_1657 p : field_6002.method_18456()) {
                                    p.method_7353(comp, false);
                                }
                                sonarGolpe(3.0f, 0.9f, 1.1f, class_3417.field_15195);
                                cooldownGol = 200; 
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Returns a new ball item stack on each call.
     */
    @Override public class_1799 method_7495() { return new class_1799(com.example.ExampleMod.PELOTA); }
}
