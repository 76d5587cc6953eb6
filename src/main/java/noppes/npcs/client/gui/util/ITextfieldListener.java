package noppes.npcs.client.gui.util;

/**
 * A screen told when one of its text fields loses focus, so that it can take what was typed.
 */
public interface ITextfieldListener {
    /**
     * Called after the field has lost focus, with its text as typed.
     */
    void unFocused(GuiNpcTextField textField);
}
