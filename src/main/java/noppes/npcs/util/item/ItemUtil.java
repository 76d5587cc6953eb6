/*
 * Compares item stacks: they must give the same func_77973_b() result by identity, then pass a
 * matcher, which by default checks metadata and then NBT.
 */
package noppes.npcs.util.item;

import net.minecraft.item.ItemStack;

import noppes.npcs.util.item.matcher.ItemComplexMatcher;
import noppes.npcs.util.item.matcher.ItemMatcher;
import noppes.npcs.util.item.matcher.ItemMetaMatcher;
import noppes.npcs.util.item.matcher.ItemNBTMatcher;

public class ItemUtil {

    /**
     * Metadata is checked before NBT, and the NBT check is skipped once metadata fails.
     */
    public static final ItemMatcher DEFAULT_MATCHER = new ItemComplexMatcher(ItemMetaMatcher.DEFAULT, ItemNBTMatcher.DEFAULT);

    public static boolean canMerge(ItemStack stack1, ItemStack stack2) {
        // Only the first stack's func_77985_e() is tested, so swapping the arguments can change
        // the result.
        return stack1.func_77985_e() && isEquals(stack1, stack2);
    }

    public static boolean isEquals(ItemStack stack1, ItemStack stack2) {
        return isEquals(stack1, stack2, DEFAULT_MATCHER);
    }

    public static boolean isEquals(ItemStack stack1, ItemStack stack2, ItemMatcher matcher) {
        return stack1.func_77973_b() == stack2.func_77973_b() && matcher.match(stack1, stack2);
    }

    public static boolean isTagEquals(ItemStack stack1, ItemStack stack2) {
        // Same comparison as ItemNBTMatcher.DEFAULT, but without the func_77973_b() identity
        // check.
        return ItemStack.func_77970_a(stack1, stack2);
    }
}
