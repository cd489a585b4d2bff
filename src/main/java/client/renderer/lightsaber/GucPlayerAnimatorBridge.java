/*
 * Adds a procedural pose layer for each client player to an external player-animation library that
 * is reached only through reflection, so this code needs no compile-time link to it. register
 * hooks the library's registration event with a proxy listener, and each callback puts a
 * LayerInvocation proxy on that player's animation stack. Each setupAnim call rebuilds a PoseFrame
 * from the held lightsabers, the Force hand pose and the Force mobility state. get3DTransform then
 * answers per-part rotation and position queries from that frame, either adding to, blending with
 * or replacing the library's base value. Saber arms are aimed from yaw-rotated shoulders toward
 * grip points held exactly ARM_LENGTH away, and a second hand is placed where the blade axis
 * crosses that reach sphere.
 */
package client.renderer.lightsaber;

import client.renderer.ForceHandAnimationHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import server.galaxyunderchaos.force.ForceMobilityState;
import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.item.DoubleLightsaberItem;
import server.galaxyunderchaos.item.LightsaberItem;
import server.galaxyunderchaos.lightsaber.LightsaberForm;
import server.galaxyunderchaos.lightsaber.LightsaberFormCapability;
import server.galaxyunderchaos.lightsaber.LightsaberFormProvider;
import server.galaxyunderchaos.lightsaber.combat.SaberCombatMoveSelector;
import server.galaxyunderchaos.lightsaber.combat.SaberMotionLibrary;

public final class GucPlayerAnimatorBridge {
    /**
     * Layer priority handed to addAnimLayer; how it orders against other layers is decided by the
     * library.
     */
    private static final int GUC_ANIMATION_PRIORITY = 3;

    /**
     * Shoulder-to-hand reach in model units. reachablePoint and lineSphereGrip both use it, so
     * every solved hand target lies on a sphere of this radius around its shoulder.
     */
    private static final float ARM_LENGTH = 12.0F;
    /**
     * Shoulder offsets before body yaw is applied; shoulderFrame negates the x and z parts between
     * the two sides, so the shoulders mirror each other.
     */
    private static final float SHOULDER_X = 5.0F;
    private static final float SHOULDER_Y = 2.0F;

    // Scales SaberMotionLibrary body offsets into model-space units.
    private static final float UPPER_BODY_OFFSET_SCALE = 4.0F;

    /**
     * Set before loading is tried, so a failed load is logged once and never retried.
     */
    private static volatile boolean registered;
    /**
     * Stays null until registration fully succeeds; isFirstPersonAnimationPass reads it and
     * returns false while it is null.
     */
    private static volatile ReflectionApi api;

    private GucPlayerAnimatorBridge() {}

    /**
     * synchronized together with the registered flag, so repeated calls install the listener at
     * most once.
     */
    public static synchronized void register() {
        if (registered) return;
        registered = true;

        try {
            ReflectionApi loaded = ReflectionApi.load();
            Object listener = Proxy.newProxyInstance(
                    loaded.animationRegisterInterface.getClassLoader(),
                    new Class<?>[] { loaded.animationRegisterInterface },
                    (proxy, method, args) -> {
                        // The listener acts only on registerAnimation calls that have exactly two
                        // arguments: the player and its animation stack. Every other call on the
                        // proxy returns null.
                        if (method.getName().equals("registerAnimation") && args != null && args.length == 2) {
                            Object player = args[0];
                            // Players that are not AbstractClientPlayer instances get no layer.
                            if (player instanceof AbstractClientPlayer clientPlayer) {
                                installLayer(loaded, clientPlayer, args[1]);
                            }
                        }
                        return null;
                    });

            // api is published only after the event registration call has returned without
            // throwing.
            loaded.eventRegisterMethod.invoke(loaded.registerAnimationEvent, listener);
            api = loaded;
            galaxyunderchaos.LOGGER.info("Registered GUC saber/mobility overlay above Serious Player Animations (1.20.1).");
        } catch (Throwable t) {
            galaxyunderchaos.LOGGER.error("Could not register GUC Player Animator layer", t);
        }
    }

