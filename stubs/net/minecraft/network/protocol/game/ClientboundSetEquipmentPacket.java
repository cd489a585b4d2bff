// Stand-in for the host: tells clients the stacks in an entity's hand and armour slots.
package net.minecraft.network.protocol.game;

import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class ClientboundSetEquipmentPacket implements Packet<ClientGamePacketListener> {
    private final int entityId;
    private final List<Pair<EquipmentSlot, ItemStack>> slots;

    public ClientboundSetEquipmentPacket(int entityId, List<Pair<EquipmentSlot, ItemStack>> slots) {
        this.entityId = entityId;
        // Copies each stack into an unmodifiable list, where the game's constructor keeps the list
        // it is given.
        this.slots = slots.stream().map(pair -> Pair.of(pair.getFirst(), pair.getSecond().m_41777_())).toList();
    }

    public int m_133203_() {
        return entityId;
    }

    public List<Pair<EquipmentSlot, ItemStack>> m_133204_() {
        return slots;
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
        listener.handleSetEquipment(this);
    }
}
