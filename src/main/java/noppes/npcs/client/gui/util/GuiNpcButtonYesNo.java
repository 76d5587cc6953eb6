/*
 * A two-label GuiNpcButton, 50 wide: index 0 shows No and index 1 shows Yes, so each click flips
 * it and getBoolean reads index 1 as true.
 */
package noppes.npcs.client.gui.util;

/**
 * A toggle showing No or Yes.
 */
public class GuiNpcButtonYesNo extends GuiNpcButton {
    public GuiNpcButtonYesNo(int id, int x, int y, boolean value) {
        super(id, x, y, new String[]{"gui.no", "gui.yes"}, value ? 1 : 0);
        field_146120_f = 50;
    }

    public boolean getBoolean() {
        return getValue() == 1;
    }
}
