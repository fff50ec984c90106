// Stand-in for Fabric Loader's FabricLoader: the game and config dirs.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public class FabricLoader {
    private static final FabricLoader INSTANCIA = new FabricLoader();
    private Path carpetaJuego = Path.of("run");

    public static FabricLoader getInstance() { return INSTANCIA; }

    public Path getGameDir() { return carpetaJuego; }
    public Path getConfigDir() { return carpetaJuego.resolve("config"); }
    public void setGameDir(Path carpeta) { this.carpetaJuego = carpeta; }
}
