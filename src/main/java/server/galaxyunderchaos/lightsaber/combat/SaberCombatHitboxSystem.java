/*
 * Runs server-side lightsaber swings as timed moves and turns the blade's motion between ticks
 * into clashes, body hits and wall sparks. startSwing (players) or startNpcSwing (ForceUserEntity)
 * picks or accepts a move, resets that entity's SwingState and stores the blade pose at progress
 * 0. tick must then run for the entity; it builds the new pose from SaberBladeGeometry and, inside
 * the move's damage window, sweeps from the stored pose to the new one. A clash marks both
 * entities as already hit, so the damage pass of that swing skips them. Damage is dealt with a
 * thread-local flag raised, which isApplyingSweptSaberDamage exposes to other handlers.
 */
package server.galaxyunderchaos.lightsaber.combat;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import server.galaxyunderchaos.entity.forceuser.ForceUserEntity;
import server.galaxyunderchaos.event.LightsaberCombatEventHandler;
import server.galaxyunderchaos.item.DoubleLightsaberItem;
import server.galaxyunderchaos.item.LightsaberItem;
import server.galaxyunderchaos.lightsaber.LightsaberDamageState;
import server.galaxyunderchaos.lightsaber.LightsaberForm;
import server.galaxyunderchaos.lightsaber.LightsaberFormCapability;
import server.galaxyunderchaos.lightsaber.LightsaberFormEffects;
import server.galaxyunderchaos.lightsaber.LightsaberFormNetworking;
import server.galaxyunderchaos.lightsaber.LightsaberFormProvider;
import server.galaxyunderchaos.lightsaber.SaberSwingSyncPacket;
import server.galaxyunderchaos.sound.ModSounds;

/** Server-side swept-blade hit, clash and wall detection for lightsaber swings. */
public final class SaberCombatHitboxSystem {
    /**
     * Keyed weakly by the swinging entity, so an entity that is no longer referenced elsewhere
     * drops its swing state with it.
     */
    private static final Map<LivingEntity, SwingState> SWINGS = new WeakHashMap<>();
    /**
     * True only inside applyBladeDamage's try block; the finally clause clears it even if the hurt
     * call throws.
     */
    private static final ThreadLocal<Boolean> APPLYING_SWEPT_DAMAGE = ThreadLocal.withInitial(() -> false);
    /**
     * Added to each side of a target's box, which gives the blade line some thickness for body
     * hits.
     */
    private static final double HITBOX_RADIUS = 0.115D;
    /**
     * Two blade lines count as clashing when their closest points are at most this far apart,
     * compared squared (0.0121).
     */
    private static final double CLASH_RADIUS = 0.110D;
    /**
     * Padding around the box of all blade endpoints, so entities just outside the swept volume are
     * still found and tested exactly.
     */
    private static final double BROAD_PHASE_INFLATE = 0.42D;
    /**
     * NPC reach is this base plus 0.35 times the target's m_20205_ value, checked in
     * withinNpcBodyReach.
     */
    private static final double NPC_MAX_BODY_REACH_BASE = 2.45D;
    /**
     * Squared limit (0.7225) on how far any hilt base may move in one tick before an NPC's sweep
     * is treated as a jump.
     */
    private static final double NPC_STALE_HILT_TRAVEL_SQ = 0.85D * 0.85D;
    private static final double GUARD_ENVELOPE_INFLATE = 0.28D;
    /**
     * Fractions along a blade from base (0) to tip (1); each traces a line from the old pose to
     * the new one, giving six sweep lines per blade.
     */
    private static final double[] BLADE_SAMPLES = {0.0D, 0.2D, 0.4D, 0.6D, 0.8D, 1.0D};
    /**
     * Wall effects are emitted at most once every this many ticks per swing.
     */
    private static final int WALL_EFFECT_COOLDOWN_TICKS = 3;

    private SaberCombatHitboxSystem() {
    }

    /**
     * True only while applyBladeDamage is inside its hurt call on the current thread.
     */
    public static boolean isApplyingSweptSaberDamage() {
        return APPLYING_SWEPT_DAMAGE.get();
    }

    /**
     * Precise combat applies whenever resolveStyle finds an active, combat-ready saber in either
     * hand.
     */
    public static boolean isUsingPreciseSaberCombat(ServerPlayer player) {
        return resolveStyle(player) != null;
    }

