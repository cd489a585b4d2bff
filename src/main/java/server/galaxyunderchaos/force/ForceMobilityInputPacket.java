package server.galaxyunderchaos.force;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * A jump-key action from the client; ForceMobilityHandler decides what it does.
 */
public record ForceMobilityInputPacket(Action action) {

    public enum Action {
        FORCE_LEAP,
        WALL_HOLD_START,
        WALL_HOLD_STOP,
        WALL_JUMP
    }

    public static void encode(ForceMobilityInputPacket packet, FriendlyByteBuf buf) {
        // Sent as the ordinal, so reordering the constants changes the wire meaning.
        buf.m_130130_(packet.action.ordinal());
    }

    public static ForceMobilityInputPacket decode(FriendlyByteBuf buf) {
        return new ForceMobilityInputPacket(Action.values()[buf.m_130242_()]);
    }

    public static void handle(ForceMobilityInputPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ForceMobilityHandler.handleInput(context.getSender(), packet.action));
        context.setPacketHandled(true);
    }
}
