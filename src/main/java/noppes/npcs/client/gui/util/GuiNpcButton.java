/*
 * A vanilla button whose label is translated from a lang key when set. A button built with a key
 * list keeps an index into it; mousePressed advances that index and the label on each hit, and
 * getValue reports the index.
 */
package noppes.npcs.client.gui.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.text.translation.I18n;

/**
 * A button whose label is a lang key. A button made with several labels steps to the next one on
 * each click, before the screen's actionPerformed reads getValue().
 */
public class GuiNpcButton extends GuiButton {
    /**
     * This is null for a plain button. setDisplay needs it set.
     */
    private String[] display;
    private int displayValue = 0;

    public GuiNpcButton(int id, int x, int y, String label) {
        super(id, x, y, I18n.func_74838_a(label));
    }

    public GuiNpcButton(int id, int x, int y, String[] display, int value) {
        // The value must be a valid index into display.
        this(id, x, y, display[value]);
        this.display = display;
        this.displayValue = value;
    }

    public void setVisible(boolean visible) { field_146125_m = visible; }

    public void setEnabled(boolean enabled) { field_146124_l = enabled; }

    public void setDisplay(int value) {
        displayValue = value;
        field_146126_j = I18n.func_74838_a(display[value]);
    }

    public int getValue() { return displayValue; }

    /**
     * Bounds are half-open: a point at x + width or y + height is outside.
     */
    public boolean contains(int x, int y) {
        return x >= field_146128_h && y >= field_146129_i && x < field_146128_h + field_146120_f && y < field_146129_i + field_146121_g;
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        boolean pressed = super.func_146116_c(mc, mouseX, mouseY);
        if (pressed && display != null) {
            // The index wraps around: with two labels, index 1 goes back to 0.
            setDisplay((displayValue + 1) % display.length);
        }
        return pressed;
    }
}
