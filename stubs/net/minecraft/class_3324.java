// Stand-in for Minecraft's PlayerManager: the list of players and their data saved with the world.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> jugadores = new ArrayList<>();
    private final File carpetaDatos;

    public class_3324(File carpetaDatos) { this.carpetaDatos = carpetaDatos; }

    public List<class_3222> method_14571() { return jugadores; }

    // Los datos de cada jugador quedan en <mundo>/playerdata/<uuid>.dat
    public void cargarDatos(class_3222 p) {
        File f = new File(carpetaDatos, p.method_5667() + ".dat");
        try {
            if (f.exists()) p.method_5749(class_2507.method_30613(f));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void guardarDatos(class_3222 p) {
        class_2487 nbt = new class_2487();
        p.method_5652(nbt);
        carpetaDatos.mkdirs();
        try {
            class_2507.method_30614(nbt, new File(carpetaDatos, p.method_5667() + ".dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
