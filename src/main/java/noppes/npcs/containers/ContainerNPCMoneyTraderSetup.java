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
 * The setter's container of a money trader: slots 0-53 show the offers of one type in a 9 x 6 grid,
 * then come the player's inventory slots below it.
 */
public class ContainerNPCMoneyTraderSetup extends Container {
    /** Slots 0-53 take a stack in putStack only while this is set. */
    public static boolean changeSlotUnconditionally = false;

    public final RoleMoneyTrader role;
    private final EntityNPCInterface npc;
    private final IInventory offers = new InventoryBasic("offers", false, 54);

    public ContainerNPCMoneyTraderSetup(EntityNPCInterface npc, EntityPlayer player) {
        this.npc = npc;
        this.role = (RoleMoneyTrader) npc.role;
        for (int i = 0; i < 54; i++) {
            // This is the same grid as the player's view, so a slot index names the same offer on
            // both screens.
            func_75146_a(new Slot(offers, i, 46 + (i % 9) * 18, 26 + (i / 9) * 18) {
                // setOffer writes the inventory directly, not through this slot, so it does not
                // depend on the flag.
                @Override
                public void func_75215_d(ItemStack stack) {
                    if (changeSlotUnconditionally)
                        super.func_75215_d(stack);
                }
            });
        }
        for (Slot slot : ContainerNPCBarterTraderSetup.playerSlots(player, 46, 146))
            func_75146_a(slot);
    }

    public EntityNPCInterface getNpc() {
        return npc;
    }

    /**
     * Returns null where the type has no offer at that index. An index outside 0 to 53 throws.
     */
    public TradeOfferFinance getOffer(int index, TradeOfferFinance.Type type) {
        return role.getOffer(index, type);
    }

    /** The slot follows the offer: its icon, or empty for none. */
    public void setOffer(TradeOfferFinance offer, int index, TradeOfferFinance.Type type) {
        // The role changes before the slot icon does. A null offer clears both.
        role.setOffer(offer, index, type);
        offers.func_70299_a(index, offer == null ? ItemStack.field_190927_a : offer.getMaterial().getIcon().func_77946_l());
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
