/*
 * Converts one animation sample into world-space line segments, one per blade. attackSegments and
 * guardSegments fill a per-thread Sample through SaberMotionLibrary, and segmentsFromSample turns
 * it into blades according to the wield style. Shoulders and grips are worked out in model units
 * around a yaw-clamped body, and grips are pushed to arm's length. A basis built from the
 * wielder's f_20883_ then maps them into world space. Each blade base sits out from its grip by an
 * emitter offset read from the hilt parts on the stack. Blade direction comes from the sample's
 * blade vectors.
 */
package server.galaxyunderchaos.lightsaber.combat;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import server.galaxyunderchaos.item.DoubleLightsaberItem;
import server.galaxyunderchaos.item.LightsaberItem;
import server.galaxyunderchaos.lightsaber.DoubleLightsaberData;
import server.galaxyunderchaos.lightsaber.LightsaberDamageState;
import server.galaxyunderchaos.lightsaber.LightsaberForm;
import server.galaxyunderchaos.lightsaber.LightsaberPartType;
import server.galaxyunderchaos.lightsaber.ModularLightsaberData;

/**
 * Physical blade lines derived from the procedural arm/model animation samples.
 */
public final class SaberBladeGeometry {
    /**
     * World-space lengths in blocks, applied to unit directions: single and dual blades are 2.375
     * each, and a staff has two 2.125 halves, one per end.
     */
    private static final double SINGLE_LENGTH = 2.375D;
    private static final double DUAL_LENGTH = 2.375D;
    private static final double STAFF_HALF_LENGTH = 2.125D;
    /**
     * Used when the stack's item is not a LightsaberItem; otherwise emitterOffset derives a value
     * clamped to 0.10..0.32.
     */
    private static final double DEFAULT_EMITTER_OFFSET = 0.19D;

    /**
     * Model-space values, divided by 16 in modelToWorld. ARM_LENGTH is the exact shoulder-to-grip
     * distance in reachable and the sphere radius in lineSphereGrip.
     */
    private static final float ARM_LENGTH = 12.0F;
    private static final float SHOULDER_X = 5.0F;
    private static final float SHOULDER_Y = 2.0F;
    /**
     * Body offsets from the sample are scaled by this before each axis is clamped in
     * withUpperBodyOffset.
     */
    private static final float UPPER_BODY_OFFSET_SCALE = 4.0F;

    /**
     * One mutable Sample per thread, refilled by every call, so a later call on the same thread
     * overwrites what an earlier one read.
     */
    private static final ThreadLocal<SaberMotionLibrary.Sample> SAMPLE = ThreadLocal.withInitial(SaberMotionLibrary.Sample::new);

    private SaberBladeGeometry() {
    }

    public static BladeSegment[] attackSegments(LivingEntity wielder,
                                                SaberCombatMoveSelector.MoveDescriptor move,
                                                SaberCombatMoveSelector.WieldStyle style,
                                                @Nullable LightsaberForm form,
                                                float progress) {
        // Same as the full overload with no aim yaw offset and no aim pitch.
        return attackSegments(wielder, move, style, form, progress, 0.0F, 0.0F);
    }

    public static BladeSegment[] attackSegments(LivingEntity wielder,
                                                SaberCombatMoveSelector.MoveDescriptor move,
                                                SaberCombatMoveSelector.WieldStyle style,
                                                @Nullable LightsaberForm form,
                                                float progress,
                                                float aimYawOffsetDeg,
                                                float aimPitchDeg) {
        SaberMotionLibrary.Sample sample = SAMPLE.get();
        // Progress outside 0..1 is clamped first, so 1.3 samples the end pose at 1.0; the fixed
        // aim is applied after the base attack pose.
        float p = Mth.m_14036_(progress, 0.0F, 1.0F);
        SaberMotionLibrary.sampleAttack(form, style, move, p, sample);
        SaberMotionLibrary.applyFixedAttackAim(aimYawOffsetDeg, aimPitchDeg, p, sample);
        return segmentsFromSample(wielder, style, sample);
    }

