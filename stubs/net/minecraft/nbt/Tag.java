// Stand-in for the host: an NBT value with its type id and binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();

    void write(DataOutput out) throws IOException;

    /** Reads one value of the given type id (the binary NBT layout). */
    static Tag read(byte type, DataInput in) throws IOException {
        return switch (type) {
            case 1 -> new NumericTag((byte) 1, in.readByte());
            case 2 -> new NumericTag((byte) 2, in.readShort());
            case 3 -> new NumericTag((byte) 3, in.readInt());
            case 4 -> new NumericTag((byte) 4, in.readLong());
            case 5 -> new NumericTag((byte) 5, in.readFloat());
            case 6 -> new NumericTag((byte) 6, in.readDouble());
            case 8 -> StringTag.m_129297_(in.readUTF());
            case 9 -> ListTag.read(in);
            case 10 -> CompoundTag.read(in);
            case 11 -> {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readInt();
                }
                yield new IntArrayTag(values);
            }
            default -> throw new IOException("Unknown tag type " + type);
        };
    }
}
