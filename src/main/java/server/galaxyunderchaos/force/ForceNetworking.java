/*
 * Builds one SimpleChannel and then numbers five message types in registration order. Each type is
 * marked with the only direction it may travel. The send helpers wrap Forge PacketDistributor
 * targets: a single player, the players tracking an entity plus that player, or the server
 * connection.
 */
package server.galaxyunderchaos.force;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The Force channel: power cycling and mobility input to the server, Force state, visual state and
 * mobility state to clients. register() runs once from the mod's start.
 */
public final class ForceNetworking {
    /**
     * Both acceptors require an exact match with this string, so a client and server holding
     * different values refuse each other's connection.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("galaxyunderchaos", "force"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    private ForceNetworking() {
    }

    public static void register() {
        // Ids come from registration order starting at 0, so CycleForcePowerPacket is 0 and
        // ForceMobilitySyncPacket is 4. Inserting or reordering a registration shifts every later
        // id, and both sides must register in the same order.
        int id = 0;
        CHANNEL.registerMessage(id++, CycleForcePowerPacket.class, CycleForcePowerPacket::encode,
                CycleForcePowerPacket::decode, CycleForcePowerPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, SyncForceStatePacket.class, SyncForceStatePacket::encode,
                SyncForceStatePacket::decode, SyncForceStatePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, SyncForceVisualPacket.class, SyncForceVisualPacket::encode,
                SyncForceVisualPacket::decode, SyncForceVisualPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ForceMobilityInputPacket.class, ForceMobilityInputPacket::encode,
                ForceMobilityInputPacket::decode, ForceMobilityInputPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, ForceMobilitySyncPacket.class, ForceMobilitySyncPacket::encode,
                ForceMobilitySyncPacket::decode, ForceMobilitySyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static void sendToPlayer(ServerPlayer player, Object packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /**
     * To the players tracking this one and to itself.
     */
    public static void sendToTrackingAndSelf(ServerPlayer player, Object packet) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
    }

    /**
     * The client animates its own player from the same state, so it gets the packet too.
     */
    public static void sendMobilityToTracking(ServerPlayer player, ForceMobilitySyncPacket packet) {
        // Uses the same TRACKING_ENTITY_AND_SELF target as sendToTrackingAndSelf, so the moving
        // player receives the packet along with everyone tracking it.
        sendToTrackingAndSelf(player, packet);
    }

    /**
     * Sends over the client's connection to the server. The packet's type must be one registered
     * above as PLAY_TO_SERVER.
     */
    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }
}
