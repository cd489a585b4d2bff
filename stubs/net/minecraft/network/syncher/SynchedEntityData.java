// Stand-in for the host: an entity's synced values; the client's copy receives them as bytes each tick.
package net.minecraft.network.syncher;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<Integer, DataItem<?>> items = new LinkedHashMap<>();

    /**
     * Ignores the owner and numbers ids from one global counter, where the game numbers them per
     * entity class.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (items.containsKey(accessor.m_135015_())) {
            throw new IllegalArgumentException("Duplicate id value for " + accessor.m_135015_() + "!");
        }
        items.put(accessor.m_135015_(), new DataItem<>(accessor, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        return ((DataItem<T>) items.get(accessor.m_135015_())).value;
    }

    /**
     * Only stores the value; the game also marks it dirty and notifies the entity when it changes.
     */
    @SuppressWarnings("unchecked")
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        ((DataItem<T>) items.get(accessor.m_135015_())).value = value;
    }

    /** Host: what the server's entity-data packet carries, every value by id. */
    public void writeAll(FriendlyByteBuf buf) {
        buf.m_130130_(items.size());
        for (DataItem<?> item : items.values()) {
            item.write(buf);
        }
    }

    /** Host: the client's copy takes the values of an entity-data packet. */
    public void readAll(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        for (int i = 0; i < count; i++) {
            items.get(buf.m_130242_()).read(buf);
        }
    }

    private static final class DataItem<T> {
        private final EntityDataAccessor<T> accessor;
        private T value;

        private DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.value = value;
        }

        private void write(FriendlyByteBuf buf) {
            buf.m_130130_(accessor.m_135015_());
            accessor.m_135016_().m_6856_(buf, value);
        }

        private void read(FriendlyByteBuf buf) {
            value = accessor.m_135016_().m_6709_(buf);
        }
    }
}
