// Stand-in for the game's client controller: a window click runs on the player's open container.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;

public class PlayerControllerMP {
    public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player) {
        // Sends no packet, unlike the game.
        return player.field_71070_bA.func_184996_a(slotId, mouseButton, type, player);
    }
}
