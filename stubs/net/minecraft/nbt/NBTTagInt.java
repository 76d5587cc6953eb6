// Stand-in for the game's NBTTagInt: a tag holding one int.
package net.minecraft.nbt;

public class NBTTagInt extends NBTBase {
    private final int value;

    public NBTTagInt(int value) {
        this.value = value;
    }

    int getInt() {
        return value;
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagInt(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagInt && ((NBTTagInt) o).value == value;
    }

    @Override
    public int hashCode() {
        // The game mixes the tag type into this hash; here it is the bare value.
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
