/*
 * Drawable image that fills any given rectangle. texture() draws a whole texture; sprite() draws
 * one UV region of it; stretched() passes a sprite, size and insets to RenderUtils' stretched
 * drawing. Each variant resets the colour to opaque white and binds its texture first, so an
 * earlier tint does not colour it.
 */
package noppes.npcs.client.gui.util;

import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.util.Dimension;

public abstract class Icon { // TODO : Icon用於部件

    public abstract void draw(int x, int y, int width, int height);

    public static Icon texture(Texture texture) {
        return sprite(texture, Sprite.full());
    }

    public static Icon sprite(final Texture texture, final Sprite sprite) {
        return new Icon() {
            @Override
            public void draw(int x, int y, int width, int height) {
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F); // XXX : 互補色刪除
                texture.bind();
                RenderUtils.drawTexturedRect(x, y, width, height, sprite.getMinU(), sprite.getMinV(), sprite.getMaxU(), sprite.getMaxV());
            }
        };
    }

    public static Icon stretched(final Texture texture, final Sprite sprite, final Dimension dim, final Insets insets) {
        return new Icon() {
            @Override
            public void draw(int x, int y, int width, int height) {
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
                texture.bind();
                RenderUtils.drawTexturedStretchedRect(x, y, width, height, sprite, dim, insets);
            }
        };
    }

}
