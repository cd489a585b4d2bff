/*
 * Carries one entity's Force visuals as seven fields. encode writes them in record order and
 * decode reads them back in that same order to build the record. handle queues the client's visual
 * sync on the main thread, only on the client dist.
 */
package server.galaxyunderchaos.force;

import client.network.GucClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * The visual Force state of one entity, sent to the players tracking it and to itself. Power ids
 * are ForcePower ordinals, -1 meaning none.
 */
public record SyncForceVisualPacket(int entityId, int activeVisualPowerId, int visualTicks, int visualFlags,
                                    boolean usingPower, int usingPowerId, int usingTicks) {

    /**
     * The field order must match decode exactly.
     */
    public static void encode(SyncForceVisualPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
        // The two power ids, which can be -1, use writeInt and readInt. The other ints pair
        // m_130130_ here with m_130242_ in decode, and each write must meet its matching read at
        // the same position.
        buf.writeInt(packet.activeVisualPowerId);
        buf.m_130130_(packet.visualTicks);
        buf.m_130130_(packet.visualFlags);
        buf.writeBoolean(packet.usingPower);
        buf.writeInt(packet.usingPowerId);
        buf.m_130130_(packet.usingTicks);
    }

    public static SyncForceVisualPacket decode(FriendlyByteBuf buf) {
        return new SyncForceVisualPacket(buf.m_130242_(), buf.readInt(), buf.m_130242_(), buf.m_130242_(),
                buf.readBoolean(), buf.readInt(), buf.m_130242_());
    }

    public static void handle(SyncForceVisualPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> GucClientPacketHandler.handleForceVisualSync(packet)));
        // The packet is marked handled at once, before the queued work runs.
        context.setPacketHandled(true);
    }
}
