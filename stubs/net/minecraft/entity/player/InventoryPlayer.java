// Stand-in for the game's InventoryPlayer: the player's 36 slots and the stack on the cursor.
package net.minecraft.entity.player;

import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;

public class InventoryPlayer extends InventoryBasic {
    private ItemStack cursor = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) {
        // Only the 36 main slots exist here. The game's inventory also has armour and offhand
        // slots.
        super("inventory", false, 36);
    }

    public ItemStack func_70445_o() {
        return cursor;
    }

    public void func_70437_b(ItemStack stack) {
        cursor = stack == null ? ItemStack.field_190927_a : stack;
    }

    /** Tops up stacks of the same item first, then fills empty slots; true when some was stored. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        int before = stack.func_190916_E();
        int max = Math.min(stack.func_77976_d(), func_70297_j_());
        for (int i = 0; i < func_70302_i_() && stack.func_77985_e() && !stack.func_190926_b(); i++) {
            ItemStack s = func_70301_a(i);
            if (!s.func_190926_b() && ItemStack.func_179545_c(s, stack) && ItemStack.func_77970_a(s, stack)) {
                int n = Math.min(stack.func_190916_E(), max - s.func_190916_E());
                if (n > 0) {
                    s.func_190917_f(n);
                    stack.func_190918_g(n);
                }
            }
        }
        for (int i = 0; i < func_70302_i_() && !stack.func_190926_b(); i++) {
            if (func_70301_a(i).func_190926_b()) {
                func_70299_a(i, stack.func_77979_a(max));
            }
        }
        return stack.func_190916_E() < before;
    }
}
