/*
 * Draws a tinted wool band over both arms of a player model when the chest-slot stack matches one
 * item and its tag holds a non-empty team_name and a secondary_color. method_4199 reads the tag
 * and splits the packed RGB into float channels. For each arm it pushes the matrix stack, applies
 * that arm's transform, draws through renderSleevePart and pops. renderSleevePart picks box bounds
 * in model pixels for a normal or slim arm and scales them to block units. drawBox then emits six
 * four-vertex faces, each vertex written by vertex().
 */
package com.example.client;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;

public class JerseySleeveFeatureRenderer extends class_3887<class_742, class_591<class_742>> {

    /**
     * One texture covers every face; UVs run 0 to 1 on each face, so each face shows the whole
     * image once, tinted by the secondary color.
     */
    private static final class_2960 WOOL_TEXTURE = new class_2960("textures/block/white_wool.png");

    public JerseySleeveFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, class_742 player, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // The chest-slot stack is fetched each frame; anything other than the item checked on the
        // next line draws nothing.
        class_1799 chest = player.method_6118(class_1304.field_6174);
        if (chest.method_31574(class_1802.field_8577)) {
            class_2487 tag = chest.method_7969();
            // team_name only gates drawing: a missing tag or an empty name skips the sleeves, and
            // the name's text is never used.
            String team = tag != null ? tag.method_10558("team_name") : null;
            // The key check comes before the read so that an absent color leaves null and skips
            // drawing, rather than being treated as a real value.
            Integer secColorObj = (tag != null && tag.method_10545("secondary_color")) ? tag.method_10550("secondary_color") : null;

            if (team != null && !team.isEmpty() && secColorObj != null) {
                int secColor = secColorObj;
                // The masks keep only the low 24 bits; for 0x3366CC, r = 0x33/255 = 0.2, g =
                // 0x66/255 = 0.4, b = 0xCC/255 = 0.8.
                float r = ((secColor >> 16) & 0xFF) / 255.0f;
                float g = ((secColor >> 8) & 0xFF) / 255.0f;
                float b = (secColor & 0xFF) / 255.0f;

                // Both arms write into this one buffer, so all twelve faces share the same layer
                // and texture.
                class_4588 consumer = vertexConsumerProvider.getBuffer(class_1921.method_23578(WOOL_TEXTURE));
                // Any casing of "slim" selects the narrower box bounds used in renderSleevePart.
                boolean slim = player.method_3121().equalsIgnoreCase("slim");

                // Left arm
                matrixStack.method_22903();
                // The push comes first so that the pop after drawing removes this arm's transform;
                // otherwise the right arm's transform would stack on top of the left's.
                this.method_17165().field_27433.method_22703(matrixStack);
                renderSleevePart(matrixStack, consumer, light, class_4608.field_21444, r, g, b, slim);
                matrixStack.method_22909();

                // Right arm
                matrixStack.method_22903();
                // Uses the same push, transform, draw and pop sequence as the left arm, so both
                // sleeves share box bounds and color.
                this.method_17165().field_3401.method_22703(matrixStack);
                renderSleevePart(matrixStack, consumer, light, class_4608.field_21444, r, g, b, slim);
                matrixStack.method_22909();
            }
        }
    }

    /**
     * The box is 4.16 pixels wide (3.16 when slim), 4.16 deep and 2 pixels tall, from y 1.2 to
     * 3.2; for example, xMin -2.08 times 1/16 gives -0.13 blocks.
     */
    private void renderSleevePart(class_4587 matrixStack, class_4588 consumer, int light, int overlay, float r, float g, float b, boolean slim) {
        // Box bounds in model pixels, converted to block units (1/16.0f)
        float xMin = slim ? -1.58f : -2.08f;
        float xMax = slim ? 1.58f : 2.08f;
        float yMin = 1.2f;
        float yMax = 3.2f;
        float zMin = -2.08f;
        float zMax = 2.08f;

        float scale = 1.0f / 16.0f;

        drawBox(matrixStack, consumer, xMin * scale, xMax * scale, yMin * scale, yMax * scale, zMin * scale, zMax * scale, light, overlay, r, g, b);
    }

    private void drawBox(class_4587 matrixStack, class_4588 consumer, float x1, float x2, float y1, float y2, float z1, float z2, int light, int overlay, float r, float g, float b) {
        // The entry holds the current top of the stack, including the arm transform, so it
        // supplies both the position matrix and the normal matrix.
        class_4587.class_4665 entry = matrixStack.method_23760();

        // Face Z+ (front)
        vertex(entry, consumer, x1, y1, z2, r, g, b, 0.0f, 0.0f, overlay, light, 0.0f, 0.0f, 1.0f);
        // Every face lists its corners with UV 0,0 then 1,0, 1,1 and 0,1, and all four corners
        // share one outward normal.
        vertex(entry, consumer, x2, y1, z2, r, g, b, 1.0f, 0.0f, overlay, light, 0.0f, 0.0f, 1.0f);
        vertex(entry, consumer, x2, y2, z2, r, g, b, 1.0f, 1.0f, overlay, light, 0.0f, 0.0f, 1.0f);
        vertex(entry, consumer, x1, y2, z2, r, g, b, 0.0f, 1.0f, overlay, light, 0.0f, 0.0f, 1.0f);

        // Face Z- (back)
        vertex(entry, consumer, x2, y1, z1, r, g, b, 0.0f, 0.0f, overlay, light, 0.0f, 0.0f, -1.0f);
        vertex(entry, consumer, x1, y1, z1, r, g, b, 1.0f, 0.0f, overlay, light, 0.0f, 0.0f, -1.0f);
        vertex(entry, consumer, x1, y2, z1, r, g, b, 1.0f, 1.0f, overlay, light, 0.0f, 0.0f, -1.0f);
        vertex(entry, consumer, x2, y2, z1, r, g, b, 0.0f, 1.0f, overlay, light, 0.0f, 0.0f, -1.0f);

        // Face X- (left)
        vertex(entry, consumer, x1, y1, z1, r, g, b, 0.0f, 0.0f, overlay, light, -1.0f, 0.0f, 0.0f);
        vertex(entry, consumer, x1, y1, z2, r, g, b, 1.0f, 0.0f, overlay, light, -1.0f, 0.0f, 0.0f);
        vertex(entry, consumer, x1, y2, z2, r, g, b, 1.0f, 1.0f, overlay, light, -1.0f, 0.0f, 0.0f);
        vertex(entry, consumer, x1, y2, z1, r, g, b, 0.0f, 1.0f, overlay, light, -1.0f, 0.0f, 0.0f);

        // Face X+ (right)
        vertex(entry, consumer, x2, y1, z2, r, g, b, 0.0f, 0.0f, overlay, light, 1.0f, 0.0f, 0.0f);
        vertex(entry, consumer, x2, y1, z1, r, g, b, 1.0f, 0.0f, overlay, light, 1.0f, 0.0f, 0.0f);
        vertex(entry, consumer, x2, y2, z1, r, g, b, 1.0f, 1.0f, overlay, light, 1.0f, 0.0f, 0.0f);
        vertex(entry, consumer, x2, y2, z2, r, g, b, 0.0f, 1.0f, overlay, light, 1.0f, 0.0f, 0.0f);

        // Face Y- (bottom)
        vertex(entry, consumer, x1, y1, z1, r, g, b, 0.0f, 0.0f, overlay, light, 0.0f, -1.0f, 0.0f);
        vertex(entry, consumer, x2, y1, z1, r, g, b, 1.0f, 0.0f, overlay, light, 0.0f, -1.0f, 0.0f);
        vertex(entry, consumer, x2, y1, z2, r, g, b, 1.0f, 1.0f, overlay, light, 0.0f, -1.0f, 0.0f);
        vertex(entry, consumer, x1, y1, z2, r, g, b, 0.0f, 1.0f, overlay, light, 0.0f, -1.0f, 0.0f);

        // Face Y+ (top)
        vertex(entry, consumer, x1, y2, z2, r, g, b, 0.0f, 0.0f, overlay, light, 0.0f, 1.0f, 0.0f);
        vertex(entry, consumer, x2, y2, z2, r, g, b, 1.0f, 0.0f, overlay, light, 0.0f, 1.0f, 0.0f);
        vertex(entry, consumer, x2, y2, z1, r, g, b, 1.0f, 1.0f, overlay, light, 0.0f, 1.0f, 0.0f);
        vertex(entry, consumer, x1, y2, z1, r, g, b, 0.0f, 1.0f, overlay, light, 0.0f, 1.0f, 0.0f);
    }

    private void vertex(class_4587.class_4665 entry, class_4588 consumer, float x, float y, float z, float r, float g, float b, float u, float v, int overlay, int light, float nx, float ny, float nz) {
        // The chain sets the position through the entry's matrix, the color with alpha fixed at 1,
        // then UV, overlay, light and the normal through the normal matrix. method_1344 closes the
        // vertex.
        consumer.method_22918(entry.method_23761(), x, y, z)
                .method_22915(r, g, b, 1.0f)
                .method_22913(u, v)
                .method_22922(overlay)
                .method_22916(light)
                .method_23763(entry.method_23762(), nx, ny, nz)
                .method_1344();
    }
}
