/*
 * Checks the trade rules on a TestHost player's inventory of 36 slots. It covers how
 * TradeTransaction stages deposits and withdrawals, how it counts items, and why barter and
 * finance offers refuse to prepare. Each test lays out slots and money through the host, runs a
 * trade, and compares the host's inventory text, listed as slot:count x item, and its balance. The
 * trade helper reduces each result to the last part of its failure key, or to success, so the
 * three failure reasons can be told apart.
 */
package noppes.npcs.trade;

import static noppes.npcs.TestHost.stack;
import static noppes.npcs.trade.TradeTransaction.Result.FAILURE;
import static noppes.npcs.trade.TradeTransaction.Result.SUCCESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import noppes.npcs.TestHost;
import noppes.npcs.trade.TradeOffer.SimpleItemMaterial;

import org.junit.Test;

public class TradeRulesTest {
    private final TestHost host = new TestHost(null);
    private final InventoryPlayer inventory = host.player.field_71071_by;

    /**
     * Puts a stack of 64 in each slot from the given index through 35, leaving none of them room
     * for more.
     */
    private void fill(int from, String item) {
        for (int i = from; i < 36; i++)
            inventory.func_70299_a(i, stack(item, 64, 0));
    }

    /** Applies the result, which a failure must ignore, and gives its message key's last part. */
    private static String trade(TradeOffer.Result result) {
        result.apply();
        return result.isFailure() ? result.getMessage().replace("gui.market.message.failure.", "") : "success";
    }

    @Test
    public void depositTopsUpPartFilledStacksThenFillsEmptySlotsOnConfirm() {
        inventory.func_70299_a(0, stack("diamond", 60, 0));
        inventory.func_70299_a(1, stack("stone", 64, 0));
        inventory.func_70299_a(3, stack("ender_pearl", 10, 0));
        TradeTransaction transaction = TradeTransaction.builder(host.player)
                .deposit(stack("diamond", 10, 0)).deposit(stack("ender_pearl", 30, 0)).build();
        assertEquals(SUCCESS, transaction.getResult());
        // Building only stages the moves; the inventory changes on confirm.
        assertEquals("[0:60xminecraft:diamond, 1:64xminecraft:stone, 3:10xminecraft:ender_pearl]", host.inventory());

        transaction.confirm();
        // Diamonds stack to 64, so slot 0 takes 4 of the 10 and the other 6 pass the full stone
        // slot into empty slot 2. Pearls stack to 16, so slot 3 takes 6 of the 30, and the other
        // 24 fill slot 4 and put 8 in slot 5.
        assertEquals("[0:64xminecraft:diamond, 1:64xminecraft:stone, 2:6xminecraft:diamond, "
                + "3:16xminecraft:ender_pearl, 4:16xminecraft:ender_pearl, 5:8xminecraft:ender_pearl]", host.inventory());
    }

    @Test
    public void overflowAndShortfallFailForTheWholeTransaction() {
        inventory.func_70299_a(0, stack("diamond", 3, 0));
        fill(1, "stone");
        // Slot 0 holds 3 diamonds and slots 1 to 35 are full, so an emerald has no slot and a
        // withdrawal of 4 falls 1 short.
        assertEquals(FAILURE, TradeTransaction.builder(host.player).deposit(stack("emerald", 1, 0)).getResult());
        assertEquals(FAILURE, TradeTransaction.builder(host.player).withdraw(stack("diamond", 4, 0)).getResult());
        // A failure stays one, even when a later step succeeds.
        assertEquals(FAILURE, TradeTransaction.builder(host.player)
                .withdraw(stack("diamond", 4, 0)).deposit(stack("diamond", 1, 0)).getResult());
        // Slots freed earlier in the same transaction take deposits.
        assertEquals(SUCCESS, TradeTransaction.builder(host.player)
                .withdraw(stack("diamond", 3, 0)).deposit(stack("emerald", 64, 0)).getResult());
    }

