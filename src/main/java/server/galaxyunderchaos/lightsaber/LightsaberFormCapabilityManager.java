package server.galaxyunderchaos.lightsaber;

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
 * Gives every player a LightsaberFormCapability, carries it over respawn, and sends it to the
 * player's client (and those tracking the player) when it changes or the player (re)joins, and to
 * a player who starts tracking the player.
 */
@Mod.EventBusSubscriber(modid = galaxyunderchaos.MODID)
public final class LightsaberFormCapabilityManager {
    private static final ResourceLocation CAPABILITY_KEY = new ResourceLocation(galaxyunderchaos.MODID, "lightsaber_form");

    private LightsaberFormCapabilityManager() {
    }

    /**
     * Records the form as learned, makes it the selected form and syncs it.
     */
    public static void unlockForm(ServerPlayer player, String formDisplayName) {
        player.getCapability(LightsaberFormProvider.LIGHTSABER_FORM_CAPABILITY).ifPresent(cap -> {
            cap.unlockForm(formDisplayName);
            cap.setSelectedForm(formDisplayName);
            sync(player, cap);
        });
    }

    /**
     * Sends the player's form state now, after a change made elsewhere (e.g. guard stamina spent
     * in combat).
     */
    public static void sync(ServerPlayer player) {
        player.getCapability(LightsaberFormProvider.LIGHTSABER_FORM_CAPABILITY).ifPresent(cap -> sync(player, cap));
    }

    private static void sync(ServerPlayer player, LightsaberFormCapability cap) {
        LightsaberFormNetworking.sendFormToTrackingAndSelf(player, packet(player, cap));
        cap.clearDirty();
    }

    private static SyncLightsaberFormPacket packet(ServerPlayer player, LightsaberFormCapability cap) {
        return new SyncLightsaberFormPacket(player.m_19879_(), cap.getSelectedForm(), cap.getMaxGuardStamina(),
                cap.getGuardStamina(), cap.getStaminaVisibleTicks());
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(CAPABILITY_KEY, new LightsaberFormProvider());
        }
    }

    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        // The original is already removed, so its capabilities are revived for the copy.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(LightsaberFormProvider.LIGHTSABER_FORM_CAPABILITY).ifPresent(original ->
                event.getEntity().getCapability(LightsaberFormProvider.LIGHTSABER_FORM_CAPABILITY).ifPresent(cap ->
                        cap.copyFrom(original)));
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getTarget() instanceof ServerPlayer owner && event.getEntity() instanceof ServerPlayer viewer) {
            owner.getCapability(LightsaberFormProvider.LIGHTSABER_FORM_CAPABILITY).ifPresent(cap ->
                    LightsaberFormNetworking.sendFormToPlayer(viewer, packet(owner, cap)));
        }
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
            event.register(LightsaberFormCapability.class);
        }
    }
}
