package noppes.npcs.client.gui.util;

import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

import noppes.npcs.entity.EntityNPCInterface;

/**
 * A setup screen drawn on a frame texture, which ESC saves and closes.
 */
public abstract class GuiContainerNPCInterface2 extends GuiContainerNPCInterface {
    private Icon background = null;
    /**
     * menubg.png is drawn until setDefaultBackground changes it; null removes it.
     */
    private Icon defaultBackground = frame("menubg.png");
    /** How far down the backgrounds are drawn. */
    public int menuYOffset = 0;

    public GuiContainerNPCInterface2(EntityNPCInterface npc, Container container) {
        super(npc, container);
        // A frame of 420 by 200, drawn menuYOffset lower.
        this.field_146999_f = 420;
        this.field_147000_g = 200;
        this.closeOnEsc = true;
    }

    private static Icon frame(String name) {
        // A null name gives no icon, so nothing is drawn for it.
        return name == null ? null : Icon.texture(Texture.of(new ResourceLocation("customnpcs", "textures/gui/" + name)));
    }

    /** The frame texture textures/gui/name, stretched over the frame; null for none. */
    public void setBackground(String name) {
        background = frame(name);
    }

    /** A texture drawn under the background; null for none. */
    public void setDefaultBackground(String name) {
        defaultBackground = frame(name);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);
        drawGuiBackground(partialTicks, mouseX, mouseY);
    }

    /**
     * The default goes first and the background on top, both across the whole frame.
     */
    protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY) {
        if (defaultBackground != null) {
            defaultBackground.draw(field_147003_i, field_147009_r + menuYOffset, field_146999_f, field_147000_g);
        }
        if (background != null) {
            background.draw(field_147003_i, field_147009_r + menuYOffset, field_146999_f, field_147000_g);
        }
    }
}
