/*
 * Tests the ball entity: placing it from the hotbar, picking it up while sneaking, physics, the
 * rolling render, the goal detector's cooldown and the fmm tph operator command. Each physics case
 * in fisicaDeLaPelota uses its own ball at x 10 to 60, ten apart, so no ball meets another.
 * pelotas lists the balls near the first online player. Poste gives the balls a solid entity to
 * bounce off.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_3222;
import net.minecraft.class_4048;

import org.junit.jupiter.api.Test;

import standin.Host;

class PelotaTest extends Partida {
    // Una entidad sólida, como un bote, para que la pelota rebote en ella
    static class Poste extends class_1297 {
        Poste(class_1299<Poste> tipo, class_1937 mundo) { super(tipo, mundo); }

        /**
         * All other overrides are empty or return null, so Poste stores and sends nothing. Only
         * method_30948 returns a real value.
         */
        @Override protected void method_5693() {}
        @Override protected void method_5749(class_2487 tag) {}
        @Override protected void method_5652(class_2487 tag) {}
        @Override public class_2596<?> method_18002() { return null; }
        @Override public boolean method_30948() { return true; }
    }

    static List<PelotaEntity> pelotas() {
        return Host.server.method_30002().method_8390(PelotaEntity.class, ana().method_5829().method_1014(200), b -> true);
    }

    /**
     * Reads the first player in the server's list rather than the fixture field, which lets the
     * static pelotas use it. With nobody online, get(0) throws.
     */
    static class_3222 ana() { return Host.server.method_3760().method_14571().get(0); }

    @Test
    void laPelotaSeColocaUnBloqueArribaOSobreElClicAlAgacharse() {
        Host.pestana(0);
        Host.usarEn(0, -1, 3);
        // Clicking the block at y -1, z 3 puts the ball at the block centre one block above its
        // top (y 1.0), and the single ball in hand is spent.
        assertEquals(new class_243(0.5, 1.0, 3.5).toString(), pelotas().get(0).method_19538().toString());
        assertTrue(ana.method_5998(class_1268.field_5808).method_7960(), "se gasta una pelota");

        // In creative, sneaking while clicking sets the ball right on the clicked block's top (y
        // 0.0), and the hand still ends empty.
        ana.method_31549().field_7477 = true;
        Host.pestana(0);
        Host.tecla("sneak", true);
        Host.usarEn(0, -1, 6);
        assertEquals(0.0, pelotas().get(1).method_23318());
        assertTrue(ana.method_5998(class_1268.field_5808).method_7960(), "en creativo se vacía la mano");
    }

    @Test
    void agachadoYClicDerechoSeRecogeLaPelota() {
        PelotaEntity b = pelota(0, 0, 1.5);
        ana.method_36457(50);
        Host.tecla("sneak", true);
        Host.tecla("use", true);
        assertFalse(b.method_5805());
        assertTrue(ana.method_31548().field_7547.stream().anyMatch(s -> s.method_31574(ExampleMod.PELOTA)));
        assertTrue(dijo(ana, "levantó la pelota"));
    }

    @Test
    void fisicaDeLaPelota() {
        PelotaEntity cae = pelota(10, 3, 0);
        tick(5);
        assertTrue(cae.method_23318() < 3 && cae.method_18798().field_1351 < 0, "gravedad");
        // The ball is set at y 0.3 falling at -0.5, so one tick must turn its y velocity positive.
        cae.method_5814(10, 0.3, 0);
        cae.method_18800(0, -0.5, 0);
        tick(1);
        assertTrue(cae.method_18798().field_1351 > 0, "rebota en el suelo");

        PelotaEntity rueda = pelota(20, 0, 0);
        rueda.method_24830(true);
        rueda.method_18800(0, 0, 0.3);
        tick(1);
        assertTrue(rueda.method_18798().field_1350 < 0.3, "fricción");

        // The block at z 3 lies in the path of a ball at z 1.5 moving 0.6 per tick. Within 4 ticks
        // it must hit and head back, with negative z velocity.
        bloque(30, 0, 3, class_2246.field_10340);
        PelotaEntity pared = pelota(30.5, 0, 1.5);
        pared.method_18800(0, 0, 0.6);
        tick(4);
        assertTrue(pared.method_18798().field_1350 < 0, "rebota en la pared");

        PelotaEntity rapida = pelota(40, 5, 0);
        // With a velocity of 9 along x, the distance moved in one tick must not exceed
        // FutbolConfig.velocidadMaxima (1e-6 allows for float error), so the cap applies before
        // the move.
        rapida.method_18800(9, 0, 0);
        tick(1);
        assertTrue(rapida.method_23317() - 40 <= FutbolConfig.velocidadMaxima + 1e-6, "tope de velocidad");

        PelotaEntity comba = pelota(50, 2, 0);
        comba.method_18800(0, 0.3, 1.0);
        comba.spin = 0.05;
        tick(5);
        assertNotEquals(50.0, comba.method_23317(), 0.05, "curva por el efecto");

        PelotaEntity choca = pelota(60, 0, 0);
        // A Poste type of size 1 by 2 is built on the spot and placed at z 0.6, just ahead of the
        // resting ball. That ball must be pushed back within one tick.
        Poste poste = new class_1299<>(Poste::new, class_4048.method_18385(1, 2)).method_5883(Host.server.method_30002());
        poste.method_5814(60, 0, 0.6);
        Host.server.method_30002().method_8649(poste);
        tick(1);
        assertTrue(choca.method_18798().field_1350 < 0, "rebota en otra entidad");
    }

    @Test
    void laPelotaSeDibujaRodando() {
        PelotaEntity b = pelota(0, 0, 2);
        b.method_18800(0.4, 0, 0);
        tick(5);
        String linea = Host.dibujar().stream().filter(l -> l.startsWith("futbol_mod_mayonesa:pelota_entity")).findFirst().orElseThrow();
        assertTrue(linea.contains("pelota.png: 24 vértices"), linea);
        // The rotation prints as axis plus degrees, so "Z0.0" means the ball did not turn after 5
        // ticks at 0.4 along x.
        assertFalse(linea.contains("Z0.0"), "rueda: " + linea);
    }

    @Test
    void golUnaVezCada200Ticks() {
        for (int x = -1; x <= 1; x++) bloque(x, 0, 10, ExampleMod.DETECTOR_GOL);
        class_3222 beto = Host.entrar("Beto");
        PelotaEntity b = pelota(0, 0.3, 8.5);
        b.method_18800(0, 0, 0.8);
        tick(5);
        assertTrue(dijo(ana, "¡GOL!") && dijo(beto, "¡GOL!"));
        // The second shot comes a few ticks after the first goal, inside the 200-tick wait, so
        // Beto's chat must still hold exactly one goal message.
        b.method_5814(0, 0.3, 8.5);
        b.method_18800(0, 0, 0.8);
        tick(5);
        assertEquals(1, beto.chat.stream().filter(m -> m.contains("¡GOL!")).count());
    }

    @Test
    void fmmTphTraeLaPelotaSoloAUnOperador() {
        PelotaEntity b = pelota(30, 0, 30);
        Host.server.comando(ana, "fmm tph");
        assertEquals(1.0, b.method_23318());
        assertEquals(0.0, b.method_23317());
        b.method_31472();
        tick(1);
        // After the ball is discarded and a tick passes, the command finds nothing. For Beto, who
        // is not an operator, the command does not exist at all.
        Host.server.comando(ana, "fmm tph");
        assertTrue(dijo(ana, "No se encontró ninguna pelota"));
        class_3222 beto = Host.entrar("Beto");
        Host.server.comando(beto, "fmm tph");
        assertEquals(List.of("Unknown command"), beto.chat);
    }
}
