/*
 * Poses lightsaber wielders on the client: it sets humanoid model body and arm angles for
 * third-person views, applies pose-stack transforms for first-person hands, and reports a
 * world-space blade direction for the stack drawn in a third-person hand. Each path works out
 * which saber stacks are active and whether they are wielded as SINGLE, DUAL or STAFF, looks up
 * the entity's form, and advances LightsaberSwingTracker. Third-person paths then fill a
 * per-thread SaberMotionLibrary sample from an attack move or from the idle pose. Push methods
 * return the previous per-thread value so a matching restore can put it back, letting nested
 * render calls unwind. A weak map caches each entity's form for one tick at a time.
 */
package client.renderer.lightsaber;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import server.galaxyunderchaos.entity.forceuser.ForceUserEntity;
import server.galaxyunderchaos.item.DoubleLightsaberItem;
import server.galaxyunderchaos.item.LightsaberItem;
import server.galaxyunderchaos.lightsaber.LightsaberForm;
import server.galaxyunderchaos.lightsaber.LightsaberFormCapability;
import server.galaxyunderchaos.lightsaber.LightsaberFormProvider;
import server.galaxyunderchaos.lightsaber.combat.SaberCombatMoveSelector;
import server.galaxyunderchaos.lightsaber.combat.SaberMotionLibrary;

/**
 * Holds no instance state; everything shared lives in the thread-local render context and the
 * per-entity form cache.
 */
public final class LightsaberStanceController
{
    /**
     * Model-space distance from a shoulder pivot to a grip target; reachablePoint puts every
     * target at exactly this distance, and lineSphereGrip uses it as the radius of the sphere it
     * intersects with the hilt line.
     */
    private static final float ARM_LENGTH = 12.0F;
    /**
     * Shoulder pivot height; upperBodyOffset's y is added to it, so for an offset y of 0.3 the
     * pivot ends up at 2.3.
     */
    private static final float SHOULDER_Y = 2.0F;
    /**
     * Half the shoulder width; one arm pivot sits at -5 and the other at +5 on the local X axis
     * before the torso yaw is applied.
     */
    private static final float SHOULDER_X = 5.0F;
    /**
     * Multiplies the sampled body offsets before they are bounded; for example, an offset of 0.2
     * becomes 0.8.
     */
    private static final float UPPER_BODY_OFFSET_SCALE = 4.0F;

    /**
     * One sample per thread, reused by every call so rendering does not allocate; each sampling
     * call overwrites it, so a caller must finish reading it before the next sample on the same
     * thread.
     */
    private static final ThreadLocal<SaberMotionLibrary.Sample> MOTION_SAMPLE = ThreadLocal.withInitial(SaberMotionLibrary.Sample::new);
    /**
     * Entity whose third-person render is in progress; read by getThirdPersonBladeWorldDirection
     * and isThirdPersonPlayerContext, and null when none has been pushed.
     */
    private static final ThreadLocal<LivingEntity> THIRD_PERSON_ENTITY = new ThreadLocal<>();
    /**
     * Per-thread flags that start as false; this class only stores and reports them through the
     * push, restore and query methods below.
     */
    private static final ThreadLocal<Boolean> DIRECT_HAND_ATTACHMENT = ThreadLocal.withInitial(() -> Boolean.FALSE);
    private static final ThreadLocal<Boolean> SUPPRESS_THIRD_PERSON_AXIS_ALIGNMENT = ThreadLocal.withInitial(() -> Boolean.FALSE);

    /**
     * Weak keys let an entity's entry go once nothing else references the entity. WeakHashMap is
     * not synchronized, and all access here goes through getSelectedForm.
     */
    private static final WeakHashMap<LivingEntity, FormCache> FORM_CACHE = new WeakHashMap<>();

    /**
     * Private so the class cannot be instantiated.
     */
    private LightsaberStanceController()
    {
    }

    /**
     * Returns whatever entity was set before, or null if none was, so the caller can hand it back
     * to restoreThirdPersonEntity when its render finishes.
     */
    @Nullable
    public static LivingEntity pushThirdPersonEntity(LivingEntity entity)
    {
        LivingEntity previous = THIRD_PERSON_ENTITY.get();
        THIRD_PERSON_ENTITY.set(entity);
        return previous;
    }

    public static void restoreThirdPersonEntity(@Nullable LivingEntity previous)
    {
        // A null previous value clears the slot instead of storing null, leaving the thread with
        // no entry.
        if (previous == null)
            THIRD_PERSON_ENTITY.remove();
        else
            THIRD_PERSON_ENTITY.set(previous);
    }

    /**
     * Sets the per-thread direct hand attachment flag and returns its previous value.
     */
    public static boolean pushDirectHandAttachment(boolean direct)
    {
        boolean previous = DIRECT_HAND_ATTACHMENT.get();
        DIRECT_HAND_ATTACHMENT.set(direct);
        return previous;
    }

    /**
     * Sets the value unconditionally; pass the boolean returned by the matching
     * pushDirectHandAttachment.
     */
    public static void restoreDirectHandAttachment(boolean previous)
    {
        DIRECT_HAND_ATTACHMENT.set(previous);
    }

    public static boolean isDirectHandAttachment()
    {
        return DIRECT_HAND_ATTACHMENT.get();
    }

    /**
     * Same push and restore contract as the direct hand attachment flag: returns the old value for
     * restoreSuppressThirdPersonAxisAlignment.
     */
    public static boolean pushSuppressThirdPersonAxisAlignment(boolean suppress)
    {
        boolean prev = SUPPRESS_THIRD_PERSON_AXIS_ALIGNMENT.get();
        SUPPRESS_THIRD_PERSON_AXIS_ALIGNMENT.set(suppress);
        return prev;
    }

