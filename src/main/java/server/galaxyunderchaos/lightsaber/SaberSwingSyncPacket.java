/*
 * Carries a saber move for the entity with entityId: the move named by moveId, its duration in
 * ticks, and an aim offset in yaw and pitch degrees. encode writes the fields in a fixed order
 * that decode reads back in that same order. handle then forwards the decoded packet to
 * GucClientPacketHandler.handleSaberSwingSync through queued work.
 */
package server.galaxyunderchaos.lightsaber;

import client.network.GucClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class SaberSwingSyncPacket {
    private final int entityId;
    private final String moveId;
    private final int durationTicks;
    private final float aimYawOffsetDeg;
    private final float aimPitchDeg;

    public SaberSwingSyncPacket(int entityId, String moveId, int durationTicks) {
        // Callers without aim data get a yaw offset and pitch of 0 degrees.
        this(entityId, moveId, durationTicks, 0f, 0f);
    }

    public SaberSwingSyncPacket(int entityId, String moveId, int durationTicks,
                                float aimYawOffsetDeg, float aimPitchDeg) {
        this.entityId = entityId;
        this.moveId = moveId;
        this.durationTicks = durationTicks;
        this.aimYawOffsetDeg = aimYawOffsetDeg;
        this.aimPitchDeg = aimPitchDeg;
    }

    public static void encode(SaberSwingSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        // The limit of 96 passed to m_130072_ must match the 96 given to m_130136_ in decode.
        buffer.m_130072_(packet.moveId, 96);
        buffer.m_130130_(packet.durationTicks);
        buffer.writeFloat(packet.aimYawOffsetDeg);
        buffer.writeFloat(packet.aimPitchDeg);
    }

    public static SaberSwingSyncPacket decode(FriendlyByteBuf buffer) {
        int entityId = buffer.m_130242_();
        String moveId = buffer.m_130136_(96);
        int durationTicks = buffer.m_130242_();
        float aimYawOffsetDeg = buffer.readFloat();
        // The reads mirror encode exactly: m_130242_ for the values written with m_130130_, then
        // the two floats, yaw before pitch.
        float aimPitchDeg    = buffer.readFloat();
        return new SaberSwingSyncPacket(entityId, moveId, durationTicks, aimYawOffsetDeg, aimPitchDeg);
    }

    public int entityId()         { return entityId; }
    public String moveId()        { return moveId; }
    public int durationTicks()    { return durationTicks; }
    public float aimYawOffsetDeg() { return aimYawOffsetDeg; }
    public float aimPitchDeg()    { return aimPitchDeg; }

    public static void handle(SaberSwingSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // DistExecutor runs the handler only on Dist.CLIENT; on another side the queued task does
        // nothing, yet the packet is still marked handled.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                GucClientPacketHandler.handleSaberSwingSync(packet)));
        context.setPacketHandled(true);
    }
}
