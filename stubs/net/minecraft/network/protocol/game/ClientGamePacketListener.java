// Stand-in for the host: the client's handler of vanilla game packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void handleSetEquipment(ClientboundSetEquipmentPacket packet);

    void handleBlockUpdate(ClientboundBlockUpdatePacket packet);

    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);

    void handleAnimate(ClientboundAnimatePacket packet);
}
