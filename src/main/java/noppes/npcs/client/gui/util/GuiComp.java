/*
 * Base for GUI pieces: a position and size rectangle, plus the client instance and its font
 * renderer shared as statics.
 */
package noppes.npcs.client.gui.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

import org.lwjgl.util.Rectangle;

public class GuiComp {

    protected static final Minecraft minecraft = Minecraft.func_71410_x();
    protected static final FontRenderer fontRenderer = minecraft.field_71466_p;

    private final Rectangle rect = new Rectangle();

    public Rectangle getRect() { return rect; }
}