    @Test
    public void countOfCountsWholeLotsOfMatchingStacksAsStaged() {
        inventory.func_70299_a(0, stack("diamond", 10, 0));
        inventory.func_70299_a(5, stack("diamond", 15, 0));
        ItemStack tagged = stack("diamond", 5, 0);
        tagged.func_77982_d(new NBTTagCompound());
        inventory.func_70299_a(6, tagged);
        TradeTransaction.Builder builder = TradeTransaction.builder(host.player);
        // Slots 0 and 5 give 25 plain diamonds, which make 6 whole lots of 4; the tagged stack in
        // slot 6 does not match.
        assertEquals(6, builder.countOf(stack("diamond", 4, 0)));
        // After a staged withdrawal of 5, countOf sees the 20 that remain.
        assertEquals(20, builder.withdraw(stack("diamond", 5, 0)).countOf(stack("diamond", 1, 0)));
    }

    @Test
    public void barterPrepareFailsWithoutMoneyItemsOrRoomAndChangesNothing() {
        TradeOfferBarter offer = TradeOfferBarter.builder().inner(new SimpleItemMaterial(stack("diamond", 1, 0)))
                .outter(new SimpleItemMaterial(stack("emerald", 1, 0))).cost(5).build();
        inventory.func_70299_a(0, stack("diamond", 2, 0));
        fill(1, "stone");
        String before = host.inventory();
        host.money(4);
        // Money is reported first, though the inventory is also full at this point.
        assertEquals("has_no_money", trade(offer.prepare(host.player)));
        host.money(1);
        // Taking one of the two diamonds leaves slot 0 filled, and slots 1 to 35 are full, so the
        // emerald has nowhere to go.
        assertEquals("inventory_is_full", trade(offer.prepare(host.player)));
        assertEquals(before, host.inventory());
        inventory.func_70299_a(0, ItemStack.field_190927_a);
        assertEquals("not_enough_of_items", trade(offer.prepare(host.player)));
        assertTrue(inventory.func_70301_a(0).func_190926_b());
        // host.money adds to the balance, so it is 4 + 1 = 5, and none of the failures took any of
        // it.
        assertEquals(5, host.balance());
    }

    @Test
    public void barterInputMatchesWithItsOwnMatcher() {
        TradeOfferBarter strict = TradeOfferBarter.builder().inner(new SimpleItemMaterial(stack("diamond_sword", 1, 0)))
                .outter(new SimpleItemMaterial(stack("emerald", 1, 0))).build();
        TradeOfferBarter lenient = TradeOfferBarter.builder().inner(new SimpleItemMaterial(stack("diamond_sword", 1, 0), true, false))
                .outter(new SimpleItemMaterial(stack("emerald", 1, 0))).build();
        inventory.func_70299_a(0, stack("diamond_sword", 1, 100));

        // The sword has damage 100, so the default matcher rejects it, while the damage-ignoring
        // one takes it and puts the emerald in its place.
        assertEquals("not_enough_of_items", trade(strict.prepare(host.player)));
        assertEquals("success", trade(lenient.prepare(host.player)));
        assertEquals("[0:1xminecraft:emerald]", host.inventory());
    }

    @Test
    public void financeBuyNeedsMoneyAndRoomAndSellNeedsTheItems() {
        TradeOfferFinance offer = new TradeOfferFinance(new SimpleItemMaterial(stack("diamond", 1, 0)), 10);
        host.money(9);
        assertEquals("has_no_money", trade(TradeOfferFinance.Type.BUY.prepare(host.player, offer)));
        host.money(1);
        fill(0, "stone");
        String full = host.inventory();
        assertEquals("inventory_is_full", trade(TradeOfferFinance.Type.BUY.prepare(host.player, offer)));
        // With all 36 slots holding stone, there is no diamond to sell.
        assertEquals("not_enough_of_items", trade(TradeOfferFinance.Type.SELL.prepare(host.player, offer)));
        assertEquals(10, host.balance());
        assertEquals(full, host.inventory());
    }
}
