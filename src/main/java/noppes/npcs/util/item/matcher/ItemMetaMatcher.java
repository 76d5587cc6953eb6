/*
 * Offers three metadata rules: exact func_77952_i() equality, always match, or a default that
 * compares only when needed.
 */
package noppes.npcs.util.item.matcher;

import net.minecraft.item.ItemStack;

public enum ItemMetaMatcher implements ItemMatcher {
    DEFAULT {
        @Override
        public boolean match(ItemStack stack1, ItemStack stack2) {
            // Only the first stack's func_77981_g() is tested; when it is false, any metadata on
            // the second stack matches.
            return !stack1.func_77981_g() || (EQUAL.match(stack1, stack2));
        }
    },
    EQUAL {
        @Override
        public boolean match(ItemStack stack1, ItemStack stack2) {
            return stack1.func_77952_i() == stack2.func_77952_i();
        }
    },
    IGNORE {
        @Override
        public boolean match(ItemStack stack1, ItemStack stack2) {
            return true;
        }
    };
}
