/*
 * Checks player rules through the Partida fixture. Tests hold keys with Host.tecla, advance the
 * server with tick, and read the outcome from chat (dijo), velocities, the client copy of a player
 * (copiaDe) and the first drawn model line (modelo). casaca puts a player on a club by tagging an
 * equipped stack with team_name. enFrente adds a second player at z 1.5, in front of Ana. The last
 * test requires that leaving removes Ana from the stamina boss bar and from five per-UUID maps.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3213;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import standin.Host;

class JugadorTest extends Partida {
    static void casaca(class_3222 p, String club) {
        class_1799 c = new class_1799(class_1802.field_8577);
        c.method_7948().method_10582("team_name", club);
        p.method_5673(class_1304.field_6174, c);
    }

    static class_3222 enFrente(String nombre) {
        class_3222 p = Host.entrar(nombre);
        p.method_5814(0, 0, 1.5);
        Host.entrar("Ana");
        return p;
    }

    @Test
    void faltasYFuegoAmigo() {
        class_3222 beto = enFrente("Beto");
        casaca(ana, "Rojos");
        casaca(beto, "Rojos");
        Host.tecla("attack", true);
        // Both players wear Rojos, so the attack must give no foul message and leave Beto's y
        // velocity at 0.
        assertFalse(dijo(beto, "FALTA"), "entre compañeros no pasa nada");
        assertEquals(0, beto.method_18798().field_1351, 1e-9);
        Host.tecla("attack", false);
        tick(1);

        casaca(beto, "Azules");
        Host.tecla("attack", true);
        // Once Beto wears Azules, the same attack counts as a foul without the ball: Beto gets a
        // 0.15 upward push while field_6235 stays 0.
        assertTrue(dijo(beto, "¡FALTA SIN PELOTA! §eAna§r §chizo falta a §eBeto"));
        assertEquals(0.15, beto.method_18798().field_1351, 1e-9, "el empujón");
        assertEquals(0, beto.field_6235, "sin daño");
        Host.tecla("attack", false);

        // Beto is moved back to z 1.5 after the push and a ball is set at z 3 beside the pair, so
        // this attack is reported as a foul while contesting the ball.
        beto.method_5814(0, 0, 1.5);
        pelota(0, 0, 3);
        Host.tecla("attack", true);
        assertTrue(dijo(ana, "¡FALTA! §eAna§r §chizo falta a §eBeto§r al disputar el balón."));
    }

    static IPlayerAnimatable copiaDe(class_3222 p) {
        return (IPlayerAnimatable) class_310.method_1551().field_1687.method_18470(p.method_5667());
    }

    static String modelo() { return Host.dibujar().get(0); }

    @Test
    void animacionesEnElModeloDelJugador() {
        botines(ana);
        darPelota(ana);
        pulsar("attack", 1);
        assertTrue(copiaDe(ana).getAnimTicks(1) > 0, "la patada llega al cliente");
        // A nonzero kick counter (getAnimTicks(1)) must bend the right leg. Ten ticks later the
        // counter is 0 and piernaDer reads 0.00 again.
        assertFalse(modelo().contains("piernaDer 0.00"), modelo());
        tick(10);
        assertEquals(0, copiaDe(ana).getAnimTicks(1));
        assertTrue(modelo().contains("piernaDer 0.00"));

        // With the ball at z 0.8 and use held for 4 ticks, the charging pose puts piernaDer at
        // 0.80.
        darPelota(ana).method_5814(0, 0, 0.8);
        Host.tecla("use", true);
        tick(4);
        assertTrue(modelo().contains("piernaDer 0.80"), "postura de carga");
    }

    @Test
    void posturaDelArqueroConLaPelotaEnLasManos() {
        botines(ana);
        equipar(ana, class_1304.field_6169, ExampleMod.ARQUERO_HELMET);
        darPelota(ana);
        Host.tecla("sneak", true);
        tick(2);
        assertTrue(copiaDe(ana).isClientGkHolding());
        assertTrue(modelo().contains("brazoDer -1.30/-0.35"), modelo());
    }

    @Test
    void alSalirNoQuedaNadaDelJugador() {
        botines(ana);
        Host.entrar("Beto");
        Host.tecla("sprint", true);
        tick(2);
        PelotaEntity b = darPelota(ana);
        class_3213 barra = ExampleMod.playerStaminaBossBars.get(ana.method_5667());
        assertTrue(barra.method_14092().contains(ana));
        Host.salir("Ana");
        assertFalse(barra.method_14092().contains(ana));
        assertNull(b.getDueno(), "la pelota queda libre");
        // These maps are keyed by player UUID, so any leftover entry for Ana fails the test.
        for (Map<?, ?> m : new Map<?, ?>[] {ExampleMod.playerStamina, ExampleMod.playerStaminaBossBars, ExampleMod.playerLastTickPosition, ExampleMod.playerSpeedMultiplier, ExampleMod.playerHudActive}) {
            assertFalse(m.containsKey(ana.method_5667()));
        }
    }
}
