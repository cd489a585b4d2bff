/*
 * Carries one player's selected form and guard stamina to clients: encode and decode move five
 * fields in a fixed order, and handle queues the client-side update onto the main thread, running
 * it only on a client dist.
 */
package server.galaxyunderchaos.lightsaber;

import client.network.GucClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sends a player's selected form and guard stamina to clients, which copy it into their own
 * LightsaberFormCapability for that player.
 */
public record SyncLightsaberFormPacket(int playerEntityId, String selectedForm, float maxGuardStamina,
                                       float guardStamina, int staminaVisibleTicks) {
    /**
     * The write order must match the read order in decode.
     */
    public static void encode(SyncLightsaberFormPacket packet, FriendlyByteBuf buf) {
        // Entity id and visible ticks travel as VarInts.
        buf.m_130130_(packet.playerEntityId());
        // A form name over 64 characters makes this write throw.
        buf.m_130072_(packet.selectedForm(), 64);
        buf.writeFloat(packet.maxGuardStamina());
        buf.writeFloat(packet.guardStamina());
        buf.m_130130_(packet.staminaVisibleTicks());
    }

    public static SyncLightsaberFormPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so these reads follow encode's write order.
        return new SyncLightsaberFormPacket(buf.m_130242_(), buf.m_130136_(64), buf.readFloat(), buf.readFloat(),
                buf.m_130242_());
    }

    public static void handle(SyncLightsaberFormPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                GucClientPacketHandler.handleLightsaberFormSync(packet)));
        // Marked handled at once; the queued work runs later.
        context.setPacketHandled(true);
    }
}
