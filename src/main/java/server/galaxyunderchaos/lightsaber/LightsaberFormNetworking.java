/*
 * Builds one versioned channel for the lightsaber packets and wraps its sends by recipient.
 * register gives each packet class a discriminator taken from a counter in call order and binds it
 * to one direction, so client and server must run the same registrations in the same order for ids
 * to match, and it has to run before any packet is sent. The send helpers choose between the
 * player together with every client tracking that player, and a single viewer.
 */
package server.galaxyunderchaos.lightsaber;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import server.galaxyunderchaos.galaxyunderchaos;

/**
 * The lightsaber channel. Every lightsaber packet is registered here through its static
 * encode/decode/handle; register runs once from the mod's common setup.
 */
public final class LightsaberFormNetworking {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server each report PROTOCOL_VERSION and accept the other only on an exact string
     * match, so changing it makes sides with the old string refuse the channel.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(galaxyunderchaos.MODID, "lightsaber"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
    /**
     * Starts at 0; each registerMessage takes the current value and then increments it, so the
     * five packets below get ids 0 to 4 in the order listed.
     */
    private static int nextId;

    private LightsaberFormNetworking() {
    }

    public static void register() {
        // Reordering, removing or inserting a registration shifts every later id, so both sides
        // must keep this exact sequence.
        CHANNEL.registerMessage(nextId++, ToggleLightsaberPacket.class, ToggleLightsaberPacket::encode,
                ToggleLightsaberPacket::decode, ToggleLightsaberPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId++, PlayerLightsaberBeltSyncPacket.class, PlayerLightsaberBeltSyncPacket::encode,
                PlayerLightsaberBeltSyncPacket::decode, PlayerLightsaberBeltSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(nextId++, SaberSwingSyncPacket.class, SaberSwingSyncPacket::encode,
                SaberSwingSyncPacket::decode, SaberSwingSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(nextId++, SyncLightsaberFormPacket.class, SyncLightsaberFormPacket::encode,
                SyncLightsaberFormPacket::decode, SyncLightsaberFormPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(nextId++, StartSaberSwingPacket.class, StartSaberSwingPacket::encode,
                StartSaberSwingPacket::decode, StartSaberSwingPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    /** Sends a server-bound lightsaber packet from the client. */
    public static <M> void sendToServer(M packet) {
        CHANNEL.sendToServer(packet);
    }

    public static void sendBeltToTrackingAndSelf(ServerPlayer player, PlayerLightsaberBeltSyncPacket packet) {
        // Reaches the player's own client as well as every client tracking the player's entity.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
    }

    public static void sendBeltToPlayer(ServerPlayer viewer, PlayerLightsaberBeltSyncPacket packet) {
        // Only the viewer receives it, which suits a player who has just started tracking another.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), packet);
    }

    public static void sendSwingToTrackingAndSelf(ServerPlayer player, SaberSwingSyncPacket packet) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
    }

    public static void sendFormToTrackingAndSelf(ServerPlayer player, SyncLightsaberFormPacket packet) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
    }

    public static void sendFormToPlayer(ServerPlayer viewer, SyncLightsaberFormPacket packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), packet);
    }
}
