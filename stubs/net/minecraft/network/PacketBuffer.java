// Stand-in for the game's PacketBuffer: keeps the values written and gives them back in order.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagString;

public class PacketBuffer {
    private final List<Object> values = new ArrayList<Object>();
    private int readIndex;

    public PacketBuffer writeInt(int value) {
        values.add(value);
        return this;
    }

    public PacketBuffer writeBoolean(boolean value) {
        values.add(value);
        return this;
    }

    public PacketBuffer func_180714_a(String value) {
        values.add(value);
        return this;
    }

    public PacketBuffer func_150786_a(NBTTagCompound tag) {
        values.add(tag.func_74737_b());
        return this;
    }

    /** The next value, which must be an int. */
    public int readInt() {
        Object value = values.get(readIndex);
        // A value of another type throws here. The game's byte buffer would just read the next
        // four bytes.
        if (!(value instanceof Integer)) {
            throw new IllegalStateException("expected an int but the next value is " + value);
        }
        readIndex++;
        return (Integer) value;
    }

    /** The values not yet read, separated by spaces; strings quoted. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = readIndex; i < values.size(); i++) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            Object value = values.get(i);
            sb.append(value instanceof String ? new NBTTagString((String) value).toString() : String.valueOf(value));
        }
        return sb.toString();
    }
}
