/*
 * Forwards Forge player events to PlayerLightsaberBeltSyncManager, and each handler does nothing
 * unless the players involved are ServerPlayer instances. The tick handler only checks for
 * changes. The tracking, login, respawn and dimension handlers send the belt in full instead of
 * waiting for a change. Logout passes the player to remove, which ends the sequence for that
 * player.
 */
package server.galaxyunderchaos.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

import server.galaxyunderchaos.lightsaber.PlayerLightsaberBeltSyncManager;

/**
 * Joins PlayerLightsaberBeltSyncManager to the server: belts are checked each player tick, sent
 * whole to a player who starts seeing another, resent on login, respawn and dimension change,
 * and forgotten on logout.
 */
@Mod.EventBusSubscriber(modid = "galaxyunderchaos", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class LightsaberBeltSyncEvents {
    private LightsaberBeltSyncEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Checks only in the END phase on the logical server, so each server player is checked
        // once per tick, after that tick's updates. START phases and client-side ticks pass
        // through untouched.
        if (event.phase == TickEvent.Phase.END && event.side == LogicalSide.SERVER
                && event.player instanceof ServerPlayer player) {
            PlayerLightsaberBeltSyncManager.syncIfChanged(player);
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // The target is the player whose belt is shown, and the entity is the player who has just
        // started seeing it. Only that viewer receives the owner's belt. Tracking of any
        // non-player entity is ignored.
        if (event.getTarget() instanceof ServerPlayer owner && event.getEntity() instanceof ServerPlayer viewer) {
            PlayerLightsaberBeltSyncManager.syncTo(owner, viewer);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerLightsaberBeltSyncManager.syncTrackingAndSelf(player);
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerLightsaberBeltSyncManager.syncTrackingAndSelf(player);
        }
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerLightsaberBeltSyncManager.syncTrackingAndSelf(player);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerLightsaberBeltSyncManager.remove(player);
        }
    }
}
