/*
 * Applies server-sent sync packets to client-side state. Each static handler runs its own null
 * checks and resolves its target, usually through m_6815_ with the packet's entity id, returning
 * early when that yields nothing. It then copies the packet fields into the target's capability or
 * into a client tracker such as LightsaberSwingTracker or ForceMobilityClientState. The handlers
 * share no state and need no call order, and the private constructor prevents instances.
 */
package client.network;

import client.renderer.ForceHandAnimationHandler;
import client.renderer.lightsaber.ForceMobilityClientState;
import client.renderer.lightsaber.LightsaberSwingTracker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import server.galaxyunderchaos.force.ForceMobilitySyncPacket;
import server.galaxyunderchaos.force.ForceProvider;
import server.galaxyunderchaos.force.SyncForceStatePacket;
import server.galaxyunderchaos.force.SyncForceVisualPacket;
import server.galaxyunderchaos.lightsaber.LightsaberFormProvider;
import server.galaxyunderchaos.lightsaber.SaberSwingSyncPacket;
import server.galaxyunderchaos.lightsaber.SyncLightsaberFormPacket;

public final class GucClientPacketHandler {
    private GucClientPacketHandler() {
    }

    public static void handleLightsaberFormSync(SyncLightsaberFormPacket packet) {
        var minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        var entity = minecraft.f_91073_.m_6815_(packet.playerEntityId());
        Player player;
        // If the id lookup does not give a Player but the id equals f_91074_'s m_19879_, f_91074_
        // is used instead. Any other result drops the packet.
        if (entity instanceof Player trackedPlayer) {
            player = trackedPlayer;
        } else if (minecraft.f_91074_ != null && minecraft.f_91074_.m_19879_() == packet.playerEntityId()) {
            player = minecraft.f_91074_;
        } else {
            return;
        }

        // Every field is overwritten from the packet. clearDirty is then called because these
        // values came from the packet rather than from a local change. If the capability is
        // absent, nothing happens.
        player.getCapability(LightsaberFormProvider.LIGHTSABER_FORM_CAPABILITY).ifPresent(cap -> {
            cap.setSelectedForm(packet.selectedForm());
            cap.setMaxGuardStamina(packet.maxGuardStamina());
            cap.setGuardStamina(packet.guardStamina());
            cap.setStaminaVisibleTicks(packet.staminaVisibleTicks());
            cap.clearDirty();
        });
    }

    public static void handleSaberSwingSync(SaberSwingSyncPacket packet) {
        var minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }
        var entity = minecraft.f_91073_.m_6815_(packet.entityId());
        // A null or non-living entity is skipped. Otherwise the swing starts from the packet's
        // move id, duration and aim angles.
        if (entity instanceof LivingEntity living) {
            LightsaberSwingTracker.startNetworkSwing(
                    living,
                    packet.moveId(),
                    packet.durationTicks(),
                    packet.aimYawOffsetDeg(),
                    packet.aimPitchDeg()
            );
        }
    }

    public static void handleForceStateSync(SyncForceStatePacket packet) {
        var minecraft = Minecraft.m_91087_();
        // This handler ignores any entity id and always targets f_91074_.
        if (minecraft.f_91074_ == null) {
            return;
        }
        // The capability's state is replaced by deserializing the packet's whole NBT tag.
        minecraft.f_91074_.getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(cap -> cap.deserializeNBT(packet.tag()));
    }

    public static void handleForceVisualSync(SyncForceVisualPacket packet) {
        var minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        Entity entity = minecraft.f_91073_.m_6815_(packet.entityId());
        if (entity == null) {
            return;
        }

        entity.getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(cap ->
                cap.applyRemoteVisualState(
                        packet.activeVisualPowerId(),
                        packet.visualTicks(),
                        packet.visualFlags(),
                        packet.usingPower(),
                        packet.usingPowerId(),
                        packet.usingTicks()
                )
        );
        // The animation handler is notified only after the visual state has been applied, so it
        // sees the new values. Only AbstractClientPlayer entities are notified.
        if (entity instanceof AbstractClientPlayer player) {
            ForceHandAnimationHandler.onVisualStateArrived(player);
        }
    }

    public static void handleForceMobilitySync(ForceMobilitySyncPacket packet) {
        var minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        Entity entity = minecraft.f_91073_.m_6815_(packet.entityId());
        if (entity == null) {
            return;
        }

        // A negative id means no wall direction
        Direction wallDirection = packet.wallDirectionId() < 0 ? null : Direction.m_122376_(packet.wallDirectionId());
        // For example, an id of -1 gives a null wallDirection, which is passed on to update as is.
        ForceMobilityClientState.update(entity, packet.state(), packet.durationTicks(), wallDirection);
    }
}