    /**
     * Starts a player swing: it rejects presses during most of a running swing, chains moves
     * pressed soon after the last one, picks the next move and tells watching clients about it.
     */
    public static void startSwing(ServerPlayer player) {
        if (player == null || !player.m_6084_() || player.m_5833_()) {
            return;
        }
        SaberCombatMoveSelector.WieldStyle style = resolveStyle(player);
        if (style == null) {
            SWINGS.remove(player);
            return;
        }
        long now = player.m_9236_().m_46467_();
        SwingState state = SWINGS.computeIfAbsent(player, ignored -> new SwingState());
        if (state.active) {
            // Example: with a 10-tick move, 5 ticks in gives 0.5, so the press is dropped; at 6
            // ticks it is 0.6 and the press is accepted.
            float current = progress(now, state.startGameTime, state.durationTicks);
            // Ignore new presses until the running swing is mostly done and at least 6 ticks old.
            if (current < 0.58F || now - state.startGameTime < 6L) {
                return;
            }
        }
        // Style is resolved again after this call, so a saber that can no longer fight once the
        // swing is consumed stops the swing here.
        LightsaberDamageState.consumeAcceptedCombatSwing(player);
        style = resolveStyle(player);
        if (style == null) {
            state.active = false;
            return;
        }
        // The chain continues only after an earlier swing and within duration plus 9 ticks of its
        // start; e.g. a 12-tick move started at tick 100 chains presses up to tick 121.
        boolean continuingChain = state.serial > 0 && now - state.startGameTime <= state.durationTicks + 9L;
        if (!continuingChain) {
            state.chainCount = 0;
            state.previousEnd = null;
        }
        LightsaberForm form = selectedForm(player);
        // serial only grows, while chainCount counts within one chain; both go to select, together
        // with previousEnd, so the next move can begin where this one ended.
        state.serial++;
        state.chainCount++;
        SaberCombatMoveSelector.Quadrant movementStart = SaberCombatMoveSelector.movementQuadrant(player);
        SaberCombatMoveSelector.MoveDescriptor move = SaberCombatMoveSelector.select(
                form, style, movementStart, state.serial, state.previousEnd, state.chainCount);
        state.move = move;
        state.style = style;
        state.form = form;
        state.previousEnd = move.end();
        // Duration is at least 1 tick, which keeps progress finite.
        state.durationTicks = Math.max(1, move.durationTicks());
        state.startGameTime = now;
        state.lastProgress = 0.0F;
        // The yaw difference is limited to ±34 degrees and the pitch to ±30, so the swing can
        // follow aim only within that cone.
        state.aimYawOffsetDeg = Mth.m_14036_(Mth.m_14177_(player.m_146908_() - player.f_20883_), -34.0F, 34.0F);
        state.aimPitchDeg = Mth.m_14036_(player.m_146909_(), -30.0F, 30.0F);
        state.active = true;
        // Cleared for each swing, so the same targets can be hit again by the next move.
        state.hitEntities.clear();
        // Seeding the pose at progress 0 makes the first tick sweep from the start of this move
        // rather than from the end of the last one.
        state.lastSegments = SaberBladeGeometry.attackSegments(player, move, style, form, 0.0F,
                state.aimYawOffsetDeg, state.aimPitchDeg);
        // A quarter of Long.MIN_VALUE passes the cooldown check at once, and unlike Long.MIN_VALUE
        // itself it keeps now minus this value from overflowing.
        state.lastWallEffectTick = Long.MIN_VALUE / 4L;
        // Sends entity id, move id, duration and aim, so the swinger and the clients tracking it
        // can play the same move.
        LightsaberFormNetworking.sendSwingToTrackingAndSelf(player, new SaberSwingSyncPacket(
                player.m_19879_(), move.id(), state.durationTicks, state.aimYawOffsetDeg, state.aimPitchDeg));
    }

    /**
     * NPC counterpart of startSwing: the caller supplies move, style, form and aim, and there is
     * no press cooldown, no chain reset and no packet.
     */
    public static void startNpcSwing(ForceUserEntity npc, SaberCombatMoveSelector.MoveDescriptor move,
            SaberCombatMoveSelector.WieldStyle style, LightsaberForm form, float aimYawOffsetDeg, float aimPitchDeg) {
        if (npc == null || move == null || style == null || !npc.m_6084_() || npc.m_9236_().f_46443_) {
            return;
        }
        SwingState state = SWINGS.computeIfAbsent(npc, ignored -> new SwingState());
        long now = npc.m_9236_().m_46467_();
        state.serial++;
        state.chainCount++;
        state.move = move;
        state.style = style;
        state.form = form;
        state.previousEnd = move.end();
        state.durationTicks = Math.max(1, move.durationTicks());
        state.startGameTime = now;
        state.lastProgress = 0.0F;
        state.aimYawOffsetDeg = Mth.m_14036_(aimYawOffsetDeg, -34.0F, 34.0F);
        state.aimPitchDeg = Mth.m_14036_(aimPitchDeg, -30.0F, 30.0F);
        state.active = true;
        state.hitEntities.clear();
        state.lastSegments = SaberBladeGeometry.attackSegments(npc, move, style, form, 0.0F,
                state.aimYawOffsetDeg, state.aimPitchDeg);
        state.lastWallEffectTick = Long.MIN_VALUE / 4L;
    }

