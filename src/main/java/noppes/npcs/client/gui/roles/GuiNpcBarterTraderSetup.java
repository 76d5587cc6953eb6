/*
 * Provides the client screen for editing a barter trader's offers, using two views in one window.
 * While consumer is null, drawing, ticks and input go to the inner offer list, which shows three
 * offers at a time and lets the user edit, delete, reorder or add them. Choosing edit or add calls
 * setupOffer, which loads the materials into the container, sends them to the server and stores a
 * callback. The edit view then works on sixteen container slots (eight inputs, eight outputs),
 * with per-input matcher flags and a cost. Save or Cancel passes the built offer or null to the
 * callback and clears it, which returns to the list; save() writes the list's offers into the role
 * and sends them to the server.
 */
package noppes.npcs.client.gui.roles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import noppes.npcs.client.Client;
import noppes.npcs.client.gui.player.GuiNPCBarterTrader;
import noppes.npcs.client.gui.util.GuiBarterOfferPane;
import noppes.npcs.client.gui.util.GuiContainerNPCInterface2;
import noppes.npcs.client.gui.util.GuiNpcButton;
import noppes.npcs.client.gui.util.GuiNpcButtonYesNo;
import noppes.npcs.client.gui.util.GuiNpcLabel;
import noppes.npcs.client.gui.util.GuiNpcTextField;
import noppes.npcs.client.gui.util.GuiTexturedButton;
import noppes.npcs.client.gui.util.GuiViewScrollbar;
import noppes.npcs.client.gui.util.ITextfieldListener;
import noppes.npcs.client.gui.util.Icon;
import noppes.npcs.client.gui.util.Insets;
import noppes.npcs.client.gui.util.Sprite;
import noppes.npcs.client.gui.util.Texture;
import noppes.npcs.constants.EnumPacketServer;
import noppes.npcs.containers.ContainerNPCBarterTraderSetup;
import noppes.npcs.roles.RoleBarterTrader;
import noppes.npcs.trade.TradeOffer;
import noppes.npcs.trade.TradeOfferBarter;

import org.lwjgl.input.Mouse;
import org.lwjgl.util.Dimension;
import org.lwjgl.util.Point;
import org.lwjgl.util.Rectangle;

public class GuiNpcBarterTraderSetup extends GuiContainerNPCInterface2 implements ITextfieldListener {

    /**
     * Size of the whole window, 420 by 208. Both views use it as their container size and
     * background size.
     */
    private static final Dimension FRAME_DIM = new Dimension(420, 208);
    private static final Texture TEXTURE_FRAME = Texture.of(new ResourceLocation("customnpcs", "textures/gui/barter_trader_setup.png"));
    private static final Texture TEXTURE_CONTAINER = Texture.of(new ResourceLocation("customnpcs", "textures/gui/barter_trader_container.png"));

    private static final Icon BACKGROUND = Icon.sprite(TEXTURE_FRAME, Sprite.region(512, 256, 0, 0, FRAME_DIM.getWidth(), FRAME_DIM.getHeight()));
    private static final Icon CONTAINER = Icon.sprite(TEXTURE_CONTAINER, Sprite.region(256, 256, 0, 0, GuiNPCBarterTrader.DIM.getWidth(), GuiNPCBarterTrader.DIM.getHeight()));
    /**
     * A 20x20 highlight drawn around the selected 18-pixel slot cell, one pixel larger on each
     * side.
     */
    private static final Icon SELECTOR = Icon.sprite(TEXTURE_CONTAINER, Sprite.region(256, 256, 0, 168, 20, 20));

    private final ContainerNPCBarterTraderSetup container;
    /**
     * The list view. The outer screen forwards drawing, ticks and input to it while no offer is
     * being edited.
     */
    private final GuiOfferList winOfferList;
    /**
     * Window bounds at the GUI origin. Its size is fixed in the constructor and its location is
     * set in initGui.
     */
    private final Rectangle rect = new Rectangle();
    /**
     * Bounds of the trader panel, inset by 10 and 8 from rect. Slot, button, cost field and
     * selector positions are measured from it.
     */
    private final Rectangle winRect = new Rectangle();
    /**
     * Area to the right of the panel where the selected item is drawn at double scale. That is why
     * it is 32x32, twice a 16-pixel item.
     */
    private final Rectangle slotRect = new Rectangle();

