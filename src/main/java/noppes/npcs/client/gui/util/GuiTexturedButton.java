/*
 * Button drawn from up to three icons chosen by hover state instead of the stock button texture,
 * with the label centred on top. The width and height passed in override the base size, so the
 * icons are stretched to that rectangle.
 */
package noppes.npcs.client.gui.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;

public class GuiTexturedButton extends GuiNpcButton {

    /**
     * Indexed by hover state: 0 disabled, 1 idle, 2 rollover, matching the three named setters;
     * setIcon accepts only 0 to 2.
     */
    private Icon[] icons = new Icon[3];

    public GuiTexturedButton(int id, int xPos, int yPos, int width, int height, String display) {
        super(id, xPos, yPos, display);
        this.field_146120_f = width;
        this.field_146121_g = height;
    }

    public void setIcon(int state, Icon icon) { icons[state] = icon; }
    public void setIdleIcon(Icon icon) { setIcon(1, icon); }
    public void setRolloverIcon(Icon icon) { setIcon(2, icon); }
    public void setDisabledIcon(Icon icon) { setIcon(0, icon); }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (this.field_146125_m) {
            FontRenderer fontrenderer = mc.field_71466_p;
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            // Hover is recomputed every frame from the button's bounds, with exclusive right and
            // bottom edges.
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
            int state = this.func_146114_a(this.field_146123_n);
            GlStateManager.func_179147_l();
            GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            Icon icon = icons[state];
            // A state with no icon draws only the label.
            if(icon != null) {
                icon.draw(field_146128_h, field_146129_i, field_146120_f, field_146121_g);
            }
            this.func_146119_b(mc, mouseX, mouseY);
            int color = 0xE0E0E0;
            // A non-zero packed colour wins over every state; otherwise disabled is gray, hovered
            // is yellow and idle is light gray.
            if (this.packedFGColour != 0)
            {
                color = this.packedFGColour;
            }
            else if (!this.field_146124_l)
            {
                color = 0xA0A0A0;
            }
            else if (this.field_146123_n)
            {
                color = 0xFFFFA0;
            }
            // The label is centred horizontally, and (height − 8)/2 centres the 8-pixel-high text
            // vertically.
            this.func_73732_a(fontrenderer, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, color);
        }
    }
}
