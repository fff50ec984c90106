/*
 * Runs a football minigame on a Fabric server: it registers a creative tab, items, a goal-detector
 * block, a ball entity type, an operator command, network receivers, a per-tick server loop and a
 * disconnect cleanup. Client packets for kicks, passes, goalkeeper punches and throws, slide
 * tackles and team actions are checked again on the server thread through server.execute, then act
 * on nearby PelotaEntity instances. Per-player state lives in static concurrent maps keyed by
 * UUID. The packet handlers write charge flags, cooldowns, stamina and temporary messages into
 * these maps, and the END_SERVER_TICK handler reads, counts down and renders them. Team membership
 * follows a tag on the worn chest item and is mirrored into TeamSavedData and the scoreboard each
 * tick, while DISCONNECT removes the leaving player's entries from every map.
 */
package com.example;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.itemgroup.FabricItemGroupBuilder;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1311;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1741;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3614;
import net.minecraft.class_4048;
import net.minecraft.class_4057;
import net.minecraft.class_4970;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves as the mod entry point and as the static holder for the items, packet ids and per-player
 * maps that PelotaEntity, TeamSavedData and the handlers below all share.
 */
public class ExampleMod implements ModInitializer {
    /**
     * A fixed id lets the tick loop look up, replace and remove the same boot speed modifier on
     * every tick instead of stacking a new one each time.
     */
    public static final UUID BOOT_SPEED_MODIFIER_ID = UUID.fromString("6d65fc95-09d5-4f36-8b9a-41e976db2c21");
	/**
	 * Namespace for every identifier built by id(), so items, the entity, the block and all packet
	 * channels share it; it also names the logger.
	 */
	public static final String MOD_ID = "futbol_mod_mayonesa";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// =========================================================================
	// 1. GRUPO CREATIVO
	// =========================================================================
    public static final class_1761 GRUPO_FUTBOL = FabricItemGroupBuilder.create(
            id("futbol_tab")).icon(() -> new class_1799(ExampleMod.PELOTA))
            .appendItems(stacks -> {
                // The icon and appendItems lambdas run only when the tab is queried, so these
                // forward references to fields declared further down resolve by then. The manual
                // is rebuilt by createManual on every call rather than kept in a field.
                stacks.add(new class_1799(ExampleMod.PELOTA));
                stacks.add(new class_1799(ExampleMod.ARQUERO_HELMET));
                stacks.add(new class_1799(ExampleMod.BOTINES_DE_CUERO));
                stacks.add(new class_1799(ExampleMod.CASACA_FUTBOL));
                stacks.add(new class_1799(ExampleMod.DETECTOR_GOL));
                stacks.add(createManual());
            })
            .build();

	// =========================================================================
	// 2. ITEMS Y BLOQUES
	// =========================================================================
	public static final class_1792 PELOTA = new PelotaItem(new class_1792.class_1793().method_7889(1).method_7892(GRUPO_FUTBOL));

	/**
	 * Wearing this item in the head slot is what marks a player as goalkeeper: it allows the
	 * punch, widens the short-pass range, blocks slide tackles, enables stamina and cheapens
	 * jumps.
	 */
	public static final class_1792 ARQUERO_HELMET = new class_1738(
			class_1740.field_7890,
			class_1304.field_6169,
			new class_1792.class_1793().method_7892(GRUPO_FUTBOL)
	);
    /**
     * Worn in the feet slot, these boots are the entry ticket for kicks, short passes and tackles,
     * and they drive the speed multiplier and the stamina bar in the tick loop.
     */
    public static final class_1792 BOTINES_DE_CUERO = new BotinesDeCueroItem(
            class_1740.field_7897,
            class_1304.field_6166,
            new class_1792.class_1793().method_7892(GRUPO_FUTBOL)
    );

    /**
     * Limited to one per stack; right-clicking it opens the team manager, and one unit is consumed
     * when a club is created or joined.
     */
    public static final class_1792 CASACA_FUTBOL = new CasacaItem(new class_1792.class_1793().method_7889(1).method_7892(GRUPO_FUTBOL));

	/**
	 * Only the block instance is a field; its item form is created and registered inside
	 * onInitialize, and the creative tab builds its stack straight from this block.
	 */
	public static final class_2248 DETECTOR_GOL = new DetectorGolBlock(class_4970.class_2251.method_9637(class_3614.field_15952).method_9629(-1.0f, 3600000.0f).method_9634().method_22488());

	// =========================================================================
	// 3. TIPOS DE ENTIDAD
	// =========================================================================
	public static final class_1299<PelotaEntity> TIPO_PELOTA = class_2378.method_10230(
			class_2378.field_11145,
			id("pelota_entity"),
			FabricEntityTypeBuilder.create(class_1311.field_17715, PelotaEntity::new)
					.dimensions(class_4048.method_18385(0.5f, 0.5f))
					.trackRangeBlocks(20)
					.trackedUpdateRate(1)
					.build()
	);

	// =========================================================================
	// 4. NETWORKING IDENTIFIERS
	// =========================================================================
	public static final class_2960 GOALKEEPER_PUNCH_PACKET = id("goalkeeper_punch");
	/**
	 * The payload is read in this order: int action (1 create, 2 join, 3 leave, 4 dissolve), name
	 * string, abbreviation string, primary colour int, secondary colour int. The sender has to
	 * write it in the same order.
	 */
	public static final class_2960 TEAM_ACTION_PACKET = id("team_action");
    /**
     * Carries a single boolean: true when the charge starts and false when it is released.
     */
    public static final class_2960 CHARGE_KICK_PACKET = id("charge_kick");
    /**
     * Sent with no payload; the server works out the target ball from the player's position alone.
     */
    public static final class_2960 SHORT_PASS_PACKET = id("short_pass");
    /**
     * Carries one boolean that picks the long throw when true and the short throw when false.
     */
    public static final class_2960 GOALKEEPER_THROW_PACKET = id("goalkeeper_throw");
    /**
     * Sent with no payload; direction comes from the player's look vector on the server.
     */
    public static final class_2960 SLIDE_TACKLE_PACKET = id("slide_tackle");
    /**
     * Sent from server to client by sendOpenMenuPacket, never received here.
     */
    public static final class_2960 OPEN_TEAM_MANAGER_PACKET = id("open_team_manager");

    /**
     * Payload is the acting player's UUID followed by an int animation id; steals and slide
     * tackles both send id 4.
     */
    public static final class_2960 PLAY_ANIM_PACKET = id("play_anim");
    /**
     * Sends to every player in the given level, the acting player included, so the mover's own
     * client also plays the animation.
     */
    public static void broadcastAnim(MinecraftServer server, class_3218 level, UUID playerId, int animId) {
        // Returns without sending anything when no server is passed in.
        if (server == null) return;
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10797(playerId);
        buf.writeInt(animId);
        for (class_3222 p : level.method_18456()) {
            ServerPlayNetworking.send(p, PLAY_ANIM_PACKET, buf);
        }
    }

	// =========================================================================
	// 5. ESTADOS TRANSITORIOS
	// =========================================================================
	public static final Map<UUID, PelotaEntity> jugadorConPelota = new ConcurrentHashMap<>();
    /**
     * Set true only by CHARGE_KICK_PACKET when a charge starts without a steal; while it stays
     * true, the tick loop raises the charge ticks and draws the power bar.
     */
    public static final Map<UUID, Boolean> playerIsCharging = new ConcurrentHashMap<>();
    /**
     * Counted up by the tick loop up to a stamina-based cap, read on release as the shot strength,
     * then reset to 0.
     */
    public static final Map<UUID, Integer> playerChargeTicks = new ConcurrentHashMap<>();
    /**
     * Captured when the charge starts, then eased 12% per tick toward the current yaw and passed
     * to shootFromCharge on release.
     */
    public static final Map<UUID, Float> playerStartingYaw = new ConcurrentHashMap<>();
    /**
     * Same treatment as the yaw: captured at charge start and eased 12% per tick toward the
     * current pitch.
     */
    public static final Map<UUID, Float> playerStartingPitch = new ConcurrentHashMap<>();
    /**
     * Holds the last team name announced in chat, so the "Vestido de team" message is sent once
     * per change rather than every tick.
     */
    private static final Map<UUID, String> lastTeamWorn = new ConcurrentHashMap<>();

    // Sistema de Estamina
    public static final Map<UUID, Float> playerSpeedMultiplier = new ConcurrentHashMap<>();
    /**
     * Grace ticks during which a dropped sprint flag still counts as running; each tick the player
     * sprints, it is set back to 4.
     */
    public static final Map<UUID, Integer> playerDecelBuffer = new ConcurrentHashMap<>();
    /**
     * Kept between 0 and MAX_STAMINA; a missing entry is read as full stamina throughout this
     * class.
     */
    public static final Map<UUID, Float> playerStamina = new ConcurrentHashMap<>();
    /**
     * The previous tick's on-ground state, compared with the current one to detect the start of a
     * jump.
     */
    public static final Map<UUID, Boolean> playerLastOnGround = new ConcurrentHashMap<>();
    /**
     * One boss bar per player who wears boots or the goalkeeper helmet, created lazily and removed
     * when neither is worn.
     */
    public static final Map<UUID, class_3213> playerStaminaBossBars = new ConcurrentHashMap<>();
    /**
     * The previous tick's position, used to measure horizontal speed in blocks per tick.
     */
    public static final Map<UUID, class_243> playerLastTickPosition = new ConcurrentHashMap<>();
    /**
     * Exhaustion lockout in ticks: while it is positive, stamina is held at 0, there is no speed
     * bonus and no recovery.
     */
    public static final Map<UUID, Integer> playerStaminaCooldown = new ConcurrentHashMap<>();
    /**
     * Set to 15 by every drainStamina call and counted down by the tick loop; recovery waits until
     * it reaches 0.
     */
    public static final Map<UUID, Integer> playerRecoveryDelay = new ConcurrentHashMap<>();
    /**
     * This is a plain mutable static, and both the bar fraction and the recovery cap divide by or
     * clamp to its current value.
     */
    public static float MAX_STAMINA = 100.0f;