    /**
     * Non-null only while an offer is being edited. It receives the built offer on Save or null on
     * Cancel, and is cleared right after, which switches back to the list view.
     */
    private Consumer<TradeOfferBarter> consumer = null;
    /**
     * Index of the selected container slot (0 to 15). It is only set to a slot that currently
     * holds a stack.
     */
    private Optional<Integer> selectedSlot = Optional.empty();
    /**
     * Matchers for input slots 0 to 7, indexed like those slots. An entry is null until a material
     * or a placed item gives it one, and a null entry disables the ignore-damage and ignore-NBT
     * toggles.
     */
    private TradeOffer.SimpleItemMatcher[] matchers = null;
    /**
     * Offer cost shown in text field 0. It only changes when that field loses focus, so Save uses
     * the last value committed there.
     */
    private int cost = 0;

    public GuiNpcBarterTraderSetup(ContainerNPCBarterTraderSetup cont) {
        super(cont.getNpc(), cont);
        this.container = cont;
        this.winOfferList = new GuiOfferList(cont);

        setBackground(null);
        setDefaultBackground(null);

        this.rect.setSize(FRAME_DIM);
        // Uses the frame size as the container width and height, so the base class centres the
        // 420x208 window.
        this.field_146999_f = rect.getWidth();
        this.field_147000_g = rect.getHeight();
        this.slotRect.setSize(32, 32);
    }

    /**
     * Enables Save (button 0) only when at least one input slot (0-7) and at least one output slot
     * (8-15) hold a stack. The output loop runs only after an input was found, so an empty input
     * side leaves result false without checking outputs.
     */
    private void validate() {
        boolean result = false;

        for (int i = 0; i < 8; i++) {
            if (!container.func_75139_a(0 + i).func_75211_c().func_190926_b()) {
                result = true;
                break;
            }
        }

        if (result) {
            result = false;
            for (int i = 0; i < 8; i++) {
                if (!container.func_75139_a(8 + i).func_75211_c().func_190926_b()) {
                    result = true;
                    break;
                }
            }
        }

        this.getButton(0).setEnabled(result);
    }

    /**
     * When editing, validate runs before each draw so the Save button follows slot contents as
     * items are placed or cleared.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {

        if (this.consumer == null) {
            this.winOfferList.func_73863_a(mouseX, mouseY, partialTicks);
        } else {
            validate();
            super.func_73863_a(mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Selects a slot only if it holds a stack; null or an empty slot clears the selection. Labels
     * and toggles 2 and 3 are shown whenever a slot is selected, but they are enabled only for an
     * input slot with a matcher. Their display state reflects that matcher's flags; output slots
     * (8 and up) never get a matcher.
     */
    private void setSelectedSlot(Integer slot) {
        boolean exists = slot != null && container.func_75139_a(slot).func_75216_d();

        this.selectedSlot = Optional.ofNullable(exists ? slot : null);

        TradeOffer.SimpleItemMatcher matcher = exists && slot < 8 ? matchers[slot] : null;

        this.getLabel(2).enabled = exists;
        this.getButton(2).setVisible(exists);
        this.getButton(2).setEnabled(matcher != null);
        this.getButton(2).setDisplay(matcher != null && matcher.isIgnoreDamage() ? 1 : 0);

        this.getLabel(3).enabled = exists;
        this.getButton(3).setVisible(exists);
        this.getButton(3).setEnabled(matcher != null);
        this.getButton(3).setDisplay(matcher != null && matcher.isIgnoreNBT() ? 1 : 0);
    }

    /**
     * Starts editing. A null offer clears every material slot, on the server and in the local
     * container, and resets cost to 0. Otherwise the offer's materials are sent to the server and
     * placed in the container. The callback is stored afterwards, which switches the screen into
     * the edit view.
     */
    public void setupOffer(TradeOfferBarter offer, Consumer<TradeOfferBarter> consumer) {
        if (offer == null) {
            Client.sendData(EnumPacketServer.BarterMarketCleanMaterials, -1);
            container.cleanMaterial(-1);
            this.cost = 0;
        } else {
            Client.sendData(EnumPacketServer.BarterMarketSetMaterials, TradeOfferBarter.writeToNBT(offer));
            this.cost = offer.getCost();
            container.setMaterials(offer);
        }

        this.consumer = consumer;
        // Matchers are rebuilt for each edit. Input material i gets matchers[i], so the first
        // input material maps to slot 0.
        this.matchers = new TradeOffer.SimpleItemMatcher[8];

        if (offer != null) {
            List<TradeOffer.SimpleItemMaterial> materials = offer.getInMats();

            for (int i = 0; i < materials.size(); i++) {
                this.matchers[i] = materials.get(i).getMatcher();
            }
        }

        // Shows the new cost in the field, clears any old selection and recomputes the Save button
        // before the first edit frame.
        this.getTextField(0).func_146180_a(Integer.toString(this.cost));
        setSelectedSlot(null);

        validate();
    }

