// Stand-in for Minecraft's PlayerManager: the list of players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> jugadores = new ArrayList<>();

    public List<class_3222> method_14571() { return jugadores; }
}
