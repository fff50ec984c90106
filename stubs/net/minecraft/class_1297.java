// Stand-in for Minecraft's Entity: position, rotation, velocity, data tracker, box and move with block collisions.
package net.minecraft;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static final AtomicInteger SIGUIENTE_ID = new AtomicInteger();

    public class_1937 field_6002;
    protected final class_2945 field_6011 = new class_2945();
    protected final Random field_5974 = new Random();
    public boolean field_6037;
    public boolean field_6007;
    public boolean field_5976;
    public boolean field_5992;
    public float field_5982;
    public float field_6004;
    protected boolean field_5952;

    private final class_1299<?> tipo;
    private int id = SIGUIENTE_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private float yawAnterior, pitchAnterior;
    private class_243 velocidad = class_243.field_1353;
    private boolean sneaking, sprinting;
    private class_5529 removido;

    public class_1297(class_1299<? extends class_1297> type, class_1937 world) {
        this.tipo = type;
        this.field_6002 = world;
        method_5693();
    }

    protected abstract void method_5693();
    protected abstract void method_5749(class_2487 tag);
    protected abstract void method_5652(class_2487 tag);
    public abstract class_2596<?> method_18002();

    // El giro previo es el que tenía al empezar el tick anterior: la consola gira entre ticks
    public void method_5773() {
        // Minecraft's tick copies the current yaw and pitch into these fields and runs the full
        // entity update; here they lag one call behind and nothing else happens.
        field_5982 = yawAnterior;
        field_6004 = pitchAnterior;
        yawAnterior = yaw;
        pitchAnterior = pitch;
    }

    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_5863() { return false; }
    public boolean method_30948() { return false; }
    /**
     * Always true here, while Minecraft compares the distance with a limit based on the box size.
     */
    public boolean method_5640(double distance) { return true; }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    public void method_5650(class_5529 reason) { removido = reason; }
    public void method_31472() { method_5650(class_5529.field_26999); }
    public boolean method_31481() { return removido != null; }
    public boolean method_5805() { return removido == null; }

    public void method_5759(double x, double y, double z, float yaw, float pitch, int steps, boolean interpolate) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
    }

    public class_1299<?> method_5864() { return tipo; }
    public int method_5628() { return id; }
    public void method_5838(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    /**
     * Gives the type's registry id here; Minecraft gives the entity's name.
     */
    public String method_5820() { return tipo.toString(); }
    public MinecraftServer method_5682() { return field_6002 instanceof class_3218 w ? w.getServer() : null; }

    public class_243 method_19538() { return new class_243(x, y, z); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public class_243 method_18798() { return velocidad; }
    public void method_18799(class_243 v) { velocidad = v; }
    public void method_18800(double x, double y, double z) { velocidad = new class_243(x, y, z); }
    public boolean method_24828() { return field_5952; }
    public void method_24830(boolean onGround) { field_5952 = onGround; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }

    public class_238 method_5829() {
        class_4048 d = tipo.method_18386();
        double w = d.field_18067 / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + d.field_18068, z + w);
    }

    public float method_5739(class_1297 otra) { return (float) Math.sqrt(method_5858(otra)); }
    public double method_5858(class_1297 otra) { return method_19538().method_1025(otra.method_19538()); }

    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored, so the current angles are used; Minecraft interpolates from the
        // previous ones.
        float f = pitch * 0.017453292f;
        float g = -yaw * 0.017453292f;
        return new class_243(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }

    public void method_5784(class_1313 type, class_243 mov) {
        // The type argument is ignored and there is no stepping up. Each solid block counts as a
        // full cube, and x is always clipped before z, whereas Minecraft clips the larger
        // horizontal axis first.
        class_238 caja = method_5829();
        double dy = recortar(caja, 1, mov.field_1351);
        caja = caja.method_989(0, dy, 0);
        double dx = recortar(caja, 0, mov.field_1352);
        caja = caja.method_989(dx, 0, 0);
        double dz = recortar(caja, 2, mov.field_1350);
        method_5814(x + dx, y + dy, z + dz);
        boolean choqueX = dx != mov.field_1352, choqueZ = dz != mov.field_1350;
        field_5976 = choqueX || choqueZ;
        field_5992 = dy != mov.field_1351;
        field_5952 = field_5992 && mov.field_1351 < 0;
        method_18800(choqueX ? 0 : velocidad.field_1352, field_5992 ? 0 : velocidad.field_1351, choqueZ ? 0 : velocidad.field_1350);
    }

    // Recorta el desplazamiento d sobre un eje (0 x, 1 y, 2 z) contra los bloques que colisionan
    private double recortar(class_238 c, int eje, double d) {
        if (d == 0) return 0;
        double[] min = {c.field_1323, c.field_1322, c.field_1321}, max = {c.field_1320, c.field_1325, c.field_1324};
        double[] lo = min.clone(), hi = max.clone();
        if (d > 0) hi[eje] += d; else lo[eje] += d;
        for (int bx = (int) Math.floor(lo[0]); bx < hi[0]; bx++)
            for (int by = (int) Math.floor(lo[1]); by < hi[1]; by++)
                for (int bz = (int) Math.floor(lo[2]); bz < hi[2]; bz++) {
                    class_2338 pos = new class_2338(bx, by, bz);
                    if (!field_6002.method_8320(pos).method_26234(field_6002, pos)) continue;
                    int[] b = {bx, by, bz};
                    boolean solapa = true;
                    for (int e = 0; e < 3; e++) if (e != eje && (max[e] <= b[e] || min[e] >= b[e] + 1)) solapa = false;
                    if (!solapa) continue;
                    if (d > 0 && max[eje] <= b[eje] + 1.0E-7) d = Math.min(d, b[eje] - max[eje]);
                    if (d < 0 && min[eje] >= b[eje] + 1 - 1.0E-7) d = Math.max(d, b[eje] + 1 - min[eje]);
                }
        return d;
    }

    // Maquinaria del stand-in: pone al día la copia de esta entidad en el cliente
    public void actualizarCopia(class_1297 copia) {
        field_6011.copiarA(copia.field_6011);
        copia.method_18799(velocidad);
        if (copia instanceof class_1657) {
            copia.method_5814(x, y, z);
            copia.yaw = yaw;
            copia.pitch = pitch;
            copia.sneaking = sneaking;
            copia.sprinting = sprinting;
            copia.field_5952 = field_5952;
        } else {
            copia.method_5759(x, y, z, yaw, pitch, 3, true);
        }
    }

    public enum class_5529 {
        field_26998, field_26999
    }
}
