// Stand-in for the game's EntityPlayer: a named player with an inventory and an open container.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {
    public InventoryPlayer field_71071_by;
    /**
     * Starts null in this stub. In the game it starts as the player's own inventory container.
     */
    public Container field_71070_bA;
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        this.field_71071_by = new InventoryPlayer(this);
    }

    public String func_70005_c_() {
        return name;
    }
}
