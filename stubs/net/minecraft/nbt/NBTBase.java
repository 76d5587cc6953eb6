// Stand-in for the game's NBTBase: the common base of the data tags.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte getId();

    public abstract NBTBase func_74737_b();
}
