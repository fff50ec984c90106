/*
 * Drives the club manager end to end, both through TeamManagerScreen clicks and by sending
 * TEAM_ACTION_PACKET directly. Results are read from the scoreboard team, the worn chest item's
 * NBT, chat and action-bar messages, and TeamSavedData. The worn jersey decides membership on
 * every tick. Clubs and their owners must survive a server restart in a temporary game directory.
 * Host.entrar switches the simulated client to the named player, so later clicks and packets act
 * as that player.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.client.TeamManagerScreen;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_268;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import standin.Host;

class ClubesTest extends Partida {
    // El gestor se abre con clic derecho y la casaca en la mano
    static void abrirGestor() {
        // Picks the tab's fourth stack, the jersey, before the use press opens the manager.
        Host.pestana(3);
        pulsar("use", 1);
    }

    // Nombre, sigla, color primario rojo y secundario azul, y "Crear Club"
    static void crear(String nombre, String sigla) {
        abrirGestor();
        // The clicks are screen coordinates: name field, abbreviation field, a primary swatch, a
        // secondary swatch, then the create button.
        Host.clic(220, 45);
        Host.escribir(nombre);
        Host.clic(220, 80);
        Host.escribir(sigla);
        Host.clic(220, 108);
        Host.clic(234, 136);
        Host.clic(220, 165);
        tick(2);
    }

    /**
     * Scoreboard team that holds the player's name, or null when the player is in none.
     */
    static class_268 equipoDe(class_3222 p) { return Host.server.method_3845().method_1164(p.method_5820()); }

    @Test
    void crearUnirseSalirYDisolverDesdeElGestor() {
        crear("Mayonesa FC", "may");
        // The manager screen stays open after a club is created.
        assertInstanceOf(TeamManagerScreen.class, class_310.method_1551().field_1755);
        assertTrue(dijo(ana, "registrado con éxito") && dijo(ana, "Vestido de team: §6Mayonesa FC"));
        class_268 equipo = equipoDe(ana);
        // The abbreviation typed as "may" becomes the team prefix in upper case and in brackets.
        assertEquals("[MAY] ", equipo.method_1144().getString());
        // The primary colour 0xFF4040 picked in crear maps to this chat formatting on the team.
        assertEquals(class_124.field_1061, equipo.method_1202());
        class_1799 casaca = ana.method_6118(class_1304.field_6174);
        assertTrue(casaca.method_31574(class_1802.field_8577));
        // The primary colour is stored as the dye colour under display.color of the worn chest
        // item.
        assertEquals(0xFF4040, casaca.method_7969().method_10562("display").method_10550("color"));
        // The secondary colour is stored as a top-level "secondary_color" int.
        assertEquals(ExampleMod.TeamColor.AZUL.rgb, casaca.method_7969().method_10550("secondary_color"));
        // Creating the club uses up the jersey item: no copy of it is left in the main inventory.
        assertTrue(ana.method_31548().field_7547.stream().noneMatch(s -> s.method_31574(ExampleMod.CASACA_FUTBOL)), "la casaca se gasta");
        // The first draw call is expected to be the sleeve layer tinted with the secondary colour.
        assertTrue(Host.dibujar().get(0).contains("white_wool.png: 48 vértices, color 0.24 0.35 0.91"), "mangas del color secundario");

        class_3222 beto = Host.entrar("Beto");
        abrirGestor();
        // (70, 96) selects the first club row and (220, 185) joins it.
        Host.clic(70, 96);
        Host.clic(220, 185);
        tick(2);
        assertSame(equipo, equipoDe(beto));
        Host.clic(70, 96);
        // (70, 175) is disband, which a member who is not the owner is refused.
        Host.clic(70, 175);
        tick(1);
        assertTrue(dijo(beto, "No eres el dueño"));
        // (70, 195) leaves the selected club.
        Host.clic(70, 195);
        tick(2);
        assertNull(equipoDe(beto));
        assertTrue(beto.actionBar.contains("saliste del club"));

        // Control returns to the owner, whose disband succeeds and removes the scoreboard team.
        Host.entrar("Ana");
        abrirGestor();
        Host.clic(70, 96);
        Host.clic(70, 175);
        tick(2);
        assertTrue(dijo(ana, "ha sido disuelto"));
        assertNull(Host.server.method_3845().method_1153("Mayonesa FC"));
        // The worn jersey keeps its item but its team_name is cleared to an empty string.
        assertEquals("", ana.method_6118(class_1304.field_6174).method_7969().method_10558("team_name"));
    }

    @Test
    void laCasacaPuestaDecideElClub() {
        crear("Pibes", "PIB");
        class_1799 casaca = ana.method_6118(class_1304.field_6174);
        // Emptying the chest slot takes the player out of the team within one tick.
        ana.method_5673(class_1304.field_6174, class_1799.field_8037);
        tick(1);
        assertNull(equipoDe(ana));
        assertTrue(ana.actionBar.contains("Te has quitado la casaca"));
        // Putting the same stack back rejoins the club it names.
        ana.method_5673(class_1304.field_6174, casaca);
        tick(1);
        assertEquals("Pibes", equipoDe(ana).method_1197());

        // La casaca guardada de un club disuelto: al ponérsela no sale del club en cada tick
        ana.method_5673(class_1304.field_6174, class_1799.field_8037);
        tick(1);
        // Action 4 with the club name disbands it through the packet path.
        accion(4, "Pibes", "");
        ana.method_5673(class_1304.field_6174, casaca);
        tick(61);
        // After 61 ticks no temporary action-bar message is left for the player.
        assertNull(ExampleMod.playerTempActionBar.get(ana.method_5667()));
    }

    /**
     * Fields are written in this order: action, name, abbreviation, primary colour, secondary
     * colour. Action 1 creates a club and 4 disbands one. The tick lets the server handle the
     * packet before the caller checks messages.
     */
    static void accion(int accion, String nombre, String sigla) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(accion);
        buf.method_10814(nombre);
        buf.method_10814(sigla);
        buf.writeInt(0xFF4040);
        buf.writeInt(0xFFFFFF);
        ClientPlayNetworking.send(ExampleMod.TEAM_ACTION_PACKET, buf);
        tick(1);
    }

    @Test
    void clubesRechazados() {
        // A five-letter abbreviation is refused, while the three-letter ones below are accepted.
        accion(1, "Largo", "ABCDE");
        assertTrue(dijo(ana, "Datos del equipo inválidos"));
        accion(1, "Uno", "UNO");
        accion(1, "Dos", "DOS");
        // The second creation by the same owner hits the one-club-per-owner limit.
        assertTrue(dijo(ana, "límite de 1 club registrado por ti"));
        Host.entrar("Beto");
        accion(1, "Uno", "UNO");
        // Host.jugador is now the second player: names are unique across owners.
        assertTrue(dijo(Host.jugador, "ya existe"));
        TeamSavedData datos = TeamSavedData.get(Host.server.method_30002());
        // The loop starts at the current count, so the registry is topped up to exactly 16 clubs
        // with random owners whatever already exists.
        for (int i = datos.getAllTeams().size(); i < 16; i++) datos.registerTeam("Club " + i, UUID.randomUUID(), 0, 0, "C" + i);
        accion(1, "Diecisiete", "DIE");
        assertTrue(dijo(Host.jugador, "límite máximo de 16 clubes"));
        accion(4, "Uno", "");
        // The current player does not own "Uno", so the disband is refused.
        assertTrue(dijo(Host.jugador, "No eres el dueño"));
    }

    @Test
    void losClubesSeGuardanConElMundo() throws Exception {
        var carpetaOriginal = FabricLoader.getInstance().getGameDir();
        // A temporary game directory keeps the saved world from leaking into other tests; finally
        // restores the old directory.
        FabricLoader.getInstance().setGameDir(Files.createTempDirectory("mundo"));
        try {
            Host.iniciar();
            Host.entrar("Ana");
            crear("Guardado", "GUA");
            Host.entrar("Beto");
            crear("Beto FC", "BET");
            // Stopping the server saves TeamSavedData; the next iniciar loads it back.
            Host.detener();

            // Tras reiniciar vuelven los mismos jugadores: con su casaca, su club y su dueño
            Host.iniciar();
            ana = Host.entrar("Ana");
            class_3222 beto = Host.entrar("Beto");
            tick(1);
            // The prefix and colour are rebuilt from the saved club after the restart.
            assertEquals("[GUA] ", equipoDe(ana).method_1144().getString());
            assertEquals(class_124.field_1061, equipoDe(ana).method_1202());
            accion(1, "Otro", "OTR");
            // Ownership persists: the second owner is still held to one club and can still disband
            // his own.
            assertTrue(dijo(beto, "límite de 1 club registrado por ti"));
            accion(4, "Beto FC", "");
            assertTrue(dijo(beto, "ha sido disuelto"));

            class_3222 caro = Host.entrar("Caro");
            abrirGestor();
            Host.clic(70, 96);
            Host.clic(220, 185);
            tick(2);
            // A new player joining the saved club gets its prefix, colour and secondary colour on
            // the jersey.
            assertEquals("[GUA] ", equipoDe(caro).method_1144().getString());
            assertEquals(class_124.field_1061, equipoDe(caro).method_1202());
            assertEquals(ExampleMod.TeamColor.AZUL.rgb, caro.method_6118(class_1304.field_6174).method_7969().method_10550("secondary_color"));

            TeamSavedData datos = TeamSavedData.get(Host.server.method_30002());
            TeamSavedData.TeamInfo info = datos.getTeam("Guardado");
            assertEquals("GUA", info.abbreviation);
            assertEquals(0xFF4040, info.color);
            assertEquals(ExampleMod.TeamColor.AZUL.rgb, info.secondaryColor);
            // The owner is stored by UUID, and membership maps a player's UUID to a club name.
            assertEquals(ana.method_5667(), datos.getOwner("Guardado"));
            assertEquals("Guardado", datos.getPlayerTeam(caro.method_5667()));
        } finally {
            FabricLoader.getInstance().setGameDir(carpetaOriginal);
        }
    }
}
