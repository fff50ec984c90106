// Stand-in for Minecraft's ItemStack: item, count and NBT.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this.item = item == null ? null : item.method_8389();
        this.count = item == null ? 0 : 1;
    }

    public class_1792 method_7909() { return item; }
    public boolean method_7960() { return item == null || count <= 0; }
    public boolean method_31574(class_1792 otro) { return !method_7960() && item == otro; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { if (this != field_8037) this.count = count; }
    public void method_7934(int n) { method_7939(count - n); }
    public class_2487 method_7969() { return nbt; }
    public void method_7980(class_2487 nbt) { this.nbt = nbt; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_2487 method_7911(String key) {
        if (!method_7948().method_10545(key)) nbt.method_10566(key, new class_2487());
        return nbt.method_10562(key);
    }

    public class_1799 method_7977(class_2561 name) {
        // The name is stored as plain text here, not as JSON text as in Minecraft.
        method_7911("display").method_10582("Name", name.getString());
        return this;
    }

    public class_2561 method_7964() {
        String nombre = nbt != null ? nbt.method_10562("display").method_10558("Name") : "";
        return new class_2585(nombre.isEmpty() ? String.valueOf(item) : nombre);
    }

    public List<class_2561> method_7950(class_1657 player, class_1836 context) {
        List<class_2561> lineas = new ArrayList<>();
        lineas.add(method_7964());
        if (item != null) item.method_7851(this, player == null ? null : player.field_6002, lineas, context);
        return lineas;
    }

    public class_1799 method_7972() {
        class_1799 copia = new class_1799(item);
        copia.count = count;
        copia.nbt = nbt == null ? null : nbt.method_10553();
        return copia;
    }

    // El stack en NBT, como lo guarda Minecraft: id, cantidad y etiqueta
    public class_2487 method_7953(class_2487 nbt) {
        nbt.method_10582("id", String.valueOf(item));
        // Count is written as an int here, while Minecraft writes a byte.
        nbt.method_10569("Count", method_7947());
        if (this.nbt != null) nbt.method_10566("tag", this.nbt.method_10553());
        return nbt;
    }

    public static class_1799 method_7915(class_2487 nbt) {
        class_1799 stack = new class_1799(class_2378.field_11142.method_10223(new class_2960(nbt.method_10558("id"))));
        stack.method_7939(nbt.method_10550("Count"));
        if (nbt.method_10545("tag")) stack.nbt = nbt.method_10562("tag");
        return stack;
    }

    @Override public String toString() { return method_7960() ? "vacío" : count + " " + item; }
}
