// Stand-in for Minecraft's ServerBossBar: its players and visibility.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_3213 extends class_1259 {
    public static final List<class_3213> TODAS = new ArrayList<>();
    private final Set<class_3222> jugadores = new LinkedHashSet<>();
    private boolean visible = true;

    public class_3213(class_2561 nombre, class_1259.class_1260 color, class_1259.class_1261 estilo) {
        super(nombre, color, estilo);
        TODAS.add(this);
    }

    /**
     * Only records the player; Minecraft also sends the bar to them while it is visible.
     */
    public void method_14088(class_3222 player) { jugadores.add(player); }
    public void method_14089(class_3222 player) { jugadores.remove(player); }
    public void method_14091(boolean visible) { this.visible = visible; }
    public boolean method_14093() { return visible; }
    public Set<class_3222> method_14092() { return jugadores; }
}
