// Stand-in for the game's InventoryBasic: a plain array of item stacks.
package net.minecraft.inventory;

import java.util.Arrays;
import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {
    private final ItemStack[] stacks;

    public InventoryBasic(String title, boolean customName, int size) {
        this.stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.field_190927_a);
    }

    @Override
    public int func_70302_i_() {
        return stacks.length;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        if (index < 0 || index >= stacks.length) {
            return ItemStack.field_190927_a;
        }
        return stacks[index];
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Unlike the game's InventoryBasic, this stub never trims a stack that is larger than the
        // 64 limit.
        stacks[index] = stack == null ? ItemStack.field_190927_a : stack;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }
}
