package client.renderer.lightsaber;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

import server.galaxyunderchaos.entity.forceuser.ForceUserEntity;
import server.galaxyunderchaos.lightsaber.LightsaberForm;
import server.galaxyunderchaos.lightsaber.combat.SaberCombatMoveSelector;

/**
 * Client-side saber swings, one per entity, as the server announced them with
 * SaberSwingSyncPacket (a Force-user NPC's start from its arm swing instead). Timing follows the
 * client level's game time, so a swing of N ticks runs for N ticks from the tick it started.
 */
public final class LightsaberSwingTracker {
    /**
     * Weak keys, as on the server, so a swing goes once nothing else holds its entity.
     */
    private static final Map<LivingEntity, Swing> SWINGS = new WeakHashMap<>();

    private LightsaberSwingTracker() {
    }

    /**
     * Starts (or restarts) the entity's swing with the move the server chose. An id that
     * SaberCombatMoveSelector.findById does not know starts nothing.
     */
    public static void startNetworkSwing(LivingEntity entity, String moveId, int durationTicks,
            float aimYawOffsetDeg, float aimPitchDeg) {
        SaberCombatMoveSelector.MoveDescriptor move = SaberCombatMoveSelector.findById(moveId);
        if (entity == null || move == null) {
            return;
        }
        // Kept at least 1 so progress never divides by zero.
        SWINGS.put(entity, new Swing(move, entity.m_9236_().m_46467_(), Math.max(1, durationTicks),
                aimYawOffsetDeg, aimPitchDeg));
    }

    /**
     * Called by the pose code before it reads the swing; drops the entity's swing once its
     * duration has passed. The server sends no NPC swings, so a Force-user NPC whose arm swing
     * started this tick (swing time 0), with no swing running, starts the move chosen for the form
     * and style of the pose being drawn, as a first swing, for their default duration. Only game
     * time and the arm swing are read, so repeated calls within a tick change nothing.
     */
    public static void update(LivingEntity entity, @Nullable LightsaberForm form, LightsaberAnimData.WieldStyle style) {
        long now = entity.m_9236_().m_46467_();
        Swing swing = SWINGS.get(entity);
        if (swing != null && !swing.runningAt(now)) {
            SWINGS.remove(entity);
            swing = null;
        }
        if (swing == null && entity instanceof ForceUserEntity && entity.f_20911_ && entity.f_20913_ == 0) {
            SaberCombatMoveSelector.WieldStyle combatStyle = LightsaberStanceController.toCombatStyle(style);
            SaberCombatMoveSelector.MoveDescriptor move = SaberCombatMoveSelector.select(form, combatStyle,
                    SaberCombatMoveSelector.movementQuadrant(entity), 1, null, 1);
            SWINGS.put(entity, new Swing(move, now, SaberCombatMoveSelector.defaultDuration(form, combatStyle), 0.0F, 0.0F));
        }
    }

    public static boolean isSwinging(LivingEntity entity) {
        return running(entity) != null;
    }

    public static @Nullable SaberCombatMoveSelector.MoveDescriptor getMove(LivingEntity entity) {
        Swing swing = running(entity);
        return swing == null ? null : swing.move;
    }

    /**
     * Elapsed ticks plus the partial tick over the duration, clamped to 0..1; 0 without a swing.
     */
    public static float getProgress(LivingEntity entity, float partialTick) {
        Swing swing = running(entity);
        if (swing == null) {
            return 0.0F;
        }
        long elapsed = entity.m_9236_().m_46467_() - swing.startGameTime;
        return Mth.m_14036_((elapsed + partialTick) / swing.durationTicks, 0.0F, 1.0F);
    }

    public static float getAimYawOffset(LivingEntity entity) {
        Swing swing = running(entity);
        return swing == null ? 0.0F : swing.aimYawOffsetDeg;
    }

    public static float getAimPitch(LivingEntity entity) {
        Swing swing = running(entity);
        return swing == null ? 0.0F : swing.aimPitchDeg;
    }

    /**
     * The entity's swing while its duration lasts, whether or not update has run this tick.
     */
    private static @Nullable Swing running(LivingEntity entity) {
        Swing swing = SWINGS.get(entity);
        return swing != null && swing.runningAt(entity.m_9236_().m_46467_()) ? swing : null;
    }

    private record Swing(SaberCombatMoveSelector.MoveDescriptor move, long startGameTime, int durationTicks,
            float aimYawOffsetDeg, float aimPitchDeg) {
        boolean runningAt(long gameTime) {
            return gameTime - startGameTime < durationTicks;
        }
    }
}