    /**
     * True while a swing is running with a move and a style set.
     */
    public static boolean isSwinging(LivingEntity entity) {
        SwingState state = SWINGS.get(entity);
        return state != null && state.active && state.move != null && state.style != null;
    }

    /**
     * Advances one entity's swing by a tick and handles contacts made in the damage window; it
     * does nothing unless a swing was started.
     */
    public static void tick(LivingEntity entity) {
        SwingState state = SWINGS.get(entity);
        if (state == null || !state.active || state.move == null || state.style == null) {
            return;
        }
        // A swing ends early when the entity fails its m_6084_ check or no longer holds a
        // combat-ready saber.
        if (!entity.m_6084_() || resolveStyle(entity) == null) {
            state.active = false;
            return;
        }
        long now = entity.m_9236_().m_46467_();
        // Progress is read one tick ahead: a swing started at tick T gives 1/duration on its first
        // tick and reaches 1.0 at tick T + duration - 1.
        float currentProgress = progress(now + 1L, state.startGameTime, state.durationTicks);
        float previousProgress = state.lastProgress;
        SaberBladeGeometry.BladeSegment[] currentSegments = SaberBladeGeometry.attackSegments(
                entity, state.move, state.style, state.form, currentProgress,
                state.aimYawOffsetDeg, state.aimPitchDeg);
        // With no stored pose, the sweep runs from the current pose to itself, so only the blade
        // as it stands can touch anything.
        SaberBladeGeometry.BladeSegment[] previousSegments = state.lastSegments == null ? currentSegments : state.lastSegments;
        if (entity instanceof ForceUserEntity && hiltBaseMovedTooFar(previousSegments, currentSegments)) {
            // A sudden jump of the hilt must not count as a continuous sweep.
            previousSegments = currentSegments;
        }
        // An NPC that is guarding deals no swept contacts, but its swing progress still advances.
        boolean npcStillGuarding = entity instanceof ForceUserEntity forceUser && forceUser.isSaberGuarding();
        if (!npcStillGuarding && SaberBladeGeometry.isDamageWindow(state.move.kind(), previousProgress, currentProgress)) {
            processSweptContacts(entity, state, previousSegments, currentSegments, now);
        }
        // Stored whether or not the window was open, so the next sweep always starts from this
        // tick's pose.
        state.lastSegments = currentSegments;
        state.lastProgress = currentProgress;
        // Once ended, later ticks return early until a new swing starts.
        if (currentProgress >= 1.0F) {
            state.active = false;
        }
    }

    /**
     * Returns the pose stored by the last tick or by the swing start, not one computed now; null
     * when no swing is running.
     */
    public static SaberBladeGeometry.BladeSegment[] currentAttackSegments(LivingEntity entity) {
        SwingState state = SWINGS.get(entity);
        return state != null && state.active && state.move != null && state.style != null
                ? state.lastSegments
                : null;
    }

    /**
     * Runs three passes over the same broad box: clashes against entities holding active sabers,
     * blade damage on the rest, then one wall trace.
     */
    private static void processSweptContacts(LivingEntity attacker, SwingState state,
            SaberBladeGeometry.BladeSegment[] previous, SaberBladeGeometry.BladeSegment[] current, long now) {
        ServerLevel level = (ServerLevel) attacker.m_9236_();
        AABB broad = sweptBounds(previous, current).m_82400_(BROAD_PHASE_INFLATE);
        for (LivingEntity defender : level.m_6443_(LivingEntity.class, broad,
                e -> e != attacker && e.m_6084_() && !e.m_5833_() && canDamage(attacker, e)
                        && resolveStyle(e) != null)) {
            // A successful clash marks the defender as hit, so the damage pass below skips it; it
            // also marks the attacker in the defender's own swing, so that swing will not hurt the
            // attacker either.
            if (!state.hitEntities.contains(defender)
                    && (!(attacker instanceof ForceUserEntity) || withinNpcBodyReach(attacker, defender))
                    && tryBladeClash(attacker, defender, state, previous, current)) {
                state.hitEntities.add(defender);
                SwingState defenderState = SWINGS.get(defender);
                if (defenderState != null) {
                    defenderState.hitEntities.add(attacker);
                }
            }
        }
        // Every live target not already hit or clashed this swing gets an exact test, after the
        // attacker's m_142582_ check and, for NPCs, the reach limit.
        for (LivingEntity target : level.m_6443_(LivingEntity.class, broad,
                e -> e != attacker && e.m_6084_() && !e.m_5833_() && canDamage(attacker, e))) {
            if (!state.hitEntities.contains(target) && attacker.m_142582_(target)
                    && (!(attacker instanceof ForceUserEntity) || withinNpcBodyReach(attacker, target))
                    && sweptBladeHitsBox(previous, current, target.m_20191_().m_82400_(HITBOX_RADIUS))) {
                state.hitEntities.add(target);
                applyBladeDamage(attacker, target);
            }
        }
        BlockHitResult wall = traceWall(level, attacker, previous, current);
        // Example: a wall effect at tick 50 blocks further ones until tick 53.
        if (wall != null && now - state.lastWallEffectTick >= WALL_EFFECT_COOLDOWN_TICKS) {
            state.lastWallEffectTick = now;
            emitWallContact(level, attacker, wall, current);
        }
    }