    public static void restoreSuppressThirdPersonAxisAlignment(boolean prev)
    {
        SUPPRESS_THIRD_PERSON_AXIS_ALIGNMENT.set(prev);
    }

    public static boolean isThirdPersonAxisAlignmentSuppressed()
    {
        return SUPPRESS_THIRD_PERSON_AXIS_ALIGNMENT.get();
    }

    /**
     * Returns whether the entity in the current third-person render context is a player.
     */
    public static boolean isThirdPersonPlayerContext()
    {
        // False when no entity has been pushed, because instanceof is false for null.
        return THIRD_PERSON_ENTITY.get() instanceof Player;
    }

    /**
     * True only when the stack holds an active LightsaberItem and all five entity state predicates
     * are false; if any one of them holds, the saber pose is skipped.
     */
    public static boolean shouldAnimate(LivingEntity entity, ItemStack stack)
    {
        if (!(stack.m_41720_() instanceof LightsaberItem saber) || !saber.isActive(stack))
            return false;

        return !entity.m_21255_()
                && !entity.m_6069_()
                && !entity.m_21209_()
                && !entity.m_20159_()
                && !entity.m_5803_();
    }

    public static boolean shouldSuppressVanillaAttack(LivingEntity entity)
    {
        // True when either hand's stack would be animated.
        return shouldAnimate(entity, entity.m_21205_())
                || shouldAnimate(entity, entity.m_21206_());
    }

    /**
     * Overwrites model angles and positions for a third-person saber pose. The order is fixed: the
     * torso and the upper-body offset first, then the shoulder pivots, then the grip aiming, which
     * measures from the pivots just set.
     */
    public static void applyHumanoidPose(HumanoidModel<?> model, LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks)
    {
        // The local player's first-person view is posed through the pose-stack methods instead.
        if (isLocalFirstPerson(entity))
            return;

        SaberContext context = resolveContext(entity);
        // The context is null when neither hand holds an active saber; shouldAnimate then
        // re-checks the primary stack against the entity state predicates.
        if (context == null || !shouldAnimate(entity, context.primaryStack()))
            return;

        LightsaberForm form = getSelectedForm(entity);
        boolean blocking = isBlocking(entity, context);
        boolean npcCasting = entity instanceof ForceUserEntity fue && fue.getCastingPowerTicks() > 0;
        // Keeps only the fraction of ageInTicks; for example, 105.4 yields 0.4.
        float partialTick = ageInTicks - Mth.m_14143_(ageInTicks);

        // Casting NPCs skip the swing tracker and fall back to the idle pose.
        if (!npcCasting)
            LightsaberSwingTracker.update(entity, form, context.style());

        // Blocking and casting both suppress attack moves, so the code below falls to the guard or
        // idle pose.
        SaberCombatMoveSelector.MoveDescriptor move = blocking || npcCasting ? null : LightsaberSwingTracker.getMove(entity);
        // Without a move the progress stays 0, and a move whose progress is still 0 also takes the
        // idle branch below.
        float progress = move == null ? 0.0F : LightsaberSwingTracker.getProgress(entity, partialTick);

        SaberMotionLibrary.Sample sample = MOTION_SAMPLE.get();
        if (move != null && progress > 0.0F)
        {
            SaberMotionLibrary.sampleAttack(form, toCombatStyle(context.style()), move, progress, sample);
            // Applied after sampleAttack so the tracker's stored aim yaw offset and pitch act on
            // the freshly sampled attack pose.
            SaberMotionLibrary.applyFixedAttackAim(LightsaberSwingTracker.getAimYawOffset(entity), LightsaberSwingTracker.getAimPitch(entity), progress, sample);
        }
        else
            SaberMotionLibrary.sampleIdle(form, toCombatStyle(context.style()), blocking, ageInTicks, sample);

        // With weight 1, every blend that uses the plain weight lands exactly on its target; the
        // torso rotations use 0.82, 0.92 and 0.72 of it, so they keep part of the model's existing
        // angle.
        float poseWeight = 1.0F;
        applyBody(model, sample, poseWeight, limbSwingAmount);
        applyShoulderFrame(model, sample, poseWeight);

        // Each grip mode aims both arms from the shoulder positions applyShoulderFrame just set.
        switch (sample.gripMode)
        {
            case SHARED_HILT -> applySharedHiltGrip(model, context.primaryArm(), sample, poseWeight);
            case DUAL_HILTS -> applyDualGrip(model, context.primaryArm(), sample, poseWeight);
            case STAFF_HILT -> applyStaffGrip(model, context.primaryArm(), sample, poseWeight);
        }
    }

