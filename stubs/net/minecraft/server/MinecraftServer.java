// Stand-in for Minecraft's MinecraftServer: one overworld, its players, scoreboard, commands, tasks and saved data.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_18;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2585;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 mundo;
    private final class_269 marcador = new class_269();
    private final class_3324 jugadores;
    private final CommandDispatcher<class_2168> comandos = new CommandDispatcher<>();
    private final List<Runnable> tareas = new ArrayList<>();
    // Los equipos del marcador se guardan con el mundo, en data/scoreboard.dat
    private final class_18 estadoMarcador = new class_18() {
        @Override public class_2487 method_75(class_2487 nbt) { return marcador.escribir(nbt); }
    };

    public MinecraftServer(File carpetaMundo) {
        this.mundo = new class_3218(this, new File(carpetaMundo, "data"));
        this.jugadores = new class_3324(new File(carpetaMundo, "playerdata"));
        mundo.method_17983().method_17924(nbt -> { marcador.leer(nbt); return estadoMarcador; }, () -> estadoMarcador, "scoreboard");
        CommandRegistrationCallback.EVENT.invoker().register(comandos, false);
    }

    public class_3218 method_30002() { return mundo; }
    public class_269 method_3845() { return marcador; }
    public class_3324 method_3760() { return jugadores; }

    /**
     * Tasks always wait for the next tick(); Minecraft runs a task at once when it is called on
     * the server thread.
     */
    public void execute(Runnable tarea) { tareas.add(tarea); }

    public void tick() {
        List<Runnable> pendientes = new ArrayList<>(tareas);
        tareas.clear();
        pendientes.forEach(Runnable::run);
        mundo.tickEntidades();
        // Only END_SERVER_TICK fires; Fabric API also fires START_SERVER_TICK at the start of each
        // tick.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    // El primero en entrar es operador, como el anfitrión de un mundo con trucos activados.
    // Cada jugador tiene siempre el UUID que un servidor sin conexión deriva de su nombre, y recupera sus datos guardados
    public class_3222 entrar(String nombre) {
        class_3222 p = new class_3222(mundo, nombre);
        p.method_5826(UUID.nameUUIDFromBytes(("OfflinePlayer:" + nombre).getBytes(StandardCharsets.UTF_8)));
        jugadores.cargarDatos(p);
        p.nivelPermiso = jugadores.method_14571().isEmpty() ? 4 : 0;
        p.method_24830(true);
        jugadores.method_14571().add(p);
        mundo.method_8649(p);
        return p;
    }

    public void salir(class_3222 p) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(p.field_13987, this);
        jugadores.guardarDatos(p);
        jugadores.method_14571().remove(p);
        p.method_31472();
        mundo.getEntidades().remove(p);
    }

    public void comando(class_3222 p, String linea) {
        try {
            comandos.execute(linea, new class_2168(p));
        } catch (CommandSyntaxException e) {
            // Syntax errors arrive as plain chat and other exceptions escape; Minecraft's command
            // manager catches these too.
            p.method_7353(new class_2585(e.getMessage()), false);
        }
    }

    public void guardar() {
        estadoMarcador.method_80();
        mundo.method_17983().method_125();
    }
}