    /**
     * Both views get the same world and resolution, so the list view is initialised and laid out
     * even while it is hidden behind the edit view.
     */
    @Override
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.winOfferList.func_146280_a(mc, width, height);
        super.func_146280_a(mc, width, height);
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // rect follows guiLeft/guiTop, which the base initGui has just computed. Everything below
        // depends on this order.
        this.rect.setLocation(this.field_147003_i, this.field_147009_r);

        this.winRect.setSize(GuiNPCBarterTrader.DIM);
        this.winRect.setLocation(this.rect.getX() + 10, this.rect.getY() + 8);

        GuiNpcButton saveBtn = new GuiNpcButton(0, 0, 0, "gui.barter_trader.offer.save");

        saveBtn.field_146120_f = 80;
        // Save and Cancel are each 80 wide with a 5-pixel gap, 165 in total. (width - 165) / 2
        // centres the pair under the panel, and Cancel sits 85 to the right of Save.
        saveBtn.field_146128_h = winRect.getX() + (winRect.getWidth() - 165) / 2;
        saveBtn.field_146129_i = winRect.getY() + winRect.getHeight() + 5;
        addButton(saveBtn);

        GuiNpcButton cancelBtn = new GuiNpcButton(1, 0, 0, "gui.barter_trader.offer.cancel");

        cancelBtn.field_146120_f = 80;
        cancelBtn.field_146128_h = winRect.getX() + (winRect.getWidth() - 165) / 2 + 85;
        cancelBtn.field_146129_i = winRect.getY() + winRect.getHeight() + 5;
        addButton(cancelBtn);

        // The cost field sits at panel offset (42, 52) and is 50 wide. The currency icon is drawn
        // at offset 96, just past its right edge.
        GuiNpcTextField textField = new GuiNpcTextField(0, this, winRect.getX() + 42, winRect.getY() + 52, 50, 16, "0");

        // Initial text comes from the stored cost, so a re-init during an edit keeps the current
        // value.
        textField.func_146180_a(Integer.toString(this.cost));
        textField.numbersOnly = true;
        addTextField(textField);

        this.slotRect.setLocation(winRect.getX() + winRect.getWidth() + 10, winRect.getY());

        // Ignore-damage and ignore-NBT labels and toggles sit below the enlarged item preview.
        // Their ids, 2 and 3, are the ids setSelectedSlot and actionPerformed look up.
        addLabel(new GuiNpcLabel(2, "gui.ignoreDamage", slotRect.getX(), slotRect.getY() + 35 + 5));
        addButton(new GuiNpcButtonYesNo(2, slotRect.getX() + 80, slotRect.getY() + 35, false));

        addLabel(new GuiNpcLabel(3, "gui.ignoreNBT", slotRect.getX(), slotRect.getY() + 35 + 27));
        addButton(new GuiNpcButtonYesNo(3, slotRect.getX() + 80, slotRect.getY() + 35 + 22, false));