    private static void applyBody(HumanoidModel<?> model, SaberMotionLibrary.Sample sample,
            float weight, float locomotion)
    {
        // The bounds are asymmetric on X (-0.30 to 0.16). For example, a bodyY of 0.5 is bounded
        // to 0.42, and from a current angle of 0 the 0.92 blend gives 0.3864.
        float bodyX = Mth.m_14036_(sample.bodyX, -0.30F, 0.16F);
        float bodyY = Mth.m_14036_(sample.bodyY, -0.42F, 0.42F);
        float bodyZ = Mth.m_14036_(sample.bodyZ, -0.18F, 0.18F);
        model.f_102810_.f_104203_ = Mth.m_14179_(weight * 0.82F, model.f_102810_.f_104203_, bodyX);
        model.f_102810_.f_104204_ = Mth.m_14179_(weight * 0.92F, model.f_102810_.f_104204_, bodyY);
        model.f_102810_.f_104205_ = Mth.m_14179_(weight * 0.72F, model.f_102810_.f_104205_, bodyZ);

        // Shift the whole upper body; the head and hat follow the same offset.
        float ox = Mth.m_14036_(sample.bodyOffsetX * UPPER_BODY_OFFSET_SCALE, -1.35F, 1.35F);
        // These bounds must match upperBodyOffset, because the arm targets add that offset and
        // would otherwise drift away from the torso. For example, a bodyOffsetZ of -0.5 gives
        // -2.0, which is bounded to -1.80.
        float oy = Mth.m_14036_(sample.bodyOffsetY * UPPER_BODY_OFFSET_SCALE, -0.55F, 0.55F);
        float oz = Mth.m_14036_(sample.bodyOffsetZ * UPPER_BODY_OFFSET_SCALE, -1.80F, 1.10F);
        model.f_102810_.f_104200_ = Mth.m_14179_(weight, model.f_102810_.f_104200_, ox);
        model.f_102810_.f_104201_ = Mth.m_14179_(weight, model.f_102810_.f_104201_, oy);
        model.f_102810_.f_104202_ = Mth.m_14179_(weight, model.f_102810_.f_104202_, oz);
        // The head part takes the same offset so it stays on the shifted torso.
        model.f_102808_.f_104200_ = Mth.m_14179_(weight, model.f_102808_.f_104200_, ox);
        model.f_102808_.f_104201_ = Mth.m_14179_(weight, model.f_102808_.f_104201_, oy);
        model.f_102808_.f_104202_ = Mth.m_14179_(weight, model.f_102808_.f_104202_, oz);
        // The hat part copies the head's blended result directly rather than doing its own blend,
        // so the two parts cannot separate.
        model.f_102809_.f_104200_ = model.f_102808_.f_104200_;
        model.f_102809_.f_104201_ = model.f_102808_.f_104201_;
        model.f_102809_.f_104202_ = model.f_102808_.f_104202_;
    }

    /**
     * Rotates both shoulder pivots about the vertical axis by the bounded torso yaw, so the arms
     * follow the body twist, and then shifts them by the upper-body offset.
     */
    private static void applyShoulderFrame(HumanoidModel<?> model, SaberMotionLibrary.Sample sample, float weight)
    {
        float yaw = Mth.m_14036_(sample.bodyY, -0.42F, 0.42F);
        float cos = Mth.m_14089_(yaw);
        float sin = Mth.m_14031_(yaw);
        Vec offset = upperBodyOffset(sample);
        // getArm maps RIGHT to the part placed at -SHOULDER_X; the other arm sits at +SHOULDER_X.
        positionShoulder(model.f_102811_,  -SHOULDER_X, cos, sin, offset, weight);
        positionShoulder(model.f_102812_,   SHOULDER_X, cos, sin, offset, weight);
    }

    private static void positionShoulder(ModelPart arm, float localX, float cos, float sin, Vec offset, float weight)
    {
        // Worked case with no offset: at yaw 0 the pivot is (-5, 2, 0); at yaw 0.42 (cos 0.913,
        // sin 0.408) it becomes about (-4.57, 2, 2.04).
        float targetX = localX * cos + offset.x;
        float targetZ = -localX * sin + offset.z;
        arm.f_104200_ = Mth.m_14179_(weight, arm.f_104200_, targetX);
        arm.f_104201_ = Mth.m_14179_(weight, arm.f_104201_, SHOULDER_Y + offset.y);
        arm.f_104202_ = Mth.m_14179_(weight, arm.f_104202_, targetZ);
    }

    /**
     * Used when both hands hold one hilt. The main hand is aimed at its sampled grip, projected to
     * arm length. The support hand goes on the hilt line, where the line meets its own arm-length
     * sphere, choosing the crossing nearest 2.05 units from the main grip.
     */
    private static void applySharedHiltGrip(HumanoidModel<?> model, HumanoidArm primaryArm, SaberMotionLibrary.Sample sample, float weight)
    {
        ModelPart main = getArm(model, primaryArm);
        ModelPart support = getArm(model, opposite(primaryArm));
        Vec requestedMain = rotateGrip(sample.mainGripX, sample.mainGripY, sample.mainGripZ, sample.bodyY)
                .add(upperBodyOffset(sample));
        Vec mainPoint = reachablePoint(main, requestedMain);
        aimArmAtPoint(main, mainPoint.x, mainPoint.y, mainPoint.z, sample.mainTwist * 0.22F, weight);

        // Both hands are placed along this line; normalize falls back to (0, 0, -1) for a
        // near-zero blade vector.
        Vec hiltAxis = modelAxis(sample.bladeRight, sample.bladeUp, sample.bladeForward, sample.bodyY).normalize();
        Vec supportPoint = lineSphereGrip(mainPoint, hiltAxis, support, 2.05F);
        aimArmAtPoint(support, supportPoint.x, supportPoint.y, supportPoint.z, sample.supportTwist * 0.22F, weight);
    }

    /**
     * Dual sabers need no shared line: each hand is aimed independently at its own rotated, offset
     * grip, projected to arm length.
     */
    private static void applyDualGrip(HumanoidModel<?> model, HumanoidArm primaryArm, SaberMotionLibrary.Sample sample, float weight)
    {
        ModelPart main = getArm(model, primaryArm);
        ModelPart off = getArm(model, opposite(primaryArm));
        Vec upperOffset = upperBodyOffset(sample);
        Vec targetMain = rotateGrip(sample.mainGripX, sample.mainGripY, sample.mainGripZ, sample.bodyY).add(upperOffset);
        Vec targetOff = rotateGrip(sample.supportGripX, sample.supportGripY, sample.supportGripZ, sample.bodyY).add(upperOffset);
        aimArmTowardReachablePoint(main, targetMain, sample.mainTwist, weight);
        aimArmTowardReachablePoint(off, targetOff, sample.supportTwist, weight);
    }

