package noppes.npcs.client.gui.util;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

/**
 * A texture of the mod's resources, bound through the game's texture manager when drawn.
 */
public class Texture {
    private final ResourceLocation location;

    private Texture(ResourceLocation location) {
        this.location = location;
    }

    public static Texture of(ResourceLocation location) {
        return new Texture(location);
    }

    /**
     * Call this before each draw that needs this texture, since another texture may have been
     * bound since.
     */
    public void bind() {
        Minecraft.func_71410_x().field_71446_o.func_110577_a(location);
    }
}
