/*
 * Carries one player's three belt stacks, left, right and back, keyed by that player's UUID, and
 * applies them on the client. encode and decode must keep the same field order: the UUID, then
 * left, right and back. handle passes the decoded packet to
 * PlayerLightsaberBeltClientState.update.
 */
package server.galaxyunderchaos.lightsaber;

import client.renderer.PlayerLightsaberBeltClientState;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record PlayerLightsaberBeltSyncPacket(UUID playerId, ItemStack leftSaber, ItemStack rightSaber,
                                             ItemStack backSaber) {
    public PlayerLightsaberBeltSyncPacket {
        // A null id becomes new UUID(0L, 0L) and null stacks become ItemStack.f_41583_, while
        // non-null stacks pass through m_41777_ before being stored.
        playerId = playerId == null ? new UUID(0L, 0L) : playerId;
        leftSaber = leftSaber == null ? ItemStack.f_41583_ : leftSaber.m_41777_();
        rightSaber = rightSaber == null ? ItemStack.f_41583_ : rightSaber.m_41777_();
        backSaber = backSaber == null ? ItemStack.f_41583_ : backSaber.m_41777_();
    }

    public static void encode(PlayerLightsaberBeltSyncPacket packet, FriendlyByteBuf buf) {
        buf.m_130077_(packet.playerId());
        buf.m_130055_(packet.leftSaber());
        buf.m_130055_(packet.rightSaber());
        buf.m_130055_(packet.backSaber());
    }

    public static PlayerLightsaberBeltSyncPacket decode(FriendlyByteBuf buf) {
        return new PlayerLightsaberBeltSyncPacket(
                buf.m_130259_(),
                buf.m_130267_(),
                buf.m_130267_(),
                buf.m_130267_());
    }

    public static void handle(PlayerLightsaberBeltSyncPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Work is queued via enqueueWork, and DistExecutor runs it only on Dist.CLIENT, so on
        // another side the packet is just marked handled.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> PlayerLightsaberBeltClientState.update(packet)));
        context.setPacketHandled(true);
    }
}
