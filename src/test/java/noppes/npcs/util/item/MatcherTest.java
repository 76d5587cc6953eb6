/*
 * Pins down how item stacks are compared. ItemMetaMatcher compares metadata, ItemNBTMatcher
 * compares tags, and SimpleItemMatcher, whose two flags are ignore-damage and ignore-NBT, compares
 * both at once. The tagged helper gives a stack a one-entry tag, so two stacks can be made to
 * differ only in the tag's value or in having a tag at all.
 */
package noppes.npcs.util.item;

import static noppes.npcs.TestHost.stack;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import noppes.npcs.trade.TradeOffer.SimpleItemMatcher;
import noppes.npcs.util.item.matcher.ItemMetaMatcher;
import noppes.npcs.util.item.matcher.ItemNBTMatcher;

import org.junit.Test;

public class MatcherTest {
    private final ItemStack sword = stack("diamond_sword", 1, 0);
    private final ItemStack damagedSword = stack("diamond_sword", 1, 100);

    private static ItemStack tagged(ItemStack stack, int value) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("value", value);
        stack.func_77982_d(tag);
        return stack;
    }

    @Test
    public void metaIsComparedForSubtypesByDefaultAndAlwaysWhenEqual() {
        // Wool uses metadata for subtypes, so the default compares it. A sword's metadata is
        // damage, which the default ignores and EQUAL does not.
        assertFalse(ItemMetaMatcher.DEFAULT.match(stack("wool", 1, 1), stack("wool", 1, 2)));
        assertTrue(ItemMetaMatcher.DEFAULT.match(damagedSword, sword));
        assertFalse(ItemMetaMatcher.EQUAL.match(damagedSword, sword));
        assertTrue(ItemMetaMatcher.IGNORE.match(stack("wool", 1, 1), stack("wool", 1, 2)));
    }

    @Test
    public void tagsMustBeEqualUnlessIgnored() {
        assertTrue(ItemNBTMatcher.DEFAULT.match(tagged(stack("diamond", 1, 0), 1), tagged(stack("diamond", 1, 0), 1)));
        assertFalse(ItemNBTMatcher.DEFAULT.match(tagged(stack("diamond", 1, 0), 1), tagged(stack("diamond", 1, 0), 2)));
        // A tag against no tag counts as a difference.
        assertFalse(ItemNBTMatcher.DEFAULT.match(tagged(stack("diamond", 1, 0), 1), stack("diamond", 1, 0)));
        assertTrue(ItemNBTMatcher.IGNORE.match(tagged(stack("diamond", 1, 0), 1), stack("diamond", 1, 0)));
    }

    @Test
    public void materialMatcherFlagsIgnoreDamageAndTagsSeparately() {
        ItemStack damagedTagged = tagged(stack("diamond_sword", 1, 100), 1);
        // Unlike ItemMetaMatcher.DEFAULT, a material matcher with both flags off rejects the sword
        // damaged by 100.
        assertFalse(new SimpleItemMatcher(false, false).match(damagedSword, sword));
        assertTrue(new SimpleItemMatcher(true, false).match(damagedSword, sword));
        // Each flag lifts only its own check: this stack differs in both damage and tag, so it
        // passes only when both are ignored.
        assertFalse(new SimpleItemMatcher(true, false).match(damagedTagged, sword));
        assertFalse(new SimpleItemMatcher(false, true).match(damagedTagged, sword));
        assertTrue(new SimpleItemMatcher(false, true).match(tagged(stack("diamond_sword", 1, 0), 1), sword));
        assertTrue(new SimpleItemMatcher(true, true).match(damagedTagged, sword));
    }
}
