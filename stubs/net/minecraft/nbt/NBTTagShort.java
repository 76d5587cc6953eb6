// Stand-in for the game's NBTTagShort: a tag holding one short.
package net.minecraft.nbt;

public class NBTTagShort extends NBTBase {
    private final short value;

    public NBTTagShort(short value) {
        this.value = value;
    }

    short getShort() {
        return value;
    }

    @Override
    public byte getId() {
        return 2;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagShort(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagShort && ((NBTTagShort) o).value == value;
    }

    @Override
    public int hashCode() {
        // The game mixes the tag type into this hash; here it is the bare value.
        return value;
    }

    @Override
    public String toString() {
        return value + "s";
    }
}