    /**
     * Non-NPC attackers pass every target; a ForceUserEntity passes the entity its m_5448_
     * returns, or any entity for which m_7307_ is false.
     */
    private static boolean canDamage(LivingEntity attacker, LivingEntity target) {
        return attacker instanceof ForceUserEntity forceUser
                ? forceUser.m_5448_() == target || !forceUser.m_7307_(target)
                : true;
    }

    /**
     * Decides whether the attacker's sweep meets the defender's blade, either a guard pose or the
     * pose of its running swing, and whether a guard can absorb the pressure; only on success does
     * it play the clash effects.
     */
    private static boolean tryBladeClash(LivingEntity attacker, LivingEntity defender, SwingState attackerState,
            SaberBladeGeometry.BladeSegment[] previous, SaberBladeGeometry.BladeSegment[] current) {
        SaberCombatMoveSelector.WieldStyle defenderStyle = resolveStyle(defender);
        if (defenderStyle == null) {
            return false;
        }
        // A player guards when m_6117_ is true and the stack from m_21211_ is an active,
        // combat-ready saber.
        boolean playerGuard = defender instanceof ServerPlayer player
                && player.m_6117_() && isActiveSaber(player.m_21211_());
        boolean npcGuard = defender instanceof ForceUserEntity forceUser && forceUser.isSaberGuarding();
        boolean guarding = playerGuard || npcGuard;
        SaberBladeGeometry.BladeSegment[] defenderBlades = null;
        if (guarding) {
            defenderBlades = SaberBladeGeometry.guardSegments(defender, defenderStyle, selectedForm(defender));
        } else {
            SwingState defenderState = SWINGS.get(defender);
            if (defenderState != null && defenderState.active && defenderState.move != null && defenderState.style != null) {
                // The defender's swing pose is computed at the same one-tick-ahead time that tick
                // uses, not read from its stored segments.
                float defenderProgress = progress(defender.m_9236_().m_46467_() + 1L,
                        defenderState.startGameTime, defenderState.durationTicks);
                defenderBlades = SaberBladeGeometry.attackSegments(defender, defenderState.move, defenderState.style,
                        defenderState.form, defenderProgress, defenderState.aimYawOffsetDeg, defenderState.aimPitchDeg);
            }
        }
        if (defenderBlades == null || defenderBlades.length == 0) {
            return false;
        }
        // A precise blade-on-blade contact is tried first; only a guarding defender gets the wider
        // body-envelope fallback.
        Vec3 contact = firstBladeContact(previous, current, defenderBlades, CLASH_RADIUS);
        if (contact == null && guarding) {
            contact = guardEnvelopeContact(attacker, defender, previous, current);
        }
        if (contact == null) {
            return false;
        }
        // Example: attack power 7 gives round(6.66) = 7; power 1 gives round(4.38) = 4; the result
        // is never below 2.
        int pressure = Math.max(2, Math.round(4.0F + attackPower(attacker) * 0.38F));
        // If the guard cannot absorb this pressure there is no clash, so the damage pass may still
        // hit the defender.
        if (playerGuard && !LightsaberCombatEventHandler.tryConsumeBladeContactGuard((ServerPlayer) defender, pressure)) {
            return false;
        }
        if (npcGuard && !((ForceUserEntity) defender).tryConsumeSaberGuard(pressure)) {
            return false;
        }
        attacker.m_9236_().m_6263_(null, contact.f_82479_, contact.f_82480_, contact.f_82481_,
                ModSounds.LIGHTSABER_HIT.get(), SoundSource.PLAYERS, 0.9F, 1.05F);
        ((ServerLevel) attacker.m_9236_()).m_8767_(ParticleTypes.f_175830_, contact.f_82479_, contact.f_82480_, contact.f_82481_,
                7, 0.055D, 0.055D, 0.055D, 0.100D);
        return true;
    }

