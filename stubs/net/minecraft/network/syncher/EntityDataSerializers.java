// Stand-in for the host: the vanilla serializers of synced entity values.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Gives only three serializers and registers none under a numeric id, which the real class does
 * for each of its own.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() {
        @Override
        public void m_6856_(FriendlyByteBuf buf, String value) {
            buf.m_130070_(value);
        }

        @Override
        public String m_6709_(FriendlyByteBuf buf) {
            return buf.m_130277_();
        }
    };
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
        @Override
        public void m_6856_(FriendlyByteBuf buf, Boolean value) {
            buf.writeBoolean(value);
        }

        @Override
        public Boolean m_6709_(FriendlyByteBuf buf) {
            return buf.readBoolean();
        }
    };
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {
        @Override
        public void m_6856_(FriendlyByteBuf buf, Optional<UUID> value) {
            buf.writeBoolean(value.isPresent());
            value.ifPresent(buf::m_130077_);
        }

        @Override
        public Optional<UUID> m_6709_(FriendlyByteBuf buf) {
            return buf.readBoolean() ? Optional.of(buf.m_130259_()) : Optional.empty();
        }
    };
}