    public static BladeSegment[] guardSegments(LivingEntity wielder,
                                               SaberCombatMoveSelector.WieldStyle style,
                                               @Nullable LightsaberForm form) {
        SaberMotionLibrary.Sample sample = SAMPLE.get();
        // The idle pose is sampled with the true flag and the wielder's f_19797_ as its time
        // input, so the guard moves with that counter rather than with an attack progress.
        SaberMotionLibrary.sampleIdle(form, style, true, wielder.f_19797_, sample);
        return segmentsFromSample(wielder, style, sample);
    }

    public static boolean isDamageWindow(SaberCombatMoveSelector.AttackKind kind, float previousProgress, float currentProgress) {
        return SaberMotionLibrary.isDamageWindow(kind, previousProgress, currentProgress);
    }

    private static BladeSegment[] segmentsFromSample(LivingEntity wielder,
                                                     SaberCombatMoveSelector.WieldStyle style,
                                                     SaberMotionLibrary.Sample sample) {
        // Computed once and shared by every grip and blade conversion in the chosen branch.
        Basis basis = basis(wielder);
        switch (style) {
            case SINGLE -> {
                // The grip requested by the sample is yaw-rotated, shifted by the body offset, and
                // then forced to arm length from the primary shoulder. With the default 0.19
                // offset, the base lies 0.19 blocks along the blade from the grip and the tip
                // 2.565 blocks.
                ModelPoint mainShoulder = withUpperBodyOffset(shoulder(primaryArm(wielder), sample.bodyY), sample);
                ModelPoint mainGrip = reachable(mainShoulder, withUpperBodyOffset(rotateGrip(sample.mainGripX, sample.mainGripY, sample.mainGripZ, sample.bodyY), sample));
                Vec3 grip = modelToWorld(wielder, basis, mainGrip);
                Vec3 direction = localBladeToWorld(basis, sample.bladeRight, sample.bladeUp, sample.bladeForward, sample.bodyY);
                Vec3 base = grip.m_82549_(direction.m_82490_(emitterOffset(primarySaberStack(wielder))));
                return new BladeSegment[]{new BladeSegment(base, base.m_82549_(direction.m_82490_(SINGLE_LENGTH)), 0)};
            }
            // Each hand uses its own shoulder and blade vector; index 0 is the primary blade and
            // index 1 the other one.
            case DUAL -> {
                ModelPoint mainShoulder = withUpperBodyOffset(shoulder(primaryArm(wielder), sample.bodyY), sample);
                ModelPoint offShoulder = withUpperBodyOffset(shoulder(opposite(primaryArm(wielder)), sample.bodyY), sample);
                ModelPoint mainGrip = reachable(mainShoulder, withUpperBodyOffset(rotateGrip(sample.mainGripX, sample.mainGripY, sample.mainGripZ, sample.bodyY), sample));
                ModelPoint supportGrip = reachable(offShoulder, withUpperBodyOffset(rotateGrip(sample.supportGripX, sample.supportGripY, sample.supportGripZ, sample.bodyY), sample));
                Vec3 mainGripWorld = modelToWorld(wielder, basis, mainGrip);
                Vec3 offGripWorld = modelToWorld(wielder, basis, supportGrip);
                Vec3 mainDir = localBladeToWorld(basis, sample.bladeRight, sample.bladeUp, sample.bladeForward, sample.bodyY);
                Vec3 offDir = localBladeToWorld(basis, sample.offBladeRight, sample.offBladeUp, sample.offBladeForward, sample.bodyY);
                ItemStack primary = primarySaberStack(wielder);
                // If the other hand holds no active, combat-ready saber, this is the f_41583_
                // stack; when that stack's item is not a LightsaberItem, its emitter offset is
                // DEFAULT_EMITTER_OFFSET.
                ItemStack secondary = secondarySaberStack(wielder, primary);
                Vec3 mainBase = mainGripWorld.m_82549_(mainDir.m_82490_(emitterOffset(primary)));
                Vec3 offBase = offGripWorld.m_82549_(offDir.m_82490_(emitterOffset(secondary)));
                return new BladeSegment[]{
                        new BladeSegment(mainBase, mainBase.m_82549_(mainDir.m_82490_(DUAL_LENGTH)), 0),
                        new BladeSegment(offBase, offBase.m_82549_(offDir.m_82490_(DUAL_LENGTH)), 1)
                };
            }
            // Only the main grip is pushed to arm length. The support grip is placed on the hilt
            // axis through the main grip, where that line meets the support shoulder's arm sphere.
            // The preferred distance is max(3.5, handSpread * 2): handSpread 1 gives 3.5 and 2.5
            // gives 5.0.
            case STAFF -> {
                ModelPoint mainShoulder = withUpperBodyOffset(shoulder(primaryArm(wielder), sample.bodyY), sample);
                ModelPoint supportShoulder = withUpperBodyOffset(shoulder(opposite(primaryArm(wielder)), sample.bodyY), sample);
                ModelPoint mainGrip = reachable(mainShoulder, withUpperBodyOffset(rotateGrip(sample.mainGripX, sample.mainGripY, sample.mainGripZ, sample.bodyY), sample));
                // modelToWorld applies a minus sign to every model axis, so the blade vector is
                // negated here to express the same direction in model space.
                ModelVector axisModel = modelAxis(sample.bladeRight, sample.bladeUp, sample.bladeForward, sample.bodyY).normalize();
                ModelPoint supportGrip = lineSphereGrip(mainGrip, axisModel, supportShoulder, Math.max(3.5F, sample.handSpread * 2.0F));
                // Both blades start from the midpoint between the two grips: the upper runs along
                // +axis (index 0) and the lower along -axis (index 1), each with its own emitter
                // offset.
                ModelPoint hiltCenter = new ModelPoint((mainGrip.x + supportGrip.x) * 0.5F, (mainGrip.y + supportGrip.y) * 0.5F, (mainGrip.z + supportGrip.z) * 0.5F);
                Vec3 center = modelToWorld(wielder, basis, hiltCenter);
                Vec3 axis = localBladeToWorld(basis, sample.bladeRight, sample.bladeUp, sample.bladeForward, sample.bodyY);
                ItemStack staffStack = primarySaberStack(wielder);
                double[] emitterOffsets = staffEmitterOffsets(staffStack);
                Vec3 upperBase = center.m_82549_(axis.m_82490_(emitterOffsets[0]));
                Vec3 lowerBase = center.m_82546_(axis.m_82490_(emitterOffsets[1]));
                return new BladeSegment[]{
                        new BladeSegment(upperBase, upperBase.m_82549_(axis.m_82490_(STAFF_HALF_LENGTH)), 0),
                        new BladeSegment(lowerBase, lowerBase.m_82546_(axis.m_82490_(STAFF_HALF_LENGTH)), 1)
                };
            }
        }
        // Any style value without a case above yields an empty array.
        return new BladeSegment[0];
    }

