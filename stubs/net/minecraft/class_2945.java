// Stand-in for Minecraft's DataTracker: values by tracked data, copied to the client copies.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> SIGUIENTE_ID = new HashMap<>();
    private final Map<Integer, Object> valores = new HashMap<>();

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        // Ids restart at 0 for each class and the handler is ignored; Minecraft continues
        // numbering after the superclass's ids.
        int id = SIGUIENTE_ID.merge(entityClass, 1, Integer::sum) - 1;
        return new class_2940<>(id);
    }

    public <T> void method_12784(class_2940<T> data, T value) {
        if (valores.putIfAbsent(data.method_12713(), value) != null) throw new IllegalArgumentException("Dato duplicado: " + data.method_12713());
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) { return (T) valores.get(data.method_12713()); }

    public <T> void method_12778(class_2940<T> data, T value) {
        if (!valores.containsKey(data.method_12713())) throw new IllegalArgumentException("Dato no registrado: " + data.method_12713());
        valores.put(data.method_12713(), value);
    }

    public void copiarA(class_2945 otro) { otro.valores.putAll(valores); }
}
