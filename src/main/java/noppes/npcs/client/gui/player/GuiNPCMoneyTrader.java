/*
 * The player's view of a money trader. The open tab sets which list the container's slots show; a
 * slot click stores an offer index, and the trade button acts on that index. A trade is first
 * checked with the tab type's prepare. Only a successful check is applied and confirmed to the
 * server by index and tab, and each result is logged under the frame. The selected offer is drawn
 * in a side panel with its icon doubled and its cost, and its slot is ringed.
 */
package noppes.npcs.client.gui.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;

import noppes.npcs.client.Client;
import noppes.npcs.client.gui.util.GuiContainerNPCInterface;
import noppes.npcs.client.gui.util.GuiNpcButton;
import noppes.npcs.client.gui.util.Icon;
import noppes.npcs.client.gui.util.Texture;
import noppes.npcs.constants.EnumPacketServer;
import noppes.npcs.containers.ContainerNPCMoneyTrader;
import noppes.npcs.trade.TradeOffer;
import noppes.npcs.trade.TradeOfferFinance;

import org.lwjgl.util.Rectangle;

/**
 * The player's money trader: a tab each for the trader's BUY and SELL offers, laid out as in the
 * setup; a click on an offer selects it, and the trade button trades it.
 */
public class GuiNPCMoneyTrader extends GuiContainerNPCInterface {
    private static final ResourceLocation TEXTURE = new ResourceLocation("customnpcs", "textures/gui/money_trader.png");
    private static final Icon FRAME = Icon.texture(Texture.of(new ResourceLocation("customnpcs", "textures/gui/money_trader_setup.png")));

    private final ContainerNPCMoneyTrader container;
    /**
     * This logger is drawn as a strip below the frame.
     */
    private final GuiNPCBarterTrader.GuiActionLogger actionLogger = new GuiNPCBarterTrader.GuiActionLogger(5);
    private TradeOfferFinance.Type tab = TradeOfferFinance.Type.BUY;
    /**
     * -1 means no offer is selected, and the trade button is then disabled.
     */
    private int selected = -1;
    private Rectangle areaOffer;

    public GuiNPCMoneyTrader(ContainerNPCMoneyTrader cont) {
        super(cont.getNpc(), cont);
        this.container = cont;
        this.title = "gui.money_trader.title";
        this.closeOnEsc = true;
        this.field_146999_f = 420;
        this.field_147000_g = 230;
        // The container starts on the BUY list so that it agrees with the initial tab.
        cont.setType(tab);
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // This is rebuilt on each init because the frame's position depends on the screen size.
        areaOffer = new Rectangle(field_147003_i + 209, field_147009_r + 25, 74, 125);
        // Ids 0 and 1 let getButton(tab.ordinal()) find the open tab's button, which holds while
        // BUY and SELL have ordinals 0 and 1.
        addButton(new TabButton(0, field_147003_i + 10, field_147009_r + 25, TradeOfferFinance.Type.BUY));
        addButton(new TabButton(1, field_147003_i + 10, field_147009_r + 25 + 28, TradeOfferFinance.Type.SELL));
        ((TabButton) getButton(tab.ordinal())).setActive(true);
        GuiNpcButton trade = new GuiNpcButton(2, areaOffer.getX() + 5, areaOffer.getY() + 105, "gui.money_trader.trade");
        trade.field_146120_f = 64;
        addButton(trade);
        // The trade button is new on each init, so the kept selection is checked again and the
        // button's enabled state is set from it.
        select(selected);
        actionLogger.getRect().setSize(field_146999_f, 10);
        // The logger strip is as wide as the frame, 10 high, and sits 2 pixels below it.
        actionLogger.getRect().setLocation(field_147003_i, field_147009_r + field_147000_g + 2);
    }

