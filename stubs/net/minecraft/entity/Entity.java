// Stand-in for the game's Entity: a thing in a world with a unique id.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {
    private static int nextEntityId;

    private final int entityId;

    public Entity(World world) {
        this.entityId = nextEntityId++;
    }

    public int func_145782_y() {
        return entityId;
    }
}
