// Stand-in for Minecraft 1.12.2's NBTTagCompound: named strings, bytes and lists of compounds, read and written
// in the NBT binary layout.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NBTTagCompound {
    private static final int BYTE = 1, STRING = 8, LIST = 9, COMPOUND = 10;
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void setString(String key, String value) {
        tags.put(key, value);
    }

    public String getString(String key) {
        Object value = tags.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void setBoolean(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public boolean hasKey(String key) {
        return tags.containsKey(key);
    }

    public void setCompoundList(String key, List<NBTTagCompound> list) {
        tags.put(key, list);
    }

    @SuppressWarnings("unchecked")
    public List<NBTTagCompound> getCompoundList(String key) {
        Object value = tags.get(key);
        return value instanceof List ? (List<NBTTagCompound>) value : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> tag : tags.entrySet()) {
            Object value = tag.getValue();
            out.writeByte(value instanceof String ? STRING : value instanceof Byte ? BYTE : LIST);
            out.writeUTF(tag.getKey());
            if (value instanceof String) out.writeUTF((String) value);
            else if (value instanceof Byte) out.writeByte((Byte) value);
            else {
                List<NBTTagCompound> list = (List<NBTTagCompound>) value;
                // Even an empty list is marked as holding compounds, where the game marks it with
                // the end type.
                out.writeByte(COMPOUND);
                out.writeInt(list.size());
                for (NBTTagCompound compound : list) compound.write(out);
            }
        }
        out.writeByte(0);
    }

    static NBTTagCompound read(DataInput in) throws IOException {
        NBTTagCompound compound = new NBTTagCompound();
        for (int type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            if (type == STRING) compound.tags.put(key, in.readUTF());
            else if (type == BYTE) compound.tags.put(key, in.readByte());
            else if (type == LIST && in.readByte() == COMPOUND) {
                List<NBTTagCompound> list = new ArrayList<>();
                for (int i = in.readInt(); i > 0; i--) list.add(read(in));
                compound.tags.put(key, list);
            } else throw new IOException("Unsupported tag " + type + " for " + key);
        }
        return compound;
    }
}
