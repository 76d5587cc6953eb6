/*
 * Editor screen for a money trader NPC's buy and sell offers, backed by a 54-slot setup container.
 * The current tab picks which offer list fills the slots. Clicking a slot selects its offer,
 * clears it, or makes a new zero-cost offer from the held item. The selected offer's price and two
 * match flags are edited through a text field and two yes/no buttons. Every offer change goes
 * through the three-argument setOffer, which updates the container and sends a MoneyMarketOffer
 * packet. The market name is sent when its field loses focus and again in save, along with the
 * role's NBT.
 */
package noppes.npcs.client.gui.roles;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;

import noppes.npcs.client.Client;
import noppes.npcs.client.gui.player.GuiNPCMoneyTrader;
import noppes.npcs.client.gui.util.GuiContainerNPCInterface2;
import noppes.npcs.client.gui.util.GuiNpcButtonYesNo;
import noppes.npcs.client.gui.util.GuiNpcLabel;
import noppes.npcs.client.gui.util.GuiNpcTextField;
import noppes.npcs.client.gui.util.ITextfieldListener;
import noppes.npcs.constants.EnumPacketServer;
import noppes.npcs.containers.ContainerNPCMoneyTraderSetup;
import noppes.npcs.roles.RoleMoneyTrader;
import noppes.npcs.trade.TradeOffer;
import noppes.npcs.trade.TradeOfferFinance;

import org.lwjgl.util.Rectangle;

public class GuiNpcMoneyTraderSetup extends GuiContainerNPCInterface2 implements ITextfieldListener {

    /**
     * Sprite sheet for the 20x20 selection highlight (u 0, v 220) and the 36x45 price panel, which
     * sits at u 172 plus 36 per tab ordinal.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("customnpcs", "textures/gui/money_trader.png");
    private RoleMoneyTrader role;
    private ContainerNPCMoneyTraderSetup container;
    /**
     * Button ids 0 and 1 are looked up with tab.ordinal(), so BUY and SELL must keep ordinals 0
     * and 1.
     */
    private TradeOfferFinance.Type tab;
    /**
     * Holds the selected offer and its slot index; setOffer(int) sets both together, and selected
     * is -1 exactly when offer is null.
     */
    private TradeOfferFinance offer = null;
    private int selected = -1;
    private Rectangle areaOffer;
    private Rectangle areaOfferItem;

    public GuiNpcMoneyTraderSetup(ContainerNPCMoneyTraderSetup cont) {
        super(cont.getNpc(), cont);
        this.field_147000_g = 230;
        this.menuYOffset = 10;
        container = cont;
        role = cont.role;
        tab = TradeOfferFinance.Type.BUY;

        // Fills the slots before the screen is first laid out, so the grid opens on the BUY list.
        updateContainerContent();
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        setBackground("money_trader_setup.png");

        // areaOffer is the right-hand panel; areaOfferItem is the 38x38 square of the enlarged
        // icon, which is also the hover zone for the item tooltip.
        areaOffer = new Rectangle(field_147003_i + 172 - 3 + 40, field_147009_r + 25, 74, 125);
        areaOfferItem = new Rectangle(areaOffer.getX() + 19, field_147009_r + 32, 38, 38);


        addButton(new GuiNPCMoneyTrader.TabButton(0, field_147003_i + 10, field_147009_r + 25, TradeOfferFinance.Type.BUY));
        addButton(new GuiNPCMoneyTrader.TabButton(1, field_147003_i + 10, field_147009_r + 25 + 28, TradeOfferFinance.Type.SELL));

        /* Add "Offer Price" field */
        GuiNpcTextField textField = new GuiNpcTextField(0, this, areaOffer.getX()+12, areaOffer.getY() + 90, 46, 16, "0");
        textField.numbersOnly = true;
        addTextField(textField);

        /* Add "Ignore Damage" check button. */
        addLabel(new GuiNpcLabel(0,"gui.ignoreDamage", field_147003_i + 280, areaOfferItem.getY() + 35 + 5));
        // Button ids 2 and 3 are the ignore-damage and ignore-NBT toggles handled in
        // func_146284_a.
        addButton(new GuiNpcButtonYesNo(2,field_147003_i + 360, areaOfferItem.getY() + 35, false));

        /* Add "Ignore NBT" check button. */
        addLabel(new GuiNpcLabel(1,"gui.ignoreNBT", field_147003_i + 280, areaOfferItem.getY() + 35 + 27));
        addButton(new GuiNpcButtonYesNo(3,field_147003_i + 360, areaOfferItem.getY() + 35 + 22, false));



        addLabel(new GuiNpcLabel(2,"role.marketname", textField.field_146209_f, field_147009_r + 190));
        // Id 1 marks the market name field for unFocused.
        addTextField(new GuiNpcTextField(1,this, textField.field_146209_f, field_147009_r + 200, 175, 20, role.marketName));

        ((GuiNPCMoneyTrader.TabButton) getButton(tab.ordinal())).setActive(true);
        // No offer is selected yet, so this hides the price and flag controls.
        updateComponents();
    }

