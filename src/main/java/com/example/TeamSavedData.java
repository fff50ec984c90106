/*
 * Stores the server's clubs and each player's club with the world. Clubs sit in an
 * insertion-ordered map from name to TeamInfo, and a second map links a player UUID to a club
 * name. Every mutator calls method_80 so that the change is written out. method_75 turns both maps
 * into NBT lists, and fromNbt reads them back in the same order. unregisterTeam does not touch
 * player entries that still name the removed club.
 */
package com.example;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

/**
 * Clubes del servidor guardados con el mundo: dueño, colores y sigla de cada club, y el club de cada jugador.
 */
public class TeamSavedData extends class_18 {
    /**
     * Key that get uses to store and find this data; with a different key, existing worlds would
     * load with no clubs.
     */
    private static final String NOMBRE = ExampleMod.MOD_ID + "_clubes";

    // Clubes en el orden en que se crearon
    private final Map<String, TeamInfo> equipos = new LinkedHashMap<>();
    /**
     * A player with no club has no entry here; the map never stores an empty name for them.
     */
    private final Map<UUID, String> clubDeJugador = new HashMap<>();

    public static class TeamInfo {
        public final UUID owner;
        public final int color;
        public final int secondaryColor;
        public final String abbreviation;

        public TeamInfo(UUID owner, int color, int secondaryColor, String abbreviation) {
            this.owner = owner;
            this.color = color;
            this.secondaryColor = secondaryColor;
            this.abbreviation = abbreviation;
        }
    }

    /**
     * Asks the world's persistent storage for the data under NOMBRE. It reads a saved copy through
     * fromNbt, or builds an empty one with the constructor when nothing is saved yet.
     */
    public static TeamSavedData get(class_3218 world) {
        return world.method_17983().method_17924(TeamSavedData::fromNbt, TeamSavedData::new, NOMBRE);
    }

    /**
     * A live view in creation order, not a copy.
     */
    public Collection<String> getAllTeams() { return equipos.keySet(); }
    public TeamInfo getTeam(String name) { return equipos.get(name); }
    public boolean isTeamRegistered(String name) { return equipos.containsKey(name); }

    public UUID getOwner(String name) {
        TeamInfo info = equipos.get(name);
        return info != null ? info.owner : null;
    }

    /**
     * put on a name that already exists replaces its TeamInfo, but the LinkedHashMap keeps the
     * club in its first position.
     */
    public void registerTeam(String name, UUID owner, int color, int secondaryColor, String abbreviation) {
        equipos.put(name, new TeamInfo(owner, color, secondaryColor, abbreviation));
        method_80();
    }

    /**
     * An unknown name changes nothing but still marks the data to be saved.
     */
    public void unregisterTeam(String name) {
        equipos.remove(name);
        method_80();
    }

    public String getPlayerTeam(UUID player) { return clubDeJugador.getOrDefault(player, ""); }

    /**
     * An empty name clears membership; any other name is stored without checking that such a club
     * is registered.
     */
    public void setPlayerTeam(UUID player, String name) {
        if (name.isEmpty()) clubDeJugador.remove(player);
        else clubDeJugador.put(player, name);
        method_80();
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        // Each club becomes a compound with name, owner, both colours and abbreviation, and each
        // player becomes one with uuid and team; fromNbt reads the same keys.
        class_2499 clubes = new class_2499();
        equipos.forEach((nombre, info) -> {
            class_2487 club = new class_2487();
            club.method_10582("name", nombre);
            club.method_25927("owner", info.owner);
            club.method_10569("color", info.color);
            club.method_10569("secondary_color", info.secondaryColor);
            club.method_10582("abbreviation", info.abbreviation);
            clubes.add(club);
        });
        class_2499 jugadores = new class_2499();
        clubDeJugador.forEach((uuid, club) -> {
            class_2487 jugador = new class_2487();
            jugador.method_25927("uuid", uuid);
            jugador.method_10582("team", club);
            jugadores.add(jugador);
        });
        nbt.method_10566("teams", clubes);
        nbt.method_10566("players", jugadores);
        return nbt;
    }

    public static TeamSavedData fromNbt(class_2487 nbt) {
        TeamSavedData data = new TeamSavedData();
        // Type 10 asks for a list of compounds; a missing key or a list of another type gives an
        // empty list, so a blank save loads with no clubs.
        class_2499 clubes = nbt.method_10554("teams", 10);
        for (int i = 0; i < clubes.size(); i++) {
            class_2487 c = clubes.method_10602(i);
            data.equipos.put(c.method_10558("name"), new TeamInfo(c.method_25926("owner"), c.method_10550("color"), c.method_10550("secondary_color"), c.method_10558("abbreviation")));
        }
        class_2499 jugadores = nbt.method_10554("players", 10);
        for (int i = 0; i < jugadores.size(); i++) {
            class_2487 j = jugadores.method_10602(i);
            data.clubDeJugador.put(j.method_25926("uuid"), j.method_10558("team"));
        }
        return data;
    }
}
