package com.example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import standin.Host;

/** Fixture común: el mod cargado por el host desde fabric.mod.json, un servidor nuevo y Ana jugando. */
abstract class Partida {
    static Path carpeta;
    class_3222 ana;

    @BeforeAll
    static void cargar() throws Exception {
        // Created once and shared by every test class; each class still loads the mod into it.
        if (carpeta == null) carpeta = Files.createTempDirectory("futbol");
        Host.cargar(carpeta);
    }

    // Cada prueba en un mundo nuevo: los jugadores vuelven con el mismo UUID y sus datos quedan con el mundo
    @BeforeEach
    void iniciar() throws IOException {
        // Only the world folder is deleted, deepest paths first so each directory is empty when it
        // is removed; the rest of the folder stays.
        try (var rutas = Files.walk(carpeta)) {
            rutas.filter(r -> r.startsWith(carpeta.resolve("world"))).sorted(Comparator.reverseOrder()).forEach(r -> r.toFile().delete());
        }
        Host.iniciar();
        ana = Host.entrar("Ana");
    }

    @AfterEach
    void soltarTeclasYDetener() {
        if (Host.jugador != null) {
            // Every key is released so a held key cannot carry over into the next test.
            for (String tecla : new String[] {"attack", "use", "sneak", "sprint", "jump"}) Host.tecla(tecla, false);
            tick(1);
        }
        Host.detener();
    }

    static void tick(int n) { Host.tick(n); }

    // Presiona una tecla, deja pasar los ticks y la suelta
    static void pulsar(String tecla, int ticks) {
        Host.tecla(tecla, true);
        tick(ticks);
        Host.tecla(tecla, false);
        // Two ticks after release so the release edge and its effects are processed.
        tick(2);
    }

    static void equipar(class_1657 p, class_1304 slot, net.minecraft.class_1792 item) { p.method_5673(slot, new class_1799(item)); }
    static void botines(class_1657 p) { equipar(p, class_1304.field_6166, ExampleMod.BOTINES_DE_CUERO); }

    static PelotaEntity pelota(double x, double y, double z) {
        PelotaEntity b = ExampleMod.TIPO_PELOTA.method_5883(Host.server.method_30002());
        b.method_5814(x, y, z);
        Host.server.method_30002().method_8649(b);
        return b;
    }

    // La pelota a los pies del jugador, ya suya
    static PelotaEntity darPelota(class_1657 p) {
        // Placed 0.8 ahead along z.
        PelotaEntity b = pelota(p.method_23317(), p.method_23318(), p.method_23321() + 0.8);
        b.setDueno(p);
        return b;
    }

    static void bloque(int x, int y, int z, net.minecraft.class_2248 b) { Host.server.method_30002().method_8501(new class_2338(x, y, z), b.method_9564()); }

    static boolean dijo(class_1657 p, String texto) { return p.chat.stream().anyMatch(m -> m.contains(texto)); }

    /**
     * A player not yet in the map counts as fully rested.
     */
    static float estamina(class_1657 p) { return ExampleMod.playerStamina.getOrDefault(p.method_5667(), ExampleMod.MAX_STAMINA); }
}
