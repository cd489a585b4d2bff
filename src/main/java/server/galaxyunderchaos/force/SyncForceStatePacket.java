/*
 * Carries a player's saved Force state, as one NBT compound, from the server to that player's
 * client: decode reads back the tag that encode wrote, and handle queues the client-side apply.
 */
package server.galaxyunderchaos.force;

import client.network.GucClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * The full saved Force state of a player (ForceCapability.serializeNBT), sent to that player only.
 */
public record SyncForceStatePacket(CompoundTag tag) {

    public static void encode(SyncForceStatePacket packet, FriendlyByteBuf buf) {
        buf.m_130079_(packet.tag);
    }

    public static SyncForceStatePacket decode(FriendlyByteBuf buf) {
        return new SyncForceStatePacket(buf.m_130260_());
    }

    public static void handle(SyncForceStatePacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Queued onto the main thread rather than run on the network thread; DistExecutor only
        // calls the client-only handler on the client.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> GucClientPacketHandler.handleForceStateSync(packet)));
        context.setPacketHandled(true);
    }
}
