// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128473_(String key) { values.remove(key); }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    /**
     * Each getter here reads only its own stored type and gives false or 0 otherwise, unlike
     * Minecraft, which converts any numeric tag, so an int stored under a key still reads as a
     * byte or a long there.
     */
    public boolean m_128471_(String key) { return values.get(key) instanceof Byte value && value != 0; }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public int m_128451_(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public long m_128454_(String key) { return values.get(key) instanceof Long value ? value : 0L; }
    public void m_128365_(String key, CompoundTag value) { values.put(key, value); }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            out.writeByte(value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof Long ? 4 : 10);
            out.writeUTF(entry.getKey());
            if (value instanceof Byte b) out.writeByte(b);
            else if (value instanceof Integer i) out.writeInt(i);
            else if (value instanceof Long l) out.writeLong(l);
            else ((CompoundTag) value).write(out);
        }
        out.writeByte(0);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            tag.values.put(key, switch (type) {
                case 1 -> (Object) in.readByte();
                case 3 -> (Object) in.readInt();
                case 4 -> (Object) in.readLong();
                default -> read(in);
            });
        }
        return tag;
    }
}
