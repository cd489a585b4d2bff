// Stand-in for the host: an NBT list (type id 9) of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte elementType;

    public ListTag() {
    }

    @Override
    public byte m_7060_() {
        return 9;
    }

    public int m_7264_() {
        return elementType;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : list) {
            copy.add(tag.m_6426_());
        }
        return copy;
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int index, Tag tag) {
        if (list.isEmpty()) {
            elementType = tag.m_7060_();
        } else if (tag.m_7060_() != elementType) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + elementType);
        }
        list.add(index, tag);
    }

    @Override
    public Tag set(int index, Tag tag) {
        // Takes a tag of any type; the game's set throws UnsupportedOperationException when the
        // type differs from the list's.
        return list.set(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return list.remove(index);
    }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    public String m_128778_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof StringTag string ? string.m_7916_() : "";
    }

    /**
     * Reads any numeric tag, as does the float getter below; the game gives 0 unless the tag is a
     * double (or a float for the float getter).
     */
    public double m_128772_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof NumericTag number ? number.getAsNumber().doubleValue() : 0.0D;
    }

    public float m_128775_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof NumericTag number ? number.getAsNumber().floatValue() : 0.0F;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : elementType);
        out.writeInt(list.size());
        for (Tag tag : list) {
            tag.write(out);
        }
    }

    static ListTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        int size = in.readInt();
        ListTag tag = new ListTag();
        for (int i = 0; i < size; i++) {
            tag.add(Tag.read(type, in));
        }
        return tag;
    }
}
