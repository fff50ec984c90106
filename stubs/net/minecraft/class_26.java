// Stand-in for Minecraft's PersistentStateManager: states kept in <world>/data/<name>.dat.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> estados = new LinkedHashMap<>();
    private final File carpeta;

    public class_26(File carpeta) { this.carpeta = carpeta; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        return (T) estados.computeIfAbsent(id, k -> {
            File f = new File(carpeta, id + ".dat");
            if (f.exists()) {
                // A read error throws here, whereas Minecraft logs it and falls back to a new
                // state.
                try {
                    return readFunction.apply(class_2507.method_30613(f).method_10562("data"));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            return supplier.get();
        });
    }

    public void method_125() {
        carpeta.mkdirs();
        for (Map.Entry<String, class_18> e : estados.entrySet()) {
            if (!e.getValue().method_79()) continue;
            class_2487 raiz = new class_2487();
            // No DataVersion is written beside data, unlike Minecraft.
            raiz.method_10566("data", e.getValue().method_75(new class_2487()));
            try {
                class_2507.method_30614(raiz, new File(carpeta, e.getKey() + ".dat"));
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
            e.getValue().method_78(false);
        }
    }
}
