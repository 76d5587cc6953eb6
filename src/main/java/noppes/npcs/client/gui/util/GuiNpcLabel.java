/*
 * Holds a lang key at a fixed position and draws its translation in dark grey when its screen
 * asks. Screens store labels under getId, so ids must be unique per screen.
 */
package noppes.npcs.client.gui.util;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.translation.I18n;

/**
 * A line of text from a lang key, drawn while enabled.
 */
public class GuiNpcLabel {
    private final int id;
    private final String label;
    private final int x, y;
    public boolean enabled = true;

    public GuiNpcLabel(int id, String label, int x, int y) {
        this.id = id;
        this.label = label;
        this.x = x;
        this.y = y;
    }

    public int getId() { return id; }

    public void drawLabel(FontRenderer fontRenderer) {
        if (enabled) {
            // The key is translated on every draw rather than once at construction.
            fontRenderer.func_78276_b(I18n.func_74838_a(label), x, y, 0x404040);
        }
    }
}