    /**
     * Like the shared-hilt grip, but with a wider, spread-dependent gap along the staff and a 0.35
     * twist factor instead of 0.22.
     */
    private static void applyStaffGrip(HumanoidModel<?> model, HumanoidArm primaryArm, SaberMotionLibrary.Sample sample, float weight)
    {
        ModelPart main = getArm(model, primaryArm);
        ModelPart support = getArm(model, opposite(primaryArm));
        Vec requestedMain = rotateGrip(sample.mainGripX, sample.mainGripY, sample.mainGripZ, sample.bodyY)
                .add(upperBodyOffset(sample));
        Vec mainPoint = reachablePoint(main, requestedMain);
        aimArmAtPoint(main, mainPoint.x, mainPoint.y, mainPoint.z, sample.mainTwist * 0.35F, weight);

        Vec staffAxis = modelAxis(sample.bladeRight, sample.bladeUp, sample.bladeForward, sample.bodyY).normalize();
        // The support hand sits at least 3.5 units along the staff, or twice the sampled hand spread.
        float supportDistance = Math.max(3.50F, sample.handSpread * 2.0F);
        // For example, a handSpread of 2.5 gives a gap of 5.0, while a handSpread of 1.0 falls
        // back to the 3.5 minimum.
        Vec supportPoint = lineSphereGrip(mainPoint, staffAxis, support, supportDistance);
        aimArmAtPoint(support, supportPoint.x, supportPoint.y, supportPoint.z, sample.supportTwist * 0.35F, weight);
    }

    /**
     * Solves |o + t·axis|² = ARM_LENGTH² for t, with o the line origin relative to the arm pivot.
     * The axis must be unit length, so the quadratic's leading term is 1, which is where the 0.5
     * factors come from.
     */
    private static Vec lineSphereGrip(Vec lineOrigin, Vec axis, ModelPart arm, float preferredDistance)
    {
        float ox = lineOrigin.x - arm.f_104200_;
        float oy = lineOrigin.y - arm.f_104201_;
        float oz = lineOrigin.z - arm.f_104202_;

        float b = 2.0F * (ox * axis.x + oy * axis.y + oz * axis.z);
        float c = ox * ox + oy * oy + oz * oz - ARM_LENGTH * ARM_LENGTH;
        // When the line misses the sphere, the discriminant is clamped to zero, so both roots
        // become -b/2, the closest approach to the pivot.
        float discriminant = Math.max(0.0F, b * b - 4.0F * c);
        float root = (float) Math.sqrt(discriminant);
        float t1 = (-b + root) * 0.5F;
        float t2 = (-b - root) * 0.5F;

        // Choose the line endpoint that keeps the support grip nearest the requested spread.
        float t = Math.abs(Math.abs(t1) - preferredDistance) < Math.abs(Math.abs(t2) - preferredDistance) ? t1 : t2;
        return lineOrigin.add(axis.scale(t));
    }

    private static void aimArmTowardReachablePoint(ModelPart arm, Vec requested, float twist, float weight)
    {
        Vec target = reachablePoint(arm, requested);
        aimArmAtPoint(arm, target.x, target.y, target.z, twist, weight);
    }

    /**
     * Every result lies exactly ARM_LENGTH from the pivot, in the requested direction, whether the
     * target was nearer or farther. For example, pivot (-5, 2, 0) and request (-5, 2, -6) give len
     * 6 and scale 2, so the result is (-5, 2, -12).
     */
    private static Vec reachablePoint(ModelPart arm, Vec requested)
    {
        float dx = requested.x - arm.f_104200_;
        float dy = requested.y - arm.f_104201_;
        float dz = requested.z - arm.f_104202_;
        float len = Mth.m_14116_(dx * dx + dy * dy + dz * dz);
        // A target on the pivot has no direction, so the arm is sent one arm length along +Y.
        if (len < 0.0001F)
            return new Vec(arm.f_104200_, arm.f_104201_ + ARM_LENGTH, arm.f_104202_);

        float scale = ARM_LENGTH / len;
        return new Vec(arm.f_104200_ + dx * scale, arm.f_104201_ + dy * scale, arm.f_104202_ + dz * scale);
    }

    /**
     * Turns the direction from pivot to target into two arm angles plus a bounded twist, each
     * blended in by weight.
     */
    private static void aimArmAtPoint(ModelPart arm, float tx, float ty, float tz, float twist, float weight)
    {
        float dx = tx - arm.f_104200_;
        float dy = ty - arm.f_104201_;
        float dz = tz - arm.f_104202_;
        // The 0.0001 floor prevents dividing by zero when the target sits on the pivot.
        float len = Math.max(0.0001F, Mth.m_14116_(dx * dx + dy * dy + dz * dz));
        dx /= len;
        dy /= len;
        dz /= len;

        // Convert the unit direction into arm pitch (X) and roll (Z).
        float xRot = (float) Math.asin(Mth.m_14036_(dz, -1.0F, 1.0F));
        // Worked case: a unit direction of (0, 0, -1) gives xRot = asin(-1) ≈ -1.571, within the
        // -2.90 to 1.15 bound, and zRot = atan2(0, 0) = 0.
        float zRot = (float) Math.atan2(-dx, dy);

        arm.f_104203_ = Mth.m_14179_(weight, arm.f_104203_, Mth.m_14036_(xRot, -2.90F, 1.15F));
        // Twist is held to ±0.12; for example, a mainTwist of 1.0 times the shared-hilt factor
        // 0.22 is 0.22, which is bounded to 0.12.
        arm.f_104204_ = Mth.m_14179_(weight, arm.f_104204_, Mth.m_14036_(twist, -0.12F, 0.12F));
        arm.f_104205_ = Mth.m_14179_(weight, arm.f_104205_, Mth.m_14036_(zRot, -1.65F, 1.65F));
    }

