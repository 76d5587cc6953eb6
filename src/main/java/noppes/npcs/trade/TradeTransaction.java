/*
 * Stages inventory changes without touching the inventory until they are confirmed. A Builder
 * keeps a lazily created array of Slot overrides sized to the inventory, and reads go to an
 * override when one exists and to the real inventory otherwise. Each deposit, withdraw and countOf
 * therefore sees the changes staged before it. Any step that cannot place or find its full amount
 * marks the result FAILURE, which never goes back to SUCCESS. build packs the overrides and result
 * into a TradeTransaction, and confirm writes the overridden slots back.
 */
package noppes.npcs.trade;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import noppes.npcs.util.item.ItemMaterial;
import noppes.npcs.util.item.ItemUtil;
import noppes.npcs.util.item.matcher.ItemMatcher;

public class TradeTransaction {


    public static Builder builder(EntityPlayer entity){
        return new Builder(entity.field_71071_by);
    }

    public static Builder builder(IInventory inventory){
        return new Builder(inventory);
    }

    public enum Result {
        SUCCESS, FAILURE;
    }

    private final IInventory inventory;
    /**
     * Null when no step staged a change; otherwise it is indexed like the inventory, with a null
     * entry meaning that slot is left alone.
     */
    private final Slot[] slots;
    private final Result result;

    private TradeTransaction(IInventory inventory, Slot[] slots, Result result) {
        this.inventory = inventory;
        this.slots = slots;
        this.result = result;
    }

