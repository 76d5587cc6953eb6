// Stand-in for the game's Item: a small registry of the vanilla items the mod's trades use.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class Item {
    private static final Map<String, Item> REGISTRY = new HashMap<String, Item>();

    static {
        register("stone", 64, 0, false, "Stone");
        register("diamond", 64, 0, false, "Diamond");
        register("emerald", 64, 0, false, "Emerald");
        register("ender_pearl", 16, 0, false, "Ender Pearl");
        register("diamond_sword", 1, 1561, false, "Diamond Sword");
        register("wool", 64, 0, true, "Wool");
    }

    private final ResourceLocation registryName;
    private final int maxStackSize;
    private final int maxDamage;
    private final boolean hasSubtypes;
    private final String displayName;

    private Item(ResourceLocation registryName, int maxStackSize, int maxDamage, boolean hasSubtypes,
            String displayName) {
        this.registryName = registryName;
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
        this.hasSubtypes = hasSubtypes;
        this.displayName = displayName;
    }

    private static void register(String path, int maxStackSize, int maxDamage, boolean hasSubtypes,
            String displayName) {
        ResourceLocation name = new ResourceLocation("minecraft", path);
        REGISTRY.put(name.toString(), new Item(name, maxStackSize, maxDamage, hasSubtypes, displayName));
    }

    public static Item func_111206_d(String name) {
        if (name == null) {
            return null;
        }
        // Only the six names registered above are found here; the game also accepts a numeric id
        // string, which gives null in this stub.
        return REGISTRY.get(name.indexOf(':') < 0 ? "minecraft:" + name : name);
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public int func_77639_j() {
        return maxStackSize;
    }

    public boolean func_77614_k() {
        return hasSubtypes;
    }

    public int func_77612_l() {
        return maxDamage;
    }

    public boolean func_77645_m() {
        // The game also counts an item with subtypes as damageable when that item stacks to one;
        // this stub does not.
        return maxDamage > 0 && !hasSubtypes;
    }

    public EnumRarity getForgeRarity(ItemStack stack) {
        return EnumRarity.COMMON;
    }

    public String func_77653_i(ItemStack stack) {
        // This stub gives a fixed English name, where the game looks up a translation.
        return displayName;
    }

    @Override
    public String toString() {
        return registryName.toString();
    }
}
