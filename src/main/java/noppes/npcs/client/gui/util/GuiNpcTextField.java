/*
 * A vanilla text field with an optional digits-only filter and integer helpers. When it loses
 * focus, it tells its parent screen, if that screen implements ITextfieldListener.
 */
package noppes.npcs.client.gui.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

/**
 * A text field that tells its screen, where that is an ITextfieldListener, when it loses focus.
 */
public class GuiNpcTextField extends GuiTextField {
    /** Only digits can be typed. */
    public boolean numbersOnly = false;
    private final GuiScreen parent;

    public GuiNpcTextField(int id, GuiScreen parent, int x, int y, int width, int height, String text) {
        super(id, Minecraft.func_71410_x().field_71466_p, x, y, width, height);
        this.parent = parent;
        func_146180_a(text);
    }

    @Override
    public boolean func_146201_a(char typedChar, int keyCode) {
        // Characters below space pass, so control keys still edit the text; only printable
        // non-digits are refused, which includes the minus sign.
        if (numbersOnly && typedChar >= ' ' && !Character.isDigit(typedChar)) {
            return false;
        }
        return super.func_146201_a(typedChar, keyCode);
    }

    @Override
    public void func_146195_b(boolean focused) {
        // This is read before super changes the focus state, so only a change from focused to
        // unfocused fires unFocused.
        boolean lost = func_146206_l() && !focused;
        super.func_146195_b(focused);
        if (lost && parent instanceof ITextfieldListener) {
            ((ITextfieldListener) parent).unFocused(this);
        }
    }

    /**
     * Lets a caller check before getInteger, which throws on empty text or on a number too large
     * for an int.
     */
    public boolean isInteger() {
        try {
            Integer.parseInt(func_146179_b());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public int getInteger() {
        return Integer.parseInt(func_146179_b());
    }
}
