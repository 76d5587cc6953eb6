/*
 * Keeps a colour as four float components and gives it in two forms: a packed ARGB int, or the
 * current GL colour through bind.
 */
package noppes.npcs.client.gui.util;

import net.minecraft.client.renderer.GlStateManager;

/**
 * An RGBA colour kept as 0-1 floats, the form GlStateManager takes.
 */
public class Color {
    public static final Color WHITE = new Color(1.0F, 1.0F, 1.0F, 1.0F);

    private final float red, green, blue, alpha;

    /** Components from 0 to 255. */
    public Color(int red, int green, int blue, int alpha) {
        // Dividing by 255.0F maps 255 to 1.0 and 0 to 0.0.
        this(red / 255.0F, green / 255.0F, blue / 255.0F, alpha / 255.0F);
    }

    /** Components from 0 to 1. */
    public Color(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float getRed() { return red; }

    public float getGreen() { return green; }

    public float getBlue() { return blue; }

    public float getAlpha() { return alpha; }

    public int getARGB() {
        // Each component must lie in 0 to 1 so that its rounded value fits in its own byte. WHITE
        // packs to 0xFFFFFFFF, with alpha in the top byte.
        return Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
    }

    public void bind() {
        GlStateManager.func_179131_c(red, green, blue, alpha);
    }
}
