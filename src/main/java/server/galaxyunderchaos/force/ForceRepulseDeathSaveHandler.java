/*
 * Intercepts fatal damage to server players and, when they meet a set of late-progression
 * requirements, cancels the death at the cost of their whole Force reserve. onFatalDamage runs at
 * highest priority and filters out ineligible cases. Inside the capability callback it checks
 * progression, the reserve and a per-player cooldown kept in persistent NBT. On success it
 * restores health, applies effects and calls repelNearbyThreats to knock back hostile entities
 * within the radius. It then spawns effect entities, plays a sound and syncs the capability.
 */
package server.galaxyunderchaos.force;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import server.galaxyunderchaos.entity.ForceAbilityEffectEntity;
import server.galaxyunderchaos.entity.ForcePushWaveEntity;
import server.galaxyunderchaos.entity.forceuser.ForceTrainingManager;
import server.galaxyunderchaos.entity.forceuser.ForceUserEntity;
import server.galaxyunderchaos.sound.ModSounds;

@Mod.EventBusSubscriber(modid = "galaxyunderchaos", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ForceRepulseDeathSaveHandler {

    /**
     * Root compound under the player's persistent data; its NEXT_READY_TIME_TAG entry holds the
     * game time from which the save may fire again.
     */
    private static final String FORCE_TRAINING_ROOT = "GUCForceTraining";
    private static final String NEXT_READY_TIME_TAG = "ForceRepulseNextReadyGameTime";
    /**
     * 1200 ticks, one minute at the standard 20 ticks per second, between successful saves.
     */
    private static final int ANTI_REPEAT_TICKS = 20 * 60;
    private static final double REPULSE_RADIUS = 8.0D;
    private static final double MAX_HORIZONTAL_PUSH = 1.85D;
    private static final double VERTICAL_PUSH = 0.48D;
    /**
     * Floor for the restored health; the health step combines it with 30% of max health.
     */
    private static final float RECOVERY_HEALTH = 6.0F;

    private ForceRepulseDeathSaveHandler() {
    }

    /**
     * Highest priority lets the save run before lower-priority listeners handle the death, and the
     * isCanceled check skips deaths that a higher-priority listener already cancelled.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onFatalDamage(LivingDeathEvent event) {
        if (event.isCanceled()) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player) || !(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        if (player.m_7500_() || player.m_5833_()) {
            return;
        }
        // Damage sources in the f_268738_ tag are never saved.
        if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) {
            return;
        }
        if (ForcePowerHandler.isForceSuppressed(player)) {
            return;
        }

        player.getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(capability -> {
            // Checked again before any state is changed.
            if (event.isCanceled()) {
                return;
            }
            // The capability's trained-student flag must hold together with FORCE_LEVEL5, a
            // selectable committed side, that side's mentor questline,
            // ForceTrainingManager.hasTrainedStudent and the full allegiance power set.
            if (!capability.hasPower(ForcePower.FORCE_LEVEL5) || !capability.hasTrainedStudent()) {
                return;
            }
            ForceSide path = capability.getCommittedSide();
            if (path == null || !path.isSelectableBranch()) {
                return;
            }
            if (!ForceTrainingManager.hasMentorQuestlineComplete(player, path)) {
                return;
            }
            if (!ForceTrainingManager.hasTrainedStudent(player)) {
                return;
            }
            if (!ForceHolocronLogic.hasCompletedAllegiancePowerSet(path, capability)) {
                return;
            }

            float remainingForce = capability.getCurrentForce();
            // Any positive reserve is enough; the whole reserve is spent regardless of its size.
            if (remainingForce <= 0.0F) {
                return;
            }

            long now = level.m_46467_();
            CompoundTag trainingState = player.getPersistentData().m_128469_(FORCE_TRAINING_ROOT);
            long nextReady = trainingState.m_128454_(NEXT_READY_TIME_TAG);
            // A stored time later than now means the previous save is still cooling down.
            if (nextReady > now) {
                return;
            }

            // The cost is paid and the death cancelled only after every check has passed, so a
            // failed check leaves the event and the reserve untouched.
            capability.setCurrentForce(0.0F);
            event.setCanceled(true);
            capability.stopUsingPower();
            // Keeps any longer existing cooldown rather than shortening it to 80 ticks.
            capability.setUseCooldownTicks(Math.max(capability.getUseCooldownTicks(), 80));

            trainingState.m_128356_(NEXT_READY_TIME_TAG, now + ANTI_REPEAT_TICKS);
            // Writing the compound back under the root key keeps the updated time with the
            // player's persistent data.
            player.getPersistentData().m_128365_(FORCE_TRAINING_ROOT, trainingState);

            // Restores the larger of 6 and 30% of max health, capped at max health: max 20 gives
            // 6, max 40 gives 12, and a max of 4 is capped to 4.
            player.m_21153_(Math.min(player.m_21233_(), Math.max(RECOVERY_HEALTH, player.m_21233_() * 0.30F)));
            // Raises f_19802_ to at least 40 without lowering a larger value.
            player.f_19802_ = Math.max(player.f_19802_, 40);
            player.m_20095_();
            player.m_183634_();

            // Durations are 80, 100 and 100 ticks at amplifiers 1, 1 and 0, with all three flag
            // arguments false.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 80, 1, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 0, false, false, false));

            repelNearbyThreats(player, level, path);
            level.m_7967_(new ForcePushWaveEntity(level, player, (float) REPULSE_RADIUS, 12));
            level.m_7967_(new ForceAbilityEffectEntity(level, player, 9, 18, 2.56F));
            level.m_5594_(null, player.m_20183_(), ModSounds.FORCE_CAST.get(), SoundSource.PLAYERS, 1.15F, 0.72F);
            player.m_5661_(Component.m_237113_("Force Repulse erupts on instinct, empties your Force reserve, and keeps you alive."), true);
            ForceCapabilityManager.sync(player);
        });
    }

    private static void repelNearbyThreats(ServerPlayer player, ServerLevel level, ForceSide playerPath) {
        // The box is the player's bounding box grown by the radius horizontally and by 5.2
        // vertically; the predicate excludes the player.
        AABB area = player.m_20191_().m_82377_(REPULSE_RADIUS, 5.2D, REPULSE_RADIUS);
        for (LivingEntity target : level.m_6443_(LivingEntity.class, area, entity -> entity.m_6084_() && entity != player)) {
            if (!isRepulseThreat(player, target, playerPath)) {
                continue;
            }

            Vec3 delta = target.m_20182_().m_82546_(player.m_20182_());
            double horizontalLength = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
            // The box's corners reach past the circular radius, so entities beyond 8 blocks
            // horizontally are skipped; a near-zero distance is skipped because the direction
            // below divides by it.
            if (horizontalLength < 0.0001D || horizontalLength > REPULSE_RADIUS) {
                continue;
            }

            // Linear falloff: at 2 blocks it is 0.75, giving horizontal strength 0.85 + 1.85 *
            // 0.75 = 2.2375 and vertical push 0.48 + 0.165 = 0.645; at the 8-block edge these drop
            // to 0.85 and 0.48.
            double falloff = 1.0D - Math.min(1.0D, horizontalLength / REPULSE_RADIUS);
            double strength = 0.85D + (MAX_HORIZONTAL_PUSH * falloff);
            // Unit direction pointing away from the player in the horizontal plane.
            double nx = delta.f_82479_ / horizontalLength;
            double nz = delta.f_82481_ / horizontalLength;
            target.m_5997_(nx * strength, VERTICAL_PUSH + (0.22D * falloff), nz * strength);
            target.f_19864_ = true;
        }
    }

    private static boolean isRepulseThreat(ServerPlayer player, LivingEntity target, ForceSide playerPath) {
        // Entities passing m_7307_ against the player are never threats.
        if (player.m_7307_(target)) {
            return false;
        }
        // Force users are checked before Monster and Mob, so a bound one is spared whatever else
        // it is; an unbound one counts if its m_5448_ is the player or its side differs from the
        // player's path.
        if (target instanceof ForceUserEntity forceUser) {
            if (forceUser.isBoundTo(player)) {
                return false;
            }
            return forceUser.m_5448_() == player || forceUser.getForceUserSide().toCapabilitySide() != playerPath;
        }
        if (target instanceof Monster) {
            return true;
        }
        if (target instanceof Mob mob) {
            return mob.m_5448_() == player;
        }
        // Any other living entity counts only when it is the player's m_21188_.
        return player.m_21188_() == target;
    }
}
