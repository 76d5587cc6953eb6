package noppes.npcs.containers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import noppes.npcs.entity.EntityNPCInterface;
import noppes.npcs.roles.RoleBarterTrader;
import noppes.npcs.trade.TradeOffer;
import noppes.npcs.trade.TradeOfferBarter;

/**
 * The setter's container of a barter trader: slots 0-7 hold the edited offer's input materials and
 * 8-15 its outputs, each a 4 x 2 grid in the editor window at (10, 8) of the frame, its cells from
 * (41, 11) and (131, 11) of that window; then the player's inventory lower in the window.
 */
public class ContainerNPCBarterTraderSetup extends Container {
    private final EntityNPCInterface npc;
    private final IInventory materials = new InventoryBasic("materials", false, 16);

    public ContainerNPCBarterTraderSetup(EntityNPCInterface npc, EntityPlayer player) {
        // Slot 13, an output, lands at x 10 + 131 + 1 + 18 = 160 and y 8 + 11 + 1 + 18 = 38.
        this.npc = npc;
        // An item sits 1 px inside its 18 px cell.
        for (int i = 0; i < 16; i++)
            func_75146_a(new Slot(materials, i, 10 + (i < 8 ? 41 : 131) + 1 + (i % 4) * 18, 8 + 11 + 1 + (i % 8 / 4) * 18));
        // The player grid lines up with the input grid's items: x 10 + 41 + 1 = 52, y 8 + 84 = 92.
        for (Slot slot : playerSlots(player, 10 + 41 + 1, 8 + 84))
            func_75146_a(slot);
    }

    /** The player's 36 slots: the main grid of three rows at x, y and the hotbar under it. */
    static List<Slot> playerSlots(EntityPlayer player, int x, int y) {
        List<Slot> slots = new ArrayList<>();
        // Indexes 9 to 35 are the main grid; i / 9 - 1 puts index 9 in row 0 and index 35 in row
        // 2.
        for (int i = 9; i < 36; i++)
            slots.add(new Slot(player.field_71071_by, i, x + (i % 9) * 18, y + (i / 9 - 1) * 18));
        // 58 is three 18 px rows plus 4 px, so the hotbar sits just below the grid.
        for (int i = 0; i < 9; i++)
            slots.add(new Slot(player.field_71071_by, i, x + i * 18, y + 58));
        // Main grid first, then the hotbar, so this container's slots 16 to 42 are the grid and 43
        // to 51 the hotbar.
        return slots;
    }

    public EntityNPCInterface getNpc() {
        return npc;
    }

    /**
     * Throws ClassCastException unless the role is a RoleBarterTrader.
     */
    public RoleBarterTrader getRole() {
        return (RoleBarterTrader) npc.role;
    }

    public TradeOfferBarter[] getOffers() {
        return getRole().getOffers();
    }

    /** Copies of the offer's input icons go in slots 0-7 and of its outputs in 8-15; the rest empty. */
    public void setMaterials(TradeOfferBarter offer) {
        // All sixteen slots are written, so a shorter offer clears what the last one left.
        // Materials past the eighth are not shown.
        for (int i = 0; i < 8; i++) {
            materials.func_70299_a(i, icon(offer.getInMats(), i));
            materials.func_70299_a(8 + i, icon(offer.getOutMats(), i));
        }
    }

    private static ItemStack icon(List<TradeOffer.SimpleItemMaterial> materials, int index) {
        return index < materials.size() ? materials.get(index).getIcon().func_77946_l() : ItemStack.field_190927_a;
    }

    /** Empties one material slot, or all sixteen for -1. */
    public void cleanMaterial(int index) {
        // An index other than -1 or 0 to 15 matches no slot and changes nothing.
        for (int i = 0; i < 16; i++) {
            if (index == -1 || index == i)
                materials.func_70299_a(i, ItemStack.field_190927_a);
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
