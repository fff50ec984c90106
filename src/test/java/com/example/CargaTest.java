/*
 * Checks that startup registers the mod's items, block, entity type and ball renderer, and that
 * the JSON config written at load is read back and changes play. It also checks the creative tab's
 * contents and the jersey tooltip. Players, ticks and key presses come from the shared Partida
 * fixture.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

import standin.Host;

class CargaTest extends Partida {
    @Test
    void elHostRegistraTodoLoDelMod() {
        // assertSame, not assertEquals: the registry must return the exact item instance held in
        // ExampleMod.PELOTA.
        assertSame(ExampleMod.PELOTA, class_2378.field_11142.method_10223(ExampleMod.id("pelota")));
        for (String id : List.of("detector_gol", "arquero_helmet", "botines_de_cuero", "casaca_futbol")) {
            // The other items are only checked for presence, and the id is the failure message so
            // a missing one is named.
            assertNotNull(class_2378.field_11142.method_10223(ExampleMod.id(id)), id);
        }
        assertSame(ExampleMod.DETECTOR_GOL, class_2378.field_11146.method_10223(ExampleMod.id("detector_gol")));
        assertSame(ExampleMod.TIPO_PELOTA, class_2378.field_11145.method_10223(new class_2960("futbol_mod_mayonesa", "pelota_entity")));
        // onInitializeClient registers the ball renderer with EntityRendererRegistry.register, so
        // its factory map must hold the entity type as a key.
        assertTrue(EntityRendererRegistry.FABRICAS.containsKey(ExampleMod.TIPO_PELOTA));
    }

    @Test
    void laConfiguracionSeEscribeSeLeeYCambiaElJuego() throws Exception {
        Path archivo = FabricLoader.getInstance().getConfigDir().resolve("futbol_mod_mayonesa.json");
        // The file exists before any test writes it because FutbolConfig.load calls guardar when
        // the file is missing.
        assertTrue(Files.exists(archivo), "la carga escribe el archivo que falta");
        String original = Files.readString(archivo);
        // The file text and the field are both saved so that the finally block leaves later tests
        // on the defaults.
        float costoPase = FutbolConfig.estaminaCostoPase;
        try {
            // Only one key is given; load leaves any field missing from the JSON as it was.
            Files.writeString(archivo, "{\"estaminaCostoPase\": 30.0}");
            FutbolConfig.load();
            botines(ana);
            darPelota(ana);
            pulsar("attack", 1);
            // One left click with the ball is a short pass, which now costs 30, so stamina goes
            // from 100 to about 70. The 1-point tolerance allows for a little recovery while
            // ticking.
            assertEquals(70f, estamina(ana), 1f);

            // The text is broken twice: "mucho" cannot become a float, and the object is never
            // closed. Either failure lands in load's catch. Because load converts every value
            // before it sets any, friccionSuelo is not applied either.
            Files.writeString(archivo, "{\"estaminaCostoPase\": \"mucho\", \"friccionSuelo\": 0.1");
            FutbolConfig.load();
            // A failed load does not reset fields to their defaults, so the 30 from the previous
            // load stays.
            assertEquals(30f, FutbolConfig.estaminaCostoPase);
            assertNotEquals(0.1, FutbolConfig.friccionSuelo);
        } finally {
            Files.writeString(archivo, original);
            // Rewriting the file does not reload it, so the field is restored by hand.
            FutbolConfig.estaminaCostoPase = costoPase;
        }
    }

    @Test
    void laPestanaCreativaTraeLosItemsYElManual() {
        List<class_1799> stacks = new ArrayList<>();
        // method_7738 fills the list with the tab's stacks in display order.
        ExampleMod.GRUPO_FUTBOL.method_7738(stacks);
        assertEquals(List.of(ExampleMod.PELOTA, ExampleMod.ARQUERO_HELMET, ExampleMod.BOTINES_DE_CUERO, ExampleMod.CASACA_FUTBOL, ExampleMod.DETECTOR_GOL.method_8389(), class_1802.field_8360),
                stacks.stream().map(class_1799::method_7909).toList());
        // The sixth stack is the manual, whose NBT holds a title and a list of pages.
        assertEquals("Manual de Fútbol", stacks.get(5).method_7969().method_10558("title"));
        // NBT type 8 selects string tags, so exactly five string pages are expected.
        assertEquals(5, stacks.get(5).method_7969().method_10554("pages", 8).size());
    }

    @Test
    void laCasacaMuestraSusDosLineas() {
        // Index 3 of the tab is the jersey, following the order checked in the previous test.
        List<class_2561> tooltip = Host.pestana(3).method_7950(ana, class_1836.field_8934);
        // Three lines: the item name followed by the two hint lines.
        assertEquals(3, tooltip.size());
        assertTrue(tooltip.get(1).getString().contains("Gestor de Equipos"));
        assertTrue(tooltip.get(2).getString().contains("Clic Derecho"));
    }
}