    /**
     * Must stay identical to the ox/oy/oz bounds in applyBody so the arm targets move together
     * with the torso and head.
     */
    private static Vec upperBodyOffset(SaberMotionLibrary.Sample sample)
    {
        return new Vec(
                Mth.m_14036_(sample.bodyOffsetX * UPPER_BODY_OFFSET_SCALE, -1.35F, 1.35F),
                Mth.m_14036_(sample.bodyOffsetY * UPPER_BODY_OFFSET_SCALE, -0.55F, 0.55F),
                Mth.m_14036_(sample.bodyOffsetZ * UPPER_BODY_OFFSET_SCALE, -1.80F, 1.10F));
    }

    /**
     * Applies the same bounded yaw rotation as positionShoulder, so a grip stays fixed relative to
     * the turned shoulders; y is unchanged.
     */
    private static Vec rotateGrip(float x, float y, float z, float bodyYaw)
    {
        float yaw = Mth.m_14036_(bodyYaw, -0.42F, 0.42F);
        float cos = Mth.m_14089_(yaw);
        float sin = Mth.m_14031_(yaw);
        return new Vec(x * cos + z * sin, y, -x * sin + z * cos);
    }

    /**
     * The blade components are negated before rotation, so the axis runs the opposite way to the
     * sampled blade vector.
     */
    private static Vec modelAxis(float bladeRight, float bladeUp, float bladeForward, float bodyYaw)
    {
        Vec gripToBladeModel = new Vec(-bladeRight, -bladeUp, -bladeForward);
        return rotateVector(gripToBladeModel, bodyYaw);
    }

    /**
     * Rotates about the vertical axis by yaw with the same formula as rotateGrip, but with no
     * bound on the angle.
     */
    private static Vec rotateVector(Vec v, float yaw)
    {
        float cos = Mth.m_14089_(yaw);
        float sin = Mth.m_14031_(yaw);
        return new Vec(v.x * cos + v.z * sin, v.y, -v.x * sin + v.z * cos);
    }

    /**
     * Returns the world-space direction of the blade held in the given hand display context
     * by the entity set through {@link #pushThirdPersonEntity}. Returns null when no entity is
     * set, when the display context is not a third-person hand context, when the entity holds
     * no active saber, or when a walking force user is neither swinging nor guarding.
     *
     * @param displayContext the THIRD_PERSON_RIGHT_HAND/LEFT_HAND context.
     * @param reverse whether to flip the returned direction.
     */
    @Nullable
    public static Vec3 getThirdPersonBladeWorldDirection(ItemDisplayContext displayContext, boolean reverse)
    {
        LivingEntity entity = THIRD_PERSON_ENTITY.get();
        if (entity == null)
            return null;

        ItemDisplayContext tpsRight = ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
        ItemDisplayContext tpsLeft = ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        if (displayContext != tpsRight && displayContext != tpsLeft)
            return null;

        SaberContext context = resolveContext(entity);
        if (context == null)
            return null;

        LightsaberForm form = getSelectedForm(entity);
        boolean blocking = isBlocking(entity, context);
        boolean npcCasting = entity instanceof ForceUserEntity fue && fue.getCastingPowerTicks() > 0;

        // The tracker is advanced here too, so the blade direction matches the swing state the
        // model pose uses.
        if (!npcCasting)
            LightsaberSwingTracker.update(entity, form, context.style());

        // Walking force users that are neither swinging, guarding nor casting get no blade axis.
        if (entity instanceof ForceUserEntity fue)
        {
            Vec3 motion = entity.m_20184_();
            // The sum of squares of two motion components must exceed 0.0008; for example, (0.02,
            // _, 0.02) gives exactly 0.0008 and does not count as walking.
            boolean walking = motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_ > 0.0008D;
            boolean animatedAction = LightsaberSwingTracker.isSwinging(entity);
            if (walking && !animatedAction && !fue.isSaberGuarding() && !npcCasting)
                return null;
        }

        // Unlike applyHumanoidPose, this also requires isSwinging, so a finished move falls back
        // to the idle direction.
        SaberCombatMoveSelector.MoveDescriptor move = blocking || npcCasting || !LightsaberSwingTracker.isSwinging(entity)
                ? null
                : LightsaberSwingTracker.getMove(entity);

        SaberMotionLibrary.Sample sample = MOTION_SAMPLE.get();
        if (move != null)
        {
            // Progress uses the client's current partial tick; the idle branch instead feeds the
            // entity's tick counter plus that partial tick as its time.
            float progress = LightsaberSwingTracker.getProgress(entity, Minecraft.m_91087_().m_91296_());
            SaberMotionLibrary.sampleAttack(form, toCombatStyle(context.style()), move, progress, sample);
            SaberMotionLibrary.applyFixedAttackAim(LightsaberSwingTracker.getAimYawOffset(entity), LightsaberSwingTracker.getAimPitch(entity), progress, sample);
        }
        else
            SaberMotionLibrary.sampleIdle(form, toCombatStyle(context.style()), blocking, entity.f_19797_ + Minecraft.m_91087_().m_91296_(), sample);

        float bladeRight = sample.bladeRight;
        float bladeUp = sample.bladeUp;
        float bladeForward = sample.bladeForward;

        // In dual style, the hand not holding the primary saber reads the off-blade components so
        // each hand gets its own blade.
        if (context.style() == LightsaberAnimData.WieldStyle.DUAL)
        {
            HumanoidArm renderedArm = displayContext == tpsRight ? HumanoidArm.RIGHT : HumanoidArm.LEFT;
            boolean primaryBlade = renderedArm == context.primaryArm();
            if (!primaryBlade)
            {
                bladeRight = sample.offBladeRight;
                bladeUp = sample.offBladeUp;
                bladeForward = sample.offBladeForward;
            }
        }

        // Uses the same bounded torso yaw as the model pose so the reported direction agrees with
        // the drawn arms.
        float torsoYaw = Mth.m_14036_(sample.bodyY, -0.42F, 0.42F);
        float cos = Mth.m_14089_(torsoYaw);
        float sin = Mth.m_14031_(torsoYaw);
        float rotatedRight = bladeRight * cos + bladeForward * sin;
        float rotatedForward = -bladeRight * sin + bladeForward * cos;
        bladeRight = rotatedRight;
        bladeForward = rotatedForward;

        if (reverse)
        {
            bladeRight = -bladeRight;
            bladeUp = -bladeUp;
            bladeForward = -bladeForward;
        }

        float partialTick = Minecraft.m_91087_().m_91296_();
        float bodyRot = entity.f_20884_ + Mth.m_14177_(entity.f_20883_ - entity.f_20884_) * partialTick;
        double yawRad = Math.toRadians(bodyRot);
        // Worked case: at a body yaw of 0°, facing is (0, 0, 1) and side is (1, 0, 0); at 90°,
        // facing is (-1, 0, 0) and side is (0, 0, 1).
        Vec3 facing = new Vec3(-Math.sin(yawRad), 0.0D, Math.cos(yawRad));
        Vec3 side = new Vec3(Math.cos(yawRad), 0.0D, Math.sin(yawRad));

        Vec3 world = side.m_82490_(bladeRight).m_82520_(0.0D, bladeUp, 0.0D).m_82549_(facing.m_82490_(bladeForward));
        // A near-zero combined vector has no usable direction, so the facing vector is returned
        // instead; any other result is normalized.
        return world.m_82556_() < 1.0e-8D ? facing : world.m_82541_();
    }

