// Stand-in machinery: the host that loads the mod through fabric.mod.json, runs a server and a client, and plays a player.
package standin;

import com.example.ExampleMod;
import com.example.PelotaEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Host {
    public static PrintStream salida;
    public static MinecraftServer server;
    public static class_3222 jugador;
    private static boolean cargado;
    private static final Map<class_1299<?>, class_897<?>> RENDERERS = new HashMap<>();
    private static final Map<String, String> BARRAS = new HashMap<>();

    // Fabric Loader: lee fabric.mod.json y llama a cada entrypoint una vez por JVM
    public static void cargar(Path carpetaJuego) throws Exception {
        FabricLoader.getInstance().setGameDir(carpetaJuego);
        if (cargado) return;
        cargado = true;
        Class.forName(class_1802.class.getName()); // Como el arranque de Minecraft: los ítems propios del juego, registrados antes que los mods
        JsonObject mod;
        try (var in = new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonObject entradas = mod.getAsJsonObject("entrypoints");
        // Each entry is read as a plain class name and built with its no-argument constructor;
        // Fabric Loader also accepts object entries that name a language adapter, and
        // Class::member references to a field or method.
        for (var e : entradas.getAsJsonArray("main")) ((ModInitializer) crear(e.getAsString())).onInitialize();
        for (var e : entradas.getAsJsonArray("client")) ((ClientModInitializer) crear(e.getAsString())).onInitializeClient();
    }

    private static Object crear(String clase) throws Exception {
        return Class.forName(clase).getDeclaredConstructor().newInstance();
    }

    public static MinecraftServer iniciar() {
        server = new MinecraftServer(FabricLoader.getInstance().getGameDir().resolve("world").toFile());
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638();
        client.field_1724 = null;
        client.jugadorServidor = jugador = null;
        client.field_1755 = null;
        BARRAS.clear();
        return server;
    }

    public static void detener() {
        server.guardar();
        for (class_3222 p : new ArrayList<>(server.method_3760().method_14571())) server.salir(p);
    }

    public static class_3222 entrar(String nombre) {
        jugador = null;
        for (class_3222 p : server.method_3760().method_14571()) if (p.method_5820().equals(nombre)) jugador = p;
        if (jugador == null) jugador = server.entrar(nombre);
        class_310.method_1551().jugadorServidor = jugador;
        sincronizarCliente();
        return jugador;
    }

    public static void salir(String nombre) {
        for (class_3222 p : new ArrayList<>(server.method_3760().method_14571())) {
            if (p.method_5820().equals(nombre)) server.salir(p);
        }
        if (jugador != null && jugador.method_31481()) {
            List<class_3222> quedan = server.method_3760().method_14571();
            if (quedan.isEmpty()) class_310.method_1551().jugadorServidor = jugador = null;
            else entrar(quedan.get(0).method_5820());
        }
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            sincronizarCliente();
            class_310 client = class_310.method_1551();
            client.field_1687.tickEntidades();
            // Only END_CLIENT_TICK fires; Fabric API also fires START_CLIENT_TICK before each
            // client tick, and a real client ticks on its own thread rather than in step with the
            // server.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            mostrarBarras();
        }
    }

    // Cada entidad del servidor tiene su copia en el cliente, con el mismo id y UUID
    private static void sincronizarCliente() {
        class_310 client = class_310.method_1551();
        class_638 mundo = client.field_1687;
        Set<Integer> vivas = new HashSet<>();
        for (class_1297 e : server.method_30002().getEntidades()) {
            if (!e.method_5805()) continue;
            vivas.add(e.method_5628());
            class_1297 copia = mundo.method_8469(e.method_5628());
            if (copia == null) {
                // Every player copy is a class_746, whether it is the played one or not; in
                // Minecraft only the local player is a ClientPlayerEntity and other players are
                // OtherClientPlayerEntity.
                copia = e instanceof class_1657 p ? new class_746(mundo, p.method_5820()) : e.method_5864().method_5883(mundo);
                copia.method_5838(e.method_5628());
                copia.method_5826(e.method_5667());
                copia.method_5814(e.method_23317(), e.method_23318(), e.method_23321());
                mundo.method_8649(copia);
            }
            e.actualizarCopia(copia);
        }
        mundo.getEntidades().removeIf(c -> !vivas.contains(c.method_5628()));
        client.field_1724 = jugador == null ? null : (class_746) mundo.method_8469(jugador.method_5628());
    }

    public static void tecla(String tecla, boolean abajo) {
        class_315 op = class_310.method_1551().field_1690;
        switch (tecla) {
            case "attack" -> op.field_1886.method_23481(abajo);
            case "use" -> op.field_1904.method_23481(abajo);
            case "sneak" -> { op.field_1832.method_23481(abajo); jugador.method_5660(abajo); }
            case "sprint" -> { op.field_1867.method_23481(abajo); jugador.method_5728(abajo); }
            case "jump" -> { op.field_1903.method_23481(abajo); jugador.field_6282 = abajo; }
            default -> throw new IllegalArgumentException("Tecla desconocida: " + tecla);
        }
        if (!abajo || class_310.method_1551().field_1755 != null) return;
        class_1297 enFrente = enLaMira();
        // Only a PelotaEntity is interacted with and blocks are never used; Minecraft's use key
        // interacts with any targeted entity, else the targeted block, before using the held item.
        if (tecla.equals("use")) {
            if (enFrente instanceof PelotaEntity pelota) {
                pelota.method_5688(jugador, class_1268.field_5808);
            } else if (!jugador.method_5998(class_1268.field_5808).method_7960()) {
                jugador.method_5998(class_1268.field_5808).method_7909().method_7836(jugador.field_6002, jugador, class_1268.field_5808);
            }
        } else if (tecla.equals("attack")) {
            jugador.method_23667(class_1268.field_5808, false);
            // Only players are attacked; Minecraft's attack key hits any targeted entity.
            if (enFrente instanceof class_1657) jugador.method_7324(enFrente);
        }
    }

    // La primera entidad en la línea de la mirada, a 3 bloques como mucho
    private static class_1297 enLaMira() {
        // Points are sampled every 0.1 along the view with a 0.6-wide box and no block check, so a
        // wall does not hide an entity behind it, unlike Minecraft's crosshair target.
        class_243 ojo = jugador.method_19538().method_1031(0, 1.62, 0), mirada = jugador.method_5828(1.0f);
        for (double d = 0; d <= 3.0; d += 0.1) {
            class_243 p = ojo.method_1019(mirada.method_1021(d));
            class_238 punto = new class_238(p.field_1352, p.field_1351, p.field_1350, p.field_1352, p.field_1351, p.field_1350).method_1014(0.3);
            for (class_1297 e : jugador.field_6002.method_8333(jugador, punto, x -> true)) return e;
        }
        return null;
    }

    public static class_1799 pestana(int n) {
        List<class_1799> stacks = new ArrayList<>();
        ExampleMod.GRUPO_FUTBOL.method_7738(stacks);
        class_1799 stack = stacks.get(n).method_7972();
        jugador.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    public static void usarEn(int x, int y, int z) {
        class_1799 stack = jugador.method_5998(class_1268.field_5808);
        if (stack.method_7960()) return;
        stack.method_7909().method_7884(new class_1838(jugador, class_1268.field_5808, new class_2338(x, y, z), class_2350.field_11036, new class_243(x + 0.5, y + 1, z + 0.5)));
    }

    public static void clic(double x, double y) {
        class_437 pantalla = class_310.method_1551().field_1755;
        if (pantalla != null) pantalla.method_25402(x, y, 0);
    }

    public static void escribir(String texto) {
        class_437 pantalla = class_310.method_1551().field_1755;
        if (pantalla != null) for (char c : texto.toCharArray()) pantalla.method_25400(c, 0);
    }

    public static List<String> describirPantalla() {
        List<String> lineas = new ArrayList<>();
        class_437 pantalla = class_310.method_1551().field_1755;
        if (pantalla == null) return lineas;
        for (class_339 w : pantalla.widgets) lineas.add(w.toString());
        class_327 texto = class_310.method_1551().field_1772;
        texto.dibujado.clear();
        pantalla.method_25394(new class_4587(), 0, 0, 1.0f);
        lineas.addAll(texto.dibujado);
        return lineas;
    }

    // Un cuadro: el renderer de cada entidad del cliente; el jugador con su modelo y sus capas
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> dibujar() {
        List<String> lineas = new ArrayList<>();
        class_5617.class_5618 contexto = new class_5617.class_5618();
        for (class_1297 e : new ArrayList<>(class_310.method_1551().field_1687.getEntidades())) {
            class_897 r = RENDERERS.computeIfAbsent(e.method_5864(), t -> {
                if (t == class_1299.field_6097) {
                    class_1007 jugadores = new class_1007(contexto);
                    // The callback fires only for the player renderer; Fabric API fires it for
                    // every living entity renderer it builds.
                    LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(class_1299.field_6097, jugadores, new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                        @Override public void register(class_3887 capa) { jugadores.method_4046(capa); }
                    }, contexto);
                    return jugadores;
                }
                class_5617 f = EntityRendererRegistry.FABRICAS.get(t);
                return f == null ? null : f.create(contexto);
            });
            if (r == null) continue;
            Lienzo lienzo = new Lienzo();
            class_4587 matrices = new class_4587();
            r.method_3936(e, e.method_36454(), 1.0f, matrices, lienzo, 15728880);
            String linea = e.method_5820() + ":" + lienzo + " giros " + matrices.rotaciones;
            if (r instanceof class_1007 jugadores) {
                class_591<class_742> m = jugadores.method_4038();
                linea += String.format(Locale.ROOT, " modelo: cabeza %.2f cuerpo %.2f brazoDer %.2f/%.2f brazoIzq %.2f/%.2f piernaDer %.2f/%.2f piernaIzq %.2f",
                        m.field_3398.field_3654, m.field_3391.field_3654, m.field_3401.field_3654, m.field_3401.field_3675,
                        m.field_27433.field_3654, m.field_27433.field_3675, m.field_3392.field_3654, m.field_3392.field_3675, m.field_3397.field_3654);
            }
            lineas.add(linea);
        }
        return lineas;
    }

    public static List<String> estado() {
        List<String> lineas = new ArrayList<>();
        for (class_3222 p : server.method_3760().method_14571()) {
            class_1799 mano = p.method_5998(class_1268.field_5808);
            class_268 club = server.method_3845().method_1164(p.method_5820());
            StringBuilder sb = new StringBuilder(String.format(Locale.ROOT, "%s en %s, mano: %s", p.method_5820(), p.method_19538(), mano));
            if (!mano.method_7960()) sb.append(" ").append(texto(mano.method_7950(p, class_1836.field_8934))).append(" nbt ").append(mano.method_7969());
            sb.append(", armadura: ").append(p.method_31548().field_7548);
            sb.append(String.format(Locale.ROOT, ", estamina %.0f", ExampleMod.playerStamina.getOrDefault(p.method_5667(), ExampleMod.MAX_STAMINA)));
            sb.append(", club: ").append(club == null ? "ninguno" : limpiar(club.method_1144().getString()) + club.method_1197() + " " + club.method_1202());
            lineas.add(sb.toString());
        }
        for (PelotaEntity b : server.method_30002().method_8390(PelotaEntity.class, new class_238(-1e7, -1e7, -1e7, 1e7, 1e7, 1e7), b -> true)) {
            lineas.add(String.format("pelota en %s, velocidad %s, dueño %s", b.method_19538(), b.method_18798(), b.getDueno() == null ? "ninguno" : b.getDueno().method_5820()));
        }
        return lineas;
    }

    private static List<String> texto(List<class_2561> textos) {
        List<String> l = new ArrayList<>();
        for (class_2561 t : textos) l.add(limpiar(t.getString()));
        return l;
    }

    public static String limpiar(String texto) { return texto.replaceAll("§.", ""); }

    public static void mostrar(class_1657 p, String tipo, String texto) {
        if (salida != null && p instanceof class_3222) salida.println("[" + tipo + " " + p.method_5820() + "] " + limpiar(texto));
    }

    public static void pantalla(class_437 pantalla) {
        if (salida != null) salida.println(pantalla == null ? "[pantalla cerrada]" : "[pantalla abierta] " + pantalla.method_25440().getString());
    }

    private static void mostrarBarras() {
        for (class_3222 p : server.method_3760().method_14571()) {
            String barra = "";
            for (class_3213 b : class_3213.TODAS) {
                // A later matching bar overwrites an earlier one, so one bar is shown per player;
                // a Minecraft client lists every visible bar it was sent.
                if (b.method_14093() && b.method_14092().contains(p)) barra = String.format("%s %d%% %s", limpiar(b.method_5414().getString()), Math.round(b.method_5412() * 100), b.method_5420());
            }
            if (!barra.equals(BARRAS.getOrDefault(p.method_5820(), ""))) {
                BARRAS.put(p.method_5820(), barra);
                if (salida != null) salida.println("[bossbar " + p.method_5820() + "] " + (barra.isEmpty() ? "(ninguna)" : barra));
            }
        }
    }
}
