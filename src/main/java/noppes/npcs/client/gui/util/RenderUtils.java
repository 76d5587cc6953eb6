package noppes.npcs.client.gui.util;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.util.Dimension;

/**
 * Quads drawn through the tessellator, in GUI coordinates.
 */
public class RenderUtils {
    /**
     * OpenGL's value for GL_QUADS.
     */
    private static final int GL_QUADS = 7;

    /** An untextured quad in the current colour. */
    public static void drawRect(int x, int y, int width, int height) {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL_QUADS, DefaultVertexFormats.field_181705_e);
        // Corners are given bottom-left, bottom-right, top-right, top-left, with y growing down;
        // both quad methods use this order.
        buffer.func_181662_b(x, y + height, 0.0D).func_181675_d();
        buffer.func_181662_b(x + width, y + height, 0.0D).func_181675_d();
        buffer.func_181662_b(x + width, y, 0.0D).func_181675_d();
        buffer.func_181662_b(x, y, 0.0D).func_181675_d();
        tessellator.func_78381_a();
    }

    /** A quad showing the bound texture between the given texture coordinates. */
    public static void drawTexturedRect(int x, int y, int width, int height, float minU, float minV, float maxU, float maxV) {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL_QUADS, DefaultVertexFormats.field_181707_g);
        // maxV sits on the bottom edge, so the texture shows upright.
        buffer.func_181662_b(x, y + height, 0.0D).func_187315_a(minU, maxV).func_181675_d();
        buffer.func_181662_b(x + width, y + height, 0.0D).func_187315_a(maxU, maxV).func_181675_d();
        buffer.func_181662_b(x + width, y, 0.0D).func_187315_a(maxU, minV).func_181675_d();
        buffer.func_181662_b(x, y, 0.0D).func_187315_a(minU, minV).func_181675_d();
        tessellator.func_78381_a();
    }

    /**
     * Nine slices of the sprite: the insets, in pixels of a sprite of spriteSize, keep the corners at
     * their size while the edges and the centre stretch to fill the box.
     */
    public static void drawTexturedStretchedRect(int x, int y, int width, int height, Sprite sprite, Dimension spriteSize, Insets insets) {
        // Texture units per sprite pixel: a sprite spanning 0.25 in u over 64 px gives about
        // 0.0039.
        float unitU = (sprite.getMaxU() - sprite.getMinU()) / spriteSize.getWidth();
        float unitV = (sprite.getMaxV() - sprite.getMinV()) / spriteSize.getHeight();
        // Four edges per axis make three bands. With x 0, width 100 and insets of 4 and 4, the
        // edges are 0, 4, 96, 100; a box narrower than both insets together gives a negative
        // middle.
        int[] xs = {x, x + insets.getLeft(), x + width - insets.getRight(), x + width};
        int[] ys = {y, y + insets.getTop(), y + height - insets.getBottom(), y + height};
        float[] us = {sprite.getMinU(), sprite.getMinU() + insets.getLeft() * unitU, sprite.getMaxU() - insets.getRight() * unitU, sprite.getMaxU()};
        float[] vs = {sprite.getMinV(), sprite.getMinV() + insets.getTop() * unitV, sprite.getMaxV() - insets.getBottom() * unitV, sprite.getMaxV()};
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Nine quads, row by row, each taking its slice of the sprite.
                drawTexturedRect(xs[col], ys[row], xs[col + 1] - xs[col], ys[row + 1] - ys[row], us[col], vs[row], us[col + 1], vs[row + 1]);
            }
        }
    }
}
