/*
 * Drives the four trader screens end to end through TestHost: each test builds a role, gives the
 * player items or money, opens a screen by its EnumGuiType and clicks, types and scrolls at the
 * positions in the class comment. It then checks the role, the inventory, the balance, the text
 * shown and the exact packets sent, in order.
 */
package noppes.npcs.client.gui;

import static noppes.npcs.TestHost.stack;
import static noppes.npcs.trade.TradeOfferFinance.Type.BUY;
import static noppes.npcs.trade.TradeOfferFinance.Type.SELL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.minecraft.nbt.NBTTagCompound;

import noppes.npcs.TestHost;
import noppes.npcs.constants.EnumGuiType;
import noppes.npcs.roles.RoleBarterTrader;
import noppes.npcs.roles.RoleMoneyTrader;
import noppes.npcs.trade.TradeOffer.SimpleItemMaterial;
import noppes.npcs.trade.TradeOfferBarter;
import noppes.npcs.trade.TradeOfferFinance;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/**
 * The four trader screens, opened by the GUI handler and driven by device events on an 854 x 480
 * display. Barter frames: the player's at (305, 146), its rows 54 high from y 149 with Exchange at
 * x 403-443 and 28 below a row's top; the setup's editor slots from (269, 156), outputs from
 * (359, 156), hotbar from (269, 286). Money frames at (217, 125): offer slot 0 at (263, 151).
 */
public class TraderScreensTest {
    /**
     * An offer of inCount of one item for a single one of another at the given cost, both with
     * meta 0.
     */
    private static TradeOfferBarter barter(String in, int inCount, String out, int cost) {
        return TradeOfferBarter.builder().inner(new SimpleItemMaterial(stack(in, inCount, 0)))
                .outter(new SimpleItemMaterial(stack(out, 1, 0))).cost(cost).build();
    }

    private static RoleBarterTrader barterRole(TradeOfferBarter... offers) {
        RoleBarterTrader role = new RoleBarterTrader();
        role.setOffers(offers);
        return role;
    }

    @Test
    public void exchangeTradesTheOfferShownInItsRowWhileMoneyLasts() throws Exception {
        // The same offer fills rows 0, 2 and 3, so only the diamond-for-emerald offer at index 1
        // can be the one traded after scrolling, and 1 is what the confirm packet carries.
        TradeOfferBarter other = barter("stone", 1, "diamond", 0);
        TestHost host = new TestHost(barterRole(other, barter("diamond", 2, "emerald", 5), other, other));
        // Ten diamonds and exactly 5 money pay for one exchange of 2 diamonds at cost 5, not for
        // two.
        host.give("diamond", 10, 0).money(5);
        host.open(EnumGuiType.PlayerBarterTrader);
        host.wheel(-1);                                         // one row down: offer 1 in row 0
        // Exchange starts 28 below row 0's top of 149, at y 177, so (420, 185) lands on it.
        host.click(420, 185);                                   // its Exchange
        // The diamonds drop from 10 to 8 and the emerald takes the next free slot, 1.
        assertEquals("[0:8xminecraft:diamond, 1:1xminecraft:emerald]", host.inventory());
        assertEquals(0, host.balance());
        assertEquals(Arrays.asList("BarterMarketConfirm 1"), host.packets());
        assertTrue(host.shown().contains("\"Traded\""));

        // With the balance at 0 the second exchange changes nothing and sends no packet.
        host.click(420, 185);
        assertEquals("[0:8xminecraft:diamond, 1:1xminecraft:emerald]", host.inventory());
        assertEquals(0, host.balance());
        assertEquals(Arrays.asList(), host.packets());
        assertTrue(host.shown().contains("\"You do not have enough money\""));
    }