    private static ModelPoint withUpperBodyOffset(ModelPoint point, SaberMotionLibrary.Sample sample) {
        // Each axis is scaled by 4 and then clamped: bodyOffsetZ 0.5 becomes 2.0 and is cut to
        // 1.1, while -0.5 becomes -1.8 exactly.
        float ox = Mth.m_14036_(sample.bodyOffsetX * UPPER_BODY_OFFSET_SCALE, -1.35F, 1.35F);
        float oy = Mth.m_14036_(sample.bodyOffsetY * UPPER_BODY_OFFSET_SCALE, -0.55F, 0.55F);
        float oz = Mth.m_14036_(sample.bodyOffsetZ * UPPER_BODY_OFFSET_SCALE, -1.8F, 1.1F);
        return new ModelPoint(point.x + ox, point.y + oy, point.z + oz);
    }

    private static ModelPoint shoulder(HumanoidArm arm, float bodyYaw) {
        // RIGHT sits at model x -5 and LEFT at +5, because modelToWorld negates x against the
        // basis right vector.
        float localX = arm == HumanoidArm.RIGHT ? -SHOULDER_X : SHOULDER_X;
        return rotateGrip(localX, SHOULDER_Y, 0.0F, bodyYaw);
    }

    // Places the grip at full arm length from the shoulder in the requested direction
    private static ModelPoint reachable(ModelPoint shoulder, ModelPoint requested) {
        float dx = requested.x - shoulder.x;
        float dy = requested.y - shoulder.y;
        float dz = requested.z - shoulder.z;
        float len = Mth.m_14116_(dx * dx + dy * dy + dz * dz);
        // A request at the shoulder has no direction, so the grip is put ARM_LENGTH straight along
        // +y instead of dividing by near zero.
        if (len < 0.0001F) {
            return new ModelPoint(shoulder.x, shoulder.y + ARM_LENGTH, shoulder.z);
        }
        // Any distance is rescaled to exactly 12: a request 6 units below the shoulder gives scale
        // 2 and ends 12 units below it.
        float scale = ARM_LENGTH / len;
        return new ModelPoint(shoulder.x + dx * scale, shoulder.y + dy * scale, shoulder.z + dz * scale);
    }

