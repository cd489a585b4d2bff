package server.galaxyunderchaos.force;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import server.galaxyunderchaos.galaxyunderchaos;

/**
 * Gives every player a ForceCapability, carries it over respawn, and sends it to the player's
 * client (the visual part also to those tracking the player) on change, login and respawn.
 */
@Mod.EventBusSubscriber(modid = galaxyunderchaos.MODID)
public final class ForceCapabilityManager {
    private static final ResourceLocation CAPABILITY_KEY = new ResourceLocation(galaxyunderchaos.MODID, "force");

    private ForceCapabilityManager() {
    }

    /**
     * The saved state goes to the player only; the visual state to the players tracking it and to
     * itself.
     */
    public static void sync(ServerPlayer player) {
        player.getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(cap -> {
            ForceNetworking.sendToPlayer(player, new SyncForceStatePacket(cap.serializeNBT()));
            ForceNetworking.sendToTrackingAndSelf(player, new SyncForceVisualPacket(player.m_19879_(),
                    cap.getActiveVisualPowerId(), cap.getVisualTicks(), cap.getVisualFlags(),
                    cap.isUsingPower(), cap.getUsingPowerId(), cap.getUsingTicks()));
        });
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(CAPABILITY_KEY, new ForceProvider());
        }
    }

    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        // The original is already removed, so its capabilities are revived for the copy.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(original ->
                event.getEntity().getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(cap ->
                        cap.deserializeNBT(original.serializeNBT())));
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            sync(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            sync(player);
        }
    }

    @Mod.EventBusSubscriber(modid = galaxyunderchaos.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        private Registration() {
        }

        @SubscribeEvent
        public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
            event.register(ForceCapability.class);
        }
    }
}
