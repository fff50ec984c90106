// Stand-in for Minecraft's MatrixStack: records the rotations applied, per pushed entry.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class class_4587 {
    private final Deque<class_4665> pila = new ArrayDeque<>(List.of(new class_4665(new ArrayList<>())));
    public final List<String> rotaciones = new ArrayList<>();

    public void method_22903() { pila.push(new class_4665(new ArrayList<>(pila.peek().giros))); }
    public void method_22909() { pila.pop(); }
    /**
     * Translate and scale are ignored here; Minecraft applies them to the top entry's matrices.
     */
    public void method_22904(double x, double y, double z) {}
    public void method_22905(float x, float y, float z) {}

    public void method_22907(class_1158 q) {
        pila.peek().giros.add(q.toString());
        rotaciones.add(q.toString());
    }

    public class_4665 method_23760() { return pila.peek(); }

    public static final class class_4665 {
        final List<String> giros;

        class_4665(List<String> giros) { this.giros = giros; }

        public class_1159 method_23761() { return new class_1159(); }
        public class_4581 method_23762() { return new class_4581(); }
    }
}
