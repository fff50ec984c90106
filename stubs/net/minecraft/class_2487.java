// Stand-in for Minecraft's NbtCompound: only what the mod and its saved data call.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> tags = new LinkedHashMap<>();

    public void method_10566(String key, class_2520 tag) { tags.put(key, tag); }
    public void method_10582(String key, String value) { tags.put(key, class_2519.method_23256(value)); }
    public void method_10569(String key, int value) { tags.put(key, class_2497.method_23247(value)); }
    /**
     * A UUID is stored as a string here, while Minecraft stores an int array.
     */
    public void method_25927(String key, UUID value) { method_10582(key, value.toString()); }
    public boolean method_10545(String key) { return tags.containsKey(key); }
    public void method_10551(String key) { tags.remove(key); }

    public String method_10558(String key) { return tags.get(key) instanceof class_2519 s ? s.method_10714() : ""; }
    public int method_10550(String key) { return tags.get(key) instanceof class_2497 i ? i.method_10701() : 0; }
    public UUID method_25926(String key) { return UUID.fromString(method_10558(key)); }
    public class_2487 method_10562(String key) { return tags.get(key) instanceof class_2487 c ? c : new class_2487(); }
    /**
     * The type argument is ignored here, whereas Minecraft gives an empty list when the element
     * type differs.
     */
    public class_2499 method_10554(String key, int type) { return tags.get(key) instanceof class_2499 l ? l : new class_2499(); }

    public class_2487 method_10553() {
        class_2487 copia = new class_2487();
        for (Map.Entry<String, class_2520> e : tags.entrySet()) {
            copia.tags.put(e.getKey(), e.getValue() instanceof class_2487 c ? c.method_10553() : e.getValue());
        }
        return copia;
    }

    @Override public byte method_10711() { return 10; }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : tags.entrySet()) {
            out.writeByte(e.getValue().method_10711());
            out.writeUTF(e.getKey());
            e.getValue().method_10713(out);
        }
        out.writeByte(0);
    }

    @Override public String toString() { return tags.toString(); }
}