    @Test
    public void barterSetupAddsEditsDeletesAndMovesOffersAndSavesOnEsc() {
        // Costs 1 and 2 tell the two offers apart, so the row order can be followed through the
        // edits in the comments below.
        TradeOfferBarter first = barter("stone", 1, "diamond", 1), second = barter("stone", 1, "diamond", 2);
        RoleBarterTrader role = barterRole(first, second);
        TestHost host = new TestHost(role).give("diamond", 10, 0).give("emerald", 5, 0);
        host.open(EnumGuiType.SetupBarterTrader);
        host.click(300, 325);                                   // Add Offer
        // The hotbar begins at (269, 286), so x 270 is hotbar slot 0 with the diamonds and x 288,
        // 18 px on, slot 1 with the emeralds.
        host.click(270, 290);                                   // take the diamonds
        // Input slot 0 is at (269, 156); each right-click while holding a stack drops one item
        // there.
        host.rightClick(272, 160);                              // two into input slot 0
        host.rightClick(272, 160);
        host.click(270, 290);                                   // the rest back
        host.click(288, 290);                                   // one emerald into output slot 8
        // Output slots start at x 359, so (362, 160) lands in slot 8.
        host.rightClick(362, 160);
        host.click(288, 290);
        host.click(272, 160);                                   // select input slot 0
        host.click(570, 185);                                   // Ignore Damage: Yes
        host.click(280, 200);                                   // cost 5
        host.key(Keyboard.KEY_BACK);
        host.type("5");
        host.click(300, 320);                                   // Save: 1 2 5
        // The trailing comments list costs in row order: moving 1 down past 2 gives 2 1 5, then
        // moving 5 up gives 2 5 1.
        host.click(229, 178);                                   // row 0 down: 2 1 5
        host.click(229, 272);                                   // row 2 up: 2 5 1
        host.click(340, 178);                                   // edit row 0, cost 7: 7 5 1
        host.click(280, 200);
        host.key(Keyboard.KEY_BACK);
        host.type("7");
        host.click(300, 320);
        // Row 2 now holds the first offer, cost 1, so the second offer, edited to 7, and the added
        // one at 5 are left.
        host.click(340, 299);                                   // delete row 2: 7 5
        host.click(480, 160);                                   // market name
        host.type("Gems");
        assertEquals(2, role.getOffers().length);               // the role changes only on save
        // Escape closes the screen, and the asserts after it find the name and the edited list on
        // the role.
        host.key(Keyboard.KEY_ESCAPE);

        assertNull(TestHost.mc.field_71462_r);
        assertEquals("Gems", role.marketName);
        assertEquals(2, role.getOffers().length);
        assertEquals(7, role.getOffers()[0].getCost());
        // Row 0 is the second offer, so its input is still the single stone it was built with.
        assertEquals("1xminecraft:stone", role.getOffers()[0].getInMats().get(0).getIcon().toString());
        TradeOfferBarter added = role.getOffers()[1];
        assertEquals(5, added.getCost());
        assertEquals("2xminecraft:diamond", added.getInMats().get(0).getIcon().toString());
        assertTrue(added.getInMats().get(0).getMatcher().isIgnoreDamage());
        assertEquals("1xminecraft:emerald", added.getOutMats().get(0).getIcon().toString());
        // -1 is the index cleanMaterial takes for all sixteen slots; the role packet must match
        // the role's NBT as it stands after Escape.
        assertEquals(Arrays.asList("BarterMarketCleanMaterials -1", "BarterMarketSetMaterials " + TradeOfferBarter.writeToNBT(second),
                "TraderMarketSave \"Gems\" true", "RoleSave " + role.writeToNBT(new NBTTagCompound()),
                "TraderMarketSave \"Gems\" false"), host.packets());
    }