    public IInventory getInventory() {
        return inventory;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Writes only the staged slots, at matching indexes, and does not look at result. The prepare
     * methods call it only from success actions.
     */
    public void confirm(){
        if(slots != null) {
            for(int i = 0; i < slots.length; ++i){
                Slot slot = slots[i];
                if(slot != null) inventory.func_70299_a(i, slot.getStack());
            }
        }
    }


    public static class Builder {
        private final IInventory inventory;
        private Slot[] slots = null;
        /**
         * Starts as SUCCESS and is only ever set to FAILURE.
         */
        private Result result = Result.SUCCESS;

        private Builder(IInventory inventory) {
            this.inventory = inventory;
        }

        public Result getResult(){
            return result;
        }

        /**
         * Copies before resizing so the slot's current stack is not changed in place; the real
         * change waits for confirm.
         */
        private void setStackInSlotFrom(int slot, ItemStack stack, int size){
            ItemStack newStack = stack.func_77946_l();
            newStack.func_190920_e(size);
            setStackInSlot(slot, newStack);
        }
        private void setStackInSlot(int slot, ItemStack stack){
            // The overlay is created on the first write and sized to the whole inventory, so any
            // valid slot index can be staged.
            if(slots == null) slots = new Slot[inventory.func_70302_i_()];
            slots[slot] = new Slot(stack);
        }

        /**
         * A staged value wins over the inventory. An emptied slot is staged as an empty stack
         * inside a Slot, which differs from a null entry meaning unchanged.
         */
        private ItemStack getStackInSlot(int index) {
            if(slots != null) {
                Slot slot = slots[index];
                if(slot != null) return slot.getStack();
            }
            return inventory.func_70301_a(index);
        }

        public Builder deposit(ItemMaterial material) {
            // Deposits a copy so the material's icon keeps its count.
            return deposit(material.getIcon().func_77946_l());
        }
        public Builder deposit(ItemStack stack) {
            // The default range covers slots 0 to 35.
            return deposit(stack, 0, 36);
        }
        public Builder deposit(ItemStack stack, int offset, int length) {
            // The per-slot cap is the smaller of the item's limit and the inventory's. At 1 or
            // below the merge pass is skipped, and at 0 or below nothing can be placed, so the
            // result becomes FAILURE.
            int maxStackSize = Math.min(stack.func_77976_d(), inventory.func_70297_j_());
            if(maxStackSize > 1) {
                for (int i = offset; i < offset + length && stack.func_190916_E() > 0; ++i) {
                    ItemStack slotStack = getStackInSlot(i);
                    if (slotStack.func_190926_b() == false && ItemUtil.canMerge(slotStack, stack)) {
                        // For example, depositing 20 where the first mergeable slot holds 50 under
                        // a cap of 64 adds 14 there, leaving 6 for later slots or for the
                        // empty-slot pass.
                        int count = Math.min(stack.func_190916_E(), maxStackSize - slotStack.func_190916_E());
                        if (count > 0) {
                            setStackInSlotFrom(i, slotStack, slotStack.func_190916_E() + count);
                            stack.func_190920_e(stack.func_190916_E() - count);
                        }
                    }
                }
            }
            // The second pass fills empty slots in index order, up to the cap each. Slots filled
            // by the first pass are no longer empty, so they are skipped.
            if(stack.func_190916_E() > 0){
                for(int i = offset; i < offset + length && stack.func_190916_E() > 0; ++i){
                    ItemStack slotStack = getStackInSlot(i);
                    if (slotStack.func_190926_b()) {
                        int count = Math.min(stack.func_190916_E(), maxStackSize);
                        if (count > 0) {
                            setStackInSlotFrom(i, stack, count);
                            stack.func_190920_e(stack.func_190916_E() - count);
                        }
                    }
                }
            }
            // Leftover count means the stack did not fully fit. Slots already staged stay in the
            // builder, and the passed stack keeps only the unplaced remainder.
            if(stack.func_190916_E() > 0) result = Result.FAILURE;
            return this;
        }

        public Builder withdraw(ItemMaterial material){
            // Uses the material's matcher, so its ignore flags decide which slot stacks can be
            // taken.
            return withdraw(material.getIcon().func_77946_l(), 0, 36, material.getMatcher());
        }
        public Builder withdraw(ItemStack stack) {
            return withdraw(stack, 0, 36);
        }
        public Builder withdraw(ItemStack stack, int offset, int length){
            return withdraw(stack, offset, length, ItemUtil.DEFAULT_MATCHER);
        }
        public Builder withdraw(ItemStack stack, int offset, int length, ItemMatcher matcher) {
            // Takes from matching slots in index order until the request is met. For example,
            // asking for 10 with 4 in slot 0 and 20 in slot 3 stages slot 0 as empty and slot 3 at
            // 14.
            for (int i = offset; i < offset + length && stack.func_190916_E() > 0; ++i) {
                ItemStack slotStack = getStackInSlot(i);
                if (slotStack.func_190926_b() == false && ItemUtil.isEquals(slotStack, stack, matcher)) {
                    int count = Math.min(stack.func_190916_E(), slotStack.func_190916_E());
                    // A slot that is used up entirely is staged as the empty stack rather than as
                    // a zero-count copy.
                    if (count == slotStack.func_190916_E()) {
                        setStackInSlot(i, ItemStack.field_190927_a);
                    } else {
                        setStackInSlotFrom(i, slotStack, slotStack.func_190916_E() - count);
                    }
                    stack.func_190920_e(stack.func_190916_E() - count);
                }
            }
            if(stack.func_190916_E() > 0) result = Result.FAILURE;
            return this;
        }

        /**
         * Unlike deposit and withdraw, this default spans the whole inventory, not just slots 0 to
         * 35.
         */
        public int countOf(ItemStack stack){
            return countOf(stack, 0, inventory.func_70302_i_());
        }
        public int countOf(ItemStack stack, int offset, int length){
            return countOf(stack, offset, length, ItemUtil.DEFAULT_MATCHER);
        }
        public int countOf(ItemStack stack, int offset, int length, ItemMatcher matcher){
            int count = 0;
            for (int i = offset; i < offset + length; ++i) {
                ItemStack slotStack = getStackInSlot(i);
                if (slotStack.func_190926_b() == false && ItemUtil.isEquals(slotStack, stack, matcher))
                    count += slotStack.func_190916_E();
            }
            // Returns how many whole multiples of the given stack's count the slots hold, rounded
            // down; for example, 10 matching items against a 3-item stack gives 3. The stack's
            // count must be nonzero because it is the divisor.
            return count / stack.func_190916_E();
        }

        public TradeTransaction build(){
            // Hands over the overlay array itself. Once that array exists, later writes through
            // this builder also change what the built transaction confirms.
            return new TradeTransaction(inventory, slots, result);
        }
    }

    /**
     * Wraps a stack so that a slot staged as empty can be told apart from one that was never
     * staged.
     */
    private static class Slot {
        private final ItemStack stack;

        public Slot(ItemStack stack) {
            this.stack = stack;
        }

        public ItemStack getStack() {
            return stack;
        }
    }
}
