package com.example.client;

import com.example.ExampleMod;
import com.example.IPlayerAnimatable;
import com.example.PelotaEntity;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_1304;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class ExampleModClient implements ClientModInitializer {
    // Estado anterior de cada tecla, para actuar al presionar o al soltar
    private boolean usoAntes = false;
    private boolean ataqueAntes = false;
    private boolean agacharAntes = false;

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ExampleMod.TIPO_PELOTA, PelotaRenderer::new);

        // Mangas de la casaca sobre el modelo del jugador
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            if (entityRenderer instanceof class_1007 playerRenderer) {
                registrationHelper.register(new JerseySleeveFeatureRenderer(playerRenderer));
            }
        });

        // Gestor de clubes: se lee en el mismo orden en que lo escribe sendOpenMenuPacket
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.OPEN_TEAM_MANAGER_PACKET, (client, handler, buf, responseSender) -> {
            // Layout: club count, then name, primary colour, secondary colour and abbreviation for
            // each club, then the current club name.
            int count = buf.readInt();
            List<String> teams = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            List<Integer> secondaryColors = new ArrayList<>();
            List<String> abbreviations = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                teams.add(buf.method_10800(32767));
                colors.add(buf.readInt());
                secondaryColors.add(buf.readInt());
                abbreviations.add(buf.method_10800(32767));
            }
            String current = buf.method_10800(32767);
            // The buffer is read completely first; the deferred task captures only the built
            // lists.
            client.execute(() -> client.method_1507(new TeamManagerScreen(teams, colors, secondaryColors, abbreviations, current)));
        });

        // Animaciones de patada, cabezazo, pecho y barrida
        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.PLAY_ANIM_PACKET, (client, handler, buf, responseSender) -> {
            // Both values are read before execute, so the deferred task never touches the buffer.
            UUID playerId = buf.method_10790();
            int animId = buf.readInt();
            client.execute(() -> {
                // A player not loaded in the client world, or not animatable, is ignored.
                if (client.field_1687 != null && client.field_1687.method_18470(playerId) instanceof IPlayerAnimatable animatable) {
                    animatable.triggerAnim(animId);
                }
            });
        });

        ClientTickEvents.END_CLIENT_TICK.register(this::procesarTeclas);
    }

    private void procesarTeclas(class_310 client) {
        // Keys are sampled every tick, but they are compared and stored only inside the block
        // below.
        boolean uso = client.field_1690.field_1904.method_1434();
        boolean ataque = client.field_1690.field_1886.method_1434();
        boolean agachar = client.field_1690.field_1832.method_1434();

        if (client.field_1724 != null && client.field_1755 == null) {
            // Clic derecho: cargar el tiro al presionar, soltarlo al levantar (también robo y saque largo)
            if (uso != usoAntes) {
                // Sent on both press and release with the new state; from here this is the only
                // signal that the button went up.
                class_2540 buf = new class_2540(Unpooled.buffer());
                buf.writeBoolean(uso);
                ClientPlayNetworking.send(ExampleMod.CHARGE_KICK_PACKET, buf);
            }
            // Attack and sneak act only on the press edge, so holding either key sends nothing
            // more.
            if (ataque && !ataqueAntes) {
                clickIzquierdo(client, client.field_1724);
            }
            // Barrida: Sprint + Shift
            if (agachar && !agacharAntes && client.field_1724.method_5624()) {
                enviar(ExampleMod.SLIDE_TACKLE_PACKET);
            }
            // Con una pantalla abierta no se actualiza: al cerrarla sale lo que quedó pendiente (p. ej. soltar el tiro)
            usoAntes = uso;
            ataqueAntes = ataque;
            agacharAntes = agachar;
        }
    }

    // Clic izquierdo: pase corto; el arquero saca en corto con el balón en las manos y despeja de puños sin balón
    private void clickIzquierdo(class_310 client, class_746 jugador) {
        // The goalkeeper branch runs only with the goalkeeper helmet in the head slot; anyone else
        // always sends the short pass.
        if (jugador.method_6118(class_1304.field_6169).method_31574(ExampleMod.ARQUERO_HELMET)) {
            // Balls owned by this player within 4 blocks of the bounding box; only the first one
            // found is checked.
            List<PelotaEntity> propias = client.field_1687.method_8390(PelotaEntity.class, jugador.method_5829().method_1014(4.0), p -> p.getDueno() == jugador);
            if (propias.isEmpty()) {
                enviar(ExampleMod.GOALKEEPER_PUNCH_PACKET);
                return;
            }
            if (propias.get(0).isArqueroSosteniendo()) {
                class_2540 buf = new class_2540(Unpooled.buffer());
                // false selects the short throw from the hands.
                buf.writeBoolean(false);
                ClientPlayNetworking.send(ExampleMod.GOALKEEPER_THROW_PACKET, buf);
                return;
            }
        }
        enviar(ExampleMod.SHORT_PASS_PACKET);
    }

    private static void enviar(class_2960 packet) {
        // Packets without data still get an empty buffer.
        ClientPlayNetworking.send(packet, new class_2540(Unpooled.buffer()));
    }
}