    @Test
    public void moneySetupPlacesPricesTogglesDeletesAndSavesOnEsc() {
        RoleMoneyTrader role = new RoleMoneyTrader();
        TestHost host = new TestHost(role).give("diamond", 10, 0);
        host.open(EnumGuiType.SetupMoneyTrader);
        // Hotbar slot 0 sits at 217 + 46 = 263 across and 125 + 146 + 58 = 329 down, so (265, 333)
        // picks up the diamonds.
        host.click(265, 333);                                   // take the diamonds
        // Offer slot 1 is 18 px right of slot 0, at 281, so x 283 falls in it.
        host.rightClick(283, 155);                              // one into BUY slot 1
        host.rightClick(265, 155);                              // one into BUY slot 0, now selected
        host.click(265, 333);
        // A placed stack makes an offer of one of its items at cost 0.
        assertEquals(0, role.getOffer(0, BUY).getCost());
        assertEquals("1xminecraft:diamond", role.getOffer(0, BUY).getMaterial().getIcon().toString());
        // One MoneyMarketOffer per placement, in the order placed: slot 1 before slot 0.
        assertEquals(Arrays.asList("MoneyMarketOffer 1 0 true " + TradeOfferFinance.writeToNBT(role.getOffer(1, BUY)),
                "MoneyMarketOffer 0 0 true " + TradeOfferFinance.writeToNBT(role.getOffer(0, BUY))), host.packets());

        host.click(445, 245);                                   // price 10
        host.key(Keyboard.KEY_BACK);
        host.type("10");
        host.click(590, 195);                                   // Ignore Damage: Yes
        assertEquals(10, role.getOffer(0, BUY).getCost());
        assertTrue(role.getOffer(0, BUY).getMaterial().getMatcher().isIgnoreDamage());
        // Two packets follow the price and toggle changes; their content isn't checked here.
        assertEquals(2, host.packets().size());

        // Right-clicking an offer slot with nothing held removes the offer, sent as
        // MoneyMarketOffer with false and no NBT.
        host.rightClick(283, 155);                              // delete slot 1
        assertNull(role.getOffer(1, BUY));
        host.key(Keyboard.KEY_ESCAPE);
        assertNull(TestHost.mc.field_71462_r);
        // The name goes out empty, as it was never set, and the role packet matches its NBT after
        // the delete.
        assertEquals(Arrays.asList("MoneyMarketOffer 1 0 false", "TraderMarketSave \"\" false",
                "RoleSave " + role.writeToNBT(new NBTTagCompound())), host.packets());
    }

    @Test
    public void moneyTraderBuysAndSells() throws Exception {
        RoleMoneyTrader role = new RoleMoneyTrader();
        // One BUY and one SELL offer, both in slot 0: a diamond for 10 and an emerald for 3.
        role.setOffer(new TradeOfferFinance(new SimpleItemMaterial(stack("diamond", 1, 0)), 10), 0, BUY);
        role.setOffer(new TradeOfferFinance(new SimpleItemMaterial(stack("emerald", 1, 0)), 3), 0, SELL);
        TestHost host = new TestHost(role).give("emerald", 2, 0);
        host.money(20);
        host.open(EnumGuiType.PlayerMoneyTrader);
        host.click(265, 155);                                   // the diamond
        host.click(440, 260);                                   // Trade
        // Buying takes the price, 20 - 10 = 10, and the diamond goes in the first free slot, 1.
        assertEquals(10, host.balance());
        assertEquals("[0:2xminecraft:emerald, 1:1xminecraft:diamond]", host.inventory());
        assertTrue(host.shown().contains("\"Bought\""));

        // The Sell tab swaps the grid's type, so slot 0 now shows the SELL offer's emerald.
        host.click(230, 185);                                   // Sell tab
        host.click(265, 155);                                   // the emerald
        host.click(440, 260);
        // Selling pays 3, so 10 + 3 = 13, and takes one of the two emeralds.
        assertEquals(13, host.balance());
        assertEquals("[0:1xminecraft:emerald, 1:1xminecraft:diamond]", host.inventory());
        assertTrue(host.shown().contains("\"Sold\""));
        // Each confirm carries the slot, 0, and then a value that is 0 for the buy and 1 for the
        // sell.
        assertEquals(Arrays.asList("MoneyMarketConfirm 0 0", "MoneyMarketConfirm 0 1"), host.packets());
    }
}