    // Intersects the hilt axis with the arm-length sphere around the shoulder, picking the root closest to the preferred distance
    private static ModelPoint lineSphereGrip(ModelPoint lineOrigin, ModelVector axis, ModelPoint shoulder, float preferredDistance) {
        float ox = lineOrigin.x - shoulder.x;
        float oy = lineOrigin.y - shoulder.y;
        float oz = lineOrigin.z - shoulder.z;
        // axis must be unit length for the quadratic to reduce to t² + b t + c = 0, which is why
        // the roots are halved without dividing by a.
        float b = 2.0F * (ox * axis.x + oy * axis.y + oz * axis.z);
        float c = ox * ox + oy * oy + oz * oz - ARM_LENGTH * ARM_LENGTH;
        // When the line misses the sphere, the discriminant is clamped to zero, so both roots
        // become -b/2, the point on the line nearest the shoulder.
        float disc = Math.max(0.0F, b * b - 4.0F * c);
        float root = (float) Math.sqrt(disc);
        float t1 = (-b + root) * 0.5F;
        float t2 = (-b - root) * 0.5F;
        // Root magnitudes are compared with the preferred distance, and ties go to t2. For
        // example, t1 = 4 and t2 = -9 with preference 3.5 give gaps 0.5 and 5.5, so t1 wins.
        float t = Math.abs(Math.abs(t1) - preferredDistance) < Math.abs(Math.abs(t2) - preferredDistance) ? t1 : t2;
        return new ModelPoint(lineOrigin.x + axis.x * t, lineOrigin.y + axis.y * t, lineOrigin.z + axis.z * t);
    }

    private static ModelPoint rotateGrip(float x, float y, float z, float bodyYaw) {
        // Body yaw is clamped to ±0.42 rad, so 1.0 becomes 0.42. modelAxis and localBladeToWorld
        // apply the same clamp, which keeps grips and blades turned by one angle.
        float yaw = Mth.m_14036_(bodyYaw, -0.42F, 0.42F);
        float c = Mth.m_14089_(yaw);
        float s = Mth.m_14031_(yaw);
        return new ModelPoint(x * c + z * s, y, -x * s + z * c);
    }

    private static ModelVector modelAxis(float bladeRight, float bladeUp, float bladeForward, float bodyYaw) {
        float x = -bladeRight;
        float y = -bladeUp;
        float z = -bladeForward;
        float yaw = Mth.m_14036_(bodyYaw, -0.42F, 0.42F);
        float c = Mth.m_14089_(yaw);
        float s = Mth.m_14031_(yaw);
        return new ModelVector(x * c + z * s, y, -x * s + z * c);
    }