    /**
     * Returns the midpoint of the first pair of closest points within the radius, found in blade
     * and sample order, which need not be the nearest pair. Blade i pairs with previous[min(i,
     * length-1)], so a shorter previous array reuses its last blade.
     */
    private static Vec3 firstBladeContact(SaberBladeGeometry.BladeSegment[] previous,
            SaberBladeGeometry.BladeSegment[] current, SaberBladeGeometry.BladeSegment[] defender,
            double radius) {
        double radiusSq = radius * radius;
        for (int i = 0; i < current.length; i++) {
            SaberBladeGeometry.BladeSegment oldBlade = previous[Math.min(i, previous.length - 1)];
            SaberBladeGeometry.BladeSegment newBlade = current[i];
            for (SaberBladeGeometry.BladeSegment guard : defender) {
                SegmentContact contact = closestSegmentContact(newBlade.base(), newBlade.tip(), guard.base(), guard.tip());
                if (contact.distanceSq() <= radiusSq) {
                    return contact.midpoint();
                }
                // The blade's own line misses, so each sample point's path from the old pose to
                // the new one is tested against the same defender blade.
                for (double f : BLADE_SAMPLES) {
                    Vec3 from = oldBlade.point(f);
                    Vec3 to = newBlade.point(f);
                    contact = closestSegmentContact(from, to, guard.base(), guard.tip());
                    if (contact.distanceSq() <= radiusSq) {
                        return contact.midpoint();
                    }
                }
            }
        }
        return null;
    }