    /** An index without an offer clears the selection. */
    private void select(int index) {
        // The -1 test short-circuits, so getOffer is never called with -1.
        selected = index != -1 && container.role.getOffer(index, tab) != null ? index : -1;
        getButton(2).setEnabled(selected != -1);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button instanceof TabButton) {
            ((TabButton) getButton(tab.ordinal())).setActive(false);
            tab = ((TabButton) button).type;
            ((TabButton) button).setActive(true);
            container.setType(tab);
            // Indices belong to the other list after a tab switch, so the selection is cleared.
            select(-1);
        } else if (button.field_146127_k == 2) {
            // The button is enabled only with a selection, so selected is a valid offer index
            // here.
            TradeOffer.Result result = tab.prepare(player, container.role.getOffer(selected, tab));
            actionLogger.add(result.isSuccess() ? GuiNPCBarterTrader.GuiActionLogger.Level.INFO : GuiNPCBarterTrader.GuiActionLogger.Level.WARN, I18n.func_74838_a(result.getMessage()));
            if (result.isSuccess()) {
                // The local change is made only after a successful check. The server is then told
                // the index and tab as two ints.
                result.apply();
                Client.sendData(EnumPacketServer.MoneyMarketConfirm, selected, tab.ordinal());
            }
        }
    }

    @Override
    protected void func_184098_a(Slot slotIn, int slotId, int mouseButton, ClickType type) {
        if (slotIn != null) {
            slotId = slotIn.field_75222_d;
        }
        // Slots 0 to 53 hold offers, six rows of nine. Any other slot, such as the player's
        // inventory, gets normal container handling.
        if (slotId >= 0 && slotId < 54) {
            select(slotId);
        } else {
            super.func_184098_a(slotIn, slotId, mouseButton, type);
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);
        FRAME.draw(field_147003_i, field_147009_r, field_146999_f, field_147000_g);
        field_146289_q.func_78276_b(I18n.func_74838_a(tab == TradeOfferFinance.Type.BUY ? "gui.money_trader.tab.purchase" : "gui.money_trader.tab.sale"), field_147003_i + 46, field_147009_r + 6, 0xFF000000);
        if (selected != -1) {
            // The offer is looked up again each frame, so the panel follows changes in the role.
            TradeOfferFinance offer = container.role.getOffer(selected, tab);
            ItemStack icon = offer.getMaterial().getIcon();
            field_146297_k.field_71446_o.func_110577_a(TEXTURE);
            // The two tabs' panel images sit 36 pixels apart in the texture: u is 172 for ordinal
            // 0 and 208 for ordinal 1.
            func_73729_b(areaOffer.getX() + 19, areaOffer.getY() + 45, 172 + tab.ordinal() * 36, 125, 36, 45);
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(areaOffer.getX() + 22, areaOffer.getY() + 9, 0.0F);
            // Scaling by 2 draws the item icon twice its normal size. The pop below stops the
            // scale from reaching later drawing.
            GlStateManager.func_179152_a(2.0F, 2.0F, 2.0F);
            field_146296_j.func_180450_b(icon, 0, 0);
            field_146296_j.func_180453_a(field_146289_q, icon, 0, 0, null);
            GlStateManager.func_179121_F();
            // The cost is centred on the panel's middle x.
            func_73732_a(field_146289_q, Integer.toString(offer.getCost()), areaOffer.getX() + areaOffer.getWidth() / 2, areaOffer.getY() + 94, 0xFFFFFF);
        }
        actionLogger.draw(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        super.func_146979_b(mouseX, mouseY);
        if (selected != -1) {
            field_146297_k.field_71446_o.func_110577_a(TEXTURE);
            // Foreground coordinates are relative to the frame. Selected 10 is column 1, row 1, so
            // the ring is drawn at (62, 43).
            func_73729_b(44 + 18 * (selected % 9), 25 + 18 * (selected / 9), 0, 220, 20, 20);
        }
    }

    @Override
    public void save() {}

    /** A tab of the BUY or SELL offers; the open one is drawn raised. */
    public static class TabButton extends GuiNpcButton {
        private final TradeOfferFinance.Type type;
        private boolean active = false;

        public TabButton(int id, int x, int y, TradeOfferFinance.Type type) {
            super(id, x, y, "");
            this.type = type;
            this.field_146120_f = 28;
            this.field_146121_g = 28;
        }

        public void setActive(boolean active) { this.active = active; }

        @Override
        public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
            if (field_146125_m) {
                mc.field_71446_o.func_110577_a(TEXTURE);
                // The texture column is 56 per type plus 28 when raised, so a raised SELL tab uses
                // u 84.
                func_73729_b(field_146128_h, field_146129_i, 56 * type.ordinal() + (active ? 28 : 0), 192, field_146120_f, field_146121_g);
            }
        }
    }
}