    /** Sets the active tab. */
    private void setTab(TradeOfferFinance.Type type) {
        // Ignores null and the tab already shown. The selection is cleared before switching,
        // because its index points into the old tab's list.
        if (type != null && tab != type) {
            if (tab != null) {
                ((GuiNPCMoneyTrader.TabButton) getButton(tab.ordinal())).setActive(false);
                setOffer(-1);
            }
            tab = type;
            ((GuiNPCMoneyTrader.TabButton) getButton(tab.ordinal())).setActive(true);
            updateContainerContent();
        }
    }

    private void setOffer(int index) {
        // Compares by reference, so clicking the slot of the offer already selected skips the
        // refresh. An empty slot gives null, which resets selected to -1.
        TradeOfferFinance offer = index == -1 ? null : container.getOffer(index, tab);
        if (this.offer != offer) {
            this.offer = offer;
            selected = offer == null ? -1 : index;
            updateComponents();
        }
    }

    private void updateComponents() {
        if (offer != null) {
            getTextField(0).func_146189_e(true);
            getButton(2).setVisible(true);
            getButton(3).setVisible(true);
            getLabel(0).enabled = true;
            getLabel(1).enabled = true;
            
            // Reloads the controls from the newly selected offer, so values left from the previous
            // selection never show.
            getTextField(0).func_146180_a(Integer.toString(offer.getCost()));
            getButton(2).setDisplay(offer.getMaterial().getMatcher().isIgnoreDamage() ? 1 : 0);
            getButton(3).setDisplay(offer.getMaterial().getMatcher().isIgnoreNBT() ? 1 : 0);
        } else {
            getTextField(0).func_146189_e(false);
            getButton(2).setVisible(false);
            getButton(3).setVisible(false);
            getLabel(0).enabled = false;
            getLabel(1).enabled = false;
        }
    }

    private void updateContainerContent() {
        // The static flag is raised only while slots are written directly and lowered afterwards.
        // The loop covers 54 slots, six rows of nine, and empties slots that have no offer.
        ContainerNPCMoneyTraderSetup.changeSlotUnconditionally = true;
        for (int i = 0; i < 54; i++) {
            TradeOfferFinance offer = container.getOffer(i, tab);
            container.func_75139_a(i).func_75215_d(offer == null ? ItemStack.field_190927_a : offer.getMaterial().getIcon().func_77946_l());
        }
        ContainerNPCMoneyTraderSetup.changeSlotUnconditionally = false;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Moves the vertical origin down 10 only for the superclass draw, then restores it before
        // anything else reads it.
        field_147009_r += 10;
        super.func_73863_a(mouseX, mouseY, partialTicks);
        field_147009_r -= 10;
    }