    /**
     * True when the box is met by the new blade line, the old blade line, or any of the six sample
     * paths between them; the box test counts as a hit when its Optional result is present.
     */
    private static boolean sweptBladeHitsBox(SaberBladeGeometry.BladeSegment[] previous,
            SaberBladeGeometry.BladeSegment[] current, AABB box) {
        for (int i = 0; i < current.length; i++) {
            SaberBladeGeometry.BladeSegment oldBlade = previous[Math.min(i, previous.length - 1)];
            SaberBladeGeometry.BladeSegment newBlade = current[i];
            if (box.m_82371_(newBlade.base(), newBlade.tip()).isPresent()
                    || box.m_82371_(oldBlade.base(), oldBlade.tip()).isPresent()) {
                return true;
            }
            for (double f : BLADE_SAMPLES) {
                if (box.m_82371_(oldBlade.point(f), newBlade.point(f)).isPresent()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example: a value of 0.6 gives reach 2.45 + 0.21 = 2.66, compared against about 7.08 squared.
     */
    private static boolean withinNpcBodyReach(LivingEntity attacker, LivingEntity target) {
        double reach = NPC_MAX_BODY_REACH_BASE + target.m_20205_() * 0.35D;
        return attacker.m_20280_(target) <= reach * reach;
    }

    /**
     * True when any base paired by index moved more than 0.85 in one tick; null or empty arrays
     * give false, and extra blades in the longer array are not compared.
     */
    private static boolean hiltBaseMovedTooFar(SaberBladeGeometry.BladeSegment[] previous,
            SaberBladeGeometry.BladeSegment[] current) {
        if (previous == null || current == null || previous.length == 0 || current.length == 0) {
            return false;
        }
        int count = Math.min(previous.length, current.length);
        for (int i = 0; i < count; i++) {
            if (previous[i].base().m_82557_(current[i].base()) > NPC_STALE_HILT_TRAVEL_SQ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fallback contact for a guard facing the attacker: the sweep must cross a box from 28% of
     * body height up to 0.08 above the top, widened 0.28 on each horizontal side. Example: a
     * 1.8-high body starts the box 0.504 above its bottom.
     */
    private static Vec3 guardEnvelopeContact(LivingEntity attacker, LivingEntity defender,
            SaberBladeGeometry.BladeSegment[] previous, SaberBladeGeometry.BladeSegment[] current) {
        if (!guardFacesAttacker(defender, attacker)) {
            return null;
        }
        AABB body = defender.m_20191_();
        double height = body.f_82292_ - body.f_82289_;
        AABB upperGuard = new AABB(
                body.f_82288_ - GUARD_ENVELOPE_INFLATE,
                body.f_82289_ + height * 0.28D,
                body.f_82290_ - GUARD_ENVELOPE_INFLATE,
                body.f_82291_ + GUARD_ENVELOPE_INFLATE,
                body.f_82292_ + 0.08D,
                body.f_82293_ + GUARD_ENVELOPE_INFLATE);
        if (!sweptBladeHitsBox(previous, current, upperGuard)) {
            return null;
        }
        // Example: an m_20206_ of 1.8 gives 1.26, which is capped at 1.25 above the defender's
        // position.
        return defender.m_20182_().m_82520_(0.0D, Math.min(defender.m_20206_() * 0.70D, 1.25D), 0.0D);
    }

    /**
     * The guard arc is met when the normalized forward vector and the direction to the attacker
     * have a dot product above the form's threshold; e.g. a threshold of 0.5 allows attackers
     * within 60 degrees of forward.
     */
    private static boolean guardFacesAttacker(LivingEntity defender, LivingEntity attacker) {
        Vec3 incoming = attacker.m_20182_().m_82546_(defender.m_20182_());
        // An attacker at the defender's own position counts as faced, since no direction can be
        // taken.
        if (incoming.m_82556_() < 1.0E-6D) {
            return true;
        }
        Vec3 forward;
        // NPCs face along their body yaw as a flat vector (-sin, 0, cos); other defenders use
        // m_20154_.
        if (defender instanceof ForceUserEntity) {
            double yaw = Math.toRadians(defender.f_20883_);
            forward = new Vec3(-Math.sin(yaw), 0.0D, Math.cos(yaw));
        } else {
            forward = defender.m_20154_();
        }
        if (forward.m_82556_() < 1.0E-6D) {
            return false;
        }
        LightsaberForm form = selectedForm(defender);
        LightsaberFormEffects.SaberConfiguration config = LightsaberFormEffects.resolveConfiguration(defender);
        String formName = form == null ? null : form.getDisplayName();
        double threshold = LightsaberFormEffects.getGuardArcThreshold(formName, config);
        return forward.m_82541_().m_82526_(incoming.m_82541_()) > threshold;
    }

    /**
     * Finds the block hit nearest the attacker among each current blade line and its six sample
     * paths, ignoring fluids.
     */
    private static BlockHitResult traceWall(ServerLevel level, LivingEntity attacker,
            SaberBladeGeometry.BladeSegment[] previous, SaberBladeGeometry.BladeSegment[] current) {
        BlockHitResult best = null;
        double bestDistanceSq = Double.MAX_VALUE;
        for (int i = 0; i < current.length; i++) {
            SaberBladeGeometry.BladeSegment oldBlade = previous[Math.min(i, previous.length - 1)];
            SaberBladeGeometry.BladeSegment newBlade = current[i];
            best = nearerWallHit(level, attacker, newBlade.base(), newBlade.tip(), best, bestDistanceSq);
            if (best != null) {
                // nearerWallHit returns only the hit, so the best distance is measured again here
                // to keep it matched to best.
                bestDistanceSq = attacker.m_20182_().m_82557_(best.m_82450_());
            }
            for (double f : BLADE_SAMPLES) {
                BlockHitResult hit = level.m_45547_(new ClipContext(
                        oldBlade.point(f), newBlade.point(f), ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE, attacker));
                if (hit.m_6662_() == HitResult.Type.BLOCK) {
                    double distanceSq = attacker.m_20182_().m_82557_(hit.m_82450_());
                    if (distanceSq < bestDistanceSq) {
                        best = hit;
                        bestDistanceSq = distanceSq;
                    }
                }
            }
        }
        return best;
    }

    /**
     * Returns the new hit only when it is a block hit strictly nearer the attacker than the
     * current best, otherwise the current best.
     */
    private static BlockHitResult nearerWallHit(ServerLevel level, LivingEntity attacker,
            Vec3 from, Vec3 to, BlockHitResult currentBest, double currentDistanceSq) {
        BlockHitResult hit = level.m_45547_(new ClipContext(
                from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, attacker));
        if (hit.m_6662_() != HitResult.Type.BLOCK) {
            return currentBest;
        }
        double distanceSq = attacker.m_20182_().m_82557_(hit.m_82450_());
        return distanceSq < currentDistanceSq ? hit : currentBest;
    }

    private static void emitWallContact(ServerLevel level, LivingEntity attacker,
            BlockHitResult hit, SaberBladeGeometry.BladeSegment[] currentBlades) {
        Direction face = hit.m_82434_();
        Vec3 normal = Vec3.m_82528_(face.m_122436_());
        // Moves the effect 0.018 out along the hit face's normal, so particles start just outside
        // the block surface.
        Vec3 pos = hit.m_82450_().m_82549_(normal.m_82490_(0.018D));

        level.m_8767_(ParticleTypes.f_175830_, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                9, 0.060D, 0.060D, 0.060D, 0.120D);
        level.m_8767_(ParticleTypes.f_123762_, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                1, 0.020D, 0.020D, 0.020D, 0.008D);
    }

    /**
     * Deals attack-power damage with the flag raised; only player and ForceUserEntity attackers
     * get a damage source, others return without damage, and the finally clause still clears the
     * flag.
     */
    private static void applyBladeDamage(LivingEntity attacker, LivingEntity target) {
        float damage = attackPower(attacker);
        ItemStack saberStack = activeAttackStack(attacker);
        APPLYING_SWEPT_DAMAGE.set(true);
        boolean hurt;
        try {
            // Reset hurt invulnerability so each swept blade contact can land.
            target.f_19802_ = 0;
            if (attacker instanceof ServerPlayer player) {
                hurt = target.m_6469_(player.m_269291_().m_269075_(player), damage);
            } else if (attacker instanceof ForceUserEntity forceUser) {
                hurt = target.m_6469_(forceUser.m_269291_().m_269333_(forceUser), damage);
            } else {
                return;
            }
        } finally {
            APPLYING_SWEPT_DAMAGE.set(false);
        }
        // The saber's hit callback runs only when the hurt call reports success and the chosen
        // stack is a LightsaberItem.
        if (hurt && saberStack.m_41720_() instanceof LightsaberItem saber) {
            saber.onSweptBladeHit(saberStack, target, attacker);
        }
    }

    /**
     * The attacker's attribute value, never below 1.
     */
    private static float attackPower(LivingEntity attacker) {
        return Math.max(1.0F, (float) attacker.m_21133_(Attributes.f_22281_));
    }

    /**
     * Uses the main-hand stack when it is an active saber, otherwise the off-hand stack, whatever
     * it holds.
     */
    private static ItemStack activeAttackStack(LivingEntity attacker) {
        return isActiveSaber(attacker.m_21205_()) ? attacker.m_21205_() : attacker.m_21206_();
    }

    /**
     * NPCs take their form from the move selector; others from the form capability, giving null
     * when the capability is absent or its name maps to no form.
     */
    private static LightsaberForm selectedForm(LivingEntity entity) {
        if (entity instanceof ForceUserEntity forceUser) {
            return SaberCombatMoveSelector.animationFormForForceUser(forceUser);
        }
        LightsaberFormCapability capability = entity.getCapability(LightsaberFormProvider.LIGHTSABER_FORM_CAPABILITY).resolve().orElse(null);
        return capability == null ? null : LightsaberForm.fromDisplayNameOrNull(capability.getSelectedForm());
    }

    /**
     * Priority is staff, then dual, then single: a double saber in either hand gives STAFF even if
     * the other hand holds a single, and one active saber alone gives SINGLE.
     */
    private static SaberCombatMoveSelector.WieldStyle resolveStyle(LivingEntity entity) {
        ItemStack main = entity.m_21205_();
        ItemStack off = entity.m_21206_();
        if (isActiveDouble(main) || isActiveDouble(off)) {
            return SaberCombatMoveSelector.WieldStyle.STAFF;
        }
        if (isActiveSingle(main) && isActiveSingle(off)) {
            return SaberCombatMoveSelector.WieldStyle.DUAL;
        }
        return isActiveSaber(main) || isActiveSaber(off)
                ? SaberCombatMoveSelector.WieldStyle.SINGLE
                : null;
    }

    private static boolean isActiveSaber(ItemStack stack) {
        return stack.m_41720_() instanceof LightsaberItem saber && saber.isActive(stack)
                && LightsaberDamageState.canCombat(stack);
    }

    private static boolean isActiveDouble(ItemStack stack) {
        return stack.m_41720_() instanceof DoubleLightsaberItem saber && saber.isActive(stack)
                && LightsaberDamageState.canCombat(stack);
    }

    /**
     * Excludes double sabers, so DUAL needs two active single-bladed sabers.
     */
    private static boolean isActiveSingle(ItemStack stack) {
        return stack.m_41720_() instanceof LightsaberItem
                && !(stack.m_41720_() instanceof DoubleLightsaberItem)
                && ((LightsaberItem) stack.m_41720_()).isActive(stack)
                && LightsaberDamageState.canCombat(stack);
    }

    /**
     * Elapsed ticks over duration, clamped to 0..1; a duration below 1 is treated as 1.
     */
    private static float progress(long gameTime, long startTime, int duration) {
        return Mth.m_14036_((float) (gameTime - startTime) / Math.max(1, duration), 0.0F, 1.0F);
    }

    /**
     * Needs a non-empty previous array, since the box is seeded from its first base before growing
     * to every base and tip in both poses.
     */
    private static AABB sweptBounds(SaberBladeGeometry.BladeSegment[] previous, SaberBladeGeometry.BladeSegment[] current) {
        Vec3 first = previous[0].base();
        double minX = first.f_82479_, minY = first.f_82480_, minZ = first.f_82481_;
        double maxX = first.f_82479_, maxY = first.f_82480_, maxZ = first.f_82481_;
        for (SaberBladeGeometry.BladeSegment[] set : new SaberBladeGeometry.BladeSegment[][] { previous, current }) {
            for (SaberBladeGeometry.BladeSegment blade : set) {
                minX = Math.min(minX, Math.min(blade.base().f_82479_, blade.tip().f_82479_));
                minY = Math.min(minY, Math.min(blade.base().f_82480_, blade.tip().f_82480_));
                minZ = Math.min(minZ, Math.min(blade.base().f_82481_, blade.tip().f_82481_));
                maxX = Math.max(maxX, Math.max(blade.base().f_82479_, blade.tip().f_82479_));
                maxY = Math.max(maxY, Math.max(blade.base().f_82480_, blade.tip().f_82480_));
                maxZ = Math.max(maxZ, Math.max(blade.base().f_82481_, blade.tip().f_82481_));
            }
        }
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Closest points on two segments, one on each.
     */
    private record SegmentContact(Vec3 first, Vec3 second) {
        double distanceSq() {
            return first.m_82557_(second);
        }

        Vec3 midpoint() {
            return first.m_82549_(second).m_82490_(0.5D);
        }
    }

    /**
     * Closest points between segments p1-q1 and p2-q2, with s along the first and t along the
     * second, both clamped to 0..1; a near-zero-length segment is treated as a point, and
     * near-parallel segments start from s = 0. Example: (0,0,0)-(1,0,0) against
     * (0.5,1,0)-(0.5,1,1) gives s = 0.5 and t = 0, points (0.5,0,0) and (0.5,1,0), distance
     * squared 1.
     */
    private static SegmentContact closestSegmentContact(Vec3 p1, Vec3 q1, Vec3 p2, Vec3 q2) {
        Vec3 d1 = q1.m_82546_(p1), d2 = q2.m_82546_(p2), r = p1.m_82546_(p2);
        double a = d1.m_82526_(d1), e = d2.m_82526_(d2), f = d2.m_82526_(r);
        if (a <= 1.0E-9D && e <= 1.0E-9D) {
            return new SegmentContact(p1, p2);
        }
        double s, t;
        if (a <= 1.0E-9D) {
            s = 0.0D;
            t = Mth.m_14008_(f / e, 0.0D, 1.0D);
        } else {
            double c = d1.m_82526_(r);
            if (e <= 1.0E-9D) {
                t = 0.0D;
                s = Mth.m_14008_(-c / a, 0.0D, 1.0D);
            } else {
                double b = d1.m_82526_(d2), denom = a * e - b * b;
                s = Math.abs(denom) > 1.0E-9D ? Mth.m_14008_((b * f - c * e) / denom, 0.0D, 1.0D) : 0.0D;
                // t is the projection for the chosen s; when it leaves 0..1 it is clamped and s is
                // solved again against that endpoint.
                t = (b * s + f) / e;
                if (t < 0.0D) {
                    t = 0.0D;
                    s = Mth.m_14008_(-c / a, 0.0D, 1.0D);
                } else if (t > 1.0D) {
                    t = 1.0D;
                    s = Mth.m_14008_((b - c) / a, 0.0D, 1.0D);
                }
            }
        }
        return new SegmentContact(p1.m_82549_(d1.m_82490_(s)), p2.m_82549_(d2.m_82490_(t)));
    }

    /**
     * Squared distance from point to segment a-b, projecting onto the segment with the projection
     * clamped to its ends; a near-zero-length segment uses a alone.
     */
    private static double pointSegmentDistanceSqr(Vec3 point, Vec3 a, Vec3 b) {
        Vec3 ab = b.m_82546_(a);
        double lenSq = ab.m_82556_();
        if (lenSq < 1.0E-9D) {
            return point.m_82557_(a);
        }
        double t = Mth.m_14008_(point.m_82546_(a).m_82526_(ab) / lenSq, 0.0D, 1.0D);
        return point.m_82557_(a.m_82549_(ab.m_82490_(t)));
    }

    /**
     * Per-entity swing data written by the start methods and tick; serial above 0 marks that at
     * least one swing has started, which chaining requires.
     */
    private static final class SwingState {
        long startGameTime = -1000L;
        int serial;
        int chainCount;
        int durationTicks = 20;
        float lastProgress;
        float aimYawOffsetDeg;
        float aimPitchDeg;
        boolean active;
        long lastWallEffectTick = -1000L;
        SaberCombatMoveSelector.Quadrant previousEnd;
        SaberCombatMoveSelector.WieldStyle style;
        LightsaberForm form;
        SaberCombatMoveSelector.MoveDescriptor move;
        SaberBladeGeometry.BladeSegment[] lastSegments;
        /**
         * Weak like SWINGS, so an entity hit or clashed here does not keep itself, or through its
         * own state this swinger, in memory.
         */
        final Set<LivingEntity> hitEntities = Collections.newSetFromMap(new WeakHashMap<>());
    }
}
