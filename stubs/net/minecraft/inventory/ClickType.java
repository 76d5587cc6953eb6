// Stand-in for the game's ClickType: the kind of click on a container slot.
package net.minecraft.inventory;

public enum ClickType {
    /**
     * Only PICKUP exists here. The game defines six more click types.
     */
    PICKUP
}
