/*
 * Offers two NBT rules: compare both stacks with ItemStack.func_77970_a, or always match.
 */
package noppes.npcs.util.item.matcher;

import net.minecraft.item.ItemStack;

public enum ItemNBTMatcher implements ItemMatcher {
    DEFAULT {
        @Override
        public boolean match(ItemStack stack1, ItemStack stack2) {
            return ItemStack.func_77970_a(stack1, stack2);
        }
    },
    IGNORE {
        @Override
        public boolean match(ItemStack stack1, ItemStack stack2) {
            return true;
        }
    };
}
