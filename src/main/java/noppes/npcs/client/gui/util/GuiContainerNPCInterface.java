package noppes.npcs.client.gui.util;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.util.text.translation.I18n;

import noppes.npcs.entity.EntityNPCInterface;

import org.lwjgl.input.Keyboard;

/**
 * An NPC's container screen with the mod's buttons, text fields and labels, kept by id and made
 * afresh on each initGui. A click first moves text-field focus, so that a field losing it hands its
 * text to the screen before any button or slot acts on it.
 */
public abstract class GuiContainerNPCInterface extends GuiContainer {
    /** A lang key, drawn at the top of the frame; empty for none. */
    public String title = "";
    public boolean closeOnEsc = false;
    public EntityPlayer player;
    /** The last mouse position seen, in GUI units. */
    public int mouseX, mouseY;
    protected final EntityNPCInterface npc;

    /**
     * Insertion order is kept, so labels and fields draw in the order added; adding an id again
     * replaces the earlier entry.
     */
    private final Map<Integer, GuiNpcButton> buttons = new LinkedHashMap<>();
    private final Map<Integer, GuiNpcTextField> textFields = new LinkedHashMap<>();
    private final Map<Integer, GuiNpcLabel> labels = new LinkedHashMap<>();

    public GuiContainerNPCInterface(EntityNPCInterface npc, Container container) {
        super(container);
        this.npc = npc;
        this.player = Minecraft.func_71410_x().field_71439_g;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Cleared on every init, so subclasses add their elements afresh each time.
        buttons.clear();
        textFields.clear();
        labels.clear();
    }

    public void addButton(GuiNpcButton button) {
        buttons.put(button.field_146127_k, button);
        field_146292_n.add(button);
    }

    public GuiNpcButton getButton(int id) {
        return buttons.get(id);
    }

    public void addTextField(GuiNpcTextField textField) {
        // Text fields live only in this map; this class alone draws them and passes them keys.
        textFields.put(textField.func_175206_d(), textField);
    }

    public GuiNpcTextField getTextField(int id) {
        return textFields.get(id);
    }

    public void addLabel(GuiNpcLabel label) {
        labels.put(label.getId(), label);
    }

    public GuiNpcLabel getLabel(int id) {
        return labels.get(id);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        // Labels and fields are drawn after the base screen, so they appear on top of it.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        for (GuiNpcLabel label : labels.values()) {
            label.drawLabel(field_146289_q);
        }
        for (GuiNpcTextField textField : textFields.values()) {
            textField.func_146194_f();
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // The frame is the subclasses' to draw.
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        if (!title.isEmpty()) {
            // Centred on the frame's width, 12 px above its top edge.
            func_73732_a(field_146289_q, I18n.func_74838_a(title), field_146999_f / 2, -12, 0xFFFFFF);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        // Only a visible field can take focus.
        for (GuiNpcTextField textField : textFields.values()) {
            if (textField.func_146176_q()) {
                textField.func_146192_a(mouseX, mouseY, mouseButton);
            } else {
                textField.func_146195_b(false);
            }
        }
        // Buttons and slots act only after focus has moved, so an unFocused listener has already
        // taken the text.
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // With closeOnEsc false, ESC does nothing: it reaches neither the fields nor the base
        // screen, and the screen stays open.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            if (closeOnEsc) {
                // Also here, for a screen whose close() closes another screen instead.
                unFocusTextFields();
                close();
            }
        } else {
            // Other keys go to every field and never to the base screen.
            for (GuiNpcTextField textField : textFields.values()) {
                textField.func_146201_a(typedChar, keyCode);
            }
        }
    }

    private void unFocusTextFields() {
        for (GuiNpcTextField textField : textFields.values()) {
            textField.func_146195_b(false);
        }
    }

    /** Takes what the fields hold, saves and closes the screen. */
    public void close() {
        // Fields are unfocused first so that listeners store typed text before save reads it.
        unFocusTextFields();
        save();
        field_146297_k.func_147108_a(null);
    }

    public abstract void save();
}
