/*
 * Round-trips the barter and money trader roles through NBT. Each test fills a role with known
 * offers, writes it into a fresh tag, reads that tag into a second role, and checks the copy's
 * market name, costs, item icons and matcher flags. The money test first gives the copy an offer
 * of its own, to show that reading replaces what the role held instead of merging into it.
 */
package noppes.npcs.roles;

import static noppes.npcs.TestHost.stack;
import static noppes.npcs.trade.TradeOfferFinance.Type.BUY;
import static noppes.npcs.trade.TradeOfferFinance.Type.SELL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import noppes.npcs.trade.TradeOffer.SimpleItemMaterial;
import noppes.npcs.trade.TradeOfferBarter;
import noppes.npcs.trade.TradeOfferFinance;

import org.junit.Test;

public class RoleNbtTest {
    @Test
    public void barterRoleKeepsNameOffersMaterialsFlagsAndCost() {
        ItemStack sword = stack("diamond_sword", 1, 7);
        NBTTagCompound tag = new NBTTagCompound();
        // The name tag gives the sword's icon NBT, so the icon text checked below shows that tags
        // survive the round trip.
        tag.func_74778_a("name", "Edge");
        sword.func_77982_d(tag);
        RoleBarterTrader role = new RoleBarterTrader();
        role.marketName = "Gems";
        // The sword's material sets ignore-damage on and ignore-NBT off, and the copy's matcher
        // must report the same pair.
        role.setOffers(new TradeOfferBarter[]{TradeOfferBarter.builder()
                .inner(new SimpleItemMaterial(sword, true, false)).inner(new SimpleItemMaterial(stack("diamond", 2, 0)))
                .outter(new SimpleItemMaterial(stack("emerald", 3, 0))).cost(5).build()});

        RoleBarterTrader copy = new RoleBarterTrader();
        copy.readFromNBT(role.writeToNBT(new NBTTagCompound()));
        assertEquals("Gems", copy.marketName);
        TradeOfferBarter offer = copy.getOffers()[0];
        assertEquals(5, offer.getCost());
        // Icon text reads count, x, item id, @ and metadata, then the tag; metadata 0 is left out,
        // as the diamond and emerald icons show.
        assertEquals("1xminecraft:diamond_sword@7{name:\"Edge\"}", offer.getInMats().get(0).getIcon().toString());
        assertTrue(offer.getInMats().get(0).getMatcher().isIgnoreDamage());
        assertFalse(offer.getInMats().get(0).getMatcher().isIgnoreNBT());
        assertEquals("2xminecraft:diamond", offer.getInMats().get(1).getIcon().toString());
        assertEquals("3xminecraft:emerald", offer.getOutMats().get(0).getIcon().toString());
        // Writing the copy must give a tag equal to the original's, which catches any field that
        // reading drops or changes.
        assertEquals(role.writeToNBT(new NBTTagCompound()), copy.writeToNBT(new NBTTagCompound()));
    }

    @Test
    public void moneyRoleKeepsOffersAtTheirSlotsAndDropsOldOnes() {
        RoleMoneyTrader role = new RoleMoneyTrader();
        role.marketName = "Bank";
        role.setOffer(new TradeOfferFinance(new SimpleItemMaterial(stack("diamond", 1, 0), false, true), 10), 53, BUY);
        role.setOffer(new TradeOfferFinance(new SimpleItemMaterial(stack("emerald", 2, 0)), 3), 4, SELL);

        RoleMoneyTrader copy = new RoleMoneyTrader();
        // This stale BUY offer at slot 0 must be gone once the read is done.
        copy.setOffer(new TradeOfferFinance(new SimpleItemMaterial(stack("stone", 1, 0)), 1), 0, BUY);
        copy.readFromNBT(role.writeToNBT(new NBTTagCompound()));
        assertEquals("Bank", copy.marketName);
        assertNull(copy.getOffer(0, BUY));
        assertEquals(10, copy.getOffer(53, BUY).getCost());
        assertTrue(copy.getOffer(53, BUY).getMaterial().getMatcher().isIgnoreNBT());
        assertEquals("2xminecraft:emerald", copy.getOffer(4, SELL).getMaterial().getIcon().toString());
        assertEquals(3, copy.getOffer(4, SELL).getCost());
        // Slot 4 holds only a SELL offer, so a BUY lookup at the same slot finds nothing.
        assertNull(copy.getOffer(4, BUY));
    }
}
