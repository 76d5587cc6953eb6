/*
 * Pairs an icon stack with the matcher that decides which stacks count as this material.
 */
package noppes.npcs.util.item;

import net.minecraft.item.ItemStack;

import noppes.npcs.util.item.matcher.ItemMatcher;

public interface ItemMaterial {
    ItemStack getIcon();

    ItemMatcher getMatcher();

    /**
     * Returns an anonymous implementation that hands back the same stack and matcher references on
     * every call.
     */
    static ItemMaterial of(final ItemStack stack, final ItemMatcher matcher) {
        return new ItemMaterial() {
            @Override
            public ItemStack getIcon() {
                return stack;
            }

            @Override
            public ItemMatcher getMatcher() {
                return matcher;
            }
        };
    }
}
