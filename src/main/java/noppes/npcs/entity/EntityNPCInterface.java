package noppes.npcs.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/**
 * An NPC in the world, carrying its trader role.
 */
public class EntityNPCInterface extends Entity {
    /** A RoleBarterTrader or a RoleMoneyTrader. */
    public Object role;

    /**
     * role starts null, and each container's cast of it fails until it is set.
     */
    public EntityNPCInterface(World world) {
        super(world);
    }
}