    @Override
    public void func_146284_a(GuiButton guibutton) {
        super.func_146284_a(guibutton);
        switch (guibutton.field_146127_k) {
            case 0: setTab(TradeOfferFinance.Type.BUY); break;
            case 1: setTab(TradeOfferFinance.Type.SELL); break;
            // Offers are rebuilt rather than changed in place. Only the toggled flag changes; the
            // icon, the other flag and the cost are kept. The offer is assumed non-null, since
            // these buttons are visible only while an offer is selected.
            case 2:
                offer = new TradeOfferFinance(new TradeOffer.SimpleItemMaterial(
                        offer.getMaterial().getIcon(),
                        getButton(2).getValue() == 1, // Is ignoreDamage value
                        offer.getMaterial().getMatcher().isIgnoreNBT()), offer.getCost());
                setOffer(offer, selected, tab);
                break;
            case 3:
                offer = new TradeOfferFinance(new TradeOffer.SimpleItemMaterial(
                        offer.getMaterial().getIcon(),
                        offer.getMaterial().getMatcher().isIgnoreDamage(),
                        getButton(3).getValue() == 1), offer.getCost()); // Is ignoreNbt value
                setOffer(offer, selected, tab);
                break;
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);
        // The heading follows the tab: purchase for BUY, sale for SELL.
        field_146289_q.func_78276_b(I18n.func_74838_a(tab == TradeOfferFinance.Type.BUY ? "gui.money_trader.tab.purchase" : "gui.money_trader.tab.sale"), this.field_147003_i + 46, this.field_147009_r + 6, 0xFF000000);

        drawOffer();
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        super.func_146979_b(mouseX, mouseY);

        // Raises the draw depth to 200 with alpha blending so the highlight draws over slot items,
        // then drops it back to 0 for tooltips.
        field_73735_i = 200.0F;
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);

        if (selected != -1) {
            field_146297_k.field_71446_o.func_110577_a(TEXTURE);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            // Grid position is column selected % 9 and row selected / 9. Slot 10 is column 1, row
            // 1, so the highlight is drawn at x 62, y 43.
            func_73729_b(44 + 18 * (selected % 9), 25 + 18 * (selected / 9), 0, 220, 20, 20);
        }

        field_73735_i = 0.0F;

        // Hovering the enlarged icon shows the item's own tooltip and returns early, so tab
        // tooltips never draw over it.
        if (offer != null && areaOfferItem.contains(mouseX, mouseY)) {
            this.func_146285_a(offer.getMaterial().getIcon(), mouseX - field_147003_i, mouseY - field_147009_r);
            RenderHelper.func_74520_c();
            return;
        }

        ArrayList toolTip = new ArrayList();

        if (getButton(0).contains(mouseX, mouseY)) {
            toolTip.add(I18n.func_74838_a("gui.money_trader.tab.purchase"));
        } else if (getButton(1).contains(mouseX, mouseY)) {
            toolTip.add(I18n.func_74838_a("gui.money_trader.tab.sale"));
        }

