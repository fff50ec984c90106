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

    public void method_1191(class_268 team) {
        for (String p : team.miembros) equipoDeJugador.remove(p);
        team.miembros.clear();
        equipos.remove(team.method_1197());
    }
}
