/*
 * Combines several matchers into one that passes only when every one of them passes.
 */
package noppes.npcs.util.item.matcher;

import net.minecraft.item.ItemStack;

public class ItemComplexMatcher implements ItemMatcher {
    private final ItemMatcher[] matchers;

    public ItemComplexMatcher(ItemMatcher... matchers) {
        this.matchers = matchers;
    }

    @Override
    public boolean match(ItemStack stack1, ItemStack stack2) {
        // Stops at the first failing matcher, so later ones are not called; an empty array matches
        // any pair.
        for (ItemMatcher matcher : this.matchers) {
            if (!matcher.match(stack1, stack2)) {
                return false;
            }
        }

        return true;
    }
}
