package com.example;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Valores ajustables del juego (fuerzas, fricciones, estamina y tiempos).
 * Unidades de Minecraft: velocidades en bloques/tick (20 ticks = 1 segundo).
 * Se leen de config/futbol_mod_mayonesa.json al iniciar el mod.
 */
public class FutbolConfig {
    private static final String ARCHIVO = "futbol_mod_mayonesa.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	// =========================================================================
	// 1. TIRO (Click derecho cargado)
	// =========================================================================
    public static double tiroFuerzaMin = 0.4;              // Tiro al 0% de carga (toque suave)
    public static double tiroFuerzaMax = 1.6;              // Tiro al 100% (~115 km/h)
    public static double tiroEspecialMultiplicador = 1.1;  // Tiro especial = 110% de la fuerza máxima
    public static int ticksTiroEspecialCarga = 50;         // Ticks de carga para el tiro especial (110% en el HUD)
    public static int umbralPotenciaTiroFuerteMsg = 80;    // % de potencia desde el que se anuncia "¡Tiro potente!"
    public static double flickVerticalBase = 0.4;          // Parte del flick que se aplica aun con poca potencia
    public static double flickVerticalSensibilidad = 0.02; // Elevación extra por grado que se levanta la mirada al cargar

	// =========================================================================
	// 2. PASES, CONDUCCIÓN Y GIROS
	// =========================================================================
    public static double paseCortoFuerza = 0.6;                 // Pase a ras de suelo (~10 bloques rodando)
    public static double adelantarBalonFuerzaHorizontal = 0.55; // Autopase al sprintar, algo más rápido que el jugador
    public static double adelantarBalonFuerzaVertical = 0.05;   // Pequeño bote del autopase
    public static double giroBruscoLimiteGrados = 45.0;         // Grados por tick que hacen perder el balón al sprintar

	// =========================================================================
	// 3. JUEGO AÉREO (Cabezazo y pecho)
	// =========================================================================
    public static double cabeceoFuerzaMinima = 0.5;                 // Fuerza mínima del cabezazo (mirando al frente)
    public static double cabeceoEmpujeVerticalMinimo = 0.25;        // Elevación mínima del cabezazo horizontal
    public static double cabeceoInerciaJugadorMult = 0.5;           // Parte de la velocidad del jugador que se suma
    public static double cabeceoSpin = 0.0;                         // El cabezazo no lleva comba
    public static double pechoControlVelocidadLimite = 0.8;         // Más rápido que esto rebota en el pecho
    public static double pechoControlAmortiguacionHorizontal = 0.2; // Parte de la velocidad horizontal que conserva
    public static double pechoControlAmortiguacionVertical = 0.1;   // Pequeño bote al bajarla de pecho

	// =========================================================================
	// 4. ARQUERO
	// =========================================================================
    public static double arqueroAtajarVelocidadLimite = 1.0;     // Hasta esta velocidad atrapa; más rápido desvía
    public static double arqueroDesviarPieVelocidadLimite = 0.5; // Velocidad para anunciar la salvada con los pies
    public static double arqueroDespejeFuerza = 1.1;             // Despeje de puños
    public static double arqueroSaqueLargoBase = 1.4;            // Saque largo con carga completa
    public static double arqueroSaqueCortoFuerza = 0.5;          // Saque corto de manos

	// =========================================================================
	// 5. FÍSICA DEL BALÓN
	// =========================================================================
    public static double gravedadNormal = -0.04;           // Se suma a la velocidad Y cada tick (como un ítem)
    public static double gravedadEspecial = -0.025;        // Tiro especial y cabezazos: vuelo más tendido
    public static double friccionSuelo = 0.94;             // Factor por tick al rodar
    public static double friccionAire = 0.98;              // Factor por tick en el aire (como un ítem)
    public static double friccionPared = 0.6;              // Velocidad que conserva al rebotar
    public static double magnusMultiplicadorGlobal = 0.2;  // Fuerza de la comba por unidad de spin
    public static double magnusEspecialMultiplicador = 1.5; // Comba extra del tiro especial
    public static double velocidadMaxima = 2.0;            // Tope de velocidad del balón (~144 km/h)
    public static double barridaFuerzaBase = 1.2;          // Impulso del jugador al barrerse (~2.5 bloques)

	// =========================================================================
	// 6. BOTINES
	// =========================================================================
    public static double botinesVelocidadMaximaMult = 0.3;  // +30% de velocidad base al sprintar con botines
    public static double botinesAceleracionMult = 0.015;    // Por tick: 1 s hasta el máximo
    public static double botinesDesaceleracionMult = 0.03;  // Por tick: 0.5 s hasta frenar