    /**
     * Returns false without touching the pose stack when the stack should not be animated, so the
     * caller can keep its own transform. The hand is found by comparing arm with the arm m_5737_
     * reports.
     */
    public static boolean applyForgeFirstPersonTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack stack, float partialTick, float equipProgress, float vanillaSwingProgress)
    {
        if (!shouldAnimate(player, stack))
            return false;

        InteractionHand hand = arm == player.m_5737_() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        applyFirstPersonPoseInternal(poseStack, player, stack, hand, arm, partialTick, equipProgress, true);
        return true;
    }

    /**
     * Maps the hand to a physical arm and skips the base hand translation that the full transform
     * adds; the animation check happens inside the internal method.
     */
    public static void applyFirstPersonPose(PoseStack poseStack, LivingEntity entity, ItemStack stack, InteractionHand hand, float partialTick, float equipProgress)
    {
        HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? entity.m_5737_() : opposite(entity.m_5737_());
        applyFirstPersonPoseInternal(poseStack, entity, stack, hand, arm, partialTick, equipProgress, false);
    }

    private static void applyFirstPersonPoseInternal(PoseStack poseStack, LivingEntity entity, ItemStack stack, InteractionHand hand, HumanoidArm physicalArm, float partialTick, float equipProgress, boolean fullTransform)
    {
        if (!shouldAnimate(entity, stack))
            return;

        SaberContext context = resolveContext(entity);
        // The style is worked out from this stack, so a double saber in the rendered hand yields
        // STAFF even when the context was built from the other hand.
        LightsaberAnimData.WieldStyle style = resolveStyle(entity, stack);
        LightsaberForm form = getSelectedForm(entity);
        // With no context there is no saber in hand to block with, so blocking is false.
        boolean blocking = context != null && isBlocking(entity, context);

        // Unlike the third-person paths, there is no casting exception here, so the tracker is
        // always advanced.
        LightsaberSwingTracker.update(entity, form, style);

        boolean offDual = style == LightsaberAnimData.WieldStyle.DUAL && hand == InteractionHand.OFF_HAND;
        LightsaberAnimData.ItemProfile base = itemProfile(style, form, blocking, offDual);
        // Mirrors X translations and the Y and Z rotations for the left arm; X rotations and the Y
        // and Z translations are not mirrored.
        float handSign = physicalArm == HumanoidArm.RIGHT ? 1.0F : -1.0F;

        if (fullTransform)
        {
            float equip = Mth.m_14036_(equipProgress, 0.0F, 1.0F);
            // Worked case: equipProgress 0 gives (±0.56, -0.52, -0.72), and 1 drops Y to -1.12;
            // inputs outside 0 to 1 are bounded first.
            poseStack.m_252880_(handSign * 0.56F, -0.52F - equip * 0.60F, -0.72F);
        }

        poseStack.m_252880_(handSign * base.translateX(), base.translateY(), base.translateZ());
        // The rotations are applied Y, then Z, then X; changing this order changes the resulting
        // pose.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(base.rotateY() * handSign));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(base.rotateZ() * handSign));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(base.rotateX()));

        // Any move is applied here, with no progress > 0 check as in applyHumanoidPose.
        SaberCombatMoveSelector.MoveDescriptor move = blocking ? null : LightsaberSwingTracker.getMove(entity);
        SaberMotionLibrary.Sample sample = MOTION_SAMPLE.get();
        if (move != null)
        {
            float progress = LightsaberSwingTracker.getProgress(entity, partialTick);
            SaberMotionLibrary.sampleAttack(form, toCombatStyle(style), move, progress, sample);
            // Non-staff styles scale up the sampled first-person rotation, roll and translation.
            float rotationScale = style == LightsaberAnimData.WieldStyle.STAFF ? 1.0F : 1.30F;
            float rollScale = style == LightsaberAnimData.WieldStyle.STAFF ? 1.0F : 1.15F;
            float translationScale = style == LightsaberAnimData.WieldStyle.STAFF ? 1.0F : 1.30F;
            // The off hand of a dual pair reads the off-hand first-person channels of the sample.
            if (offDual)
            {
                poseStack.m_252781_(Axis.f_252529_.m_252977_(sample.offFpPitch * rotationScale));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(sample.offFpYaw * handSign * rotationScale));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(sample.offFpRoll * handSign * rollScale));
                poseStack.m_252880_(handSign * sample.offFpTX * translationScale, sample.offFpTY * translationScale, sample.offFpTZ * translationScale);
            }
            else
            {
                poseStack.m_252781_(Axis.f_252529_.m_252977_(sample.fpPitch * rotationScale));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(sample.fpYaw * handSign * rotationScale));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(sample.fpRoll * handSign * rollScale));
                poseStack.m_252880_(handSign * sample.fpTX * translationScale, sample.fpTY * translationScale, sample.fpTZ * translationScale);
            }
        }
        else if (blocking)
            SaberMotionLibrary.sampleIdle(form, toCombatStyle(style), true, 0.0F, sample);

        // Scaling last makes it apply uniformly to everything rendered after this transform.
        poseStack.m_85841_(base.scale(), base.scale(), base.scale());
    }

    /**
     * Picks the base first-person profile. With no form, the default is used, or a fixed guard
     * profile when blocking. DUAL derives its profile from the form's profile or a shared guard,
     * and STAFF ignores the form entirely.
     */
    private static LightsaberAnimData.ItemProfile itemProfile(LightsaberAnimData.WieldStyle style,
            @Nullable LightsaberForm form, boolean blocking, boolean offHand)
    {
        LightsaberAnimData.ItemProfile single = form == null ? FormDefaults.DEFAULT_SINGLE_ITEM : switch (form)
        {
            case SHII_CHO -> blocking ? FormShiiCho.BLOCK_ITEM : FormShiiCho.ITEM;
            case MAKASHI -> blocking ? FormMakashi.BLOCK_ITEM : FormMakashi.ITEM;
            case SORESU -> blocking ? FormSoresu.BLOCK_ITEM : FormSoresu.ITEM;
            case ATARU -> blocking ? FormAtaru.BLOCK_ITEM : FormAtaru.ITEM;
            case SHIEN -> blocking ? FormShien.BLOCK_ITEM : FormShien.ITEM;
            case NIMAN -> blocking ? FormNiman.BLOCK_ITEM : FormNiman.ITEM;
            case JUYO -> blocking ? FormJuyo.BLOCK_ITEM : FormJuyo.ITEM;
        };
        if (form == null && blocking)
            single = new LightsaberAnimData.ItemProfile(-8.0F, -4.0F, -5.0F, 0.010F, 0.060F, -0.010F, 0.95F);

        return switch (style)
        {
            case SINGLE -> single;
            case DUAL ->
            {
                // side mirrors the dual profiles: when not blocking, the second component, -18 +
                // 5·side, is -13 for the main hand and -23 for the off hand, and the third is -10
                // or 10.
                float side = offHand ? -1.0F : 1.0F;
                yield blocking
                    ? new LightsaberAnimData.ItemProfile(-5.0F, -8.0F, -18.0F * side,
                        0.012F, 0.055F, -0.025F, 0.94F)
                    : new LightsaberAnimData.ItemProfile(single.rotateX() + 3.0F, -18.0F + side * 5.0F, -10.0F * side,
                        0.018F, 0.040F, 0.002F, 0.94F);
            }
            case STAFF -> blocking
                ? new LightsaberAnimData.ItemProfile(-5.0F, 7.0F, -78.0F,
                    0.025F, 0.055F, -0.025F, 0.98F)
                : new LightsaberAnimData.ItemProfile(-10.0F, 12.0F, -84.0F,
                    0.030F, 0.035F, -0.005F, 0.98F);
        };
    }

    /**
     * True only for the local player itself, and only while the camera condition from
     * m_92176_().m_90612_() holds; false when there is no local player.
     */
    private static boolean isLocalFirstPerson(LivingEntity entity)
    {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91074_ != null && entity == mc.f_91074_ && mc.f_91066_.m_92176_().m_90612_();
    }

    /**
     * Works out the form at most once per entity per tick value. A second call in the same tick
     * returns the cached result, which may be null for an entity without the capability or with a
     * name fromDisplayNameOrNull rejects.
     */
    private static LightsaberForm getSelectedForm(LivingEntity entity)
    {
        FormCache cache = FORM_CACHE.computeIfAbsent(entity, ignored -> new FormCache());
        // FormCache starts at Integer.MIN_VALUE, so an entity's first call always computes.
        if (cache.tick == entity.f_19797_)
            return cache.form;

        cache.tick = entity.f_19797_;
        if (entity instanceof ForceUserEntity fue)
            cache.form = SaberCombatMoveSelector.animationFormForForceUser(fue);
        else
        {
            // An entity lacking the capability resolves to null here, giving a null form and the
            // default profiles.
            LightsaberFormCapability cap = entity.getCapability(LightsaberFormProvider.LIGHTSABER_FORM_CAPABILITY).resolve().orElse(null);
            cache.form = cap == null ? null : LightsaberForm.fromDisplayNameOrNull(cap.getSelectedForm());
        }
        return cache.form;
    }

    /**
     * Counts as blocking only while the entity is using an active saber and that stack is the same
     * object as one held in the context.
     */
    private static boolean isBlocking(LivingEntity entity, SaberContext context)
    {
        if (!entity.m_6117_())
            return false;

        ItemStack using = entity.m_21211_();
        if (!(using.m_41720_() instanceof LightsaberItem saber) || !saber.isActive(using))
            return false;

        // Uses reference equality, so an equal but different stack instance does not count.
        return using == context.primaryStack() || (context.secondaryStack() != null && using == context.secondaryStack());
    }

    /**
     * Priority: this stack being an active double saber wins; then two active single sabers make
     * DUAL; everything else is SINGLE.
     */
    private static LightsaberAnimData.WieldStyle resolveStyle(LivingEntity entity, ItemStack stack)
    {
        if (isActiveDouble(stack))
            return LightsaberAnimData.WieldStyle.STAFF;
        if (isActiveSingle(entity.m_21205_()) && isActiveSingle(entity.m_21206_()))
            return LightsaberAnimData.WieldStyle.DUAL;
        return LightsaberAnimData.WieldStyle.SINGLE;
    }

    /**
     * Priority order: a main-hand double, an off-hand double, a pair of active singles, a
     * main-hand saber, then an off-hand saber. For example, an active single in the main hand plus
     * an active double in the off hand gives STAFF on the arm opposite the main arm.
     */
    private static SaberContext resolveContext(LivingEntity entity)
    {
        ItemStack main = entity.m_21205_();
        ItemStack off = entity.m_21206_();

        if (isActiveDouble(main))
            return new SaberContext(main, null, entity.m_5737_(), LightsaberAnimData.WieldStyle.STAFF);
        if (isActiveDouble(off))
            return new SaberContext(off, null, opposite(entity.m_5737_()), LightsaberAnimData.WieldStyle.STAFF);
        if (isActiveSingle(main) && isActiveSingle(off))
            return new SaberContext(main, off, entity.m_5737_(), LightsaberAnimData.WieldStyle.DUAL);
        // Double sabers were already taken above, so these last two cases only ever see single
        // sabers.
        if (isActiveSaber(main))
            return new SaberContext(main, null, entity.m_5737_(), LightsaberAnimData.WieldStyle.SINGLE);
        if (isActiveSaber(off))
            return new SaberContext(off, null, opposite(entity.m_5737_()), LightsaberAnimData.WieldStyle.SINGLE);
        return null;
    }

    private static boolean isActiveSaber(ItemStack stack)
    {
        return stack.m_41720_() instanceof LightsaberItem saber && saber.isActive(stack);
    }

    private static boolean isActiveDouble(ItemStack stack)
    {
        return stack.m_41720_() instanceof DoubleLightsaberItem saber && saber.isActive(stack);
    }

    /**
     * Excludes double sabers so they are never counted as one of a dual pair.
     */
    private static boolean isActiveSingle(ItemStack stack)
    {
        return stack.m_41720_() instanceof LightsaberItem saber
                && !(stack.m_41720_() instanceof DoubleLightsaberItem)
                && saber.isActive(stack);
    }

    /**
     * One-to-one mapping between the animation and combat style enums, shared within the package.
     */
    static SaberCombatMoveSelector.WieldStyle toCombatStyle(LightsaberAnimData.WieldStyle style)
    {
        return switch (style)
        {
            case SINGLE -> SaberCombatMoveSelector.WieldStyle.SINGLE;
            case DUAL -> SaberCombatMoveSelector.WieldStyle.DUAL;
            case STAFF -> SaberCombatMoveSelector.WieldStyle.STAFF;
        };
    }

    /**
     * RIGHT maps to f_102811_, and every other value to f_102812_.
     */
    private static ModelPart getArm(HumanoidModel<?> model, HumanoidArm arm)
    {
        return arm == HumanoidArm.RIGHT ? model.f_102811_ : model.f_102812_;
    }

    private static HumanoidArm opposite(HumanoidArm arm)
    {
        return arm == HumanoidArm.RIGHT ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
    }

    /**
     * primaryStack drives the animation checks, secondaryStack is set only for DUAL, and
     * primaryArm is the arm holding primaryStack.
     */
    private record SaberContext(ItemStack primaryStack, @Nullable ItemStack secondaryStack,
                                HumanoidArm primaryArm, LightsaberAnimData.WieldStyle style)
    {
    }

    /**
     * tick records when form was last computed; the Integer.MIN_VALUE start forces a first
     * computation.
     */
    private static final class FormCache
    {
        int tick = Integer.MIN_VALUE;
        @Nullable LightsaberForm form;
    }

    /**
     * Small immutable float vector for the pose math; each operation returns a new instance.
     */
    private record Vec(float x, float y, float z)
    {
        Vec add(Vec other)
        {
            return new Vec(x + other.x, y + other.y, z + other.z);
        }

        Vec scale(float s)
        {
            return new Vec(x * s, y * s, z * s);
        }

        Vec normalize()
        {
            float len = Mth.m_14116_(x * x + y * y + z * z);
            // Lengths below 0.0001 return (0, 0, -1) instead of dividing by a near-zero length.
            return len < 0.0001F ? new Vec(0.0F, 0.0F, -1.0F) : scale(1.0F / len);
        }
    }
}
