// Stand-in for Minecraft's RenderLayer: a layer by its texture.
package net.minecraft;

public class class_1921 {
    public final class_2960 textura;

    private class_1921(class_2960 textura) { this.textura = textura; }

    public static class_1921 method_23578(class_2960 textura) { return new class_1921(textura); }
}
