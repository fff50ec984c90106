// Stand-in for Minecraft's Screen: its widgets, clicks and typing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 extends class_332 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    public final List<class_339> widgets = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {}
    public void method_25420(class_4587 matrices) {}

    public boolean method_25402(double x, double y, int button) {
        boolean alguno = false;
        // Every widget gets the click, not just the first that handles it.
        for (class_339 w : new ArrayList<>(widgets)) alguno |= w.method_25402(x, y, button);
        return alguno;
    }

    public boolean method_25400(char c, int modifiers) {
        // Any widget may take the character, not just the focused one.
        for (class_339 w : widgets) if (w.method_25400(c, modifiers)) return true;
        return false;
    }

    public void method_25419() { field_22787.method_1507(null); }
    public boolean method_25421() { return true; }
    public class_2561 method_25440() { return field_22785; }
}
