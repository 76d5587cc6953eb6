// Stand-in for the game's PacketBuffer: keeps the values written and gives them back in order.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagString;

public class PacketBuffer {
    private final List<Object> values = new ArrayList<Object>();
    private int readIndex;

    public PacketBuffer() {
    }

    public PacketBuffer writeInt(int value) {
        values.add(value);
        return this;
    }

    public PacketBuffer writeBoolean(boolean value) {
        values.add(value);
        return this;
    }

    public PacketBuffer func_180714_a(String value) {
        if (value == null) {
            throw new NullPointerException("null string written to PacketBuffer");
        }
        values.add(value);
        return this;
    }

    public PacketBuffer func_150786_a(NBTTagCompound tag) {
        values.add(tag == null ? null : tag.func_74737_b());
        return this;
    }

    public int readInt() {
        return (Integer) next(Integer.class);
    }

    public boolean readBoolean() {
        return (Boolean) next(Boolean.class);
    }

    public String func_150789_c(int maxLength) {
        String value = (String) next(String.class);
        if (value.length() > maxLength) {
            throw new IllegalStateException("string of length " + value.length() + " exceeds " + maxLength);
        }
        return value;
    }

    public NBTTagCompound func_150793_b() {
        return (NBTTagCompound) next(NBTTagCompound.class);
    }

    public boolean isReadable() {
        return readIndex < values.size();
    }

    private Object next(Class<?> type) {
        if (readIndex >= values.size()) {
            throw new IndexOutOfBoundsException("read past the end of the PacketBuffer");
        }
        Object value = values.get(readIndex);
        boolean nullTag = value == null && type == NBTTagCompound.class;
        if (!nullTag && !type.isInstance(value)) {
            throw new IllegalStateException("expected " + type.getSimpleName() + " but next value is " + value);
        }
        readIndex++;
        return value;
    }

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
