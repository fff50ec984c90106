/*
 * Simulates matches through held keys, yaw changes and ticks, then checks ball ownership,
 * velocity, stamina and chat or action-bar messages. It covers dribbling and the ways of losing
 * the ball, charged shots, short passes, steals, headers and chest control, goalkeeping, slide
 * tackles, and stamina with boots. Each case in a test usually sits 10 blocks further along x so
 * that balls and players from different cases stay apart. Host.entrar, through otro, also hands
 * the simulated keys to the player who joins.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.client.TeamManagerScreen;

import java.util.List;

import net.minecraft.class_1259;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_2246;
import net.minecraft.class_310;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

import standin.Host;

class JugadaTest extends Partida {
    /**
     * Joins or switches to the named player, makes them the controlled one, and places them at
     * ground level.
     */
    static class_3222 otro(String nombre, double x, double z) {
        class_3222 p = Host.entrar(nombre);
        p.method_5814(x, 0, z);
        return p;
    }

    /**
     * A goalkeeper is boots plus the goalkeeper helmet in the head slot; the client checks that
     * helmet to choose between punch, throw and pass.
     */
    static void arquero(class_3222 p) {
        botines(p);
        equipar(p, class_1304.field_6169, ExampleMod.ARQUERO_HELMET);
    }

    @Test
    void conduccionYSusPerdidas() {
        botines(ana);
        // The ball lies 1.5 blocks ahead on z; with forward input for 8 ticks the player runs into
        // it and takes possession.
        PelotaEntity b = pelota(0, 0, 1.5);
        ana.field_6250 = 1;
        tick(8);
        assertSame(ana, b.getDueno(), "se la lleva al chocarla");
        // Sprinting while in possession triggers the self-pass.
        Host.tecla("sprint", true);
        tick(3);
        assertTrue(ana.actionBar.contains("Adelantando balón"));

        class_3222 golpe = otro("Beto", 10, 0);
        botines(golpe);
        PelotaEntity b2 = darPelota(golpe);
        // Setting this field stands for taking a hit, which makes the carrier lose the ball.
        golpe.field_6235 = 10;
        tick(1);
        assertNull(b2.getDueno());
        assertTrue(dijo(golpe, "perdió el balón tras recibir un golpe"));

        class_3222 giro = otro("Caro", 20, 0);
        PelotaEntity b3 = darPelota(giro);
        Host.tecla("sprint", true);
        // A 90-degree yaw change in one tick is over giroBruscoLimiteGrados (45) while sprinting.
        giro.method_36456(90);
        tick(1);
        assertNull(b3.getDueno());
        assertTrue(dijo(giro, "giro demasiado brusco"));

        class_3222 muro = otro("Dani", 30, 0.5);
        // A solid block sits right where the carried ball would go.
        bloque(30, 0, 1, class_2246.field_10340);
        darPelota(muro);
        tick(1);
        assertTrue(muro.actionBar.contains("chocó contra un muro"));

        class_3222 lejos = otro("Eva", 40, 0);
        PelotaEntity b5 = darPelota(lejos);
        // Moving the carrier 5 blocks in one tick leaves the ball too far behind.
        lejos.method_5814(40, 0, 5);
        tick(1);
        assertNull(b5.getDueno());
        assertTrue(lejos.actionBar.contains("Se te escapó el balón"));

        class_3222 vuelta = otro("Fede", 50, 0);
        Host.tecla("sprint", true);
        vuelta.method_36456(179);
        tick(2);
        darPelota(vuelta);
        // Yaw from 179 to -179 is a 2-degree turn across the wrap, not 358, so it stays under the
        // 45-degree limit.
        vuelta.method_36456(-179);
        tick(1);
        assertFalse(dijo(vuelta, "giro demasiado brusco"), "de 179 a -179 grados solo gira 2");
    }

    // Velocidad horizontal de la pelota tras cargar el tiro estos ticks
    double tiro(int carga, float estamina) {
        // Stamina is set first because a tired player shoots more weakly.
        ExampleMod.playerStamina.put(ana.method_5667(), estamina);
        PelotaEntity b = darPelota(ana);
        Host.tecla("use", true);
        // use is held for carga + 1 ticks, then released, and two more ticks let the shot leave
        // the foot.
        tick(carga + 1);
        Host.tecla("use", false);
        tick(2);
        assertNull(b.getDueno());
        return b.method_18798().method_37267();
    }

    @Test
    void tiroCargadoConClicDerecho() {
        botines(ana);
        // 20 ticks is full charge: the message reports 100% and estaminaCostoTiroFuerte (20) takes
        // stamina from 100 to about 80.
        double fuerte = tiro(20, 100);
        assertTrue(dijo(ana, "remate potente (100%)"));
        assertTrue(ana.actionBar.contains("¡Tiro potente!"), "el que remata ve su mensaje");
        assertEquals(80f, estamina(ana), 1f);
        assertTrue(fuerte > tiro(8, 100), "la potencia crece con la carga");
        assertTrue(fuerte > tiro(20, 10), "con poca estamina el tiro pierde fuerza");
        // 55 ticks is past ticksTiroEspecialCarga (50), so the special shot applies
        // tiroEspecialMultiplicador (1.1).
        double especial = tiro(55, 100);
        assertTrue(dijo(ana, "TIRO ESPECIAL"));
        assertTrue(especial > fuerte);

        // Una pantalla abierta durante la carga: el tiro sale al cerrarla
        PelotaEntity b = darPelota(ana);
        Host.tecla("use", true);
        tick(2);
        // While a screen is open the client does not update its last-key state, so the release is
        // only seen and sent once the screen closes.
        class_310.method_1551().method_1507(new TeamManagerScreen(List.of(), List.of(), List.of(), List.of(), ""));
        Host.tecla("use", false);
        tick(1);
        class_310.method_1551().method_1507(null);
        tick(2);
        assertNull(b.getDueno());
        assertFalse(ExampleMod.playerIsCharging.get(ana.method_5667()));
    }

    @Test
    void paseCortoConClicIzquierdo() {
        botines(ana);
        PelotaEntity b = darPelota(ana);
        pulsar("attack", 1);
        assertNull(b.getDueno());
        // A short pass sends the ball forward on z faster than 0.3 blocks per tick.
        assertTrue(b.method_18798().field_1350 > 0.3);
        assertEquals(100 - FutbolConfig.estaminaCostoPase, estamina(ana), 1f);
    }

    @Test
    void roboYEnfriamientoDePosesion() {
        botines(ana);
        class_3222 beto = otro("Beto", 0, 1);
        botines(beto);
        // The opponent stands 1 block ahead holding the ball, and Host.entrar("Ana") hands control
        // back for the steal.
        PelotaEntity b = darPelota(beto);
        Host.entrar("Ana");
        pulsar("attack", 1);
        assertSame(ana, b.getDueno());
        assertTrue(ana.actionBar.contains("Recuperaste el balón") && beto.actionBar.contains("te robó el balón"));
        assertEquals(100 - FutbolConfig.estaminaCostoRobar, estamina(ana), 1f);
        Host.entrar("Beto");
        Host.tecla("use", true);
        tick(2);
        // The robbed player's use press within the possession cooldown does not win the ball back.
        assertSame(ana, b.getDueno(), "el robado espera su enfriamiento");
    }

    @Test
    void juegoAereo() {
        // A ball at head height (1.5) moving toward the player at 0.2 gets headed back, so z speed
        // turns positive.
        PelotaEntity cabeza = pelota(0, 1.5, 0.6);
        cabeza.method_18800(0, 0, -0.2);
        tick(1);
        assertTrue(dijo(ana, "cabeceó") && cabeza.method_18798().field_1350 > 0);

        otro("Beto", 10, 0);
        PelotaEntity pecho = pelota(10, 0.9, 0.6);
        // 0.2 is under pechoControlVelocidadLimite (0.8), so the ball is brought down.
        pecho.method_18800(0, 0, -0.2);
        tick(1);
        assertTrue(dijo(ana, "bajó el balón de pecho"));

        otro("Caro", 20, 0);
        PelotaEntity rebote = pelota(20, 0.9, 0.6);
        // 1.2 is over the 0.8 limit, so it bounces off the chest instead.
        rebote.method_18800(0, 0, -1.2);
        tick(1);
        assertTrue(dijo(ana, "no pudo controlar el balón de pecho"));

        otro("Dani", 30, 0);
        // A ball just behind the player bounces off the body backward, so z speed ends up
        // negative.
        PelotaEntity espalda = pelota(30, 0.8, -0.5);
        tick(1);
        assertTrue(espalda.method_18798().field_1350 < 0, "rebota en el cuerpo");
    }

    @Test
    void arquero() {
        arquero(ana);
        Host.tecla("sneak", true);
        PelotaEntity lenta = pelota(0, 0.5, 0.6);
        // 0.3 is under arqueroAtajarVelocidadLimite (1.0), so the crouching goalkeeper catches it.
        lenta.method_18800(0, 0, -0.3);
        tick(1);
        assertSame(ana, lenta.getDueno());
        assertTrue(lenta.isArqueroSosteniendo() && dijo(ana, "agarró la pelota"));
        // With the ball held, the client sends GOALKEEPER_THROW_PACKET with false, the short
        // throw.
        pulsar("attack", 1);
        assertNull(lenta.getDueno());
        assertTrue(ana.actionBar.contains("Saque corto"));

        class_3222 beto = otro("Beto", 10, 0);
        arquero(beto);
        PelotaEntity b = darPelota(beto);
        Host.tecla("sneak", true);
        tick(1);
        assertTrue(b.isArqueroSosteniendo());
        Host.tecla("sneak", false);
        // Holding use for 20 ticks after letting go of sneak throws long. The message is checked
        // on ana's action bar, so other players see it too.
        pulsar("use", 20);
        assertNull(b.getDueno());
        assertTrue(ana.actionBar.contains("sacó largo de manos"));

        PelotaEntity suelta = pelota(10, 0, 11.5);
        // With no ball of his own nearby, the goalkeeper's click becomes a punch.
        pulsar("attack", 1);
        assertTrue(dijo(beto, "despejó con la mano"));

        class_3222 caro = otro("Caro", 20, 0);
        arquero(caro);
        Host.tecla("sneak", true);
        PelotaEntity rapida = pelota(20, 0.5, 0.6);
        // 1.5 is over the 1.0 limit, so the goalkeeper deflects rather than catches.
        rapida.method_18800(0, 0, -1.5);
        tick(1);
        assertNull(rapida.getDueno());
        assertTrue(dijo(caro, "tapó un remate"));
    }

    /**
     * The controlled player sprints forward for a tick first, since the client sends a sneak press
     * as a slide tackle only while sprinting.
     */
    void barrerse() {
        Host.tecla("sprint", true);
        Host.jugador.field_6250 = 1;
        tick(1);
        pulsar("sneak", 1);
    }

    @Test
    void barridas() {
        botines(ana);
        pelota(0, 0, 1);
        barrerse();
        assertTrue(dijo(ana, "se barrió limpiamente"));
        // At most 100 minus the tackle cost, because sprinting drains stamina too.
        assertTrue(estamina(ana) <= 100 - FutbolConfig.estaminaCostoBarrida);

        class_3222 beto = otro("Beto", 10, 0);
        botines(beto);
        // A rival ahead with no ball makes the tackle a direct foul.
        otro("Caro", 10, 1);
        Host.entrar("Beto");
        barrerse();
        assertTrue(dijo(beto, "FALTA DIRECTA"));

        class_3222 dani = otro("Dani", 20, 0);
        botines(dani);
        otro("Eva", 20, 1);
        // The ball (1.2 ahead) and a rival (1 ahead) are both in the way: the ball is played but
        // the rival is fouled too.
        pelota(20, 0, 1.2);
        Host.entrar("Dani");
        barrerse();
        assertTrue(dijo(dani, "conectó el balón, pero se llevó puesto a su rival"));

        class_3222 flaco = otro("Fede", 30, 0);
        botines(flaco);
        // 5 stamina is under estaminaCostoBarrida (20), so the tackle is refused.
        ExampleMod.playerStamina.put(flaco.method_5667(), 5f);
        barrerse();
        assertTrue(flaco.actionBar.contains("No tienes suficiente estamina"));
    }

    @Test
    void estaminaYBotines() {
        botines(ana);
        Host.tecla("sprint", true);
        ana.field_6250 = 1;
        tick(20);
        double descansada = ana.method_18798().method_37267();
        assertTrue(ana.method_5996(class_5134.field_23719).method_6199(ExampleMod.BOOT_SPEED_MODIFIER_ID).method_6186() > 0);
        assertTrue(estamina(ana) < 100);
        assertTrue(ana.actionBar.contains("km/h"));
        class_3213 barra = ExampleMod.playerStaminaBossBars.get(ana.method_5667());
        // After 20 ticks of sprinting stamina is still above estaminaUmbralVerde (60), so the bar
        // text starts with the green colour code.
        assertTrue(barra.method_5414().getString().startsWith("§aEstamina: "));

        ExampleMod.playerStamina.put(ana.method_5667(), 0.2f);
        // At 0.4 per sprint tick, 0.2 runs out within the 10 ticks, which brings fatigue, Slowness
        // and a slower run.
        tick(10);
        assertNotNull(ana.method_6112(class_1294.field_5909));
        assertTrue(ana.method_18798().method_37267() < descansada * 0.8, "agotada corre más lento");
        assertTrue(barra.method_5414().getString().contains("AGOTADO"));
        assertEquals(class_1259.class_1260.field_5784, barra.method_5420());

        Host.tecla("sprint", false);
        ana.field_6250 = 0;
        // The cooldown plus 20 ticks standing still lets recovery start again.
        tick(FutbolConfig.estaminaAgotadoCooldownTicks + 20);
        assertTrue(estamina(ana) > 0, "se recupera parado");
        ExampleMod.playerStamina.put(ana.method_5667(), 50f);
        tick(1);
        // 50 lies between estaminaUmbralAmarillo (30) and estaminaUmbralVerde (60), the middle
        // colour band.
        assertEquals(class_1259.class_1260.field_5782, barra.method_5420());
        pulsar("jump", 1);
        // Each jump costs estaminaCostoSalto (4).
        assertTrue(estamina(ana) < 50, "saltar cansa");
    }
}
