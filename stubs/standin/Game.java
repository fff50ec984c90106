// Stand-in machinery: the start. Loads the mod, starts a server and a client, and plays typed lines from standard input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class Game {
    public static void main(String[] args) throws Exception {
        Host.salida = System.out;
        Host.cargar(Path.of(args.length > 0 ? args[0] : "run"));
        Host.iniciar();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String linea = in.readLine(); linea != null; linea = in.readLine()) {
            linea = linea.trim();
            if (linea.isEmpty() || linea.startsWith("#")) continue;
            System.out.println("> " + linea);
            try {
                ejecutar(linea);
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
            }
        }
        Host.detener();
    }

    private static void ejecutar(String linea) {
        if (linea.startsWith("/")) {
            Host.server.comando(Host.jugador, linea.substring(1));
            return;
        }
        String[] a = linea.split(" +");
        switch (a[0]) {
            case "join" -> Host.entrar(a[1]);
            case "quit" -> Host.salir(a[1]);
            case "tab" -> System.out.println("[mano] " + Host.pestana(Integer.parseInt(a[1])));
            case "look" -> {
                Host.jugador.method_36456(Float.parseFloat(a[1]));
                Host.jugador.method_36457(Float.parseFloat(a[2]));
            }
            case "walk" -> {
                Host.jugador.field_6250 = Float.parseFloat(a[1]);
                Host.jugador.field_6212 = Float.parseFloat(a[2]);
            }
            case "key" -> Host.tecla(a[1], a[2].equals("down"));
            case "useon" -> Host.usarEn(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
            case "tp" -> Host.jugador.method_5814(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "tick" -> Host.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "click" -> Host.clic(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "type" -> Host.escribir(linea.substring(linea.indexOf(' ') + 1));
            case "screen" -> Host.describirPantalla().forEach(l -> System.out.println("[pantalla] " + Host.limpiar(l)));
            case "render" -> Host.dibujar().forEach(l -> System.out.println("[render] " + l));
            case "status" -> Host.estado().forEach(l -> System.out.println("[status] " + l));
            default -> System.out.println("[error] línea desconocida: " + a[0]);
        }
    }
}
