// Stand-in for the game's World: the list of entities, found by id.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;

public class World {
    private final List<Entity> entities = new ArrayList<Entity>();

    public World() {
    }

    public boolean func_72838_d(Entity entity) {
        entities.add(entity);
        // Always succeeds here. The game's world can refuse an entity.
        return true;
    }

    public Entity func_73045_a(int id) {
        for (Entity entity : entities) {
            if (entity.func_145782_y() == id) {
                return entity;
            }
        }
        return null;
    }
}
