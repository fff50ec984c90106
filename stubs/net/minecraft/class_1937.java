// Stand-in for Minecraft's World: blocks in a map (stone below y = 0), entities, players and time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> bloques = new HashMap<>();
    protected final List<class_1297> entidades = new ArrayList<>();
    private long tiempo;

    protected class_1937(boolean isClient) { this.field_9236 = isClient; }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 estado = bloques.get(pos);
        if (estado != null) return estado;
        return (pos.method_10264() < 0 ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        bloques.put(pos.method_10062(), state);
        return true;
    }

    public boolean method_8649(class_1297 entity) {
        entidades.add(entity);
        return true;
    }

    public List<class_1297> getEntidades() { return entidades; }

    public <T extends class_1297> List<T> method_8390(Class<T> clase, class_238 box, Predicate<? super T> predicate) {
        List<T> lista = new ArrayList<>();
        for (class_1297 e : entidades) {
            if (clase.isInstance(e) && e.method_5805() && e.method_5829().method_994(box) && predicate.test(clase.cast(e))) lista.add(clase.cast(e));
        }
        return lista;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> lista = method_8390(class_1297.class, box, predicate);
        lista.remove(except);
        return lista;
    }

    public List<? extends class_1657> method_18456() {
        List<class_1657> lista = new ArrayList<>();
        for (class_1297 e : entidades) if (e instanceof class_1657 p && p.method_5805()) lista.add(p);
        return lista;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entidades) if (e.method_5628() == id) return e;
        return null;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public long method_8510() { return tiempo; }
    /**
     * This stub fixes the bottom at -64, while Minecraft takes it from the dimension.
     */
    public int method_31607() { return -64; }

    /**
     * Entity statuses, sounds and particles do nothing here, whereas Minecraft sends or shows
     * them.
     */
    public void method_8421(class_1297 entity, byte status) {}
    public void method_8465(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {}

    // Un tick del mundo: primero los jugadores, luego el resto; los eliminados salen de la lista
    public void tickEntidades() {
        tiempo++;
        List<class_1297> orden = new ArrayList<>(method_18456());
        for (class_1297 e : entidades) if (!(e instanceof class_1657)) orden.add(e);
        for (class_1297 e : orden) if (e.method_5805()) e.method_5773();
        entidades.removeIf(class_1297::method_31481);
    }
}
