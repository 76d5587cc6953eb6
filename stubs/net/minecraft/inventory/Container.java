// Stand-in for the game's Container: the slots of an open screen and the cursor's clicks on them.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<Slot>();
    public int field_75152_c;

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public Slot func_75139_a(int index) {
        return field_75151_b.get(index);
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public ItemStack func_184996_a(int slotId, int button, ClickType type, EntityPlayer player) {
        // Only left and right PICKUP clicks on a listed slot act here. Other click types, other
        // buttons and ids such as an outside click return empty, whereas the game handles them.
        if (type != ClickType.PICKUP || (button != 0 && button != 1)
                || slotId < 0 || slotId >= field_75151_b.size()) {
            return ItemStack.field_190927_a;
        }
        InventoryPlayer inventory = player.field_71071_by;
        Slot slot = field_75151_b.get(slotId);
        ItemStack held = inventory.func_70445_o();
        ItemStack inSlot = slot.func_75211_c();
        boolean leftClick = button == 0;

        if (inSlot.func_190926_b()) {
            // Place the held stack (or one of it) into the empty slot.
            if (!held.func_190926_b() && slot.func_75214_a(held)) {
                int n = Math.min(leftClick ? held.func_190916_E() : 1, slot.func_178170_b(held));
                if (n > 0) {
                    slot.func_75215_d(held.func_77979_a(n));
                }
            }
        } else if (slot.func_82869_a(player)) {
            boolean sameKind = !held.func_190926_b()
                    && ItemStack.func_179545_c(held, inSlot) && ItemStack.func_77970_a(held, inSlot);
            if (held.func_190926_b()) {
                // Pick up all (left) or half rounded up (right) of the slot.
                int n = leftClick ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2;
                inventory.func_70437_b(inSlot.func_77979_a(n));
                slot.func_75215_d(inSlot.func_190926_b() ? ItemStack.field_190927_a : inSlot);
            } else if (slot.func_75214_a(held)) {
                if (sameKind) {
                    // Merge the held stack (or one of it) into the slot, up to the slot's limit.
                    int room = slot.func_178170_b(held) - inSlot.func_190916_E();
                    int n = Math.min(leftClick ? held.func_190916_E() : 1, room);
                    if (n > 0) {
                        inSlot.func_190917_f(n);
                        held.func_190918_g(n);
                        slot.func_75215_d(inSlot);
                    }
                } else if (held.func_190916_E() <= slot.func_178170_b(held)) {
                    // Swap the held stack with the slot's.
                    slot.func_75215_d(held);
                    inventory.func_70437_b(inSlot);
                }
            }
        }

        if (inventory.func_70445_o().func_190926_b()) {
            inventory.func_70437_b(ItemStack.field_190927_a);
        }
        return slot.func_75211_c().func_77946_l();
    }
}