    private static Vec3 modelToWorld(LivingEntity entity, Basis basis, ModelPoint point) {
        // The origin is the entity position raised by 0.9 of m_20206_. Each model coordinate is
        // divided by 16 and subtracted along its basis vector, so model y 12 lies 0.75 blocks
        // below that origin.
        double rootHeight = entity.m_20206_() * 0.9D;
        return entity.m_20182_()
                .m_82520_(0.0D, rootHeight, 0.0D)
                .m_82549_(basis.right.m_82490_(-point.x / 16.0D))
                .m_82549_(basis.up.m_82490_(-point.y / 16.0D))
                .m_82549_(basis.forward.m_82490_(-point.z / 16.0D));
    }

    private static Vec3 localBladeToWorld(Basis basis, float right, float up, float forward, float bodyYaw) {
        float yaw = Mth.m_14036_(bodyYaw, -0.42F, 0.42F);
        float c = Mth.m_14089_(yaw);
        float s = Mth.m_14031_(yaw);
        float rotatedRight = right * c + forward * s;
        float rotatedForward = -right * s + forward * c;
        Vec3 v = basis.right.m_82490_(rotatedRight).m_82549_(basis.up.m_82490_(up)).m_82549_(basis.forward.m_82490_(rotatedForward));
        // A near-zero blended vector falls back to basis.forward instead of being normalised.
        return v.m_82556_() < 1.0E-8D ? basis.forward : v.m_82541_();
    }

    private static double emitterOffset(ItemStack stack) {
        if (!(stack.m_41720_() instanceof LightsaberItem)) return DEFAULT_EMITTER_OFFSET;
        // Missing part families fall back to the stack's primary hilt id, which itself defaults to
        // "graflex".
        String fallback = ModularLightsaberData.getPrimaryHiltId(stack, "graflex");
        float emitter = ModularLightsaberData.getLegacyHeight(ModularLightsaberData.getPartFamily(stack, LightsaberPartType.EMITTER, fallback), LightsaberPartType.EMITTER);
        float switchHeight = ModularLightsaberData.getLegacyHeight(ModularLightsaberData.getPartFamily(stack, LightsaberPartType.SWITCH_SECTION, fallback), LightsaberPartType.SWITCH_SECTION);
        float gripHeight = ModularLightsaberData.getLegacyHeight(ModularLightsaberData.getPartFamily(stack, LightsaberPartType.GRIP, fallback), LightsaberPartType.GRIP);
        float pommel = ModularLightsaberData.getLegacyHeight(ModularLightsaberData.getPartFamily(stack, LightsaberPartType.POMMEL, fallback), LightsaberPartType.POMMEL);
        // Example: emitter 4, switch 4, grip 6, pommel 2 give coreShift 0 and bladeRoot -0.2775.
        // The absolute value times 0.17 is about 0.047, which clamps up to 0.10.
        float coreShift = (emitter + switchHeight - gripHeight - pommel) / 32.0F;
        float bladeRoot = -(emitter + switchHeight) * 0.0703125F + 0.285F;
        return Mth.m_14036_(Math.abs((coreShift + bladeRoot) * 0.17F), 0.10F, 0.32F);
    }

    /**
     * Returns the main hand if it is an active, combat-ready saber, else the off hand if that one
     * is; otherwise it returns the main hand regardless.
     */
    private static ItemStack primarySaberStack(LivingEntity entity) {
        ItemStack main = entity.m_21205_();
        if (isActiveSaber(main)) return main;
        ItemStack off = entity.m_21206_();
        return isActiveSaber(off) ? off : main;
    }

    private static ItemStack secondarySaberStack(LivingEntity entity, ItemStack primary) {
        ItemStack main = entity.m_21205_();
        ItemStack off = entity.m_21206_();
        // Identity comparison works because primary is one of these same two stacks returned by
        // primarySaberStack.
        if (primary == main && isActiveSaber(off)) return off;
        if (primary == off && isActiveSaber(main)) return main;
        return ItemStack.f_41583_;
    }

