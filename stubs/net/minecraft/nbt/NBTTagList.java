// Stand-in for the game's NBTTagList: an ordered list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();
    private byte tagType = 0;

    @Override
    public byte getId() {
        return 9;
    }

    public void func_74742_a(NBTBase tag) {
        if (tags.isEmpty()) {
            tagType = tag.getId();
        } else if (tag.getId() != tagType) {
            // A tag of another type is dropped silently; the game drops it too but logs a warning.
            return;
        }
        tags.add(tag);
    }

    public int func_74745_c() {
        return tags.size();
    }

    public NBTTagCompound func_150305_b(int i) {
        if (i >= 0 && i < tags.size() && tagType == 10) {
            return (NBTTagCompound) tags.get(i);
        }
        return new NBTTagCompound();
    }

    public int func_150303_d() {
        return tags.isEmpty() ? 0 : tagType;
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tags) {
            copy.func_74742_a(tag.func_74737_b());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(tags.get(i));
        }
        return sb.append(']').toString();
    }
}
