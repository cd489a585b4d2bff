package server.galaxyunderchaos.lightsaber;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import server.galaxyunderchaos.lightsaber.combat.SaberCombatHitboxSystem;

/**
 * Sent by the client when the attack key is pressed with a lit saber in hand, in place of the
 * vanilla attack. It carries no fields: the server picks the move from the sender's own state.
 */
public class StartSaberSwingPacket {
    public static void encode(StartSaberSwingPacket packet, FriendlyByteBuf buf) {
    }

    public static StartSaberSwingPacket decode(FriendlyByteBuf buf) {
        return new StartSaberSwingPacket();
    }

    public static void handle(StartSaberSwingPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // Run on the server thread; startSwing ignores a null sender.
        ctx.get().enqueueWork(() -> SaberCombatHitboxSystem.startSwing(ctx.get().getSender()));
        ctx.get().setPacketHandled(true);
    }
}
