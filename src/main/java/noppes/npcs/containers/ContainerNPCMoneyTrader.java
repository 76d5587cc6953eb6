package noppes.npcs.containers;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import noppes.npcs.entity.EntityNPCInterface;
import noppes.npcs.roles.RoleMoneyTrader;
import noppes.npcs.trade.TradeOfferFinance;

/**
 * A player's view of a money trader: the offers of the open type in slots 0-53, laid out as in the
 * setup, which a player can neither take from nor fill; then the player's inventory.
 */
public class ContainerNPCMoneyTrader extends Container {
    public final RoleMoneyTrader role;
    private final EntityNPCInterface npc;
    /**
     * This stays empty until setType fills it from the role.
     */
    private final IInventory offers = new InventoryBasic("offers", false, 54);

    public ContainerNPCMoneyTrader(EntityNPCInterface npc, EntityPlayer player) {
        this.npc = npc;
        // Throws ClassCastException for a role of another kind.
        this.role = (RoleMoneyTrader) npc.role;
        for (int i = 0; i < 54; i++) {
            // Offer i is at column i % 9 and row i / 9, so offer 10 is at x 46 + 18 = 64 and y 26
            // + 18 = 44.
            func_75146_a(new Slot(offers, i, 46 + (i % 9) * 18, 26 + (i / 9) * 18) {
                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return false;
                }

                @Override
                public boolean func_82869_a(EntityPlayer player) {
                    return false;
                }
            });
        }
        // The player grid at y 146 sits below the six offer rows, which end at 26 + 6 * 18 = 134.
        for (Slot slot : ContainerNPCBarterTraderSetup.playerSlots(player, 46, 146))
            func_75146_a(slot);
    }

    public EntityNPCInterface getNpc() {
        return npc;
    }

    /** Shows the offers of the given type. */
    public void setType(TradeOfferFinance.Type type) {
        for (int i = 0; i < 54; i++) {
            // A null offer shows as an empty slot. Every slot is rewritten, so a type switch
            // leaves no icon of the last type.
            TradeOfferFinance offer = role.getOffer(i, type);
            offers.func_70299_a(i, offer == null ? ItemStack.field_190927_a : offer.getMaterial().getIcon().func_77946_l());
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