	// =========================================================================
	// 7. ESTAMINA (0..100)
	// =========================================================================
    public static double estaminaCostoCorrer = 0.4;             // Por tick de sprint: ~12 s de carrera
    public static double estaminaCostoSalto = 4.0;              // Por salto (el arquero paga el 30%)
    public static double estaminaRecuperacionParado = 0.5;      // Por tick quieto: llena en 10 s
    public static double estaminaRecuperacionCaminando = 0.25;  // Por tick caminando: llena en 20 s
    public static double estaminaUmbralVerde = 60.0;            // Por encima: barra verde
    public static double estaminaUmbralAmarillo = 30.0;         // Por encima: amarilla; por debajo: roja
    public static float estaminaCostoTiroFuerte = 20.0f;        // Tiro al 100% (se escala con la potencia)
    public static float estaminaCostoPase = 5.0f;
    public static float estaminaCostoRobar = 8.0f;
    public static float estaminaCostoBarrida = 20.0f;
    public static float estaminaCostoCabezazo = 5.0f;
    public static float estaminaCostoControlPecho = 3.0f;
    public static float estaminaCostoDesviarPecho = 4.0f;
    public static float estaminaCostoDesviarPie = 3.0f;
    public static float estaminaCostoAtajar = 3.0f;
    public static float estaminaCostoDesvioArqueroFuerte = 6.0f;
    public static float estaminaCostoDespejeMano = 6.0f;
    public static float estaminaCostoSaqueLargo = 8.0f;
    public static float estaminaCostoSaqueCorto = 3.0f;
    public static int estaminaAgotadoCooldownTicks = 60;        // "te fatigarás 3s"
    public static int estaminaAgotadoSlownessTicks = 60;        // Lentitud durante la fatiga
    public static int estaminaAgotadoSlownessAmplifier = 1;     // Lentitud II

	// =========================================================================
	// 8. TICKS SIN CONTROL (el último dueño no puede retomar el balón)
	// =========================================================================
    public static int ticksSinControlTiro = 10;
    public static int ticksSinControlPaseCorto = 8;
    public static int ticksSinControlAdelantarBalon = 8;
    public static int ticksSinControlCabeceo = 10;
    public static int ticksSinControlPechoRebote = 10;
    public static int ticksSinControlPechoControl = 4;
    public static int ticksSinControlDesviarPie = 6;
    public static int ticksSinControlSaqueLargo = 15;
    public static int ticksSinControlSaqueCorto = 10;
    public static int ticksSinControlDespejeMano = 10;
    public static int ticksSinControlMuroChoque = 15;
    public static int ticksSinControlEscape = 15;

	// =========================================================================
	// 9. CARGA DEL ARCHIVO
	// =========================================================================
    public static void load() {
        Path ruta = FabricLoader.getInstance().getConfigDir().resolve(ARCHIVO);

        // Si no existe, se escribe con los valores por defecto para que se pueda editar
        if (Files.notExists(ruta)) {
            guardar(ruta);
            return;
        }

        try (Reader lector = Files.newBufferedReader(ruta, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(lector).getAsJsonObject();

            // Primero se convierten todos los valores; solo si ninguno falla se aplican
            Map<Field, Object> nuevos = new LinkedHashMap<>();
            for (Field campo : campos()) {
                JsonElement valor = json.get(campo.getName());
                if (valor != null && !valor.isJsonNull()) {
                    nuevos.put(campo, GSON.fromJson(valor, campo.getType()));
                }
            }
            for (Map.Entry<Field, Object> entrada : nuevos.entrySet()) {
                entrada.getKey().set(null, entrada.getValue());
            }
            ExampleMod.LOGGER.info("Configuración de fútbol cargada desde {}", ruta);
        } catch (Exception e) {
            ExampleMod.LOGGER.warn("No se pudo leer {}, se usan los valores por defecto: {}", ruta, e.toString());
        }
    }

    private static void guardar(Path ruta) {
        Map<String, Object> valores = new LinkedHashMap<>();
        try {
            for (Field campo : campos()) {
                valores.put(campo.getName(), campo.get(null));
            }
            Files.createDirectories(ruta.getParent());
            try (Writer escritor = Files.newBufferedWriter(ruta, StandardCharsets.UTF_8)) {
                GSON.toJson(valores, escritor);
            }
        } catch (IOException | IllegalAccessException e) {
            ExampleMod.LOGGER.warn("No se pudo escribir {}: {}", ruta, e.toString());
        }
    }

    // Los valores configurables son los campos públicos, estáticos y no finales de esta clase
    private static List<Field> campos() {
        List<Field> lista = new ArrayList<>();
        for (Field campo : FutbolConfig.class.getDeclaredFields()) {
            int mod = campo.getModifiers();
            if (Modifier.isPublic(mod) && Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
                lista.add(campo);
            }
        }
        return lista;
    }
}