    /**
     * Counted down once per tick to a floor of 0; this class only decrements it, and the values
     * are set elsewhere.
     */
    public static final Map<UUID, Integer> playerHeaderCooldown = new ConcurrentHashMap<>();
    /**
     * Counted down once per tick in the same way as the header cooldown; this class never raises
     * it.
     */
    public static final Map<UUID, Integer> playerChestCooldown = new ConcurrentHashMap<>();
    /**
     * Blocks the owner of this entry from stealing while it is positive. A robbed victim gets 12
     * ticks, so they cannot steal the ball straight back, and a tackled carrier gets 15.
     */
    public static final Map<UUID, Integer> playerPossessionCooldown = new ConcurrentHashMap<>();

    // ActionBar dinámica persistente (HUD)
    public static final Map<UUID, Boolean> playerHudActive = new ConcurrentHashMap<>();

    // ActionBar temporal (para eventos de una sola vez como recoger casaca o gol)
    public static final Map<UUID, String> playerTempActionBar = new ConcurrentHashMap<>();
    /**
     * Remaining ticks for the temporary message; when it reaches 0, the tick loop removes both the
     * count and the message.
     */
    public static final Map<UUID, Integer> playerTempActionBarTicks = new ConcurrentHashMap<>();

    /**
     * Replaces any earlier temporary message. The tick loop shows it for the given number of
     * ticks, so the 60 used throughout is 3 seconds at 20 ticks per second.
     */
    public static void setTempActionBar(class_1657 player, String message, int ticks) {
        playerTempActionBar.put(player.method_5667(), message);
        playerTempActionBarTicks.put(player.method_5667(), ticks);
    }

    /**
     * Every stamina cost in the mod goes through here; reaching zero for the first time outside a
     * lockout starts the exhaustion penalty.
     */
    public static void drainStamina(class_1657 player, float amount) {
        // Skips players whose abilities flag is set, the same flag the ball item treats as
        // creative mode, so their stamina, recovery delay and cooldowns are left untouched.
        if (player.method_31549().field_7477) return;

        // A player with no entry yet starts at MAX_STAMINA, so the first drain comes off a full
        // bar.
        float current = playerStamina.getOrDefault(player.method_5667(), MAX_STAMINA);
        // Clamped at 0, so a cost larger than what is left never produces negative stamina.
        float newStamina = Math.max(0.0f, current - amount);
        playerStamina.put(player.method_5667(), newStamina);
        // The delay is reset to 15 rather than added to, so repeated drains keep postponing
        // recovery without piling up extra time.
        playerRecoveryDelay.put(player.method_5667(), 15); // 0.75s
        int cooldown = playerStaminaCooldown.getOrDefault(player.method_5667(), 0);
        // The penalty fires only when stamina hits 0 and no lockout is running, so it is not
        // applied again during the cooldown. For example, with 3 stamina and a cost of 5, stamina
        // becomes 0 with cooldown 0, and the effect, cooldown and zero multiplier are applied.
        if (newStamina <= 0.0f && cooldown <= 0) {
            // The duration and amplifier come from FutbolConfig, so how long the slow lasts is set
            // by configuration rather than by this file.
            player.method_6092(new class_1293(class_1294.field_5909, FutbolConfig.estaminaAgotadoSlownessTicks, FutbolConfig.estaminaAgotadoSlownessAmplifier, false, false, true));
            playerStaminaCooldown.put(player.method_5667(), FutbolConfig.estaminaAgotadoCooldownTicks);
            playerStamina.put(player.method_5667(), 0.0f);
            // Zeroing the multiplier makes the next tick remove the boot speed modifier right away
            // instead of letting it decay.
            playerSpeedMultiplier.put(player.method_5667(), 0.0f);
        }
    }

	/**
	 * Placing this item on a block spawns a free ball entity at the clicked point.
	 */
	public static class PelotaItem extends class_1792 {
		public PelotaItem(class_1792.class_1793 settings) {
			super(settings);
		}

		@Override
		public class_1269 method_7884(class_1838 context) {
			class_1937 world = context.method_8045();
			class_1657 player = context.method_8036();

			// The entity is spawned and the stack changed only on the logical server; the client
			// only returns the result.
			if (!world.field_9236) {
				PelotaEntity pelota = new PelotaEntity(TIPO_PELOTA, world);
				// Se eleva un bloque salvo que el jugador esté agachado
				double spawnY = context.method_17698().field_1351;
				// When there is no player behind the use context, the ball is also raised by one
				// block, just as for a player who is not crouching.
				if (player == null || !player.method_5715()) {
					spawnY += 1.0;
				}
				// The X and Z come straight from the clicked hit position, with only Y adjusted
				// above, so the ball appears exactly where the click landed.
				pelota.method_5814(context.method_17698().field_1352, spawnY, context.method_17698().field_1350);
				// The ball starts with zero velocity so it does not inherit motion from anything
				// at the moment it spawns.
				pelota.method_18799(class_243.field_1353);
				world.method_8649(pelota);
				
				// En creativo se vacía la mano; si no, se consume una unidad
				if (player != null) {
					// With no player, neither branch runs and the stack is left unchanged.
					if (player.method_31549().field_7477) {
						player.method_6122(context.method_20287(), class_1799.field_8037);
					} else {
						context.method_8041().method_7934(1);
					}
				}
			}
			
			return class_1269.method_29236(world.field_9236);
		}
	}
    /**
     * Adds no behaviour of its own; the boots are recognised everywhere by comparing the worn item
     * against the BOTINES_DE_CUERO instance.
     */
    public static class BotinesDeCueroItem extends class_4057 {
        public BotinesDeCueroItem(class_1741 material, class_1304 slot, class_1792.class_1793 settings) {
            super(material, slot, settings);
        }
    }

    /**
     * Right-clicking opens the team manager; the stack itself changes only when a create or join
     * action later consumes it.
     */
    public static class CasacaItem extends class_1792 {
        public CasacaItem(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
            // The held stack is returned unchanged on both sides, so using the item never consumes
            // it.
            class_1799 stack = player.method_5998(hand);
            if (!world.field_9236) {
                // The cast relies on the player being the server-side class_3222 whenever the
                // world is not the client side.
                class_3222 serverPlayer = (class_3222) player;
                // Team data is fetched for the player's current level and sent whole, so the menu
                // opens with every registered club.
                TeamSavedData teamData = TeamSavedData.get(serverPlayer.method_14220());
                sendOpenMenuPacket(serverPlayer, teamData);
            }
            return class_1271.method_29237(stack, world.field_9236);
        }

