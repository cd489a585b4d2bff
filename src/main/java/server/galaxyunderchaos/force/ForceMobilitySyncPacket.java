/*
 * Sends a server-side change in an entity's mobility state to clients, along with an animation
 * duration and an optional wall side. encode and decode handle the four fields in the same order.
 * decode rebuilds the packet through the constructor, so received values are normalised again.
 * handle queues the client-side handler, which runs only on the client distribution.
 */
package server.galaxyunderchaos.force;

import client.network.GucClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class ForceMobilitySyncPacket {
    private final int entityId;
    private final ForceMobilityState state;
    private final int durationTicks;
    private final int wallDirectionId;

    public ForceMobilitySyncPacket(int entityId, ForceMobilityState state, int durationTicks, Direction wallDirection) {
        this.entityId = entityId;
        // A null state is stored as NONE, so ordinal() in encode always has a value.
        this.state = state == null ? ForceMobilityState.NONE : state;
        // Negative durations are stored as 0.
        this.durationTicks = Math.max(0, durationTicks);
        // The value -1 marks that there is no wall side.
        this.wallDirectionId = wallDirection == null ? -1 : wallDirection.m_122411_();
    }

    public static void encode(ForceMobilitySyncPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
        buf.m_130130_(packet.state.ordinal());
        buf.m_130130_(packet.durationTicks);
        // The wall id goes through the writeInt/readInt pair, matching decode, and may be -1.
        buf.writeInt(packet.wallDirectionId);
    }

    public static ForceMobilitySyncPacket decode(FriendlyByteBuf buf) {
        int entityId = buf.m_130242_();
        // An unknown ordinal falls back to NONE through byId.
        ForceMobilityState state = ForceMobilityState.byId(buf.m_130242_());
        int duration = buf.m_130242_();
        int wallDirectionId = buf.readInt();
        // A negative id is turned back into a null wall, and the constructor then stores it as -1
        // again.
        return new ForceMobilitySyncPacket(entityId, state, duration,
                wallDirectionId < 0 ? null : Direction.m_122376_(wallDirectionId));
    }

    public int entityId() {
        return entityId;
    }

    public ForceMobilityState state() {
        return state;
    }

    public int durationTicks() {
        return durationTicks;
    }

    public int wallDirectionId() {
        return wallDirectionId;
    }

    public static void handle(ForceMobilitySyncPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The client handler is reached only when running on the client distribution. On a
        // dedicated server the queued work does nothing.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> GucClientPacketHandler.handleForceMobilitySync(packet)));
        context.setPacketHandled(true);
    }
}