        if (!toolTip.isEmpty()) {
            func_146283_a(toolTip, mouseX - field_147003_i, mouseY - field_147009_r);
            RenderHelper.func_74520_c();
        }
    }

    private void drawOffer() {
        if (offer != null) {
            field_146297_k.field_71446_o.func_110577_a(TEXTURE);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

            // The panel sprite under the icon changes with the tab ordinal, giving a different
            // look for buying and selling.
            func_73729_b(areaOfferItem.getX(), areaOffer.getY() + 45, 172 + tab.ordinal() * 36, 125, 36, 45);

            RenderHelper.func_74520_c();
            GlStateManager.func_179091_B();
            GlStateManager.func_179142_g();
            GlStateManager.func_179145_e();
            // The icon is drawn at double scale, so its panel coordinates are halved first. The
            // 0.5 scale afterwards undoes the doubling for later drawing.
            GlStateManager.func_179152_a(2.0F, 2.0F, 2.0F);
            this.field_146296_j.func_180450_b(offer.getMaterial().getIcon(), (areaOffer.getX() + 22) / 2, (areaOffer.getY() + 9) / 2);
            this.field_146296_j.func_180453_a(field_146289_q, offer.getMaterial().getIcon(), (areaOffer.getX() + 22) / 2, (areaOffer.getY() + 9) / 2, null);
            GlStateManager.func_179152_a(0.5F, 0.5F, 0.5F);
            GlStateManager.func_179145_e();
            GlStateManager.func_179126_j();
            RenderHelper.func_74518_a();
        }
    }

    @Override
    public void save() {
        // Sends the market name with a false flag plus the whole role, whereas unFocused sends the
        // name with true.
        Client.sendData(EnumPacketServer.TraderMarketSave, role.marketName, false);
        Client.sendData(EnumPacketServer.RoleSave, role.writeToNBT(new NBTTagCompound()));
    }

    /** Send offer to server for update. */
    private void setOffer(TradeOfferFinance offer, int index, TradeOfferFinance.Type type) {
        // Updates the local container first, then the server. A null offer removes the slot's
        // entry and is sent with the presence flag false.
        container.setOffer(offer, index, type);
        NBTTagCompound nbtTagCompound = offer == null ? null : TradeOfferFinance.writeToNBT(offer);
        Client.sendData(EnumPacketServer.MoneyMarketOffer, index, type.ordinal(), nbtTagCompound != null, nbtTagCompound);
    }

    @Override
    protected void func_184098_a(Slot slotIn, int slotId, int mouseButton, ClickType type) {
        // When a slot is given, its own index replaces the passed id.
        if (slotIn != null) {
            slotId = slotIn.field_75222_d;
        }

        // Clicks outside the 54 offer slots, such as the player's inventory, keep default
        // handling.
        if (slotId < 0 || slotId >= 54) {
            super.func_184098_a(slotIn, slotId, mouseButton, type);
            return;
        }

        if (type == ClickType.PICKUP) {
            // With an empty hand, a left click selects the slot's offer, and a right click deletes
            // it and clears the selection.
            if (player.field_71071_by.func_70445_o().func_190926_b()) {
                if (mouseButton == 0) {
                    setOffer(slotId);
                } else if (mouseButton == 1) {
                    setOffer(null, slotId, tab);
                    setOffer(-1);
                }
            } else {
                // With an item held, the flag lets the normal pickup click place the item into the
                // offer slot. A new offer is then built from whatever the slot holds, with cost 0
                // and both flags off, and selected.
                ContainerNPCMoneyTraderSetup.changeSlotUnconditionally = true;
                field_146297_k.field_71442_b.func_187098_a(field_147002_h.field_75152_c, slotId, mouseButton, ClickType.PICKUP, field_146297_k.field_71439_g);
                setOffer(new TradeOfferFinance(
                        new TradeOffer.SimpleItemMaterial(container.func_75139_a(slotId).func_75211_c(),
                                false,
                                false), 0), slotId, tab);
                setOffer(slotId);
                ContainerNPCMoneyTraderSetup.changeSlotUnconditionally = false;
            }
        }
    }

    @Override
    public void unFocused(GuiNpcTextField guiNpcTextField) {
        // Handles the price field (id 0) when the second condition holds, and the market name
        // field (id 1).
        if (guiNpcTextField.func_175206_d() == 0 && guiNpcTextField.func_146176_q()) {
            int price = 0;
            try {
                // Text that cannot be parsed gives a price of 0. Examples are an empty field, or
                // "99999999999", which is too large for an int.
                price = Integer.parseInt(guiNpcTextField.func_146179_b());
            } catch (Exception e) {}
            offer = new TradeOfferFinance(offer.getMaterial(), price);
            setOffer(offer, selected, tab);
        } else if (guiNpcTextField.func_175206_d() == 1) {
            String name = guiNpcTextField.func_146179_b();
            // The check ignores case, so changing only the case of the name sends nothing.
            if (!name.equalsIgnoreCase(role.marketName)) {
                role.marketName = name;
                Client.sendData(EnumPacketServer.TraderMarketSave, role.marketName, true);
            }
        }
    }
}