    private static boolean isActiveSaber(ItemStack stack) {
        // All three must hold: a LightsaberItem, active, and allowed by
        // LightsaberDamageState.canCombat.
        return stack.m_41720_() instanceof LightsaberItem saber && saber.isActive(stack) && LightsaberDamageState.canCombat(stack);
    }

    private static double[] staffEmitterOffsets(ItemStack stack) {
        if (stack.m_41720_() instanceof DoubleLightsaberItem) {
            String upperFallback = DoubleLightsaberData.getPrimaryHiltId(stack, true, "mauler");
            String lowerFallback = DoubleLightsaberData.getPrimaryHiltId(stack, false, "mauler");
            // Each end's total height is divided by 16 and multiplied by 0.17, then clamped to
            // 0.24..0.55, so a height of 32 gives 0.34. Stacks that are not double sabers use 0.36
            // at both ends.
            double upper = DoubleLightsaberData.getTotalHeight(stack, true, upperFallback) / 16.0D * 0.17D;
            double lower = DoubleLightsaberData.getTotalHeight(stack, false, lowerFallback) / 16.0D * 0.17D;
            return new double[]{Mth.m_14008_(upper, 0.24D, 0.55D), Mth.m_14008_(lower, 0.24D, 0.55D)};
        }
        return new double[]{0.36D, 0.36D};
    }

    private static HumanoidArm primaryArm(LivingEntity entity) {
        double mainSide = entity.m_5737_() == HumanoidArm.RIGHT ? 1.0D : -1.0D;
        ItemStack main = entity.m_21205_();
        ItemStack off = entity.m_21206_();
        boolean mainActive = main.m_41720_() instanceof LightsaberItem saber && saber.isActive(main) && LightsaberDamageState.canCombat(main);
        boolean offActive = off.m_41720_() instanceof LightsaberItem offSaber && offSaber.isActive(off) && LightsaberDamageState.canCombat(off);
        // The arm swaps only when the main hand lacks a combat-ready saber and the off hand has
        // one: m_5737_ RIGHT then yields LEFT.
        if (!mainActive && offActive) {
            return mainSide > 0.0D ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
        }
        return entity.m_5737_();
    }

    private static HumanoidArm opposite(HumanoidArm arm) {
        return arm == HumanoidArm.RIGHT ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
    }

    private static Basis basis(LivingEntity entity) {
        // f_20883_ is in degrees. Yaw 0 gives forward (0,0,1) and right (-1,0,0); yaw 90 gives
        // forward (-1,0,0) and right (0,0,-1).
        double yaw = Math.toRadians(entity.f_20883_);
        Vec3 forward = new Vec3(-Math.sin(yaw), 0.0D, Math.cos(yaw)).m_82541_();
        Vec3 right = new Vec3(-Math.cos(yaw), 0.0D, -Math.sin(yaw)).m_82541_();
        return new Basis(forward, right, new Vec3(0.0D, 1.0D, 0.0D));
    }

    private record Basis(Vec3 forward, Vec3 right, Vec3 up) {
    }

    private record ModelPoint(float x, float y, float z) {
    }

    public record BladeSegment(Vec3 base, Vec3 tip, int bladeIndex) {
        public Vec3 point(double fraction) {
            // The fraction is clamped, so 0 is the base, 1 the tip, 0.5 the midpoint, and values
            // beyond the range stay on the segment.
            return base.m_82549_(tip.m_82546_(base).m_82490_(Mth.m_14008_(fraction, 0.0D, 1.0D)));
        }
    }

    private record ModelVector(float x, float y, float z) {
        ModelVector normalize() {
            float len = Mth.m_14116_(x * x + y * y + z * z);
            // A near-zero vector becomes (0,0,-1) so later arithmetic never divides by zero.
            return len < 0.0001F ? new ModelVector(0.0F, 0.0F, -1.0F) : new ModelVector(x / len, y / len, z / len);
        }
    }
}
