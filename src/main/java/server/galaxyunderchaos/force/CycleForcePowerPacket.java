/*
 * Carries a request from a player to move their selected Force power forward or back by a signed
 * step. The step is read on the server and passed to the capability's cycleSelectedPower on the
 * main server thread. The player's Force data is resent only when that call returns a power.
 */
package server.galaxyunderchaos.force;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CycleForcePowerPacket {
    private final int direction;

    /**
     * With no step given, the selection moves forward by one.
     */
    public CycleForcePowerPacket() {
        this(1);
    }

    public CycleForcePowerPacket(int direction) {
        // The step is clamped to [-256, 256], so 1000 becomes 256. decode builds through this
        // constructor, so received values are clamped as well.
        this.direction = Math.max(-256, Math.min(256, direction));
    }

    public static void encode(CycleForcePowerPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.direction);
    }

    public static CycleForcePowerPacket decode(FriendlyByteBuf buf) {
        return new CycleForcePowerPacket(buf.m_130242_());
    }

    public static void handle(CycleForcePowerPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The cycling runs later on the main server thread. The packet is marked handled straight
        // away, before that work runs.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            player.getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(cap -> {
                ForcePower selected = cap.cycleSelectedPower(packet.direction);
                // A null result means nothing was selected, so no sync is sent.
                if (selected != null) {
                    ForceCapabilityManager.sync(player);
                }
            });
        });
        context.setPacketHandled(true);
    }
}
