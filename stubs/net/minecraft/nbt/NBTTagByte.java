// Stand-in for the game's NBTTagByte: a tag holding one byte.
package net.minecraft.nbt;

public class NBTTagByte extends NBTBase {
    private final byte value;

    public NBTTagByte(byte value) {
        this.value = value;
    }

    byte getByte() {
        return value;
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagByte(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagByte && ((NBTTagByte) o).value == value;
    }

    @Override
    public int hashCode() {
        // The game mixes the tag type into this hash; here it is the bare value.
        return value;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
