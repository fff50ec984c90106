// Stand-in for Minecraft's TextRenderer: records what is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final List<String> dibujado = new ArrayList<>();

    public int method_1729(class_4587 matrices, String text, float x, float y, int color) {
        dibujado.add(String.format("%s @%d,%d #%06X", text, (int) x, (int) y, color & 0xFFFFFF));
        // Returns six per character, where Minecraft returns the end x.
        return text.length() * 6;
    }
}
