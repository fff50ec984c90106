// Stand-in for Minecraft's Scoreboard: teams and their players.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> equipos = new HashMap<>();
    private final Map<String, class_268> equipoDeJugador = new HashMap<>();

    public class_268 method_1153(String name) { return equipos.get(name); }

    public class_268 method_1171(String name) {
        if (equipos.containsKey(name)) throw new IllegalArgumentException("El equipo ya existe: " + name);
        class_268 t = new class_268(name);
        equipos.put(name, t);
        return t;
    }

    public boolean method_1172(String player, class_268 team) {
        class_268 anterior = equipoDeJugador.get(player);
        if (anterior != null) method_1157(player, anterior);
        equipoDeJugador.put(player, team);
        return team.miembros.add(player);
    }

    public class_268 method_1164(String player) { return equipoDeJugador.get(player); }

    public void method_1157(String player, class_268 team) {
        if (equipoDeJugador.get(player) != team) throw new IllegalStateException(player + " no está en " + team.method_1197());
        equipoDeJugador.remove(player);
        team.miembros.remove(player);
    }

    // Los equipos que Minecraft guarda con el mundo (data/scoreboard.dat): nombre, prefijo, color y miembros
    public class_2487 escribir(class_2487 nbt) {
        // Only name, prefix, color and members are written, the prefix as plain text; Minecraft's
        // scoreboard state also saves each team's other settings, the objectives and the scores.
        class_2499 lista = new class_2499();
        for (class_268 t : equipos.values()) {
            class_2487 e = new class_2487();
            e.method_10582("Name", t.method_1197());
            e.method_10582("Prefix", t.method_1144().getString());
            if (t.method_1202() != null) e.method_10582("TeamColor", t.method_1202().name());
            class_2499 miembros = new class_2499();
            for (String m : t.miembros) miembros.add(class_2519.method_23256(m));
            e.method_10566("Players", miembros);
            lista.add(e);
        }
        nbt.method_10566("Teams", lista);
        return nbt;
    }

    public void leer(class_2487 nbt) {
        class_2499 lista = nbt.method_10554("Teams", 10);
        for (int i = 0; i < lista.size(); i++) {
            class_2487 e = lista.method_10602(i);
            class_268 t = method_1171(e.method_10558("Name"));
            t.method_1138(new class_2585(e.method_10558("Prefix")));
            if (e.method_10545("TeamColor")) t.method_1141(class_124.valueOf(e.method_10558("TeamColor")));
            for (class_2520 m : e.method_10554("Players", 8)) method_1172(((class_2519) m).method_10714(), t);
        }
    }

    public void method_1191(class_268 team) {
        for (String p : team.miembros) equipoDeJugador.remove(p);
        team.miembros.clear();
        equipos.remove(team.method_1197());
    }
}