        @Override
        public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
            // The tooltip is fixed text; it does not show whether the holder already belongs to a
            // club.
            tooltip.add(new class_2585("§a⚽ Gestor de Equipos"));
            tooltip.add(new class_2585("§8ℹ Haz Clic Derecho para abrir el menú de administración"));
        }
    }

    /**
     * Builds a written book whose NBT holds a title, an author and a list of pages, each page
     * being a JSON text component string with § formatting codes inside.
     */
    public static class_1799 createManual() {
        class_1799 book = new class_1799(class_1802.field_8360);
        class_2487 nbt = new class_2487();
        nbt.method_10582("title", "Manual de Fútbol");
        nbt.method_10582("author", "Futbol Mayonesa");
        
        // Pages go into the list in order, so the add order here is the page order shown in the
        // book.
        class_2499 pages = new class_2499();
        pages.add(class_2519.method_23256("{\"text\":\"§2§l⚽ FUTBOL MAYONESA\\n\\n§8¡Bienvenido al campo!\\n\\n§0Para comenzar, ponte tus §cBotines§0.\\n\\n§4▶ §0Caminar te permite controlar el balón.\\n§4▶ §0Sprintar (Correr) dará autopases rápidos.\"}"));
        pages.add(class_2519.method_23256("{\"text\":\"§2§l👟 OFENSIVA\\n\\n§1▶ Pase Corto:§0 Click Izq.\\n\\n§1▶ Tiro:§0 Mantén Click Derecho (Carga la barra).\\n\\n§1▶ Comba:§0 Gira la vista al tirar.\\n\\n§1▶ Flick:§0 Mira arriba al soltar el tiro.\"}"));
        pages.add(class_2519.method_23256("{\"text\":\"§2§l🦅 AIRE Y DEFENSA\\n\\n§0El juego aéreo es §nautomático§0 (Cabezazos y Pecho).\\n\\n§c▶ Robar:§0 Click Derecho.\\n§c▶ Barrida:§0 Sprint + Shift. ¡Evita las faltas!\"}"));
        pages.add(class_2519.method_23256("{\"text\":\"§2§l🧤 ARQUERO\\n\\n§8(Gorra + Botines)\\n\\n§3▶ Atrapar:§0 Presiona Shift frente al balón.\\n§3▶ Puños:§0 Click Izq (sin balón).\\n§3▶ Saques:§0 Click Izq (Corto) o Mantén Click Der (Largo) teniendo el balón.\"}"));
        pages.add(class_2519.method_23256("{\"text\":\"§2§l⚙️ CONSEJOS\\n\\n§e▶ Estamina:§0 Adminístrala o te fatigarás 3s.\\n§e▶ Recoger:§0 Shift + Click Derecho en la pelota.\\n§e▶ Clubes:§0 Click Derecho con la Casaca para gestionar tu equipo.\"}"));
        
        // The pages list is attached under the "pages" key, and the whole compound then replaces
        // the book stack's tag.
        nbt.method_10566("pages", pages);
        book.method_7980(nbt);
        return book;
    }

	// =========================================================================
	// 5.1 COLORES DE EQUIPO PERMITIDOS (CASACA)
	// =========================================================================
	public enum TeamColor {
		/**
		 * Each constant pairs an exact RGB value with the formatting applied to the scoreboard
		 * team and a display name.
		 */
		ROJO(0xFF4040, class_124.field_1061, "Rojo"),
		AZUL(0x3C59E8, class_124.field_1078, "Azul"),
		VERDE(0x3CE84F, class_124.field_1060, "Verde"),
		AMARILLO(0xE8D73C, class_124.field_1054, "Amarillo"),
		NARANJA(0xE8893C, class_124.field_1065, "Naranja"),
		CELESTE(0x3CE2E8, class_124.field_1075, "Celeste"),
		MORADO(0xAF3CE8, class_124.field_1064, "Morado"),
		BLANCO(0xFFFFFF, class_124.field_1068, "Blanco"),
		NEGRO(0x111111, class_124.field_1074, "Negro");

		/**
		 * Compared exactly by getByRgb; no nearest-colour match is attempted.
		 */
		public final int rgb;
		public final class_124 formatting;
		/**
		 * This field hides Enum.name() for field access only; the enum's constant names remain in
		 * upper case.
		 */
		public final String name;

		TeamColor(int rgb, class_124 formatting, String name) {
			this.rgb = rgb;
			this.formatting = formatting;
			this.name = name;
		}

		/**
		 * Returns the first constant whose rgb matches exactly. Any other value falls back to
		 * BLANCO, so a team created with colour 0x123456 gets white formatting on the scoreboard.
		 */
		public static TeamColor getByRgb(int rgb) {
			for (TeamColor tc : values()) {
				if (tc.rgb == rgb) return tc;
			}
			return BLANCO;
		}
	}

	// =========================================================================
	// 5.2 INICIALIZACIÓN
	// =========================================================================
	@Override
	public void onInitialize() {
		// Configuration is loaded before any registration or handler, so the handlers and tick
		// loop read the loaded FutbolConfig values.
		LOGGER.info("Iniciando Mod de Fútbol con animaciones!");
        FutbolConfig.load();

		// Registrar Bloques e Items en Fabric
		class_2378.method_10230(class_2378.field_11146, id("detector_gol"), DETECTOR_GOL);
		// The block's item is registered under the same "detector_gol" path as the block, so the
		// two share one identifier across the block and item registries.
		class_2378.method_10230(class_2378.field_11142, id("detector_gol"), new class_1747(DETECTOR_GOL, new class_1792.class_1793().method_7892(GRUPO_FUTBOL)));
		// The items are registered here, while the ball entity type registers itself in its own
		// field initialiser as soon as the class loads.
		class_2378.method_10230(class_2378.field_11142, id("pelota"), PELOTA);
		class_2378.method_10230(class_2378.field_11142, id("arquero_helmet"), ARQUERO_HELMET);
        class_2378.method_10230(class_2378.field_11142, id("botines_de_cuero"), BOTINES_DE_CUERO);
        class_2378.method_10230(class_2378.field_11142, id("casaca_futbol"), CASACA_FUTBOL);

		// =========================================================================
		// 5.3 COMANDOS
		// =========================================================================
		CommandRegistrationCallback.EVENT.register((dispatcher, dedicated) ->
			dispatcher.register(class_2170.method_9247("fmm")
					.requires(source -> source.method_9259(2))
					.then(class_2170.method_9247("tph")
							.executes(context -> {
								// "/fmm tph" needs permission level 2 and runs for a player
								// source, pulling the nearest ball to one block above that player.
								class_3222 player = context.getSource().method_9207();
								PelotaEntity nearestBall = null;
								double minDist = Double.MAX_VALUE;

								// The search covers the player's bounding box grown by 100 on
								// every axis, so a box rather than a sphere, and the loop keeps
								// the smallest distance seen.
								for (PelotaEntity pelota : player.field_6002.method_8390(PelotaEntity.class, player.method_5829().method_1014(100.0), p -> true)) {
									double dist = pelota.method_5858(player);
									if (dist < minDist) {
										minDist = dist;
										nearestBall = pelota;
									}
								}

								if (nearestBall != null) {
									// The ball is placed one block above the player's feet and
									// then stopped, so it drops in place instead of flying on with
									// its old velocity.
									nearestBall.method_5814(player.method_23317(), player.method_23318() + 1.0, player.method_23321());
									nearestBall.method_18800(0, 0, 0);
									context.getSource().method_9226(new class_2585("§a⚽ Pelota teletransportada a tu posición."), false);
								} else {
									context.getSource().method_9213(new class_2585("§c⚽ No se encontró ninguna pelota en un radio de 100 bloques."));
								}
								// Returns 1 whether or not a ball was found; the failure is
								// reported only through the error message.
								return 1;
							})
					)
			)
		);

		// =========================================================================
		// 6. EVENTOS DE RED (SERVIDOR)
		// =========================================================================
		
		// Golpe del Arquero (Servidor)
		ServerPlayNetworking.registerGlobalReceiver(GOALKEEPER_PUNCH_PACKET, (server, player, handler, buf, responseSender) -> {
			// The work is scheduled on the server thread because it reads and changes entities and
			// equipment.
			server.execute(() -> {
				// The helmet is checked on the server, so a punch packet from a player without it
				// does nothing.
				boolean esArquero = player.method_6118(class_1304.field_6169).method_31574(ARQUERO_HELMET);
				if (!esArquero) return; // VALIDACIÓN DEL SERVIDOR

				// Searches a box grown by 3 around the player; the first ball not held by a
				// goalkeeper is cleared, and the break limits each packet to one ball.
				List<PelotaEntity> pelotas = player.field_6002.method_8390(PelotaEntity.class, player.method_5829().method_1014(3.0), p -> true);
				for (PelotaEntity pelota : pelotas) {
					if (!pelota.isArqueroSosteniendo()) {
						pelota.despejarConMano(player);
						break;
					}
				}
			});
		});

		// Acciones de Equipo (Servidor: Crear/Unirse/Salir/Disolver)
		ServerPlayNetworking.registerGlobalReceiver(TEAM_ACTION_PACKET, (server, player, handler, buf, responseSender) -> {
			// Every field is read from the buffer before scheduling, so the scheduled lambda only
			// uses the local copies.
			int action = buf.readInt();
			// The name is trimmed, so leading or trailing spaces count neither toward the
			// 16-character limit nor toward duplicate detection.
			String name = buf.method_10800(32767).trim();
			// The abbreviation is trimmed and upper-cased, so "boc" and "BOC" are stored the same
			// way.
			String abbrev = buf.method_10800(32767).trim().toUpperCase();
			// The colours arrive as plain ints; updateScoreboardTeam maps the primary one through
			// TeamColor.getByRgb, which turns values outside the palette into white.
			int color = buf.readInt();
            int secColor = buf.readInt();

			server.execute(() -> {
				TeamSavedData teamData = TeamSavedData.get(player.method_14220());

				// Action codes other than 1 to 4 change nothing, but execution still falls through
				// to the menu refresh at the end.
				if (action == 1) { // Crear Club
					// Accepted sizes after trimming are a name of 1 to 16 characters and an
					// abbreviation of 1 to 4.
					if (name.isEmpty() || name.length() > 16 || abbrev.isEmpty() || abbrev.length() > 4) {
						player.method_7353(new class_2585("§c⚽ Datos del equipo inválidos."), false);
						return;
					}
					// Duplicate detection is whatever isTeamRegistered decides; this handler does
					// no case folding of its own.
					if (teamData.isTeamRegistered(name)) {
						player.method_7353(new class_2585("§c⚽ El equipo '" + name + "' ya existe."), false);
						return;
					}

					// Límite Global de Equipos (Máximo 16)
					if (teamData.getAllTeams().size() >= 16) {
						player.method_7353(new class_2585("§c⚽ El servidor alcanzó el límite máximo de 16 clubes creados."), false);
						return;
					}

					// Límite de 1 equipo por jugador
					int ownedCount = 0;
					for (String tName : teamData.getAllTeams()) {
						if (player.method_5667().equals(teamData.getOwner(tName))) {
							ownedCount++;
						}
					}
					if (ownedCount >= 1) { // MÁXIMO 1 EQUIPO POR JUGADOR
						player.method_7353(new class_2585("§c⚽ Ya has alcanzado el límite de 1 club registrado por ti."), false);
						return;
					}

					// Order matters: the club is stored first, then the scoreboard team gets its
					// prefix and colour, then the creator is dressed and one casaca is consumed.
					teamData.registerTeam(name, player.method_5667(), color, secColor, abbrev);
					updateScoreboardTeam(player.method_5682(), name, abbrev, color);
					player.method_7353(new class_2585("§a⚽ ¡Club '" + name + "' registrado con éxito!"), false);

					// Sincronizamos la data con la casaca oficial directamente del servidor
					assignVanillaJersey(player, name, color, secColor);
					consumeCustomCasacaItem(player);
				} else if (action == 2) { // Unirse a Club
					// Joining writes no membership itself. It only equips a tagged jersey, and on
					// the next tick the loop sees the team_name tag and calls setPlayerTeam and
					// joinScoreboardTeam.
					if (!teamData.isTeamRegistered(name)) {
						player.method_7353(new class_2585("§c⚽ El club especificado no existe."), false);
						return;
					}
					// The lookup follows the registration check, and its colours dye and tag the
					// new jersey.
					TeamSavedData.TeamInfo info = teamData.getTeam(name);
                    player.method_7353(new class_2585("§a⚽ Te has unido al club '" + name + "'."), false);

                    assignVanillaJersey(player, name, info.color, info.secondaryColor);
                    consumeCustomCasacaItem(player);
				} else if (action == 3) { // Salirse del Club
                    // Leaving only strips the tags from the worn chest item; the next tick then
                    // finds no team, clears the saved team and leaves the scoreboard team.
                    player.method_7353(new class_2585("§e⚽ Has salido del club."), false);
                    removeJerseyTags(player);
				} else if (action == 4) { // Disolver Club
					if (!teamData.isTeamRegistered(name)) {
						player.method_7353(new class_2585("§c⚽ El club especificado no existe."), false);
						return;
					}
					// Validación de dueño o OP
					UUID owner = teamData.getOwner(name);
					if (owner == null || owner.equals(player.method_5667()) || player.method_5687(2)) {
						// The scoreboard team is removed before the saved club; then the tags are
						// stripped from every online player's matching jerseys, and the tick
						// loop's registration check also discounts any tagged jersey still around.
						deleteScoreboardTeam(player.method_5682(), name);
						teamData.unregisterTeam(name);
						player.method_7353(new class_2585("§a⚽ El club '" + name + "' ha sido disuelto."), false);

                        // Si un equipo se disuelve, desmarcamos su casaca en el inventario global
                        untagCasacasMatching(player.method_5682(), name);
					} else {
						player.method_7353(new class_2585("§c⚽ No eres el dueño o un operador para disolver este club."), false);
					}
				}

				// Refrescamos el paquete de apertura del manager
				sendOpenMenuPacket(player, teamData);
			});
		});

        // The server handles both phases of a shot here: the press (charging true) may steal or
        // start a charge, and the release (false) fires at a nearby ball.
        ServerPlayNetworking.registerGlobalReceiver(CHARGE_KICK_PACKET, (server, player, handler, buf, responseSender) -> {
            // The boolean is read before scheduling so the server-thread lambda only needs the
            // local value.
            boolean charging = buf.readBoolean();
            server.execute(() -> {
                // Without boots, any running charge is cancelled here, so the tick loop stops
                // counting power for this player.
                boolean tieneBotines = player.method_6118(class_1304.field_6166).method_31574(BOTINES_DE_CUERO);
                if (!tieneBotines) {
                    playerIsCharging.put(player.method_5667(), false);
                    return;
                }
                // Both hands are checked, so holding the ball item in the off hand also blocks
                // charging and shooting.
                boolean holdsPelotaItem = player.method_5998(class_1268.field_5808).method_31574(PELOTA) || player.method_5998(class_1268.field_5810).method_31574(PELOTA);

                if (charging) {
                    // Solo se carga el tiro con la mano vacía, sin agacharse y sin el ítem de pelota
                    if (!player.method_5998(class_1268.field_5808).method_7960() || player.method_5715() || holdsPelotaItem) {
                        playerIsCharging.put(player.method_5667(), false);
                        return;
                    }

                    // ¡Intento de robo en el servidor!
                    List<PelotaEntity> pelotas = player.field_6002.method_8390(PelotaEntity.class, player.method_5829().method_1014(2.5), p -> true);
                    boolean robbed = false;
                    for (PelotaEntity pelota : pelotas) {
                        // Loose balls and the player's own ball are skipped, so only a ball owned
                        // by someone else can be stolen.
                        if (pelota.getDueno() != null && pelota.getDueno() != player) {
                            class_1657 victima = pelota.getDueno();
                            // It is the stealer's own possession cooldown that is checked. A
                            // player robbed moments ago carries 12 ticks and cannot take the ball
                            // straight back.
                            int possessionCd = playerPossessionCooldown.getOrDefault(player.method_5667(), 0);
                            if (possessionCd <= 0) {
                                pelota.emitirMensaje(player, "§a⚔️ Recuperaste el balón", "§a⚔️ {jugador} §ale robó el balón a §c" + victima.method_5820(), true);
                                setTempActionBar(victima, "§c⚠️ " + player.method_5820() + " te robó el balón", 60);
                                broadcastAnim(player.method_5682(), (class_3218) player.field_6002, player.method_5667(), 4);
                                drainStamina(player, FutbolConfig.estaminaCostoRobar);
                                // The victim gets 12 ticks of possession cooldown, so they cannot
                                // steal the ball back until the tick loop counts it down.
                                playerPossessionCooldown.put(victima.method_5667(), 12);
                                pelota.setDueno(player);
                                robbed = true;
                                break;
                            }
                        }
                    }

                    // A successful steal uses up the press, so no charge starts; otherwise the
                    // counter resets to 0 and the current look angles are stored as the starting
                    // point for the curve.
                    if (!robbed) {
                        playerIsCharging.put(player.method_5667(), true);
                        playerChargeTicks.put(player.method_5667(), 0);
                        playerStartingYaw.put(player.method_5667(), player.method_36454());
                        playerStartingPitch.put(player.method_5667(), player.method_36455());
                    } else {
                        playerIsCharging.put(player.method_5667(), false);
                    }
                } else {
                    playerIsCharging.put(player.method_5667(), false);
                    // Missing start angles fall back to the current look, which gives a straight
                    // shot with no curve.
                    int ticks = playerChargeTicks.getOrDefault(player.method_5667(), 0);
                    float startingYaw = playerStartingYaw.getOrDefault(player.method_5667(), player.method_36454());
                    float startingPitch = playerStartingPitch.getOrDefault(player.method_5667(), player.method_36455());

                    // Limpiamos el mensaje temporal de la action bar
                    playerTempActionBar.remove(player.method_5667());

                    // ¡Tiro en tierra al soltar!
                    if (player.method_5998(class_1268.field_5808).method_7960() && !holdsPelotaItem) {
                        List<PelotaEntity> pelotas = player.field_6002.method_8390(PelotaEntity.class, player.method_5829().method_1014(3.5), p -> true);
                        for (PelotaEntity pelota : pelotas) {
                            // A ball qualifies if this player owns it or if it lies within 2.8
                            // blocks, searched in a box grown by 3.5.
                            if (pelota.getDueno() == player || pelota.method_5739(player) < 2.8) {
                                // A goalkeeper-held ball is never kicked; only its owner throws it
                                // with the charged ticks, and the loop then goes on to other
                                // balls.
                                if (pelota.isArqueroSosteniendo()) {
                                    if (pelota.getDueno() == player) pelota.lanzarLejosCargado(player, ticks);
                                    continue;
                                }
                                double relY = pelota.method_23318() - player.method_23318();
                                // Only balls less than half a block above the player's feet are
                                // kicked, so a ball in the air is ignored; the first match fires
                                // and ends the loop.
                                if (relY < 0.5) {
                                    pelota.shootFromCharge(player, ticks, startingYaw, startingPitch);
                                    break;
                                }
                            }
                        }
                    }

                    // Reset de tick counting
                    playerChargeTicks.put(player.method_5667(), 0);
                    playerStartingYaw.remove(player.method_5667());
                    playerStartingPitch.remove(player.method_5667());
                    
                }
            });
        });

        // A left-click either steals a nearby ball or makes a short pass, both gated by boots and
        // an empty main hand.
        ServerPlayNetworking.registerGlobalReceiver(SHORT_PASS_PACKET, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> {
                boolean tieneBotines = player.method_6118(class_1304.field_6166).method_31574(BOTINES_DE_CUERO);
                if (!tieneBotines) return;

                // With anything in the main hand, the packet does nothing at all.
                boolean manoOcupada = !player.method_5998(class_1268.field_5808).method_7960();
                if (!manoOcupada) {
                    boolean esArquero = player.method_6118(class_1304.field_6169).method_31574(ARQUERO_HELMET);
                    // The goalkeeper reach of 3.5 versus 2.5 is used both to grow the search box
                    // and for the distance test on passes.
                    double rangoBusqueda = esArquero ? 3.5 : 2.5;

                    // Intento de robo / colisión de pase/despeje en el servidor
                    List<PelotaEntity> pelotas = player.field_6002.method_8390(PelotaEntity.class, player.method_5829().method_1014(rangoBusqueda), p -> true);
                    // The steal rules are the same as in the charge handler: the first
                    // foreign-owned ball wins, and the stealer must have no possession cooldown.
                    boolean robbed = false;
                    for (PelotaEntity pelota : pelotas) {
                        if (pelota.getDueno() != null && pelota.getDueno() != player) {
                            class_1657 victima = pelota.getDueno();
                            int possessionCd = playerPossessionCooldown.getOrDefault(player.method_5667(), 0);
                            if (possessionCd <= 0) {
                                pelota.emitirMensaje(player, "§a⚔️ Recuperaste el balón", "§a⚔️ {jugador} §ale robó el balón a §c" + victima.method_5820(), true);
                                setTempActionBar(victima, "§c⚠️ " + player.method_5820() + " te robó el balón", 60);
                                broadcastAnim(player.method_5682(), (class_3218) player.field_6002, player.method_5667(), 4);
                                drainStamina(player, FutbolConfig.estaminaCostoRobar);
                                playerPossessionCooldown.put(victima.method_5667(), 12);
                                pelota.setDueno(player);
                                robbed = true;
                                break;
                            }
                        }
                    }

                    // The pass runs only if no steal happened, so a single click never both steals
                    // and passes.
                    if (!robbed) {
                        for (PelotaEntity pelota : pelotas) {
                            // Goalkeeper-held balls are skipped, and the first owned or in-range
                            // low ball gets the pass.
                            if (pelota.getDueno() == player || pelota.method_5739(player) < rangoBusqueda) {
                                if (pelota.isArqueroSosteniendo()) continue;
                                double relY = pelota.method_23318() - player.method_23318();
                                // Permitir si la pelota está rodando en el suelo o justo a la altura promedio (arrastrando el pie)
                                if (relY < 0.5) {
                                    pelota.realizarPaseCorto(player);
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(GOALKEEPER_THROW_PACKET, (server, player, handler, buf, responseSender) -> {
            boolean longThrow = buf.readBoolean();
            server.execute(() -> {
                // Only the ball recorded in jugadorConPelota for this player is considered, and it
                // must be alive, still owned by the player and held in the goalkeeper state.
                PelotaEntity pelota = jugadorConPelota.get(player.method_5667());
                if (pelota != null && pelota.method_5805() && pelota.getDueno() == player && pelota.isArqueroSosteniendo()) {
                    if (longThrow) {
                        // The long or short throw is chosen by the boolean read before scheduling.
                        pelota.lanzarLejos(player);
                    } else {
                        pelota.lanzarCerca(player);
                    }
                    // El saque de arco hace swing del brazo
                    player.method_23667(class_1268.field_5808, true);
                }
            });
        });

        // Barrida
        ServerPlayNetworking.registerGlobalReceiver(SLIDE_TACKLE_PACKET, (server, player, handler, buf, responseSender) -> {
            // Checks run in order: goalkeepers are refused, then the player must be on the ground
            // in boots, then stamina must cover the cost.
            server.execute(() -> {
                boolean tieneBotines = player.method_6118(class_1304.field_6166).method_31574(BOTINES_DE_CUERO);
                boolean esArquero = player.method_6118(class_1304.field_6169).method_31574(ARQUERO_HELMET);

                // Los arqueros no pueden barrerse
                if (esArquero) return;

                if (!player.method_24828() || !tieneBotines) return; // Deslizar siempre requiere estar pisando el suelo

                // Stamina is compared with the cost before draining. With 10 stamina and a cost of
                // 15, the warning shows and nothing else happens; during exhaustion stamina is 0,
                // so tackles are always refused.
                float stamina = playerStamina.getOrDefault(player.method_5667(), MAX_STAMINA);
                if (stamina < FutbolConfig.estaminaCostoBarrida) {
                    setTempActionBar(player, "§c⚠️ No tienes suficiente estamina para barrerte.", 60);
                    return;
                }

                // Consumir estamina
                drainStamina(player, FutbolConfig.estaminaCostoBarrida);

                // The look vector sets the horizontal direction, scaled by barridaFuerzaBase,
                // while the vertical part is fixed at -0.10.
                class_243 mirada = player.method_5828(1.0f);
                double slideSpeed = FutbolConfig.barridaFuerzaBase;
                player.method_18800(mirada.field_1352 * slideSpeed, -0.10, mirada.field_1350 * slideSpeed); 
                player.field_6037 = true;
                
                // Sincronizar animación de despeje para todos
                broadcastAnim(player.method_5682(), player.method_14220(), player.method_5667(), 4);

                // Balls are searched within a box grown by 1.8 and other players within 1.5; the
                // player's own entity is excluded.
                List<PelotaEntity> pelotas = player.field_6002.method_8390(PelotaEntity.class, player.method_5829().method_1014(1.8), p -> true);
                List<class_1657> targets = player.field_6002.method_8390(class_1657.class, player.method_5829().method_1014(1.5), p -> p != player);

                boolean tocoBalon = !pelotas.isEmpty();
                boolean tocoJugador = !targets.isEmpty();

                // Track the PelotaEntities held by the target before we clear them, so we can emulate their drop
                Map<class_1657, PelotaEntity> targetPelotas = new HashMap<>();
                for (class_1657 target : targets) {
                    PelotaEntity pelota = jugadorConPelota.get(target.method_5667());
                    if (pelota != null && pelota.getDueno() == target) {
                        targetPelotas.put(target, pelota);
                    }
                }

                // Every ball in range is knocked forward at 0.75 of the look vector, released,
                // credited to the tackler and locked from control for 12 ticks.
                for (PelotaEntity pelota : pelotas) {
                    pelota.method_18800(mirada.field_1352 * 0.75, 0.15, mirada.field_1350 * 0.75);
                    pelota.ultimoDuenoId = player.method_5667();
                    pelota.setDueno(null);
                    pelota.ticksSinControl = 12;
                    pelota.field_6007 = true;
                    pelota.sonarGolpe(0.6f, 0.9f, 1.1f, class_3417.field_14840);
                }

                // Each player hit is pushed at 0.40 of the look vector and gets 40 ticks of the
                // effect at amplifier 1.
                for (class_1657 target : targets) {
                    target.method_18800(mirada.field_1352 * 0.40, 0.15, mirada.field_1350 * 0.40);
                    target.field_6037 = true;
                    target.method_6092(new class_1293(class_1294.field_5909, 40, 1)); // 2 segundos de vulnerabilidad

                    // Sync damage animation and sound
                    target.field_6002.method_8421(target, (byte) 2); 
                    target.field_6002.method_8465(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15115, class_3419.field_15248, 1.0F, 1.0F);

                    setTempActionBar(target, "§c⚠️ ¡Te barrieron!", 60);
                    setTempActionBar(player, "§a⚔️ Derribaste a " + target.method_5820(), 60);

                    // Emulate the PelotaEntity rebound / knockback drop
                    PelotaEntity pelota = targetPelotas.get(target);
                    if (pelota != null) {
                        pelota.setDueno(null);
                        pelota.ultimoDuenoId = target.method_5667();
                        pelota.ticksSinControl = 15; // 0.75s rebound block
                        pelota.method_18800(mirada.field_1352 * 0.95, 0.22, mirada.field_1350 * 0.95);
                        pelota.field_6007 = true;
                        
                        // Set cooldown so they can't instantly pick it back up
                        playerPossessionCooldown.put(target.method_5667(), 15); 
                    }
                }

                // The outcome message is sent through the first ball found; a tackle that touches
                // neither ball nor player sends nothing.
                if (tocoBalon && tocoJugador) {
                    pelotas.get(0).emitirMensaje(player, "§e⚔️ ¡Barrida temeraria!", "§e⚔️ {jugador} §efue al suelo y conectó el balón, pero se llevó puesto a su rival.", true);
                } else if (tocoBalon && !tocoJugador) {
                    pelotas.get(0).emitirMensaje(player, "§a⚔️ ¡Barrida limpia!", "§a⚔️ {jugador} §ase barrió limpiamente y despejó el balón.", true);
                } else if (!tocoBalon && tocoJugador) {
                    String team = "";
                    class_1799 chest = player.method_6118(class_1304.field_6174);
                    if (chest.method_31574(class_1802.field_8577)) {
                        class_2487 tag = chest.method_7969();
                        String t = (tag != null) ? tag.method_10558("team_name") : null;
                        if (t != null && !t.isEmpty()) {
                            team = " §7[" + t + "]";
                        }
                    }
                    String nombreAtacante = "§e" + player.method_5820() + "§r";

                    // The victim's name is suffixed with the team_name tag of the first target's
                    // jersey, if one is present and not empty.
                    String targetTeam = "";
                    class_1799 targetChest = targets.get(0).method_6118(class_1304.field_6174);
                    if (targetChest.method_31574(class_1802.field_8577)) {
                        class_2487 tag = targetChest.method_7969();
                        String t = (tag != null) ? tag.method_10558("team_name") : null;
                        if (t != null && !t.isEmpty()) {
                            targetTeam = " §7[" + t + "]";
                        }
                    }
                    String nombreVictima = "§e" + targets.get(0).method_5820() + targetTeam + "§r";

                    class_2585 msgFalta = new class_2585("§c⚠️ ¡FALTA DIRECTA! " + nombreAtacante + " §cderribó a " + nombreVictima + " §csin tocar el balón.");
                    // The foul is announced in chat to players in the same world within 40 blocks
                    // of the tackler.
                    for (class_1657 p : player.field_6002.method_18456()) {
                        if (p.method_5739(player) < 40.0f) {
                            p.method_7353(msgFalta, false);
                        }
                    }
                }
            });
        });

		// =========================================================================
		// 7. TICK DEL SERVIDOR
		// =========================================================================
        // Cada tick: equipo según la casaca, estamina, velocidad de los botines y HUD.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// For every online player, each tick first syncs the team from the worn jersey, then
			// updates stamina and boot speed, and finally builds the action bar.
			for (class_3222 player : server.method_3760().method_14571()) {
				// 1. Validar si tiene la casaca equipada VÁLIDA (con Team) y igualamos nombres en TeamSavedData
				class_1799 chest = player.method_6118(class_1304.field_6174);
				// Only the jersey item that assignVanillaJersey creates is read; any other chest
				// item, or a missing tag, counts as no team.
				String itemTeam = "";
				if (chest.method_31574(class_1802.field_8577)) {
					class_2487 tag = chest.method_7969();
					String t = (tag != null) ? tag.method_10558("team_name") : null;
					if (t != null) itemTeam = t.trim();
				}

                TeamSavedData teamData = TeamSavedData.get(player.method_14220());
                // Team names are compared without regard to case after trimming, so a saved "Boca"
                // and a jersey tagged "boca" cause no change.
                if (!teamData.isTeamRegistered(itemTeam)) itemTeam = ""; // La casaca de un club disuelto no es de ningún club
                String savedTeam = teamData.getPlayerTeam(player.method_5667()).trim();
                // On a mismatch, the scoreboard team is left first, then the jersey's team is
                // joined or the saved team cleared. This makes the worn jersey the source of
                // membership on every tick.
                if (!itemTeam.equalsIgnoreCase(savedTeam)) {
                    leaveScoreboardTeam(player);
                    if (!itemTeam.isEmpty()) {
                        // The saved team takes the jersey's spelling; joining does nothing if the
                        // scoreboard has no team by that name.
                        teamData.setPlayerTeam(player.method_5667(), itemTeam);
                        joinScoreboardTeam(player, itemTeam);
                        setTempActionBar(player, "§a👕 Te has colocado la casaca del club: §6" + itemTeam, 60);
                    } else {
                        teamData.setPlayerTeam(player.method_5667(), "");
                        setTempActionBar(player, "§e👕 Te has quitado la casaca, saliste del club.", 60);
                    }
                }

				// 2. Enviar nombre de team al cambiar la casaca (solo si es válido y difiere del último enviado/registrado válido)
				String currentTeam = (chest.method_31574(class_1802.field_8577) && chest.method_7969() != null) ? chest.method_7969().method_10558("team_name") : null;
				// Clearing the entry when no tagged jersey is worn means putting the same jersey
				// back on announces the team again.
				String lastTeam = lastTeamWorn.get(player.method_5667());
				if (currentTeam != null && !currentTeam.isEmpty()) {
					if (!currentTeam.equals(lastTeam)) {
						player.method_7353(new class_2585("§a👕 Vestido de team: §6" + currentTeam), false);
						lastTeamWorn.put(player.method_5667(), currentTeam);
					}
				} else if (lastTeam != null) {
					lastTeamWorn.remove(player.method_5667());
				}

                // 3. Sincronizar Sistema de Estamina y Botines (Atributos nativos)
                boolean tieneBotines = player.method_6118(class_1304.field_6166).method_31574(BOTINES_DE_CUERO);
                boolean esArquero = player.method_6118(class_1304.field_6169).method_31574(ARQUERO_HELMET);
                // Stamina applies to players wearing boots, the goalkeeper helmet or both; a
                // goalkeeper without boots drains and recovers but gains no speed.
                boolean usaEstamina = tieneBotines || esArquero;
                
                if (tieneBotines) {
                    // Reapplied every tick with a 40-tick duration, so the effect lasts as long as
                    // the boots are worn and fades within 40 ticks of taking them off.
                    player.method_6092(new class_1293(class_1294.field_5922, 40, 0, false, false, true));
                }
                float currentMult = playerSpeedMultiplier.getOrDefault(player.method_5667(), 0.0f);
                class_243 lastPos = playerLastTickPosition.get(player.method_5667());
                class_243 currentPos = player.method_19538();

                // On a player's first tick there is no stored position, so the movement is taken
                // as 0 and the new position is saved for the next tick.
                double dx = 0, dz = 0;
                if (lastPos != null) {
                    dx = currentPos.field_1352 - lastPos.field_1352;
                    dz = currentPos.field_1350 - lastPos.field_1350;
                }
                playerLastTickPosition.put(player.method_5667(), currentPos);

                // Speed here is in blocks per tick; anything above 0.005 counts as moving for the
                // running and recovery rules.
                double horizontalSpeed = Math.sqrt(dx * dx + dz * dz);
                boolean isMovingHorizontally = horizontalSpeed > 0.005;
                float stamina = playerStamina.getOrDefault(player.method_5667(), MAX_STAMINA);
                boolean lastOnGround = playerLastOnGround.getOrDefault(player.method_5667(), true);
                boolean currentOnGround = player.method_24828();
                playerLastOnGround.put(player.method_5667(), currentOnGround);
                
                // The exhaustion cooldown goes down one tick before it is used, so a lockout of N
                // ticks ends after N decrements.
                int cooldown = playerStaminaCooldown.getOrDefault(player.method_5667(), 0);
                if (cooldown > 0) {
                    cooldown--;
                    playerStaminaCooldown.put(player.method_5667(), cooldown);
                }

                // The four timers below count down by one per tick and stop at 0.
                int hCd = playerHeaderCooldown.getOrDefault(player.method_5667(), 0);
                if (hCd > 0) playerHeaderCooldown.put(player.method_5667(), hCd - 1);

                int cCd = playerChestCooldown.getOrDefault(player.method_5667(), 0);
                if (cCd > 0) playerChestCooldown.put(player.method_5667(), cCd - 1);

                int pCd = playerPossessionCooldown.getOrDefault(player.method_5667(), 0);
                if (pCd > 0) playerPossessionCooldown.put(player.method_5667(), pCd - 1);

                int recDelay = playerRecoveryDelay.getOrDefault(player.method_5667(), 0);
                if (recDelay > 0) playerRecoveryDelay.put(player.method_5667(), recDelay - 1);

                // A jump is taken to start when the player was on the ground last tick, is in the
                // air now with upward velocity, and the abilities flag is off. A goalkeeper pays
                // 30%, so a cost of 10 becomes 3.
                if (lastOnGround && !currentOnGround && player.method_18798().field_1351 > 0 && !player.method_31549().field_7477) {
                    float cost = (float) FutbolConfig.estaminaCostoSalto;
                    if (esArquero) cost *= 0.30f; // Saltos de arquero gastan 70% menos
                    drainStamina(player, cost);
                    // Stamina and cooldown are read again because the drain may have just started
                    // exhaustion.
                    stamina = playerStamina.getOrDefault(player.method_5667(), 0.0f);
                    cooldown = playerStaminaCooldown.getOrDefault(player.method_5667(), 0);
                }

                // Sistema Hiper Anti-Bugeado de Intención de Sprint
                // Rescata tu estamina aunque el servidor intente cancelar el sprint por pequeños choques visuales
                boolean isSprintingIntent = player.method_5624();
                int decelBuffer = playerDecelBuffer.getOrDefault(player.method_5667(), 0);
                if (isSprintingIntent) {
                    // Tracing it: when the sprint flag drops, the following ticks bring the buffer
                    // from 4 to 3, 2 and 1 and still count as running, and the fourth reaches 0
                    // and stops.
                    decelBuffer = 4; // ignora cancelaciones de sprint del servidor por hasta 4 ticks (0.2s)
                } else if (decelBuffer > 0) {
                    decelBuffer--;
                }
                playerDecelBuffer.put(player.method_5667(), decelBuffer);

                // Horizontal movement is also required, so standing still with the sprint flag
                // never drains stamina.
                boolean estaCorriendoContinuo = (isSprintingIntent || decelBuffer > 0) && isMovingHorizontally;

                // While running and not exhausted, boots raise the multiplier by the configured
                // acceleration up to the configured maximum, and the running cost is charged only
                // on the ground.
                if (usaEstamina && estaCorriendoContinuo && cooldown <= 0) {
                    if (tieneBotines) {
                        currentMult = Math.min((float) FutbolConfig.botinesVelocidadMaximaMult, currentMult + (float) FutbolConfig.botinesAceleracionMult);
                    }
                    // La estamina sólo baja si el jugador está pisando el suelo (no se quema en el aire/caídas)
                    if (currentOnGround) {
                        drainStamina(player, (float) FutbolConfig.estaminaCostoCorrer);
                        stamina = playerStamina.getOrDefault(player.method_5667(), 0.0f);
                        cooldown = playerStaminaCooldown.getOrDefault(player.method_5667(), 0);
                    }
                } else {
                    // Desacelerar botines gradualmente
                    if (currentOnGround) {
                        // The multiplier shrinks only on the ground, so a jump keeps the speed
                        // bonus until landing.
                        currentMult = Math.max(0.0f, currentMult - (float) FutbolConfig.botinesDesaceleracionMult);
                    }
                    // Recuperar estamina si no está corriendo y se pasó el tiempo de castigo del Slowness (y el delay de combate tras despeje/recoger)
                    int currentDelay = playerRecoveryDelay.getOrDefault(player.method_5667(), 0);
                    // Recovery needs the ground, no exhaustion and an expired recovery delay;
                    // walking uses one configured rate and standing still another, capped at
                    // MAX_STAMINA.
                    if (currentOnGround && cooldown <= 0 && currentDelay <= 0) {
                        float recoveryRate = isMovingHorizontally ? (float) FutbolConfig.estaminaRecuperacionCaminando : (float) FutbolConfig.estaminaRecuperacionParado;
                        stamina = Math.min(MAX_STAMINA, stamina + recoveryRate);
                        playerStamina.put(player.method_5667(), stamina);
                    }
                }

                // Si sigue en cooldown de agotado, mantiene estamina 0 y oculta el multiplicador
                if (cooldown > 0) {
                    stamina = 0.0f;
                    playerStamina.put(player.method_5667(), 0.0f);
                    currentMult = 0.0f;
                }
                playerSpeedMultiplier.put(player.method_5667(), currentMult);

                // Boss Bar Visual con Threshold
                if (usaEstamina) {
                    // The bar is created and shown to the player once, on the first tick they use
                    // stamina, and after that only its progress, colour and text change.
                    class_3213 bossBar = playerStaminaBossBars.computeIfAbsent(player.method_5667(), id -> {
                        class_3213 bar = new class_3213(new class_2585("Estamina"), class_1259.class_1260.field_5785, class_1259.class_1261.field_5795);
                        bar.method_14088(player);
                        return bar;
                    });
                    // The bar's progress is stamina divided by MAX_STAMINA, so 50 of 100 shows
                    // half full.
                    bossBar.method_5408(stamina / MAX_STAMINA);
                    
                    if (cooldown > 0) {
                        bossBar.method_5416(class_1259.class_1260.field_5784);
                        // The countdown rounds up to whole seconds: 25 ticks left shows "2s", and
                        // 20 shows "1s".
                        bossBar.method_5413(new class_2585("§c⚠️ AGOTADO (" + (int) Math.ceil(cooldown / 20.0) + "s)"));
                    } else if (stamina > (float) FutbolConfig.estaminaUmbralVerde) {
                        bossBar.method_5416(class_1259.class_1260.field_5785);
                        bossBar.method_5413(new class_2585("§aEstamina: " + Math.round(stamina) + "%"));
                    } else if (stamina > (float) FutbolConfig.estaminaUmbralAmarillo) {
                        bossBar.method_5416(class_1259.class_1260.field_5782);
                        bossBar.method_5413(new class_2585("§eEstamina: " + Math.round(stamina) + "%"));
                    } else {
                        bossBar.method_5416(class_1259.class_1260.field_5784);
                        bossBar.method_5413(new class_2585("§cEstamina: " + Math.round(stamina) + "%"));
                    }
                    bossBar.method_14091(true);
                } else {
                    // Without boots or the helmet, the bar is removed from the map, the player
                    // taken off it and the bar hidden; it is rebuilt when either is worn again.
                    class_3213 bar = playerStaminaBossBars.remove(player.method_5667());
                    if (bar != null) {
                        bar.method_14089(player);
                        bar.method_14091(false);
                    }
                }

                // 4. Sincronizar Atributo Numérico con protección Anti-Spam
                // Factor de velocidad de los botines
                class_1324 speedAttr = player.method_5996(class_5134.field_23719);
                if (speedAttr != null) {
                    class_1322 existing = speedAttr.method_6199(BOOT_SPEED_MODIFIER_ID);

                    if (currentMult > 0.0f) {
                        // Solo actualizamos si el modificador no existe o el multiplicador cambió significativamente (rompemos el spam)
                        if (existing == null || Math.abs(existing.method_6186() - currentMult) >= 0.04) {
                            // The old modifier is removed first because the new one uses the same
                            // UUID.
                            if (existing != null) {
                                speedAttr.method_6200(BOOT_SPEED_MODIFIER_ID);
                            }
                            speedAttr.method_26835(new class_1322(
                                    BOOT_SPEED_MODIFIER_ID,
                                    "Boot speed",
                                    currentMult,
                                    class_1322.class_1323.field_6330
                            ));
                        }
                    } else {
                        // Desactivar modificador si multiplicador es 0
                        if (existing != null) {
                            // A multiplier of 0, whether from deceleration or exhaustion, removes
                            // the modifier entirely.
                            speedAttr.method_6200(BOOT_SPEED_MODIFIER_ID);
                        }
                    }
                }

                // Blocks per tick times 20 ticks per second times 3.6 gives km/h if one block is a
                // metre: 0.25 blocks per tick shows as 18.0 km/h.
                double speedKmph = horizontalSpeed * 72.0;
                String speedText = "§b⚡ V: " + String.format("%.1f", speedKmph) + " km/h";

                // --- ACTION BAR (Persistente & Combinada) ---
                StringBuilder hud = new StringBuilder();

                // Indicador de Pelota
                boolean isCharging = playerIsCharging.getOrDefault(player.method_5667(), false);
                // "Manejando pelota" appears only when the ball recorded for this player is still
                // owned by them, is not held by a goalkeeper and no charge is running.
                PelotaEntity pelotaAsignada = jugadorConPelota.get(player.method_5667());
                boolean tieneBalon = pelotaAsignada != null && pelotaAsignada.getDueno() == player;

                if (tieneBalon && !pelotaAsignada.isArqueroSosteniendo() && !isCharging) {
                    hud.append("§a⚽ Manejando pelota");
                }

                // Barra de Potencia (Solo mientras carga)
                if (isCharging) {
                    // The stored ticks are raised here each tick; the charge handler only resets
                    // and reads them.
                    int ticks = playerChargeTicks.getOrDefault(player.method_5667(), 0);
                    float currentStamina = playerStamina.getOrDefault(player.method_5667(), MAX_STAMINA);
                    float costoTiroMax = FutbolConfig.estaminaCostoTiroFuerte;

                    double ticksMaximosPermitidos = FutbolConfig.ticksTiroEspecialCarga; // Este es el tope absoluto (110%) si el jugador tiene MAS estamina que el costo del tiro fuerte.
                    // The cap scales with stamina. With a strong-shot cost of 20 and 10 stamina,
                    // the cap is 20 × 10 / 20 = 10 ticks, which is 50% power. Once stamina reaches
                    // the cost, the cap becomes ticksTiroEspecialCarga; with a cost of 0 or less,
                    // that cap always applies.
                    if (costoTiroMax > 0) {
                        double maxNormalTicks = 20.0 * (currentStamina / costoTiroMax);
                        ticksMaximosPermitidos = maxNormalTicks;
                        if (currentStamina >= costoTiroMax) {
                            ticksMaximosPermitidos = FutbolConfig.ticksTiroEspecialCarga; // Permite cargar al 110% potencia para el Tiro Especial a Bombazo
                        }
                    }

                    // Below the cap the count goes up by one; at or above it, the count is set to
                    // the floor of the cap, which also lowers it if stamina fell during the
                    // charge.
                    if (ticks < ticksMaximosPermitidos) {
                        ticks++;
                        playerChargeTicks.put(player.method_5667(), ticks);
                    } else {
                        ticks = (int) Math.floor(ticksMaximosPermitidos);
                        playerChargeTicks.put(player.method_5667(), ticks);
                    }

                    // Rastreo suavizado de los ángulos actuales en el servidor (para la comba)
                    float currentPitch = player.method_36455();
                    float storedPitch = playerStartingPitch.getOrDefault(player.method_5667(), currentPitch);
                    playerStartingPitch.put(player.method_5667(), storedPitch + (currentPitch - storedPitch) * 0.12f);

                    float currentYaw = player.method_36454();
                    float storedYaw = playerStartingYaw.getOrDefault(player.method_5667(), currentYaw);
                    // Only the yaw difference goes through class_3532.method_15393 before the same
                    // 12% step; pitch is stepped without it.
                    float yawDiff = class_3532.method_15393(currentYaw - storedYaw);
                    playerStartingYaw.put(player.method_5667(), storedYaw + yawDiff * 0.12f);

                    if (hud.length() > 0) hud.append("   ");
                    // Past the special threshold, the label switches between two colours every 4
                    // game ticks, using the world time divided by 4.
                    if (ticks >= FutbolConfig.ticksTiroEspecialCarga) { // Potencia máxima 110% (110% / 2.2 = 50.0)
                        boolean blinkOn = (player.field_6002.method_8510() / 4L) % 2 == 0;
                        String label = blinkOn ? "§c🔥 [110% CARGADÍSIMO]" : "§4🔥 [110% CARGADÍSIMO]";
                        hud.append(label);
                    } else if (ticks >= 20) { // Cargado al 100% (20 ticks = 1 seg)
                        hud.append("§e🔥 POTENCIA: [██████████] 100% (¡Mantén para Tiro Especial!)");
                    } else {
                        // Below 20 ticks the bar fills in tenths: 7 ticks gives 0.35, so 35% with
                        // 3 full blocks and 7 empty ones.
                        float factorPotencia = Math.min(ticks / 20.0f, 1.0f);
                        int potenciaPercent = Math.round(factorPotencia * 100);
                        hud.append("§e🔥 POTENCIA: [");
                        int bloquesLlenos = potenciaPercent / 10;
                        for (int i = 0; i < 10; i++) {
                            if (i < bloquesLlenos) hud.append("█");
                            else hud.append("░");
                        }
                        hud.append("] ").append(potenciaPercent).append("%");
                    }
                }

                // Indicador de Velocidad (Siempre visible si usa botines y se mueve rápido)
                if (tieneBotines && horizontalSpeed > 0.05) {
                    if (hud.length() > 0) hud.append("   ");
                    hud.append(speedText);
                }

                // Indicador temporal (Recogida de casaca / Sistemas de Gol)
                String tempMsg = playerTempActionBar.get(player.method_5667());
                int tempTicks = playerTempActionBarTicks.getOrDefault(player.method_5667(), 0);

                // While ticks remain, the temporary message is counted down and placed before any
                // other HUD text with a separator.
                if (tempTicks > 0 && tempMsg != null) {
                    tempTicks--;
                    playerTempActionBarTicks.put(player.method_5667(), tempTicks);
                    if (hud.length() > 0) {
                        hud.insert(0, tempMsg + "   |   ");
                    } else {
                        hud.append(tempMsg);
                    }
                } else {
                    // Once expired, or set with 0 ticks, both entries are removed, so a later
                    // setTempActionBar starts clean.
                    playerTempActionBar.remove(player.method_5667());
                    playerTempActionBarTicks.remove(player.method_5667());
                }

                // Mantenimiento del HUD para limpiar solo si había algo previo
                boolean wasHudActive = playerHudActive.getOrDefault(player.method_5667(), false);
                boolean isHudActive = hud.length() > 0;

                if (isHudActive) {
                    player.method_7353(new class_2585(hud.toString()), true);
                    playerHudActive.put(player.method_5667(), true);
                } else if (wasHudActive) {
                    player.method_7353(class_2585.field_24366, true);
                    playerHudActive.put(player.method_5667(), false);
                }
			}
		});

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Every per-player map is cleared here, so a rejoining player starts with full
            // stamina, no cooldowns and no charge.
            playerIsCharging.remove(handler.field_14140.method_5667());
            playerChargeTicks.remove(handler.field_14140.method_5667());
            playerStartingYaw.remove(handler.field_14140.method_5667());
            playerStartingPitch.remove(handler.field_14140.method_5667());
            PelotaEntity pelotaDelJugador = jugadorConPelota.remove(handler.field_14140.method_5667());
            // The ball is released only if the leaving player still owns it, leaving a ball
            // already taken by someone else alone.
            if (pelotaDelJugador != null && pelotaDelJugador.getDueno() == handler.field_14140) pelotaDelJugador.setDueno(null);
            lastTeamWorn.remove(handler.field_14140.method_5667());
            playerSpeedMultiplier.remove(handler.field_14140.method_5667());
            playerDecelBuffer.remove(handler.field_14140.method_5667());
            playerStamina.remove(handler.field_14140.method_5667());
            playerLastOnGround.remove(handler.field_14140.method_5667());
            playerLastTickPosition.remove(handler.field_14140.method_5667());
            playerStaminaCooldown.remove(handler.field_14140.method_5667());
            playerRecoveryDelay.remove(handler.field_14140.method_5667());
            playerHeaderCooldown.remove(handler.field_14140.method_5667());
            playerChestCooldown.remove(handler.field_14140.method_5667());
            playerPossessionCooldown.remove(handler.field_14140.method_5667());
            playerHudActive.remove(handler.field_14140.method_5667());
            playerTempActionBar.remove(handler.field_14140.method_5667());
            playerTempActionBarTicks.remove(handler.field_14140.method_5667());

            // The boss bar is removed from the map and the leaving player is taken off it.
            class_3213 bossBar = playerStaminaBossBars.remove(handler.field_14140.method_5667());
            if (bossBar != null) {
                bossBar.method_14089(handler.field_14140);
            }
        });
	}

	// =========================================================================
	// 8. UTILIDADES DE RED Y COMUNICACIÓN
	// =========================================================================
	public static void sendOpenMenuPacket(class_3222 player, TeamSavedData teamData) {
		// The list is built first and the count written afterwards, so teams with no TeamInfo are
		// left out and the count matches the entries.
		class_2540 buf = new class_2540(Unpooled.buffer());
		
		List<String> teams = new ArrayList<>();
		List<Integer> colors = new ArrayList<>();
        List<Integer> secondaryColors = new ArrayList<>();
		List<String> abbreviations = new ArrayList<>();

		for (String teamName : teamData.getAllTeams()) {
			TeamSavedData.TeamInfo info = teamData.getTeam(teamName);
			if (info != null) {
				teams.add(teamName);
				colors.add(info.color);
                secondaryColors.add(info.secondaryColor);
				abbreviations.add(info.abbreviation);
			}
		}
		
		String current = teamData.getPlayerTeam(player.method_5667());

		// Format: an int count, then for each team its name, primary colour, secondary colour and
		// abbreviation, and finally the player's current team or an empty string.
		buf.writeInt(teams.size());
		for (int i = 0; i < teams.size(); i++) {
			buf.method_10814(teams.get(i));
			buf.writeInt(colors.get(i));
            buf.writeInt(secondaryColors.get(i));
			buf.method_10814(abbreviations.get(i));
		}
		buf.method_10814(current != null ? current : "");

		ServerPlayNetworking.send(player, OPEN_TEAM_MANAGER_PACKET, buf);
	}

	// Utils de Scoreboard
	public static void updateScoreboardTeam(MinecraftServer server, String teamName, String abbreviation, int colorRgb) {
		// The scoreboard team is created if missing, then its "[ABBR] " prefix and palette
		// formatting are set; calling this again on an existing team just refreshes both.
		class_269 scoreboard = server.method_3845();
		class_268 pTeam = scoreboard.method_1153(teamName);
		if (pTeam == null) {
			pTeam = scoreboard.method_1171(teamName);
		}
		TeamColor tc = TeamColor.getByRgb(colorRgb);
		pTeam.method_1138(new class_2585("[" + abbreviation + "] "));
		pTeam.method_1141(tc.formatting);
	}

	/**
	 * Nothing happens if no scoreboard team by that name exists; this method never creates one.
	 */
	public static void joinScoreboardTeam(class_3222 player, String teamName) {
		MinecraftServer server = player.method_5682();
		if (server == null) return;
		class_269 scoreboard = server.method_3845();
		class_268 pTeam = scoreboard.method_1153(teamName);
		if (pTeam != null) {
			scoreboard.method_1172(player.method_5820(), pTeam);
		}
	}

	/**
	 * Removes the player's name from whatever scoreboard team it is on, not only a mod team.
	 */
	public static void leaveScoreboardTeam(class_3222 player) {
		MinecraftServer server = player.method_5682();
		if (server == null) return;
		class_269 scoreboard = server.method_3845();
		class_268 pTeam = scoreboard.method_1164(player.method_5820());
		if (pTeam != null) {
			scoreboard.method_1157(player.method_5820(), pTeam);
		}
	}

	/**
	 * Does nothing when the team is absent, so dissolving a club without a scoreboard team still
	 * works.
	 */
	public static void deleteScoreboardTeam(MinecraftServer server, String teamName) {
		class_269 scoreboard = server.method_3845();
		class_268 pTeam = scoreboard.method_1153(teamName);
		if (pTeam != null) {
			scoreboard.method_1191(pTeam);
		}
	}

	// =========================================================================
	// 9. HELPERS DE JUGADOR E ITEMS
	// =========================================================================
    private static void assignVanillaJersey(class_3222 player, String teamName, int primaryColor, int secondaryColor) {
        // Builds the jersey on the item the tick loop reads: it is dyed with the primary colour
        // when the item is dyeable, tagged with team_name and secondary_color, and given a custom
        // name.
        class_1799 vanillaChest = new class_1799(class_1802.field_8577);
        if (vanillaChest.method_7909() instanceof class_4057 dyeable) {
            dyeable.method_7799(vanillaChest, primaryColor);
        }
        class_2487 tag = vanillaChest.method_7948();
        tag.method_10582("team_name", teamName);
        tag.method_10569("secondary_color", secondaryColor);
        vanillaChest.method_7977(new class_2585("§6Casaca de " + teamName));

        class_1799 previousArmor = player.method_6118(class_1304.field_6174);
        player.method_5673(class_1304.field_6174, vanillaChest);
        // The old chest item goes back into the inventory, and is dropped at the player only when
        // that inventory call returns false; an empty slot is skipped.
        if (!previousArmor.method_7960() && !player.method_31548().method_7394(previousArmor)) {
            player.method_7328(previousArmor, false);
        }
    }

    /**
     * Removes one unit from the first casaca stack found, and marks the inventory as changed.
     */
    private static void consumeCustomCasacaItem(class_3222 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(CASACA_FUTBOL)) {
                stack.method_7934(1);
                player.method_31548().method_5431();
                break;
            }
        }
    }

    /**
     * Strips team_name, secondary_color and display from the worn jersey only; copies kept
     * elsewhere in the inventory keep their tags.
     */
    private static void removeJerseyTags(class_3222 player) {
        class_1799 chest = player.method_6118(class_1304.field_6174);
        if (chest.method_31574(class_1802.field_8577)) {
            class_2487 tag = chest.method_7969();
            if (tag != null) {
                tag.method_10551("team_name");
                tag.method_10551("secondary_color");
                tag.method_10551("display");
            }
        }
    }

    /**
     * Covers every online player's main inventory list and worn chest item. Matching is
     * case-sensitive here, while the tick loop compares without regard to case.
     */
    private static void untagCasacasMatching(MinecraftServer server, String teamName) {
        for (class_3222 player : server.method_3760().method_14571()) {
            for (class_1799 stack : player.method_31548().field_7547) {
                if (stack.method_31574(class_1802.field_8577)) {
                    class_2487 tag = stack.method_7969();
                    if (tag != null && teamName.equals(tag.method_10558("team_name"))) {
                        tag.method_10551("team_name");
                        tag.method_10551("secondary_color");
                        tag.method_10551("display");
                    }
                }
            }
            class_1799 chest = player.method_6118(class_1304.field_6174);
            if (chest.method_31574(class_1802.field_8577)) {
                class_2487 tag = chest.method_7969();
                if (tag != null && teamName.equals(tag.method_10558("team_name"))) {
                    tag.method_10551("team_name");
                    tag.method_10551("secondary_color");
                    tag.method_10551("display");
                }
            }
        }
    }

	/**
	 * Every registry entry and packet channel in the mod gets its identifier here, under MOD_ID.
	 */
	public static class_2960 id(String path) {
		return new class_2960(MOD_ID, path);
	}
}