    /**
     * Calls the library's static isFirstPersonPass through reflection. Any result other than
     * Boolean.TRUE, and any reflection failure, reads as false.
     */
    public static boolean isFirstPersonAnimationPass() {
        ReflectionApi loaded = api;
        if (loaded == null) return false;

        try {
            return Boolean.TRUE.equals(loaded.isFirstPersonPass.invoke(null));
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Each registered player gets its own LayerInvocation, so frame state is never shared between
     * players.
     */
    private static void installLayer(ReflectionApi loaded, AbstractClientPlayer player, Object animationStack)
            throws Exception {
        LayerInvocation handler = new LayerInvocation(loaded, player);
        Object layer = Proxy.newProxyInstance(
                loaded.iAnimationClass.getClassLoader(),
                new Class<?>[] { loaded.iAnimationClass },
                handler);
        loaded.addAnimLayer.invoke(animationStack, GUC_ANIMATION_PRIORITY, layer);
    }

    /**
     * Handles every IAnimation call on the layer proxy by method name. frame is replaced on each
     * setupAnim, and lastPartialTick is reused by isActive and by the rebuild fallback in
     * transform.
     */
    private static final class LayerInvocation implements InvocationHandler {
        private final ReflectionApi api;
        private final AbstractClientPlayer player;
        /**
         * One Sample filled in place by SaberMotionLibrary. The solve methods and applyItemPose
         * read it, so they must run after sampling within the same applySaberPose call.
         */
        private final SaberMotionLibrary.Sample sample = new SaberMotionLibrary.Sample();

        private PoseFrame frame = new PoseFrame();
        private float lastPartialTick;

        private LayerInvocation(ReflectionApi api, AbstractClientPlayer player) {
            this.api = api;
            this.player = player;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Dispatch is by name, not by Method identity, so any overloads that share a name go
            // to the same branch.
            return switch (method.getName()) {
                case "isActive" -> isActiveNow();
                case "setupAnim" -> {
                    // The partial tick comes from the first argument when it is a Float; otherwise
                    // it is 0.
                    lastPartialTick = args != null && args.length > 0 && args[0] instanceof Float f ? f : 0.0F;
                    frame = buildFrame(lastPartialTick);
                    yield null;
                }
                // tick does nothing here; all pose state is rebuilt in setupAnim.
                case "tick" -> null;
                case "get3DTransform" -> transform(args);
                // When the local first-person check passes and an active saber is held, the
                // library is asked to draw the third-person model; otherwise its none mode is
                // returned.
                case "getFirstPersonMode" -> needsFirstPersonModel()
                        ? api.thirdPersonModelMode
                        : api.noneMode;
                case "getFirstPersonConfiguration" -> api.makeFirstPersonConfiguration(player);
                case "toString" -> "GUC Player Animator Layer[" + player.m_20148_() + "]";
                // hashCode and equals are identity-based, so each proxy is equal only to itself.
                case "hashCode" -> System.identityHashCode(proxy);
                case "equals" -> proxy == (args == null ? null : args[0]);
                // Unknown methods get false, zero or null to match their return type, so a
                // primitive return is never handed a null to unbox.
                default -> defaultValue(method.getReturnType());
            };
        }

        /**
         * Polled separately from setupAnim, with the partial tick from the previous setupAnim.
         * Through isSaberPoseActive it also advances LightsaberSwingTracker.
         */
        private boolean isActiveNow() {
            return isSaberPoseActive()
                    || getForcePose(lastPartialTick).active()
                    || ForceMobilityClientState.getState(player) != ForceMobilityState.NONE
                    || needsFirstPersonModel();
        }

        private boolean needsFirstPersonModel() {
            Minecraft minecraft = Minecraft.m_91087_();

            // True only when this layer's player is minecraft.f_91074_, the f_91066_ option check
            // passes, and resolveContext finds an active saber.
            return minecraft.f_91074_ == player
                    && minecraft.f_91066_.m_92176_().m_90612_()
                    && resolveContext(player) != null;
        }

        private ForceHandAnimationHandler.ForceAnimationPose getForcePose(float partialTick) {
            return ForceHandAnimationHandler.getAnimationPose(player, partialTick);
        }

        /**
         * Checks the same three saber conditions that buildFrame uses for saberActive, so isActive
         * and the built frame agree on the saber pose.
         */
        private boolean isSaberPoseActive() {
            SaberContext context = resolveContext(player);
            return context != null
                    && LightsaberStanceController.shouldAnimate(player, context.primaryStack())
                    && shouldUseSaberCombatPose(context);
        }

        /**
         * Calls LightsaberSwingTracker.update each time, so the tracker advances on isActive polls
         * as well as frame builds. The combat pose is used while swinging, while blocking, or when
         * the player is not moving; moving without either leaves the saber pose off.
         */
        private boolean shouldUseSaberCombatPose(SaberContext context) {
            LightsaberForm form = selectedForm(player);

            LightsaberSwingTracker.update(player, form, context.style());

            return LightsaberSwingTracker.isSwinging(player)
                    || isBlocking(player, context)
                    || !isLocomoting(player);
        }

        /**
         * Moving means m_20142_ is true or the horizontal motion squared is over 0.0004. For
         * example, x and z motion of 0.015 each give 0.00045, which counts as moving.
         */
        private static boolean isLocomoting(AbstractClientPlayer player) {
            Vec3 motion = player.m_20184_();
            double horizontalSq = motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_;
            return player.m_20142_() || horizontalSq > 0.0004D;
        }

        /**
         * Expects the part name at index 0, the transform type at index 1 and the base vector at
         * index 3; index 2 is not read. Fewer than four arguments returns null.
         */
        private Object transform(Object[] args) throws Exception {
            if (args == null || args.length < 4) return null;
            // Covers a query that arrives before any setupAnim has built an active frame, by
            // building one from the last known partial tick.
            if (!frame.active) frame = buildFrame(lastPartialTick);

            String partName = String.valueOf(args[0]);
            String transformType = String.valueOf(args[1]);
            Object base = args[3];
            Part part = frame.part(partName);

            // Parts the frame does not name, and parts with no value for this transform type,
            // return the base vector unchanged.
            if (part == null) return base;
            Vec value = switch (transformType) {
                case "ROTATION" -> part.rotation;
                case "POSITION" -> part.position;
                default -> null;
            };

            if (value == null) return base;

            // Additive parts add their value to the base. A non-additive rotation with weight
            // below 1 is lerped from the base toward the target. Weight 1 or more, and any
            // non-additive position, replaces the base outright.
            boolean additive = transformType.equals("ROTATION") ? part.rotationAdditive : part.positionAdditive;
            if (additive) {
                value = api.readVec(base).add(value);
            } else if (transformType.equals("ROTATION") && part.rotationWeight < 1.0F) {
                value = api.readVec(base).lerp(value, part.rotationWeight);
            }

            return api.newVec(value.x, value.y, value.z);
        }

        /**
         * Order matters. The saber pose is written first. The Force pose then replaces arm
         * rotations and adds to the torso. The mobility pose runs last and may overwrite the legs,
         * and the arms too when no saber pose is active.
         */
        private PoseFrame buildFrame(float partialTick) {
            PoseFrame out = new PoseFrame();

            SaberContext saber = resolveContext(player);
            ForceHandAnimationHandler.ForceAnimationPose forcePose = getForcePose(partialTick);
            boolean saberActive = saber != null
                    && LightsaberStanceController.shouldAnimate(player, saber.primaryStack())
                    && shouldUseSaberCombatPose(saber);

            out.saberActive = saberActive;
            out.forceActive = forcePose.active();
            // Set whenever the local first-person view holds an active saber, even when the saber
            // combat pose itself is off.
            out.firstPersonModelRequired = isLocalFirstPerson() && saber != null;

            if (saberActive) {
                applySaberPose(out, saber, partialTick);
            }

            if (out.forceActive) {
                applyForcePose(out, forcePose, partialTick);
            }

            applyMobilityPose(out, saberActive);
            // The frame counts as active if any source contributed; an inactive frame makes
            // transform rebuild it on the next query.
            out.active = out.saberActive
                    || out.forceActive
                    || out.firstPersonModelRequired
                    || out.mobilityState != ForceMobilityState.NONE;
            return out;
        }

        private boolean isLocalFirstPerson() {
            Minecraft minecraft = Minecraft.m_91087_();
            return minecraft.f_91074_ == player && minecraft.f_91066_.m_92176_().m_90612_();
        }

        private void applyForcePose(PoseFrame out, ForceHandAnimationHandler.ForceAnimationPose pose, float partialTick) {
            // The Force pose is skipped entirely in the local first-person view.
            if (isLocalFirstPerson()) return;

            float blend = Mth.m_14036_(pose.blend(), 0.0F, 1.0F);
            int flags = pose.flags();
            // A small oscillation scaled by blend; only the flag-4 layout uses it, with opposite
            // signs on the two arms.
            float pulse = Mth.m_14031_((player.f_19797_ + partialTick) * 0.28F) * 0.035F * blend;

            // Bits of pose.flags() select which arm layout is used.
            if ((flags & 4) != 0) {
                setForceArm(out.rightArm, -1.38F + pulse, -0.20F, 0.12F, blend);
                setForceArm(out.leftArm, -1.38F - pulse, 0.20F, -0.12F, blend);
                out.torso.addRotation(-0.06F * blend, 0.0F, 0.0F);
                return;
            }

            // Bits 4, 0x10 and 8 are checked in that order, and the first match returns. Under
            // 0x10 or 8 the left arm is posed only when bit 2 is also set.
            if ((flags & 0x10) != 0) {
                setForceArm(out.rightArm, -1.28F, -0.08F, 0.04F, blend);
                if ((flags & 2) != 0) {
                    setForceArm(out.leftArm, -1.28F, 0.08F, -0.04F, blend);
                }
                return;
            }

            if ((flags & 8) != 0) {
                setForceArm(out.rightArm, -1.18F, -0.12F, 0.02F, blend);
                if ((flags & 2) != 0) {
                    setForceArm(out.leftArm, -1.18F, 0.12F, -0.02F, blend);
                }
                return;
            }

            // When none of those bits are set, bits 1 and 2 pose the right and left arms
            // independently. A flags value of 0 leaves both arms as they were.
            if ((flags & 1) != 0) {
                setForceArm(out.rightArm, -1.08F, -0.10F, 0.08F, blend);
            }

            if ((flags & 2) != 0) {
                setForceArm(out.leftArm, -1.08F, 0.10F, -0.08F, blend);
            }
        }

        /**
         * Replaces whatever rotation the saber pose wrote. Because the weight is blend and
         * additive is false, transform lerps from the library's base rotation toward this pose,
         * not from the saber pose.
         */
        private static void setForceArm(Part arm, float x, float y, float z, float blend) {
            arm.rotation = new Vec(x, y, z);
            arm.rotationAdditive = false;
            arm.rotationWeight = blend;
        }

        private void applySaberPose(PoseFrame out, SaberContext context, float partialTick) {
            LightsaberForm form = selectedForm(player);
            boolean blocking = isBlocking(player, context);
            LightsaberSwingTracker.update(player, form, context.style());

            // Blocking suppresses any attack move, so a block always samples the idle motion with
            // the blocking flag.
            SaberCombatMoveSelector.MoveDescriptor move = blocking ? null : LightsaberSwingTracker.getMove(player);
            float progress = move == null ? 0.0F : LightsaberSwingTracker.getProgress(player, partialTick);

            // A move with zero progress is treated as no attack and falls through to the idle
            // sample.
            if (move != null && progress > 0.0F) {
                SaberMotionLibrary.sampleAttack(
                        form,
                        combatStyle(context.style()),
                        move,
                        progress,
                        sample);
                SaberMotionLibrary.applyFixedAttackAim(
                        LightsaberSwingTracker.getAimYawOffset(player),
                        LightsaberSwingTracker.getAimPitch(player),
                        progress,
                        sample);
            } else {
                SaberMotionLibrary.sampleIdle(
                        form,
                        combatStyle(context.style()),
                        blocking,
                        player.f_19797_ + partialTick,
                        sample);
            }

            Vec offset = upperBodyOffset(sample);
            // During a committed attack, the torso and head offsets replace the base instead of
            // adding to it, as the flags set just below show.
            boolean committedAttack = move != null && progress > 0.0F;

            if (committedAttack) {
                // The move sample already contains a full upper-body trajectory.
                // Do not also inherit the base idle/rest body part.
                out.body.rotation = Vec.ZERO;
                out.body.position = Vec.ZERO;
            }

            // The move sample owns the whole upper-body trajectory.  Do not
            // add the idle torso sway on top during an attack.
            out.torso.rotation = new Vec(
                    Mth.m_14036_(sample.bodyX, -0.30F, 0.16F),
                    Mth.m_14036_(sample.bodyY, -0.42F, 0.42F),
                    Mth.m_14036_(sample.bodyZ, -0.18F, 0.18F));
            out.torso.rotationAdditive = !committedAttack;
            out.torso.position = offset;
            out.torso.positionAdditive = !committedAttack;
            out.head.position = offset;
            out.head.positionAdditive = !committedAttack;

            // Arm positions are moved onto the yawed shoulders, so the arms pivot from the same
            // points that solveArm aims from.
            ShoulderFrame shoulders = shoulderFrame(sample, offset);
            out.rightArm.position = shoulders.right();
            out.leftArm.position = shoulders.left();

            // A gripMode that matches none of the three cases leaves the arm rotations from
            // earlier steps in place.
            switch (sample.gripMode) {
                case SHARED_HILT -> solveSharedHilt(out, context.primaryArm(), shoulders);
                case DUAL_HILTS -> solveDual(out, context.primaryArm(), shoulders);
                case STAFF_HILT -> solveStaff(out, context.primaryArm(), shoulders);
            }

            applyItemPose(out, context, form, blocking);
        }

        /**
         * The main grip is rotated by body yaw, shifted by the body offset, then pushed out to
         * exactly ARM_LENGTH from the main shoulder. Twist is damped to 0.22 of the sample value.
         */
        private void solveSharedHilt(PoseFrame out, HumanoidArm primary, ShoulderFrame shoulders) {
            Vec mainShoulder = shoulder(primary, shoulders);
            Vec supportShoulder = shoulder(opposite(primary), shoulders);
            Vec requestedMain = rotateGrip(sample.mainGripX, sample.mainGripY, sample.mainGripZ, sample.bodyY)
                    .add(upperBodyOffset(sample));
            Vec mainPoint = reachablePoint(mainShoulder, requestedMain);
            setArmRotation(out, primary, solveArm(mainShoulder, mainPoint, sample.mainTwist * 0.22F));

            // The support hand slides along the blade's long axis until the
            // wrist is also one arm length from the support shoulder.
            Vec hiltAxis = modelAxis(sample.bladeRight, sample.bladeUp, sample.bladeForward, sample.bodyY).normalize();
            // A preferred distance of 2.05 picks the root nearer to 2.05 units along the blade
            // axis from the main hand.
            Vec supportPoint = lineSphereGrip(mainPoint, hiltAxis, supportShoulder, 2.05F);
            setArmRotation(out, opposite(primary), solveArm(supportShoulder, supportPoint, sample.supportTwist * 0.22F));
        }

        /**
         * Each hand is solved on its own toward its own grip sample, and twist is not damped.
         */
        private void solveDual(PoseFrame out, HumanoidArm primary, ShoulderFrame shoulders) {
            Vec offset = upperBodyOffset(sample);
            Vec mainShoulder = shoulder(primary, shoulders);
            Vec offShoulder = shoulder(opposite(primary), shoulders);
            Vec mainTarget = reachablePoint(
                    mainShoulder,
                    rotateGrip(sample.mainGripX, sample.mainGripY, sample.mainGripZ, sample.bodyY).add(offset));
            Vec offTarget = reachablePoint(
                    offShoulder,
                    rotateGrip(sample.supportGripX, sample.supportGripY, sample.supportGripZ, sample.bodyY).add(offset));

            setArmRotation(out, primary, solveArm(mainShoulder, mainTarget, sample.mainTwist));
            setArmRotation(out, opposite(primary), solveArm(offShoulder, offTarget, sample.supportTwist));
        }

        /**
         * The staff axis is unit +y rotated first by the staff item rotation and then by the
         * solved main-arm rotation. The support hand prefers a point 4.60 units along that axis,
         * farther than in the shared-hilt case. Context and blocking are resolved again here
         * rather than passed in.
         */
        private void solveStaff(PoseFrame out, HumanoidArm primary, ShoulderFrame shoulders) {
            Vec mainShoulder = shoulder(primary, shoulders);
            Vec supportShoulder = shoulder(opposite(primary), shoulders);
            Vec requestedMain = rotateGrip(sample.mainGripX, sample.mainGripY, sample.mainGripZ, sample.bodyY)
                    .add(upperBodyOffset(sample));
            Vec mainPoint = reachablePoint(mainShoulder, requestedMain);
            Vec mainRotation = solveArm(mainShoulder, mainPoint, sample.mainTwist * 0.35F);
            setArmRotation(out, primary, mainRotation);

            LightsaberAnimData.ItemProfile staffProfile = itemProfile(
                    LightsaberAnimData.WieldStyle.STAFF,
                    selectedForm(player),
                    isBlocking(player, resolveContext(player)),
                    false);
            Vec staffItemRotation = itemRotation(
                    primary,
                    staffProfile,
                    sample.fpPitch,
                    sample.fpYaw,
                    sample.fpRoll);
            Vec staffAxis = rotateZyx(mainRotation, rotateZyx(staffItemRotation, new Vec(0.0F, 1.0F, 0.0F))).normalize();
            Vec supportPoint = lineSphereGrip(mainPoint, staffAxis, supportShoulder, 4.60F);
            setArmRotation(out, opposite(primary), solveArm(supportShoulder, supportPoint, sample.supportTwist * 0.35F));
        }

        /**
         * Dual wield poses both item parts, using the off-hand sample fields and profile for the
         * second arm. Every other style poses only the primary arm's item.
         */
        private void applyItemPose(PoseFrame out, SaberContext context, LightsaberForm form, boolean blocking) {
            if (context.style() == LightsaberAnimData.WieldStyle.DUAL) {
                applyOneItem(out, context.primaryArm(),
                        itemProfile(context.style(), form, blocking, false),
                        sample.fpPitch, sample.fpYaw, sample.fpRoll,
                        sample.fpTX, sample.fpTY, sample.fpTZ);
                applyOneItem(out, opposite(context.primaryArm()),
                        itemProfile(context.style(), form, blocking, true),
                        sample.offFpPitch, sample.offFpYaw, sample.offFpRoll,
                        sample.offFpTX, sample.offFpTY, sample.offFpTZ);
            } else {
                applyOneItem(out, context.primaryArm(),
                        itemProfile(context.style(), form, blocking, false),
                        sample.fpPitch, sample.fpYaw, sample.fpRoll,
                        sample.fpTX, sample.fpTY, sample.fpTZ);
            }
        }

        /**
         * Sample offsets are added to the profile before scaling. Translations are multiplied by
         * 16, and x is negated for the left arm so the two hands mirror.
         */
        private static void applyOneItem(
                PoseFrame out,
                HumanoidArm arm,
                LightsaberAnimData.ItemProfile base,
                float pitch, float yaw, float roll,
                float tx, float ty, float tz) {
            float sign = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;
            Part item = arm == HumanoidArm.RIGHT ? out.rightItem : out.leftItem;
            item.rotation = itemRotation(arm, base, pitch, yaw, roll);
            item.position = new Vec(
                    (base.translateX() + tx) * sign * 16.0F,
                    (base.translateY() + ty) * 16.0F,
                    (base.translateZ() + tz) * 16.0F);
        }

        /**
         * Degrees are converted to radians by 0.017453292. Yaw and roll are negated for the left
         * arm; pitch is not. For example, right arm rotateX -10 with pitch 5 gives -5 degrees,
         * about -0.0873 rad.
         */
        private static Vec itemRotation(
                HumanoidArm arm,
                LightsaberAnimData.ItemProfile base,
                float pitch,
                float yaw,
                float roll) {
            float sign = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;
            return new Vec(
                    (base.rotateX() + pitch) * 0.017453292F,
                    (base.rotateY() + yaw) * sign * 0.017453292F,
                    (base.rotateZ() + roll) * sign * 0.017453292F);
        }

        /**
         * The state is recorded in the frame even when it is NONE, and buildFrame uses it for the
         * active flag. Arms are posed only without an active saber pose, so saber arms are kept.
         */
        private void applyMobilityPose(PoseFrame out, boolean saberActive) {
            ForceMobilityState mobility = ForceMobilityClientState.getState(player);
            out.mobilityState = mobility;
            if (mobility == ForceMobilityState.NONE) return;

            switch (mobility) {
                case WALL_HOLD -> {
                    Direction wall = ForceMobilityClientState.getWallDirection(player);
                    Vec localWall = localWallDirection(player, wall);
                    // Leans the torso by the wall's sideways component in the player's frame. A
                    // null wall gives a zero vector, so only the -0.16 pitch applies.
                    out.torso.addRotation(-0.16F, localWall.x * 0.22F, -localWall.x * 0.18F);
                    out.rightLeg.rotation = new Vec(-0.92F, 0.12F, 0.22F);
                    out.leftLeg.rotation = new Vec(-0.72F, -0.12F, -0.22F);
                    if (!saberActive) {
                        out.rightArm.rotation = new Vec(-1.22F, -0.12F, 0.46F);
                        out.leftArm.rotation = new Vec(-1.22F, 0.12F, -0.46F);
                    }
                }
                case WALL_JUMP -> {
                    out.torso.addRotation(0.18F, 0.0F, 0.0F);
                    out.rightLeg.rotation = new Vec(-1.02F, 0.0F, 0.20F);
                    out.leftLeg.rotation = new Vec(-0.72F, 0.0F, -0.20F);
                    if (!saberActive) {
                        out.rightArm.rotation = new Vec(0.18F, -0.12F, 0.32F);
                        out.leftArm.rotation = new Vec(0.18F, 0.12F, -0.32F);
                    }
                }
                default -> {
                }
            }
        }
    }

    /**
     * Yaw goes through Mth.m_14036_ with the same ±0.42 limits that rotateGrip uses, so the
     * shoulders and grip targets turn by the same angle. Both shoulders share y and are shifted by
     * the same body offset.
     */
    private static ShoulderFrame shoulderFrame(SaberMotionLibrary.Sample sample, Vec offset) {
        float yaw = Mth.m_14036_(sample.bodyY, -0.42F, 0.42F);
        float c = Mth.m_14089_(yaw);
        float s = Mth.m_14031_(yaw);
        Vec right = new Vec(-SHOULDER_X * c + offset.x, SHOULDER_Y + offset.y, SHOULDER_X * s + offset.z);
        Vec left = new Vec(SHOULDER_X * c + offset.x, SHOULDER_Y + offset.y, -SHOULDER_X * s + offset.z);
        return new ShoulderFrame(right, left);
    }

    private static Vec shoulder(HumanoidArm arm, ShoulderFrame frame) {
        return arm == HumanoidArm.RIGHT ? frame.right() : frame.left();
    }

    /**
     * Aims the arm along the unit direction from shoulder to target. x rotation is asin of the z
     * component and z rotation is atan2(-x, y); twist becomes the y rotation. For example, a
     * direction of (0, 0, 1) gives an x rotation of about 1.571 before the limits passed to
     * Mth.m_14036_.
     */
    private static Vec solveArm(Vec shoulder, Vec target, float twist) {
        Vec d = target.subtract(shoulder).normalize();
        float xRot = (float) Math.asin(Mth.m_14036_(d.z, -1.0F, 1.0F));
        float zRot = (float) Math.atan2(-d.x, d.y);
        return new Vec(
                Mth.m_14036_(xRot, -2.90F, 1.15F),
                Mth.m_14036_(twist, -0.12F, 0.12F),
                Mth.m_14036_(zRot, -1.65F, 1.65F));
    }

    /**
     * Keeps the direction but always moves the point to exactly ARM_LENGTH from the shoulder,
     * whether the request was nearer or farther. Example: shoulder at the origin and request (0,
     * 6, 8) has length 10 and scales by 1.2 to (0, 7.2, 9.6). A request on the shoulder itself
     * yields a point straight up by ARM_LENGTH.
     */
    private static Vec reachablePoint(Vec shoulder, Vec requested) {
        Vec delta = requested.subtract(shoulder);
        float len = delta.length();
        if (len < 0.0001F) return shoulder.add(new Vec(0.0F, ARM_LENGTH, 0.0F));
        return shoulder.add(delta.scale(ARM_LENGTH / len));
    }

    /**
     * Solves |o + t·axis|² = ARM_LENGTH² as t² + b·t + c = 0, which assumes a unit axis; both
     * callers normalize it. A negative discriminant is raised to 0, which gives the point of
     * closest approach at t = -b/2. Example: a line through the shoulder gives b = 0, c = -144 and
     * roots ±12; the tie fails the strict comparison, so t2 = -12 is chosen.
     */
    private static Vec lineSphereGrip(Vec lineOrigin, Vec axis, Vec shoulder, float preferredDistance) {
        Vec o = lineOrigin.subtract(shoulder);
        float b = 2.0F * o.dot(axis);
        float c = o.dot(o) - ARM_LENGTH * ARM_LENGTH;
        float disc = Math.max(0.0F, b * b - 4.0F * c);
        float root = (float) Math.sqrt(disc);
        float t1 = (-b + root) * 0.5F;
        float t2 = (-b - root) * 0.5F;
        float t = Math.abs(Math.abs(t1) - preferredDistance) < Math.abs(Math.abs(t2) - preferredDistance) ? t1 : t2;
        return lineOrigin.add(axis.scale(t));
    }

    /**
     * Sample offsets are multiplied by UPPER_BODY_OFFSET_SCALE and then passed through per-axis
     * limits; the z limits are asymmetric, -1.80 to 1.10.
     */
    private static Vec upperBodyOffset(SaberMotionLibrary.Sample sample) {
        return new Vec(
                Mth.m_14036_(sample.bodyOffsetX * UPPER_BODY_OFFSET_SCALE, -1.35F, 1.35F),
                Mth.m_14036_(sample.bodyOffsetY * UPPER_BODY_OFFSET_SCALE, -0.55F, 0.55F),
                Mth.m_14036_(sample.bodyOffsetZ * UPPER_BODY_OFFSET_SCALE, -1.80F, 1.10F));
    }

    /**
     * Rotates the grip point about the vertical axis by the limited body yaw; y is unchanged.
     */
    private static Vec rotateGrip(float x, float y, float z, float bodyYaw) {
        float yaw = Mth.m_14036_(bodyYaw, -0.42F, 0.42F);
        float c = Mth.m_14089_(yaw);
        float s = Mth.m_14031_(yaw);
        return new Vec(x * c + z * s, y, -x * s + z * c);
    }

    /**
     * Negates all three blade components before rotating them by body yaw.
     */
    private static Vec modelAxis(float bladeRight, float bladeUp, float bladeForward, float bodyYaw) {
        return rotateVector(new Vec(-bladeRight, -bladeUp, -bladeForward), bodyYaw);
    }

    /**
     * The same vertical-axis rotation as rotateGrip, but with no limit on the yaw.
     */
    private static Vec rotateVector(Vec v, float yaw) {
        float c = Mth.m_14089_(yaw);
        float s = Mth.m_14031_(yaw);
        return new Vec(v.x * c + v.z * s, v.y, -v.x * s + v.z * c);
    }

    /**
     * Applies the x rotation to the vector first, then y, then z, so nesting two calls composes an
     * inner rotation inside an outer one.
     */
    private static Vec rotateZyx(Vec rotation, Vec vector) {
        float cx = Mth.m_14089_(rotation.x);
        float sx = Mth.m_14031_(rotation.x);
        float cy = Mth.m_14089_(rotation.y);
        float sy = Mth.m_14031_(rotation.y);
        float cz = Mth.m_14089_(rotation.z);
        float sz = Mth.m_14031_(rotation.z);
        float x1 = vector.x;
        float y1 = vector.y * cx - vector.z * sx;
        float z1 = vector.y * sx + vector.z * cx;
        float x2 = x1 * cy + z1 * sy;
        float y2 = y1;
        float z2 = -x1 * sy + z1 * cy;
        return new Vec(x2 * cz - y2 * sz, x2 * sz + y2 * cz, z2);
    }

    /**
     * Projects the wall's x and z step onto the player's local right and forward axes, using
     * f_20883_ converted from degrees.
     */
    private static Vec localWallDirection(AbstractClientPlayer player, Direction wall) {
        if (wall == null) return Vec.ZERO;
        float yaw = player.f_20883_ * 0.017453292F;
        float wx = wall.m_122429_();
        float wz = wall.m_122431_();
        float right = wx * Mth.m_14089_(yaw) + wz * Mth.m_14031_(yaw);
        float forward = -wx * Mth.m_14031_(yaw) + wz * Mth.m_14089_(yaw);
        return new Vec(right, 0.0F, forward);
    }

    private static void setArmRotation(PoseFrame out, HumanoidArm arm, Vec rotation) {
        if (arm == HumanoidArm.RIGHT) out.rightArm.rotation = rotation;
        else out.leftArm.rotation = rotation;
    }

    /**
     * Null when the capability is absent; otherwise whatever fromDisplayNameOrNull returns. A null
     * form makes itemProfile use the default profiles and lets the saber stay posed.
     */
    private static LightsaberForm selectedForm(AbstractClientPlayer player) {
        LightsaberFormCapability capability = player.getCapability(LightsaberFormProvider.LIGHTSABER_FORM_CAPABILITY)
                .resolve()
                .orElse(null);
        return capability == null ? null : LightsaberForm.fromDisplayNameOrNull(capability.getSelectedForm());
    }

    /**
     * The used stack must be an active LightsaberItem and the very same ItemStack instance as one
     * held in the context; an equal copy does not count.
     */
    private static boolean isBlocking(AbstractClientPlayer player, SaberContext context) {
        if (!player.m_6117_()) return false;
        ItemStack using = player.m_21211_();
        if (!(using.m_41720_() instanceof LightsaberItem) || !((LightsaberItem) using.m_41720_()).isActive(using)) {
            return false;
        }

        return using == context.primaryStack() || (context.secondaryStack() != null && using == context.secondaryStack());
    }

    /**
     * Checks in order: an active double in the main hand, then in the off hand, then two active
     * singles as dual wield, then any active saber in the main hand, then in the off hand. A saber
     * found in the off hand gets the arm opposite m_5737_ as its primary arm.
     */
    private static SaberContext resolveContext(AbstractClientPlayer player) {
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();

        if (isActiveDouble(main)) return new SaberContext(main, null, player.m_5737_(), LightsaberAnimData.WieldStyle.STAFF);
        if (isActiveDouble(off)) return new SaberContext(off, null, opposite(player.m_5737_()), LightsaberAnimData.WieldStyle.STAFF);
        if (isActiveSingle(main) && isActiveSingle(off)) return new SaberContext(main, off, player.m_5737_(), LightsaberAnimData.WieldStyle.DUAL);
        if (isActiveSaber(main)) return new SaberContext(main, null, player.m_5737_(), LightsaberAnimData.WieldStyle.SINGLE);
        if (isActiveSaber(off)) return new SaberContext(off, null, opposite(player.m_5737_()), LightsaberAnimData.WieldStyle.SINGLE);
        return null;
    }

    private static boolean isActiveSaber(ItemStack stack) {
        return stack.m_41720_() instanceof LightsaberItem && ((LightsaberItem) stack.m_41720_()).isActive(stack);
    }

    private static boolean isActiveDouble(ItemStack stack) {
        return stack.m_41720_() instanceof DoubleLightsaberItem && ((DoubleLightsaberItem) stack.m_41720_()).isActive(stack);
    }

    /**
     * Stacks holding a DoubleLightsaberItem are excluded, so a double never counts toward the
     * dual-wield case.
     */
    private static boolean isActiveSingle(ItemStack stack) {
        return stack.m_41720_() instanceof LightsaberItem
                && !(stack.m_41720_() instanceof DoubleLightsaberItem)
                && ((LightsaberItem) stack.m_41720_()).isActive(stack);
    }

    private static HumanoidArm opposite(HumanoidArm arm) {
        return arm == HumanoidArm.RIGHT ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
    }

    private static SaberCombatMoveSelector.WieldStyle combatStyle(
            LightsaberAnimData.WieldStyle style) {
        return switch (style) {
            case SINGLE -> SaberCombatMoveSelector.WieldStyle.SINGLE;
            case DUAL -> SaberCombatMoveSelector.WieldStyle.DUAL;
            case STAFF -> SaberCombatMoveSelector.WieldStyle.STAFF;
        };
    }

    /**
     * Starts from the form's normal or blocking profile, with a built-in block profile when the
     * form is null. SINGLE keeps it and lowers translateY by 0.06. DUAL keeps only its rotateX and
     * mirrors yaw and roll by hand side. STAFF uses fixed profiles that ignore the form.
     */
    private static LightsaberAnimData.ItemProfile itemProfile(
            LightsaberAnimData.WieldStyle style,
            LightsaberForm form,
            boolean blocking,
            boolean offHand) {
        LightsaberAnimData.ItemProfile single = form == null ? FormDefaults.DEFAULT_SINGLE_ITEM : switch (form) {
            case SHII_CHO -> blocking ? FormShiiCho.BLOCK_ITEM : FormShiiCho.ITEM;
            case MAKASHI -> blocking ? FormMakashi.BLOCK_ITEM : FormMakashi.ITEM;
            case SORESU -> blocking ? FormSoresu.BLOCK_ITEM : FormSoresu.ITEM;
            case ATARU -> blocking ? FormAtaru.BLOCK_ITEM : FormAtaru.ITEM;
            case SHIEN -> blocking ? FormShien.BLOCK_ITEM : FormShien.ITEM;
            case NIMAN -> blocking ? FormNiman.BLOCK_ITEM : FormNiman.ITEM;
            case JUYO -> blocking ? FormJuyo.BLOCK_ITEM : FormJuyo.ITEM;
        };
        if (form == null && blocking) {
            single = new LightsaberAnimData.ItemProfile(
                    -8.0F, -4.0F, -5.0F,
                    0.01F, 0.06F, -0.01F,
                    0.95F);
        }

        return switch (style) {
            case SINGLE -> new LightsaberAnimData.ItemProfile(
                    single.rotateX(), single.rotateY(), single.rotateZ(),
                    single.translateX(), single.translateY() - 0.06F, single.translateZ(),
                    single.scale());
            case DUAL -> {
                float side = offHand ? -1.0F : 1.0F;
                if (blocking) {
                    yield new LightsaberAnimData.ItemProfile(
                            -5.0F, -8.0F, -18.0F * side,
                            0.012F, 0.04F, -0.025F,
                            0.94F);
                }

                yield new LightsaberAnimData.ItemProfile(
                        single.rotateX() + 3.0F, -18.0F + side * 5.0F, -10.0F * side,
                        0.018F, 0.025F, 0.002F,
                        0.94F);
            }
            case STAFF -> blocking
                    ? new LightsaberAnimData.ItemProfile(
                            -5.0F, 7.0F, -78.0F,
                            0.010F, 0.020F, -0.018F,
                            0.98F)
                    : new LightsaberAnimData.ItemProfile(
                            -10.0F, 12.0F, -84.0F,
                            0.012F, 0.0F, -0.002F,
                            0.98F);
        };
    }

    /**
     * Resolves every library class, member and enum constant once. Any missing one makes load
     * throw, which register catches and logs.
     */
    private static final class ReflectionApi {
        final Class<?> iAnimationClass;
        final Class<?> animationRegisterInterface;
        final Object registerAnimationEvent;
        final Method eventRegisterMethod;
        final Method addAnimLayer;
        final Constructor<?> vecConstructor;
        final Method vecGetX;
        final Method vecGetY;
        final Method vecGetZ;
        final Object thirdPersonModelMode;
        final Object noneMode;
        final Constructor<?> firstPersonConfigurationConstructor;
        final Method configSetRightArm;
        final Method configSetLeftArm;
        final Method isFirstPersonPass;

        private ReflectionApi(
                Class<?> iAnimationClass,
                Class<?> animationRegisterInterface,
                Object registerAnimationEvent,
                Method eventRegisterMethod,
                Method addAnimLayer,
                Constructor<?> vecConstructor,
                Method vecGetX,
                Method vecGetY,
                Method vecGetZ,
                Object thirdPersonModelMode,
                Object noneMode,
                Constructor<?> firstPersonConfigurationConstructor,
                Method configSetRightArm,
                Method configSetLeftArm,
                Method isFirstPersonPass) {
            this.iAnimationClass = iAnimationClass;
            this.animationRegisterInterface = animationRegisterInterface;
            this.registerAnimationEvent = registerAnimationEvent;
            this.eventRegisterMethod = eventRegisterMethod;
            this.addAnimLayer = addAnimLayer;
            this.vecConstructor = vecConstructor;
            this.vecGetX = vecGetX;
            this.vecGetY = vecGetY;
            this.vecGetZ = vecGetZ;
            this.thirdPersonModelMode = thirdPersonModelMode;
            this.noneMode = noneMode;
            this.firstPersonConfigurationConstructor = firstPersonConfigurationConstructor;
            this.configSetRightArm = configSetRightArm;
            this.configSetLeftArm = configSetLeftArm;
            this.isFirstPersonPass = isFirstPersonPass;
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        static ReflectionApi load() throws Exception {
            Class<?> access = Class.forName("dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess");
            Class<?> animationRegister = Class.forName("dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess$AnimationRegister");
            Class<?> iAnimation = Class.forName("dev.kosmx.playerAnim.api.layered.IAnimation");
            Class<?> animationStack = Class.forName("dev.kosmx.playerAnim.api.layered.AnimationStack");
            Class<?> vec = Class.forName("dev.kosmx.playerAnim.core.util.Vec3f");
            Class<?> mode = Class.forName("dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode");
            Class<?> config = Class.forName("dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration");

            // The event object is read from a static field, and its register method is found on
            // the event's runtime class.
            Object event = access.getField("REGISTER_ANIMATION_EVENT").get(null);
            Method register = event.getClass().getMethod("register", Object.class);
            Method addLayer = animationStack.getMethod("addAnimLayer", int.class, iAnimation);
            Constructor<?> vecCtor = vec.getConstructor(float.class, float.class, float.class);
            Method getX = vec.getMethod("getX");
            Method getY = vec.getMethod("getY");
            Method getZ = vec.getMethod("getZ");
            // The mode constants are looked up by name, so a renamed constant fails the whole
            // load.
            Object thirdPerson = Enum.valueOf((Class<? extends Enum>) mode, "THIRD_PERSON_MODEL");
            Object none = Enum.valueOf((Class<? extends Enum>) mode, "NONE");
            Constructor<?> configCtor = config.getConstructor();
            Method setRightArm = config.getMethod("setShowRightArm", boolean.class);
            Method setLeftArm = config.getMethod("setShowLeftArm", boolean.class);
            Method firstPersonPass = mode.getMethod("isFirstPersonPass");

            return new ReflectionApi(
                    iAnimation,
                    animationRegister,
                    event,
                    register,
                    addLayer,
                    vecCtor,
                    getX,
                    getY,
                    getZ,
                    thirdPerson,
                    none,
                    configCtor,
                    setRightArm,
                    setLeftArm,
                    firstPersonPass);
        }

        Object newVec(float x, float y, float z) throws Exception {
            return vecConstructor.newInstance(x, y, z);
        }

        Vec readVec(Object vec) throws Exception {
            // A null base vector reads as zero, so an additive part then yields its own value.
            if (vec == null) return Vec.ZERO;
            return new Vec(
                    ((Number) vecGetX.invoke(vec)).floatValue(),
                    ((Number) vecGetY.invoke(vec)).floatValue(),
                    ((Number) vecGetZ.invoke(vec)).floatValue());
        }

        Object makeFirstPersonConfiguration(AbstractClientPlayer player) throws Exception {
            Object config = firstPersonConfigurationConstructor.newInstance();
            // Show both first-person arms.
            configSetRightArm.invoke(config, true);
            configSetLeftArm.invoke(config, true);
            return config;
        }
    }

    /**
     * void.class counts as primitive but matches no branch, so a void method falls through to
     * null.
     */
    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive()) return null;
        if (type == boolean.class) return false;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0.0F;
        if (type == double.class) return 0.0D;
        if (type == char.class) return (char) 0;
        return null;
    }

    private record SaberContext(
            ItemStack primaryStack,
            ItemStack secondaryStack,
            HumanoidArm primaryArm,
            LightsaberAnimData.WieldStyle style) {
    }

    private record ShoulderFrame(Vec right, Vec left) {
    }

    /**
     * Immutable vector; every operation returns a new instance.
     */
    private record Vec(float x, float y, float z) {
        static final Vec ZERO = new Vec(0.0F, 0.0F, 0.0F);

        Vec add(Vec other) {
            return new Vec(x + other.x, y + other.y, z + other.z);
        }

        Vec lerp(Vec other, float amount) {
            return new Vec(
                    Mth.m_14179_(amount, x, other.x),
                    Mth.m_14179_(amount, y, other.y),
                    Mth.m_14179_(amount, z, other.z));
        }

        Vec subtract(Vec other) {
            return new Vec(x - other.x, y - other.y, z - other.z);
        }

        Vec scale(float value) {
            return new Vec(x * value, y * value, z * value);
        }

        float dot(Vec other) {
            return x * other.x + y * other.y + z * other.z;
        }

        float length() {
            return Mth.m_14116_(x * x + y * y + z * z);
        }

        Vec normalize() {
            float len = length();
            // A near-zero length returns unit +y instead of dividing by almost nothing.
            return len < 0.0001F ? new Vec(0.0F, 1.0F, 0.0F) : scale(1.0F / len);
        }
    }

    /**
     * A new frame is built for every pose; parts whose rotation or position stays null pass the
     * library's base value through.
     */
    private static final class PoseFrame {
        boolean active;
        boolean saberActive;
        boolean forceActive;
        boolean firstPersonModelRequired;
        ForceMobilityState mobilityState = ForceMobilityState.NONE;

        final Part body = new Part();
        final Part torso = new Part();
        final Part head = new Part();
        final Part rightArm = new Part();
        final Part leftArm = new Part();
        final Part rightLeg = new Part();
        final Part leftLeg = new Part();
        final Part rightItem = new Part();
        final Part leftItem = new Part();

        /**
         * The names must match the part strings the library passes to get3DTransform exactly; any
         * other name returns null, so the base value is used.
         */
        Part part(String name) {
            return switch (name) {
                case "body" -> body;
                case "torso" -> torso;
                case "head" -> head;
                case "rightArm" -> rightArm;
                case "leftArm" -> leftArm;
                case "rightLeg" -> rightLeg;
                case "leftLeg" -> leftLeg;
                case "rightItem" -> rightItem;
                case "leftItem" -> leftItem;
                default -> null;
            };
        }
    }

    /**
     * A null position or rotation means no override. Both additive flags start false and the
     * weight starts at 1, so a plain assignment replaces the base.
     */
    private static final class Part {
        Vec position;
        Vec rotation;
        boolean positionAdditive;
        boolean rotationAdditive;
        float rotationWeight = 1.0F;

        /**
         * The first call makes the rotation additive. Later calls add onto the existing value and
         * keep its flags, so a WALL_JUMP lean added after an absolute attack torso stays absolute.
         */
        void addRotation(float x, float y, float z) {
            Vec add = new Vec(x, y, z);
            if (rotation == null) {
                rotation = add;
                rotationAdditive = true;
            } else {
                rotation = rotation.add(add);
            }
        }
    }
}