        // Buttons were just recreated with default states, so Save's state and the toggles are
        // re-derived. The previous selection is re-applied if its slot still holds a stack.
        validate();
        setSelectedSlot(this.selectedSlot.orElse(null));
    }

    /**
     * Takes over clicks on the 16 material slots; other slot indexes go to the default handling.
     * The slot's own index replaces slotId when a slot object is given. For material slots, only
     * PICKUP clicks do anything.
     */
    @Override
    protected void func_184098_a(Slot slotIn, int slotId, int mouseButton, ClickType type) {
        if (slotIn != null) {
            slotId = slotIn.field_75222_d;
        }

        if (slotId >= 0 && slotId < 16) {
            if (type == ClickType.PICKUP) {

                // With nothing on the cursor, a left click selects the slot. A right click empties
                // it on the server and locally and clears the selection.
                if (player.field_71071_by.func_70445_o().func_190926_b()) {
                    if (mouseButton == 0) {
                        setSelectedSlot(slotId);
                    } else if (mouseButton == 1) {
                        Client.sendData(EnumPacketServer.BarterMarketCleanMaterials, slotId);
                        container.cleanMaterial(slotId);
                        setSelectedSlot(null);
                    }
                } else {
                    // With a stack on the cursor, the click goes to the player controller as a
                    // normal pickup on this window. An input slot then gets a fresh matcher with
                    // both ignore flags off, replacing any earlier flags.
                    this.field_146297_k.field_71442_b.func_187098_a(this.field_147002_h.field_75152_c, slotId, mouseButton, ClickType.PICKUP, this.field_146297_k.field_71439_g);

                    if (slotId < 8) {
                        this.matchers[slotId] = new TradeOffer.SimpleItemMatcher(false, false);
                    }

                    setSelectedSlot(slotId);

                }
            }

        } else {
            super.func_184098_a(slotIn, slotId, mouseButton, type);
        }

    }

    /**
     * Ids 0 and 1 end the edit: Save (0) builds an offer, Cancel (1) leaves it null. Ids 2 and 3
     * change one flag of the selected input slot's matcher and keep the other. Every click is
     * still passed to the base handler afterwards.
     */
    @Override
    protected void func_146284_a(GuiButton button) {

        if (button.field_146127_k == 0 || button.field_146127_k == 1) {
            TradeOfferBarter offer = null;

            if (button.field_146127_k == 0) {
                // Re-checks the slots before building, so Save returns early unless both sides
                // still have at least one stack.
                validate();

                if (!button.field_146124_l) {
                    return;
                }

                TradeOfferBarter.Builder builder = TradeOfferBarter.builder();

                // Empty slots are skipped, so materials are packed in slot order. For example,
                // stacks in input slots 1 and 5 become the offer's first and second inputs, with
                // matchers[1] and matchers[5]. Stacks are copied so the offer does not share the
                // container's instances.
                for (int i = 0; i < 8; i++) {
                    ItemStack stack = container.func_75139_a(0 + i).func_75211_c();
                    if (!stack.func_190926_b()) {
                        builder.inner(new TradeOffer.SimpleItemMaterial(stack.func_77946_l(), this.matchers[i]));
                    }
                }

                for (int i = 0; i < 8; i++) {
                    ItemStack stack = container.func_75139_a(8 + i).func_75211_c();
                    if (!stack.func_190926_b()) {
                        builder.outter(new TradeOffer.SimpleItemMaterial(stack.func_77946_l()));
                    }
                }

                builder.cost(this.cost);
                offer = builder.build();
            }

            // The callback runs before consumer is cleared, so it sees the finished offer (or
            // null). Clearing it makes the next frame draw the list view.
            this.consumer.accept(offer);
            this.consumer = null;
            setSelectedSlot(null);

        } else if (button.field_146127_k == 2) {
            // Matcher objects are replaced, not changed in place, and a missing matcher is left
            // missing. Output slots (8 and up) never have matcher flags.
            if (this.selectedSlot.isPresent() && this.selectedSlot.get() < 8) {
                TradeOffer.SimpleItemMatcher matcher = this.matchers[this.selectedSlot.get()];
                if (matcher != null) {
                    this.matchers[this.selectedSlot.get()] = new TradeOffer.SimpleItemMatcher(((GuiNpcButtonYesNo) button).getBoolean(), matcher.isIgnoreNBT());
                }
            }

        } else if (button.field_146127_k == 3) {
            if (this.selectedSlot.isPresent() && this.selectedSlot.get() < 8) {
                TradeOffer.SimpleItemMatcher matcher = this.matchers[this.selectedSlot.get()];
                if (matcher != null) {
                    this.matchers[this.selectedSlot.get()] = new TradeOffer.SimpleItemMatcher(matcher.isIgnoreDamage(), ((GuiNpcButtonYesNo) button).getBoolean());
                }
            }

        }

        super.func_146284_a(button);
    }

    @Override
    public void func_73876_c() {
        if (this.consumer == null) {
            this.winOfferList.func_73876_c();
        } else {
            super.func_73876_c();
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        // Ticks, keyboard and mouse input go to whichever view is active, as in drawing.
        if (this.consumer == null) {
            this.winOfferList.func_146274_d();
        } else {
            super.func_146274_d();
        }
    }

    @Override
    public void func_146282_l() throws IOException {
        if (this.consumer == null) {
            this.winOfferList.func_146282_l();
        } else {
            super.func_146282_l();
        }
    }

    /**
     * Draws the frame, the trader panel and the currency icon. If a slot is selected, its stack is
     * drawn scaled by 2 in slotRect, with item lighting on, and the matrix is popped so the scale
     * does not leak into later drawing.
     */
    @Override
    protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY) {
        super.drawGuiBackground(partialTicks, mouseX, mouseY);

        BACKGROUND.draw(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());

        CONTAINER.draw(winRect.getX(), winRect.getY(), winRect.getWidth(), winRect.getHeight());

        GuiBarterOfferPane.ICON_CURRENCY.draw(winRect.getX() + 96, winRect.getY() + 52, 16, 16);

        if (this.selectedSlot.isPresent()) {
            // Render item in slot
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(slotRect.getX(), slotRect.getY(), 0.0F);
            GlStateManager.func_179152_a(2.0F, 2.0F, 2.0F);

            RenderHelper.func_74520_c();

            GlStateManager.func_179091_B();
            GlStateManager.func_179142_g();
            GlStateManager.func_179145_e();


            ItemStack itemStack = container.func_75139_a(this.selectedSlot.get()).func_75211_c();

            field_146297_k.func_175599_af().func_180450_b(itemStack, 0, 0);
            // The overlay pass draws the stack count and damage bar over the enlarged item.
            // Because it runs inside the scaled matrix, they are doubled too.
            field_146297_k.func_175599_af().func_180453_a(field_146297_k.field_71466_p, itemStack, 0, 0, null);

            GlStateManager.func_179126_j();
            RenderHelper.func_74518_a();

            GlStateManager.func_179121_F();

        }
    }

    /**
     * Foreground drawing uses coordinates relative to guiLeft/guiTop, so panel positions are
     * shifted back by those amounts. The selector is drawn at z 200 with blending on and depth
     * testing off, so it shows over the slot items. Both z and depth are restored afterwards.
     */
    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        super.func_146979_b(mouseX, mouseY);

        field_73735_i = 200.0f;

        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);

        if (this.selectedSlot.isPresent()) {

            GlStateManager.func_179097_i();

            int slot = this.selectedSlot.get();
            int dx;
            int dy = 11;

            // Each side is a 4-by-2 grid with an 18-pixel pitch, starting at x 41 for inputs and x
            // 131 for outputs, 11 pixels down. For example, slot 13 becomes output index 5, which
            // is column 1 and row 1. The selector goes at panel (131 + 18 - 1, 11 + 18 - 1) =
            // (148, 28).
            if (slot < 8) {
                dx = 41;
            } else {
                slot = slot % 8;
                dx = 131;
            }

            SELECTOR.draw(
                    winRect.getX() - field_147003_i + dx + (slot % 4) * 18 - 1,
                    winRect.getY() - field_147009_r + dy + (slot / 4) * 18 - 1,
                    20, 20
            );

            GlStateManager.func_179126_j();
        }

        field_73735_i = 0;
    }

    /**
     * Commits the cost from field 0 when it loses focus. Non-numbers become 0 and negatives are
     * raised to 0.
     */
    @Override
    public void unFocused(GuiNpcTextField textField) {
        if (textField.func_175206_d() == 0) {
            this.cost = textField.isInteger() ? Math.max(0, textField.getInteger()) : 0;
        }
    }

    /**
     * Writes the list view's offers, in their current order, into the role. It then sends the role
     * and the market name to the server.
     */
    @Override
    public void save() {
        RoleBarterTrader role = container.getRole();

        role.setOffers(this.winOfferList.offers.toArray(new TradeOfferBarter[this.winOfferList.offers.size()]));
        Client.sendData(EnumPacketServer.RoleSave, role.writeToNBT(new NBTTagCompound()));
        Client.sendData(EnumPacketServer.TraderMarketSave, role.marketName, false);
    }

    /**
     * Converts GUI coordinates to display pixels and moves the real cursor there. Y is flipped
     * because LWJGL counts from the bottom. For example, at a GUI scale of 2 on a 1708-pixel-wide
     * display, GUI x 100 maps to pixel x 200.
     */
    private void moveCursor(int x, int y) {
        x = Math.round((float) this.field_146297_k.field_71443_c * x / this.field_146294_l);
        y = Math.round(this.field_146297_k.field_71440_d * (1 - (float) y / (this.field_146295_m - 1)));
        Mouse.setCursorPosition(x, y);
    }

    /**
     * The list view. Its offers list is the working copy that edits change and that save() writes
     * out. Three panes show a window into it, starting at the scrollbar offset. Each row has edit,
     * delete, up and down buttons with ids row*10 + 0 to 3, and Add uses id 100.
     */
    private class GuiOfferList extends GuiContainerNPCInterface2 implements ITextfieldListener {
        private final Rectangle rect = new Rectangle();
        private final Rectangle winRect = new Rectangle();
        private final List<GuiBarterOfferPane> offerPanes;
        private final GuiViewScrollbar scrollbar;
        private final List<TradeOfferBarter> offers;

        public GuiOfferList(ContainerNPCBarterTraderSetup cont) {
            // Uses a container with no slots whose interact check always returns true, so this
            // screen stays open regardless of the player's position.
            super(cont.getNpc(), new Container() {
                @Override
                public boolean func_75145_c(EntityPlayer playerIn) {
                    return true;
                }
            });

            setBackground(null);
            setDefaultBackground(null);

            this.rect.setSize(FRAME_DIM);
            this.field_146999_f = rect.getWidth();
            this.field_147000_g = rect.getHeight();

            // A mutable copy of the container's offers, so rows can be added, removed and swapped
            // here.
            this.offers = Arrays.stream(cont.getOffers()).collect(Collectors.toList());
            int rows = 3;

            // The scrollbar measures the offer count against the three visible rows and calls
            // updateVisibleArea whenever its view changes.
            this.scrollbar = new GuiNPCBarterTrader.TexturedScrollbar(new GuiViewScrollbar.ViewLayout() {
                @Override
                public int getLength() {
                    return offers.size();
                }

                @Override
                public int getView() {
                    return rows;
                }

                @Override
                public void updateView() {
                    updateVisibleArea();
                }
            });

            this.offerPanes = new ArrayList<>(rows);

            for (int i = 0; i < rows; i++) {
                GuiBarterOfferPane offerPane = new GuiBarterOfferPane();
                offerPane.setShowCostUnconditionally(true);
                this.offerPanes.add(offerPane);
            }

        }

        /**
         * Closing from the list closes the whole setup screen, not just this view.
         */
        @Override
        public void close() {
            GuiNpcBarterTraderSetup.this.close();
        }

        @Override
        public void func_73866_w_() {
            super.func_73866_w_();

            this.rect.setLocation(this.field_147003_i, this.field_147009_r);

            this.winRect.setSize(GuiNPCBarterTrader.DIM);
            this.winRect.setLocation(this.rect.getX() + 10, this.rect.getY() + 8);

            // Puts the scrollbar's right edge 5 pixels inside the panel's right edge, plus one, 5
            // pixels below its top.
            this.scrollbar.getRect().setLocation(this.winRect.getX() + this.winRect.getWidth() - (this.scrollbar.getRect().getWidth() + 5) + 1, this.winRect.getY() + 5);

            Point point = new Point(this.winRect.getX() + 3, this.winRect.getY() + 3);

            // Panes are stacked top to bottom from panel offset (3, 3), each one pane height below
            // the last. Edit and delete are centred 44 wide at pane offsets 27 and 40. Up and down
            // sit at the pane's left edge, just above and below its vertical middle.
            for (int i = 0; i < this.offerPanes.size(); i++) {
                GuiBarterOfferPane pane = this.offerPanes.get(i);

                pane.getRect().setLocation(point.getX(), point.getY());
                point.setY(point.getY() + pane.getRect().getHeight());

                int w = 44;
                int h = 12;

                addButton(new SpecificButton(i * 10 + 0, pane.getRect().getX() + (pane.getRect().getWidth() - w) / 2, pane.getRect().getY() + 27, w, h, "gui.barter_trader.list.edit"));
                addButton(new SpecificButton(i * 10 + 1, pane.getRect().getX() + (pane.getRect().getWidth() - w) / 2, pane.getRect().getY() + 40, w, h, "gui.barter_trader.list.delete"));

                w = 10;
                h = 14;

                addButton(new SpecificButton(i * 10 + 2, pane.getRect().getX() - 3, pane.getRect().getY() + pane.getRect().getHeight() / 2 - (h + 1), w, h, "gui.barter_trader.list.up"));
                addButton(new SpecificButton(i * 10 + 3, pane.getRect().getX() - 3, pane.getRect().getY() + pane.getRect().getHeight() / 2 + 1, w, h, "gui.barter_trader.list.down"));
            }

            GuiNpcButton addBtn = new GuiNpcButton(100, 0, 0, "gui.barter_trader.list.add");

            addBtn.field_146128_h = winRect.getX() + (winRect.getWidth() - addBtn.field_146120_f) / 2;
            addBtn.field_146129_i = winRect.getY() + winRect.getHeight() + 5;
            addButton(addBtn);

            // Market name
            addLabel(new GuiNpcLabel(0, "role.marketname", winRect.getX() + winRect.getWidth() + 5, winRect.getY() + 0));
            addTextField(new GuiNpcTextField(0, this, winRect.getX() + winRect.getWidth() + 5, winRect.getY() + 10, 150, 20, GuiNpcBarterTraderSetup.this.container.getRole().marketName));

            // Runs last, once panes and buttons are placed.
            this.scrollbar.init();
        }

        /**
         * Fills each row with the offer at scroll offset plus row index, or null past the end. The
         * row's buttons are shown only when it has an offer. Up is enabled only for offers after
         * the first, and down only for offers before the last.
         */
        private void updateVisibleArea() {
            for (int i = 0; i < this.offerPanes.size(); i++) {
                GuiBarterOfferPane pane = this.offerPanes.get(i);
                int offerIndex = this.scrollbar.getOffset() + i;

                TradeOfferBarter offer = offerIndex < 0 || offerIndex >= this.offers.size() ? null : this.offers.get(offerIndex);

                pane.setOffer(offer);

                for (int j = 0; j < 4; j++) {
                    GuiNpcButton btn = this.getButton(i * 10 + j);
                    if (btn != null) {
                        btn.setVisible(offer != null);
                    }

                    if (j == 2) {
                        btn.setEnabled(offerIndex > 0);
                    } else if (j == 3) {
                        btn.setEnabled(offerIndex < this.offers.size() - 1);
                    }
                }
            }
        }

        @Override
        public void func_73876_c() {
            super.func_73876_c();

            this.offerPanes.forEach(GuiBarterOfferPane::update);
        }

        @Override
        protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY) {
            super.drawGuiBackground(partialTicks, mouseX, mouseY);

            BACKGROUND.draw(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());

            GuiNPCBarterTrader.FRAME_BACKGROUND.draw(winRect.getX(), winRect.getY(), winRect.getWidth(), winRect.getHeight());

            this.scrollbar.draw(mouseX, mouseY, partialTicks);

            for (GuiBarterOfferPane offerPane : this.offerPanes) {
                offerPane.draw(mouseX, mouseY, partialTicks);
            }
        }

        @Override
        protected void func_146979_b(int mouseX, int mouseY) {
            super.func_146979_b(mouseX, mouseY);

            field_73735_i = 200.0f;

            GlStateManager.func_179147_l();
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);

            field_73735_i = 0;

            // Only the first pane that returns a tooltip for the mouse position is used. It is
            // drawn relative to the GUI origin to match foreground coordinates.
            List<String> toolTip = null;
            for (GuiBarterOfferPane offerPane : this.offerPanes) {
                toolTip = offerPane.getTooltips(mouseX, mouseY);

                if (toolTip != null) {
                    break;
                }
            }

            if (toolTip != null) {
                this.func_146283_a(toolTip, mouseX - field_147003_i, mouseY - field_147009_r);
            }

        }

        @Override
        protected void func_146284_a(GuiButton button) {

            // For example, id 21 is row 2, action 1 (delete). The row is mapped to an offer index
            // through the scroll offset, and clicks on rows without an offer do nothing.
            if (button.field_146127_k < 100) {
                int idx = button.field_146127_k / 10;

                if (idx >= 0 && idx < this.offerPanes.size()) {
                    int offerIndex = this.scrollbar.getOffset() + idx;

                    TradeOfferBarter offer = offerIndex < 0 || offerIndex >= this.offers.size() ? null : this.offers.get(offerIndex);

                    if (offer != null) {
                        switch (button.field_146127_k % 10) {
                            case (0): {
                                // Edit opens the edit view on this offer. Saving replaces it at
                                // the same index, and cancelling (null) leaves the list unchanged.
                                setupOffer(offer, out -> {
                                    if (out != null) {
                                        this.offers.set(offerIndex, out);
                                        updateVisibleArea();
                                    }
                                });
                                break;
                            }

                            case (1): {
                                this.offers.remove(offerIndex);

                                // Sets the offer to its current value after the removal so the
                                // scrollbar can re-apply it. When setOffset returns false, the
                                // panes are refreshed here directly so the removed offer stops
                                // showing.
                                if (!this.scrollbar.setOffset(this.scrollbar.getOffset())) {
                                    updateVisibleArea();
                                }

                                break;
                            }

                            case (2): {
                                if (offerIndex > 0) {
                                    TradeOfferBarter prevOffer = this.offers.get(offerIndex - 1);
                                    this.offers.set(offerIndex - 1, offer);
                                    this.offers.set(offerIndex, prevOffer);

                                    // Keeps the moved offer visible by limiting the offset to its
                                    // new index. For example, at offset 2 in row 0, offer 2 moves
                                    // to index 1 and the offset becomes min(2, 1) = 1. The cursor
                                    // moves up one pane height to follow the offer, but only if it
                                    // was not already in the top row.
                                    if (!this.scrollbar.setOffset(Math.min(this.scrollbar.getOffset(), offerIndex - 1))) {
                                        updateVisibleArea();
                                    }

                                    if (idx > 0) {
                                        moveCursor(this.mouseX, this.mouseY - this.offerPanes.get(idx).getRect().getHeight());
                                    }
                                }

                                break;
                            }

                            case (3): {
                                if (offerIndex < this.offers.size() - 1) {
                                    TradeOfferBarter nextOffer = this.offers.get(offerIndex + 1);
                                    this.offers.set(offerIndex + 1, offer);
                                    this.offers.set(offerIndex, nextOffer);

                                    // For example, at offset 0 in row 2, offer 2 moves to index 3
                                    // and the offset becomes max(0, 1) = 1, so row 2 still shows
                                    // it. From row 0 the offset stays 0 and the cursor moves down
                                    // one pane to the offer's new row. No cursor move happens from
                                    // the bottom row.
                                    if (!this.scrollbar.setOffset(Math.max(this.scrollbar.getOffset(), offerIndex - 1))) {
                                        updateVisibleArea();
                                    }

                                    if (idx < this.offerPanes.size() - 1) {
                                        moveCursor(this.mouseX, this.mouseY + this.offerPanes.get(idx).getRect().getHeight());
                                    }
                                }

                                break;
                            }
                        }
                    }
                }

            } else if (button.field_146127_k == 100) {
                // Add opens the edit view with cleared slots. A saved offer is appended and the
                // offset is set to the list length, toward the end of the list.
                setupOffer(null, out -> {
                    if (out != null) {
                        this.offers.add(out);

                        if (!this.scrollbar.setOffset(this.scrollbar.getLength())) {
                            updateVisibleArea();
                        }
                    }
                });
            }

            super.func_146284_a(button);
        }

        @Override
        public void func_146274_d() throws IOException {
            super.func_146274_d();

            // Each wheel event scrolls by exactly one row whatever its size. Scrolling up
            // (positive) lowers the offset to show earlier offers.
            int wheel = Mouse.getEventDWheel();

            if (wheel != 0) {
                this.scrollbar.setOffset(this.scrollbar.getOffset() - (wheel > 0 ? 1 : -1));
            }

        }

        @Override
        protected void func_73864_a(int mouseX, int mouseY, int button) throws IOException {
            // The scrollbar sees presses and releases before the base handling, so it can track
            // its own dragging.
            this.scrollbar.handleMouseClicked(mouseX, mouseY, button);

            super.func_73864_a(mouseX, mouseY, button);
        }

        @Override
        protected void func_146286_b(int mouseX, int mouseY, int state) {
            this.scrollbar.handleMouseReleased(mouseX, mouseY, state);

            super.func_146286_b(mouseX, mouseY, state);
        }

        /**
         * Writing the list out is done by the outer screen's save, which reads this view's offers.
         */
        @Override
        public void save() {

        }

        /**
         * Commits the market name from field 0 when it loses focus. Only a change other than
         * letter case updates the role and sends the name to the server.
         */
        @Override
        public void unFocused(GuiNpcTextField guiNpcTextField) {
            if (guiNpcTextField.func_175206_d() == 0) {
                String name = guiNpcTextField.func_146179_b();

                if (!name.equalsIgnoreCase(GuiNpcBarterTraderSetup.this.container.getRole().marketName)) {
                    GuiNpcBarterTraderSetup.this.container.getRole().marketName = name;
                    Client.sendData(EnumPacketServer.TraderMarketSave, name, true);
                }
            }
        }
    }

    /**
     * Small textured button used for the row actions. It stretches three 92x16 sprites taken from
     * the frame texture at x 420, stacked from y 3.
     */
    private static class SpecificButton extends GuiTexturedButton {
        private static final Dimension TEXTURE_DIM = new Dimension(92, 16);
        private static final Insets TEXTURE_INSETS = new Insets(2, 2, 3, 2);
        private static final Icon[] ICONS = new Icon[]{
                Icon.stretched(TEXTURE_FRAME, Sprite.region(512, 256, 420, 3 + TEXTURE_DIM.getHeight() * 0, TEXTURE_DIM.getWidth(), TEXTURE_DIM.getHeight()), TEXTURE_DIM, TEXTURE_INSETS),
                Icon.stretched(TEXTURE_FRAME, Sprite.region(512, 256, 420, 3 + TEXTURE_DIM.getHeight() * 1, TEXTURE_DIM.getWidth(), TEXTURE_DIM.getHeight()), TEXTURE_DIM, TEXTURE_INSETS),
                Icon.stretched(TEXTURE_FRAME, Sprite.region(512, 256, 420, 3 + TEXTURE_DIM.getHeight() * 2, TEXTURE_DIM.getWidth(), TEXTURE_DIM.getHeight()), TEXTURE_DIM, TEXTURE_INSETS),
        };

        /**
         * Assigns the three sprites to icon indexes 0 to 2 in order.
         */
        public SpecificButton(int id, int x, int y, int width, int height, String text) {
            super(id, x, y, width, height, text);

            for (int i = 0; i < ICONS.length; i++) {
                setIcon(i, ICONS[i]);
            }
        }

    }

}
