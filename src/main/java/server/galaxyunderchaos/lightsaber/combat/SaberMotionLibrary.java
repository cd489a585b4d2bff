/*
 * Computes procedural lightsaber poses for idle stances and timed attacks, writing grip positions,
 * grip twists, unit blade directions, body rotations and offsets, and first-person transforms into
 * a mutable Sample. Each public sampler first resets the Sample, and sampleAttack then fills it in
 * three stages: a per-wield-style base motion, an optional per-move accent chosen by move id, and
 * a blend back toward the idle pose outside the strike phase. Progress is a 0..1 value that is cut
 * into overlapping phases with range() and shaped by smoother() or easeOut(). isDamageWindow
 * reports the progress span in which each attack kind should deal damage.
 */
package server.galaxyunderchaos.lightsaber.combat;

import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

import server.galaxyunderchaos.lightsaber.LightsaberForm;

/**
 * Stateless utility apart from the per-thread scratch sample; every result goes into a
 * caller-supplied Sample.
 */
public final class SaberMotionLibrary {
    /**
     * Scratch target for the idle pose that sampleAttack blends toward, reused per thread so each
     * call allocates nothing; its contents are overwritten on every call and are only valid inside
     * that call.
     */
    private static final ThreadLocal<Sample> IDLE_BLEND_SAMPLE = ThreadLocal.withInitial(Sample::new);

    private SaberMotionLibrary() {}

    /**
     * How the two grips relate: both on one hilt, one hilt per hand, or both hands on a
     * double-bladed staff.
     */
    public enum GripMode {
        SHARED_HILT,
        DUAL_HILTS,
        STAFF_HILT
    }

    /**
     * Mutable pose container filled by the samplers; callers normally reuse one instance and read
     * it right after sampling, since every sampler resets it first.
     */
    public static final class Sample {
        public GripMode gripMode = GripMode.SHARED_HILT;
        /**
         * Overall strength of the pose, 0..1. Idle always sets 1; attacks fade it in over the
         * first 12% of progress and out over the last 12%.
         */
        public float weight;

        /**
         * Grip positions; grip Z grows more negative as a hand pushes forward, as the thrust code
         * does.
         */
        public float mainGripX;
        public float mainGripY;
        public float mainGripZ;
        public float supportGripX;
        public float supportGripY;
        public float supportGripZ;
        /**
         * Roll-style twist per hand; the main and support values are mostly set with opposite
         * signs.
         */
        public float mainTwist;
        public float supportTwist;

        /**
         * Body rotation, kept in radians: applyFixedAttackAim adds degree-converted angles
         * straight to bodyY and bodyX.
         */
        public float bodyX;
        public float bodyY;
        public float bodyZ;
        /**
         * Body translation, mostly pushed negative on Z around impact as a lunge.
         */
        public float bodyOffsetX;
        public float bodyOffsetY;
        public float bodyOffsetZ;

        /**
         * Main blade direction, kept at unit length by normalizeBlade and renormalized by
         * blendToward.
         */
        public float bladeRight;
        public float bladeUp;
        public float bladeForward;
        public float offBladeRight;
        public float offBladeUp;
        public float offBladeForward;

        /**
         * First-person rotation in degrees (the spin adds p * 360) plus a small translation; the
         * off* set does the same for the second hand in dual wield.
         */
        public float fpPitch;
        public float fpYaw;
        public float fpRoll;
        public float fpTX;
        public float fpTY;
        public float fpTZ;
        public float offFpPitch;
        public float offFpYaw;
        public float offFpRoll;
        public float offFpTX;
        public float offFpTY;
        public float offFpTZ;
        /**
         * Distance from the staff centre to each grip along the blade axis; only setStaffGrips
         * reads it.
         */
        public float handSpread;

        /**
         * Default pose: both grips at (0, 7, -9.65) and both blades along (0, 0.2, 0.98), which
         * has length about 1.0002.
         */
        public Sample reset() {
            gripMode = GripMode.SHARED_HILT;
            weight = 0f;
            mainGripX = supportGripX = 0f;
            mainGripY = supportGripY = 7f;
            mainGripZ = supportGripZ = -9.65f;
            mainTwist = supportTwist = 0f;
            bodyX = bodyY = bodyZ = 0f;
            bodyOffsetX = bodyOffsetY = bodyOffsetZ = 0f;
            bladeRight = offBladeRight = 0f;
            bladeUp = offBladeUp = 0.2f;
            bladeForward = offBladeForward = 0.98f;
            fpPitch = fpYaw = fpRoll = fpTX = fpTY = fpTZ = 0f;
            offFpPitch = offFpYaw = offFpRoll = offFpTX = offFpTY = offFpTZ = 0f;
            handSpread = 0f;
            return this;
        }
    }

    /**
     * Fills out with a static stance for the wield style, using blocking to pick a raised guard.
     * Only the SINGLE style reads the form profile. breathe and sway are fixed at zero, so their
     * terms add nothing.
     */
    public static void sampleIdle(@Nullable LightsaberForm form,
                                  SaberCombatMoveSelector.WieldStyle style,
                                  boolean blocking,
                                  float ageInTicks,
                                  Sample out) {
        out.reset();
        FormMotion f = profile(form);
        float breathe = 0f;
        float sway = 0f;

        // Each case sets its own gripMode, so the mode chosen by reset() only remains if none
        // match.
        switch (style) {
            case DUAL -> {
                out.gripMode = GripMode.DUAL_HILTS;
                out.mainGripX = -4.45f;
                out.mainGripY = 7.15f + breathe;
                out.mainGripZ = -9.15f;
                out.supportGripX = 4.45f;
                out.supportGripY = 7.15f - breathe * 0.45f;
                out.supportGripZ = -9.15f;
                out.mainTwist = -0.10f;
                out.supportTwist = 0.10f;
                if (blocking) {
                    setBlade(out, -0.54f, 0.72f, 0.43f);
                    setOffBlade(out, 0.54f, 0.72f, 0.43f);
                    out.bodyY = 0f;
                } else {
                    setBlade(out, -0.50f, 0.18f, 0.85f);
                    setOffBlade(out, 0.50f, 0.18f, 0.85f);
                    out.bodyY = sway * 0.002f;
                }
                out.bodyX = -0.045f;
            }
            case STAFF -> {
                out.gripMode = GripMode.STAFF_HILT;
                float axisR = blocking ? 0.76f : 0.86f;
                float axisU = blocking ? 0.55f : 0.33f;
                float axisF = blocking ? 0.34f : 0.38f;
                // The staff axis is normalized first because setStaffGrips below lays both grips
                // along the unit blade vector.
                normalizeBlade(out, axisR, axisU, axisF);
                copyBladeToOff(out);
                out.handSpread = 2.55f;
                // Blocking lowers the staff centre from Y 7.4 to 6.6 and tilts the axis more
                // upward (0.55 against 0.33).
                setStaffGrips(out,
                        0f,
                        blocking ? 6.6f : 7.4f,
                        -9.45f,
                        out.bladeRight,
                        out.bladeUp,
                        out.bladeForward,
                        out.handSpread);
                out.mainTwist = -0.03f;
                out.supportTwist = 0.03f;
                out.bodyX = blocking ? -0.035f : -0.06f;
                out.bodyY = blocking ? -0.08f : -0.12f;
                out.bodyZ = 0.02f;
            }
            // With BASIC, unblocked: grips at (0, 7.00, -9.65), blade (0.05, 0.62, 0.78)
            // normalized to about (0.050, 0.621, 0.782), twists -0.08 + 0.28 = 0.20 and -0.20.
            case SINGLE -> {
                out.gripMode = GripMode.SHARED_HILT;
                out.mainGripX = out.supportGripX = f.idleGripX + sway * 0.2f;
                out.mainGripY = out.supportGripY = f.idleGripY + breathe;
                out.mainGripZ = out.supportGripZ = f.idleGripZ;
                out.mainTwist = -0.08f + f.handTwist;
                out.supportTwist = 0.08f - f.handTwist;
                // Blocking swaps the idle blade for the guard direction, whose up and forward
                // parts are the same for every form.
                float bladeRight = blocking ? f.guardRight : f.idleBladeRight;
                float bladeUp = blocking ? f.guardUp : f.idleBladeUp;
                float bladeForward = blocking ? f.guardForward : f.idleBladeForward;
                setBlade(out, bladeRight, bladeUp, bladeForward);
                copyBladeToOff(out);
                // While blocking, the lean uses a fixed -0.035 and the turn and tilt shrink to 45%
                // of the form's idle values.
                out.bodyX = (blocking ? -0.035f : f.idleBodyX) + breathe * 0.0015f;
                out.bodyY = blocking ? f.idleBodyY * 0.45f : f.idleBodyY;
                out.bodyZ = blocking ? f.idleBodyZ * 0.45f : f.idleBodyZ;
            }
        }
        out.weight = 1f;
    }

    /**
     * Samples an attack at progress p: phase weights are computed once and shared by the style
     * sampler, the named accent and the idle blend. A null move yields the unblocked idle pose.
     */
    public static void sampleAttack(@Nullable LightsaberForm form,
                                    SaberCombatMoveSelector.WieldStyle style,
                                    SaberCombatMoveSelector.MoveDescriptor move,
                                    float p,
                                    Sample out) {
        out.reset();
        if (move == null) {
            sampleIdle(form, style, false, 0f, out);
            return;
        }
        // Clamps p to 0..1 so out-of-range progress holds the first or last pose.
        p = Mth.m_14036_(p, 0f, 1f);
        FormMotion f = profile(form);

        // Phases: anticipation 0..0.48, strike 0.48..0.70, recovery 0.72..1. Between 0.70 and
        // 0.72, strike is 1 and recovery is 0, so the end of the cut holds briefly.
        float anticipation = smoother(range(p, 0.00f, 0.48f));
        float strike = smoother(range(p, 0.48f, 0.70f));
        float recovery = smoother(range(p, 0.72f, 1.00f));
        float hold = 1f - recovery;
        // Before 0.48 the motion grows with anticipation; after that it decays as recovery rises
        // (hold = 1 - recovery).
        float motionWeight = p < 0.48f ? anticipation : hold;
        // Example: at p = 0.94, range(0.94, 0.88, 1) = 0.5 and smoother(0.5) = 0.5, so weight = 1
        // * (1 - 0.5) = 0.5.
        out.weight = Mth.m_14036_(smoother(range(p, 0.00f, 0.12f)) * (1f - smoother(range(p, 0.88f, 1.00f))), 0f, 1f);

        switch (style) {
            case DUAL -> sampleDual(f, move, p, anticipation, strike, recovery, motionWeight, out);
            case STAFF -> sampleStaff(f, move, p, anticipation, strike, recovery, motionWeight, out);
            case SINGLE -> sampleSingle(f, move, p, anticipation, strike, recovery, motionWeight, out);
        }
        // Accents run after the style sampler because they scale and offset its output; they also
        // fall under the idle blend below.
        applyNamedMoveAccent(move, p, out);

        // Ease in from and back out to the idle pose outside the strike phase.
        Sample idle = IDLE_BLEND_SAMPLE.get();
        // blendToward leaves gripMode and weight alone, so the attack's grip mode and fade weight
        // survive the blend.
        sampleIdle(form, style, false, 0f, idle);
        // At p = 0 the pose is fully idle (blend 1) and at 0.48 it is fully the attack; after 0.72
        // it returns to full idle at p = 1. Between 0.48 and 0.72 no blend happens.
        if (p < 0.48f) blendToward(out, idle, 1f - anticipation);
        else if (p > 0.72f) blendToward(out, idle, recovery);
    }

    /**
     * Adds a look-direction bias on top of a sampled attack: body yaw and pitch plus a blade
     * pitch, faded in over progress 0.02..0.18 and out over 0.82..1. A null Sample is ignored.
     */
    public static void applyFixedAttackAim(float yawOffsetDeg, float pitchDeg, float progress, Sample out) {
        if (out == null) return;
        float p = Mth.m_14036_(progress, 0f, 1f);
        float enter = smoother(range(p, 0.02f, 0.18f));
        float leave = 1f - smoother(range(p, 0.82f, 1f));
        float weight = enter * leave;
        // Skips the work when the fade weight is effectively zero, leaving out unchanged.
        if (weight <= 0.0001f) return;

        // Degrees to radians, clamped and scaled down. Example: yaw 20° at weight 1 adds 20 *
        // 0.017453 * 0.58 ≈ 0.2025 rad to bodyY; pitch 30° gives 0.157 rad, of which 0.0707 goes
        // into bodyX.
        float yaw = Mth.m_14036_(yawOffsetDeg, -34f, 34f) * 0.017453292f * 0.58f * weight;
        float pitch = Mth.m_14036_(pitchDeg, -30f, 30f) * 0.017453292f * 0.30f * weight;
        out.bodyY += yaw;
        out.bodyX += pitch * 0.45f;
        rotateBladePitch(out, pitch);
    }

    /**
     * Rotates both blade vectors about the right axis by pitch radians; the right component is
     * unchanged, and the result is renormalized to absorb rounding.
     */
    private static void rotateBladePitch(Sample out, float pitch) {
        if (Math.abs(pitch) < 0.00001f) return;
        float c = Mth.m_14089_(pitch);
        float s = Mth.m_14031_(pitch);
        // Standard 2D rotation in the up/forward plane: c and s are the cosine and sine of pitch.
        float u = out.bladeUp * c - out.bladeForward * s;
        float f = out.bladeUp * s + out.bladeForward * c;
        normalizeBlade(out, out.bladeRight, u, f);

        float ou = out.offBladeUp * c - out.offBladeForward * s;
        float of = out.offBladeUp * s + out.offBladeForward * c;
        normalizeOffBlade(out, out.offBladeRight, ou, of);
    }

    /**
     * Single-hilt attack: THRUST and OVERHEAD use their own curves and return early; every other
     * kind interpolates the blade from the start quadrant to the end quadrant during the strike
     * phase.
     */
    private static void sampleSingle(FormMotion f,
                                     SaberCombatMoveSelector.MoveDescriptor move,
                                     float p,
                                     float anticipation,
                                     float strike,
                                     float recovery,
                                     float motionWeight,
                                     Sample out) {
        out.gripMode = GripMode.SHARED_HILT;
        Direction2 start = dir(move.start());
        Direction2 end = dir(move.end());

        // Thrust ignores the end quadrant; the start quadrant only tilts the blade a little
        // sideways.
        if (move.kind() == SaberCombatMoveSelector.AttackKind.THRUST) {
            // Extension rises quickly from 0.46 to 0.66 and falls from 0.70 to 0.96, so the grips
            // reach Z = -8.70 - 3.15 = -11.85 at full reach.
            float extension = easeOut(range(p, 0.46f, 0.66f)) * (1f - smoother(range(p, 0.70f, 0.96f)));
            float prep = smoother(range(p, 0.00f, 0.46f));
            out.mainGripX = out.supportGripX = -0.35f * prep;
            out.mainGripY = out.supportGripY = 7.00f - 1.10f * prep + 0.35f * recovery;
            out.mainGripZ = out.supportGripZ = -8.70f - 3.15f * extension;
            setBlade(out, -0.05f + 0.10f * start.h, 0.08f, 0.995f);
            copyBladeToOff(out);
            out.bodyX = -0.06f - 0.11f * extension;
            out.bodyY = 0.11f * prep - 0.05f * recovery;
            out.bodyOffsetZ = -0.45f * extension;
            out.fpPitch = -18f - 44f * extension;
            out.fpYaw = -14f * prep + 8f * recovery;
            out.fpRoll = -8f * prep;
            out.fpTZ = -0.24f * extension;
            out.mainTwist = -0.10f;
            out.supportTwist = 0.10f;
            return;
        }

        // Overhead uses the cut (strike) phase for nearly everything; the windup only shifts fpTY.
        if (move.kind() == SaberCombatMoveSelector.AttackKind.OVERHEAD) {
            float wind = anticipation;
            float cut = strike;
            out.supportGripX = 0f;
            out.mainGripX = 0f;
            // As the cut goes from 0 to 1, the grips move from Y 2.70 to 8.50, minus up to 1 as
            // recovery rises.
            out.mainGripY = out.supportGripY = Mth.m_14179_(cut, 2.70f, 8.50f) + recovery * -1.0f;
            out.mainGripZ = out.supportGripZ = Mth.m_14179_(cut, -8.0f, -10.4f);
            // The blade's up component goes from 0.88 to -0.82, swinging it from raised to
            // pointing down through the cut; first-person pitch likewise goes from -82° to 50°.
            float up = Mth.m_14179_(cut, 0.88f, -0.82f);
            setBlade(out, 0.10f * Mth.m_14031_(p * 5.5f), up, 0.47f + 0.18f * cut);
            copyBladeToOff(out);
            out.bodyX = -0.10f - f.power * 0.065f * cut;
            out.bodyY = Mth.m_14031_(p * 3.1415927f) * 0.08f;
            out.bodyZ = -0.04f * (1f - cut);
            out.fpPitch = -82f + 132f * cut;
            out.fpYaw = 10f * Mth.m_14031_(p * 3.1415927f);
            out.fpRoll = -7f + 14f * cut;
            out.fpTY = -0.05f * wind + 0.04f * cut;
            out.fpTZ = -0.10f * cut;
            out.mainTwist = -0.06f;
            out.supportTwist = 0.06f;
            return;
        }

        // Quadrant coordinates interpolated across the strike; windH and windV instead grow with
        // anticipation to pull the view toward the start side.
        float qh = Mth.m_14179_(strike, start.h, end.h);
        float qv = Mth.m_14179_(strike, start.v, end.v);
        float windH = start.h * anticipation;
        float windV = start.v * anticipation;
        // Sine bump over 0.48..0.72 that peaks at 1 at p = 0.60 and is 0 at both ends; it drives
        // the forward push at impact.
        float impactPulse = (float) Math.sin(Mth.m_14036_(range(p, 0.48f, 0.72f), 0f, 1f) * Math.PI);

        // Example: start h -1, end h 1, at p 0.70 strike = 1 and motionWeight = 1, so grip X =
        // 1.15 (the clamp is ±1.25).
        out.mainGripX = out.supportGripX = Mth.m_14036_(qh * 1.15f * motionWeight, -1.25f, 1.25f);
        out.mainGripY = out.supportGripY = 6.65f - qv * 2.75f * motionWeight + recovery * 0.35f;
        out.mainGripZ = out.supportGripZ = -9.35f - 0.85f * impactPulse - 0.35f * f.power * strike;
        out.mainTwist = -0.09f - qh * 0.07f;
        out.supportTwist = 0.09f + qh * 0.07f;

        float bladeH = Mth.m_14179_(strike, start.h, end.h);
        float bladeV = Mth.m_14179_(strike, start.v, end.v);
        // bladeH and bladeV equal qh and qv; the form's arc widens the sweep, and the forward part
        // grows at impact before normalization.
        normalizeBlade(out, bladeH * (0.82f + 0.10f * f.arc), bladeV * (0.80f + 0.08f * f.arc), 0.38f + 0.16f * impactPulse);
        copyBladeToOff(out);

        // Body turn and tilt follow the horizontal position, scaled by the form's body factor and
        // faded by motionWeight.
        float sideCommit = qh * f.body * motionWeight;
        out.bodyX = f.idleBodyX - 0.035f * anticipation - 0.075f * impactPulse * f.power;
        out.bodyY = -sideCommit * 0.52f;
        out.bodyZ = sideCommit * 0.18f + qv * 0.025f * motionWeight;
        out.bodyOffsetX = -qh * 0.16f * impactPulse;
        out.bodyOffsetZ = -0.18f * impactPulse * f.power;
        out.fpPitch = -34f * windV + 44f * qv - 8f * impactPulse;
        out.fpYaw = -42f * windH + 58f * qh;
        out.fpRoll = -24f * windH + 34f * qh + f.fpRollBias;
        out.fpTX = qh * 0.085f * motionWeight;
        out.fpTY = -qv * 0.055f * motionWeight;
        out.fpTZ = -0.10f * impactPulse;

        // Chain adds a second beat on top of the base cut, moving only the main grip.
        if (move.kind() == SaberCombatMoveSelector.AttackKind.CHAIN) {
            float second = smoother(range(p, 0.64f, 0.84f));
            // oscillation = sin(second * 1.5π) goes 0, 1, 0, -1 as second runs 0 to 1, so the
            // offset stays at -1 after p 0.84 until the recovery blend removes it.
            float oscillation = Mth.m_14031_(second * 3.1415927f * 1.5f);
            out.mainGripY -= oscillation * 1.40f;
            out.mainGripX += oscillation * 0.90f;
            out.bodyY += oscillation * 0.16f;
            out.fpYaw += oscillation * 34f;
            out.fpRoll += oscillation * 22f;
        }
    }

    /**
     * Dual-hilt attack: each hand follows its own quadrant path, with the off hand on a phase that
     * lags the main strike. The form profile is not read here.
     */
    private static void sampleDual(FormMotion f,
                                   SaberCombatMoveSelector.MoveDescriptor move,
                                   float p,
                                   float anticipation,
                                   float strike,
                                   float recovery,
                                   float motionWeight,
                                   Sample out) {
        out.gripMode = GripMode.DUAL_HILTS;
        Direction2 a0 = dir(move.start());
        Direction2 a1 = dir(move.end());
        // Without secondary quadrants the off hand runs the main path backwards, from its end to
        // its start, giving a crossing motion.
        Direction2 b0 = dir(move.secondaryStart() == null ? move.end() : move.secondaryStart());
        Direction2 b1 = dir(move.secondaryEnd() == null ? move.start() : move.secondaryEnd());

        // The off hand strikes over 0.55..0.78, later than the main hand's 0.48..0.70, and pulse
        // covers both.
        float offStrike = smoother(range(p, 0.55f, 0.78f));
        float pulse = (float) Math.sin(range(p, 0.46f, 0.79f) * Math.PI);
        float ah = Mth.m_14179_(strike, a0.h, a1.h);
        float av = Mth.m_14179_(strike, a0.v, a1.v);
        float bh = Mth.m_14179_(offStrike, b0.h, b1.h);
        float bv = Mth.m_14179_(offStrike, b0.v, b1.v);

        // The hands rest 4.45 units to each side of centre and move from there.
        out.mainGripX = -4.45f + ah * 1.10f * motionWeight;
        out.mainGripY = 7.00f - av * 2.10f * motionWeight;
        out.mainGripZ = -9.20f - pulse * 0.65f;
        out.supportGripX = 4.45f + bh * 1.10f * motionWeight;
        out.supportGripY = 7.00f - bv * 2.10f * motionWeight;
        out.supportGripZ = -9.20f - pulse * 0.55f;
        out.mainTwist = -0.14f - ah * 0.05f;
        out.supportTwist = 0.14f + bh * 0.05f;

        normalizeBlade(out, ah * 0.80f, av * 0.78f, 0.45f);
        normalizeOffBlade(out, bh * 0.80f, bv * 0.78f, 0.45f);
        out.bodyX = -0.055f - 0.045f * pulse;
        // The sum of the two horizontals turns the body and their difference tilts it, so mirrored
        // swings cancel the turn.
        out.bodyY = -(ah + bh) * 0.16f * motionWeight;
        out.bodyZ = (ah - bh) * 0.07f * motionWeight;
        out.fpPitch = av * 38f - pulse * 7f;
        out.fpYaw = ah * 52f;
        out.fpRoll = ah * 28f;
        out.fpTX = ah * 0.065f;
        out.fpTY = -av * 0.045f;
        out.fpTZ = -pulse * 0.08f;
        out.offFpPitch = bv * 38f - pulse * 6f;
        out.offFpYaw = bh * 52f;
        out.offFpRoll = bh * 28f;
        out.offFpTX = bh * 0.065f;
        out.offFpTY = -bv * 0.045f;
        out.offFpTZ = -pulse * 0.08f;
    }

    /**
     * Staff attack: a blade axis is chosen, both blades are set to it, and the two grips are
     * placed along it around a centre that moves against the blade.
     */
    private static void sampleStaff(FormMotion f,
                                    SaberCombatMoveSelector.MoveDescriptor move,
                                    float p,
                                    float anticipation,
                                    float strike,
                                    float recovery,
                                    float motionWeight,
                                    Sample out) {
        out.gripMode = GripMode.STAFF_HILT;
        float pulse = (float) Math.sin(range(p, 0.44f, 0.80f) * Math.PI);
        float axisR;
        float axisU;
        float axisF;

        // Spin: turn goes through one full turn (2π) over 0.20..0.84, so the axis sweeps a
        // horizontal circle through right (cos) and forward (sin) with a small vertical bob at
        // twice the rate.
        if (move.kind() == SaberCombatMoveSelector.AttackKind.SPIN) {
            // Outside the spin window, turn is 0 before it and 2π after it, which gives the same
            // axis pointing right.
            float turn = smoother(range(p, 0.20f, 0.84f)) * 6.2831855f;
            axisR = Mth.m_14089_(turn) * 0.88f;
            axisU = Mth.m_14031_(turn * 2f) * 0.22f;
            axisF = Mth.m_14031_(turn) * 0.88f;
        } else {
            Direction2 start = dir(move.start());
            Direction2 end = dir(move.end());
            float h = Mth.m_14179_(strike, start.h, end.h);
            float v = Mth.m_14179_(strike, start.v, end.v);
            axisR = h * 0.88f;
            axisU = v * 0.62f + 0.18f;
            axisF = 0.42f + pulse * 0.08f;
        }

        normalizeBlade(out, axisR, axisU, axisF);
        copyBladeToOff(out);
        // The centre shifts opposite to the blade's right and up components, and forward with
        // pulse, before the grips are spread along the axis.
        float centerX = -out.bladeRight * 0.45f * motionWeight;
        float centerY = 7.15f - out.bladeUp * 0.80f * motionWeight;
        float centerZ = -9.45f - Math.abs(out.bladeForward) * 0.38f - pulse * 0.45f;
        out.handSpread = 2.65f;
        setStaffGrips(out, centerX, centerY, centerZ, out.bladeRight, out.bladeUp, out.bladeForward, out.handSpread);
        out.mainTwist = -0.05f;
        out.supportTwist = 0.05f;
        out.bodyX = -0.065f - pulse * 0.045f;
        out.bodyY = -out.bladeRight * 0.28f * motionWeight;
        out.bodyZ = out.bladeRight * 0.10f * motionWeight;
        out.bodyOffsetZ = -pulse * 0.13f;
        out.fpPitch = out.bladeUp * 42f - pulse * 4f;
        out.fpYaw = out.bladeRight * 64f;
        // Spin also rolls the first-person view a whole 360° as p goes from 0 to 1.
        out.fpRoll = out.bladeRight * 48f + (move.kind() == SaberCombatMoveSelector.AttackKind.SPIN ? p * 360f : 0f);
        out.fpTX = out.bladeRight * 0.045f;
        out.fpTY = -out.bladeUp * 0.035f;
        out.fpTZ = -pulse * 0.07f;
    }

    /**
     * Layers a small, move-specific adjustment chosen by move id over the base attack pose; an
     * unknown id or a null id changes nothing.
     */
    private static void applyNamedMoveAccent(SaberCombatMoveSelector.MoveDescriptor move, float p, Sample out) {
        // The move was already checked for null in sampleAttack; this also guards direct calls.
        if (move == null || move.id() == null) return;
        // commit rises over 0.18..0.48 and falls over 0.78..0.97; late covers 0.50..0.96 in the
        // same way.
        float commit = smoother(range(p, 0.18f, 0.48f)) * (1f - smoother(range(p, 0.78f, 0.97f)));
        // Sine bump over 0.28..0.74, peaking at 1 at p = 0.51.
        float impact = Mth.m_14031_(Mth.m_14036_(range(p, 0.28f, 0.74f), 0f, 1f) * 3.1415927f);
        float late = smoother(range(p, 0.50f, 0.78f)) * (1f - smoother(range(p, 0.80f, 0.96f)));

        switch (move.id()) {
            case "SHII_CHO_SARLACC_SWEEP" -> {
                float sweep = smoother(range(p, 0.24f, 0.74f));
                out.mainGripX += Mth.m_14031_(sweep * 3.1415927f * 2f) * 0.42f * commit;
                // Cases that edit one grip copy it to the other so a shared hilt stays held in one
                // spot.
                out.supportGripX = out.mainGripX;
                out.mainGripZ -= 0.34f * impact;
                out.supportGripZ = out.mainGripZ;
                out.bodyY += Mth.m_14031_((sweep - 0.5f) * 3.1415927f) * 0.13f * commit;
                out.bodyOffsetX -= out.bladeRight * 0.11f * impact;
                out.fpRoll += Mth.m_14031_(sweep * 3.1415927f) * 12f;
            }
            case "SHII_CHO_DISARMING_SLASH" -> {
                out.mainGripY -= 0.42f * impact;
                out.supportGripY = out.mainGripY;
                out.mainTwist -= 0.05f * commit;
                out.supportTwist += 0.05f * commit;
                out.fpRoll -= 14f * impact;
            }
            case "MAKASHI_RIPOSTE" -> {
                out.bodyY *= 0.72f;
                out.bodyZ *= 0.65f;
                out.mainGripZ -= 0.48f * impact;
                out.supportGripZ = out.mainGripZ;
                normalizeBlade(out, out.bladeRight * 0.66f, out.bladeUp * 0.64f, out.bladeForward + 0.24f * impact);
                copyBladeToOff(out);
                out.fpYaw *= 0.80f;
                out.fpRoll += 10f * late;
            }
            // One case label can cover several ids because they share a single accent.
            case "MAKASHI_CONTENTIOUS_OPPORTUNITY", "PRECISION_THRUST" -> {
                out.mainGripZ -= 0.48f * impact;
                out.supportGripZ = out.mainGripZ;
                out.bodyOffsetZ -= 0.15f * impact;
                out.bodyY *= 0.72f;
            }
            case "SORESU_CIRCLE_COUNTER" -> {
                float circle = smoother(range(p, 0.22f, 0.72f)) * 3.1415927f * 2f;
                normalizeBlade(out, out.bladeRight + Mth.m_14031_(circle) * 0.18f * commit, out.bladeUp + Mth.m_14089_(circle) * 0.16f * commit, out.bladeForward + 0.18f);
                copyBladeToOff(out);
                out.mainGripX *= 0.72f;
                out.supportGripX = out.mainGripX;
                out.bodyY *= 0.62f;
            }
            case "SORESU_DEFLECTING_SLASH", "COMPACT_COUNTER" -> {
                out.mainGripX *= 0.74f;
                out.supportGripX = out.mainGripX;
                out.bodyY *= 0.66f;
                out.bodyOffsetZ -= 0.10f * late;
                out.fpRoll *= 0.78f;
            }
            case "ATARU_HAWK_BAT_LUNGE" -> {
                out.bodyX -= 0.055f * commit;
                out.bodyOffsetZ -= 0.34f * impact;
                out.mainGripY -= 0.48f * commit;
                out.supportGripY = out.mainGripY;
                out.fpTZ -= 0.10f * impact;
            }
            case "ATARU_ACROBATIC_CROSS", "RISING_OVERHEAD" -> {
                out.bodyX -= 0.045f * commit;
                out.bodyZ += Mth.m_14031_(p * 3.1415927f * 2f) * 0.055f * commit;
                out.bodyOffsetZ -= 0.24f * impact;
                out.fpRoll += Mth.m_14031_(p * 3.1415927f) * 18f;
            }
            case "SHIEN_FLUID_RIPOSTE" -> {
                out.mainGripZ -= 0.36f * impact;
                out.supportGripZ = out.mainGripZ;
                out.bodyY *= 0.82f;
                out.bodyOffsetZ -= 0.14f * impact;
            }
            case "SHIEN_FALLING_AVALANCHE", "POWER_OVERHEAD" -> {
                out.bodyX -= 0.075f * commit;
                out.bodyOffsetZ -= 0.26f * impact;
                out.mainGripZ -= 0.26f * impact;
                out.supportGripZ = out.mainGripZ;
                out.fpPitch += 10f * late;
            }
            case "NIMAN_BALANCED_CROSS" -> {
                out.bodyY *= 0.82f;
                out.bodyZ *= 0.78f;
                out.bodyOffsetX *= 0.78f;
                out.mainGripZ -= 0.18f * impact;
                out.supportGripZ = out.mainGripZ;
            }
            case "NIMAN_DRAWING_SLASH" -> {
                out.bodyY *= 0.84f;
                out.mainGripX += 0.24f * late;
                out.supportGripX = out.mainGripX;
                out.fpYaw += 9f * late;
            }
            case "JUYO_BROKEN_RHYTHM" -> {
                float broken = Mth.m_14031_(p * 3.1415927f * 5f + 0.35f) * (0.45f + 0.55f * Mth.m_14031_(p * 3.1415927f));
                out.mainGripX += broken * 0.34f * commit;
                out.supportGripX = out.mainGripX;
                out.bodyY += broken * 0.085f * commit;
                out.fpYaw += broken * 13f;
                out.fpRoll -= broken * 9f;
            }
            case "JUYO_REVERSE_CUT", "PRESSURE_CHAIN" -> {
                out.bodyY += Mth.m_14031_(p * 3.1415927f * 3f) * 0.075f * commit;
                out.mainGripZ -= 0.26f * impact;
                out.supportGripZ = out.mainGripZ;
            }
            // Scissor moves the two hands toward opposite sides, so this fits the separate
            // positions of dual hilts.
            case "DUAL_SCISSOR" -> {
                out.mainGripX += 0.38f * impact;
                out.supportGripX -= 0.38f * impact;
                out.mainGripZ -= 0.20f * impact;
                out.supportGripZ -= 0.20f * impact;
                out.bodyX -= 0.035f * commit;
            }
            case "DUAL_STAGGER" -> {
                // beat goes through one sine period over 0.36..0.82; its positive half pushes the
                // main grip forward and its negative half pushes the support grip, so the hands
                // alternate.
                float beat = Mth.m_14031_(smoother(range(p, 0.36f, 0.82f)) * 3.1415927f * 2f);
                out.mainGripZ -= Math.max(0f, beat) * 0.38f;
                out.supportGripZ -= Math.max(0f, -beat) * 0.38f;
                out.fpYaw += beat * 10f;
                out.offFpYaw -= beat * 10f;
            }
            case "STAFF_FIGURE_EIGHT" -> {
                float turn = smoother(range(p, 0.18f, 0.84f)) * 3.1415927f * 2f;
                float r = Mth.m_14089_(turn) * 0.82f;
                float u = Mth.m_14031_(turn * 2f) * 0.42f;
                float f = 0.42f + Math.abs(Mth.m_14031_(turn)) * 0.16f;
                normalizeBlade(out, r, u, f);
                copyBladeToOff(out);
                // The staff cases rebuild both grips around their current midpoint after changing
                // the axis, with spread at least 2.7 (2.8 for the thrust).
                float cx = (out.mainGripX + out.supportGripX) * 0.5f;
                float cy = (out.mainGripY + out.supportGripY) * 0.5f;
                float cz = (out.mainGripZ + out.supportGripZ) * 0.5f - 0.18f * impact;
                setStaffGrips(out, cx, cy, cz, out.bladeRight, out.bladeUp, out.bladeForward, Math.max(2.7f, out.handSpread));
                out.bodyY += Mth.m_14031_(turn) * 0.09f * commit;
                out.fpRoll += Mth.m_14031_(turn * 2f) * 16f;
            }
            case "STAFF_THRUST" -> {
                normalizeBlade(out, 0.10f, 0.08f, 0.992f);
                copyBladeToOff(out);
                float cx = (out.mainGripX + out.supportGripX) * 0.5f;
                float cy = (out.mainGripY + out.supportGripY) * 0.5f;
                float cz = (out.mainGripZ + out.supportGripZ) * 0.5f - 1.05f * impact;
                setStaffGrips(out, cx, cy, cz, out.bladeRight, out.bladeUp, out.bladeForward, Math.max(2.8f, out.handSpread));
                out.bodyOffsetZ -= 0.28f * impact;
                out.fpTZ -= 0.14f * impact;
            }
            // An unlisted id leaves the pose as the style sampler made it.
            default -> {
            }
        }
    }

    /**
     * True when the progress step from previousProgress to currentProgress reaches into the kind's
     * [lo, hi] span. Example: OVERHEAD from 0.70 to 0.78 gives true (0.78 ≥ 0.32 and 0.70 ≤ 0.74);
     * the next step from 0.78 gives false.
     */
    public static boolean isDamageWindow(SaberCombatMoveSelector.AttackKind kind, float previousProgress, float currentProgress) {
        float lo = switch (kind) {
            case THRUST -> 0.27f;
            case OVERHEAD -> 0.32f;
            case CHAIN -> 0.24f;
            case SPIN -> 0.20f;
            case DUAL -> 0.27f;
            case STAFF -> 0.25f;
            default -> 0.30f;
        };
        float hi = switch (kind) {
            case THRUST -> 0.69f;
            case OVERHEAD -> 0.74f;
            case CHAIN -> 0.82f;
            case SPIN -> 0.84f;
            case DUAL -> 0.78f;
            case STAFF -> 0.80f;
            default -> 0.72f;
        };
        // Checking both ends of the step means one large step that jumps across the whole window
        // still counts as a hit.
        return currentProgress >= lo && previousProgress <= hi;
    }

    /**
     * Maps a lightsaber form to its motion tuning; a null form falls back to BASIC.
     */
    private static FormMotion profile(@Nullable LightsaberForm form) {
        if (form == null) return FormMotion.BASIC;
        return switch (form) {
            case SHII_CHO -> FormMotion.SHII_CHO;
            case MAKASHI -> FormMotion.MAKASHI;
            case SORESU -> FormMotion.SORESU;
            case ATARU -> FormMotion.ATARU;
            case SHIEN -> FormMotion.SHIEN;
            case NIMAN -> FormMotion.NIMAN;
            case JUYO -> FormMotion.JUYO;
        };
    }

    /**
     * Per-form tuning constants read by the samplers: swing width, power, body commitment, twist,
     * first-person roll bias, and the idle and guard poses.
     */
    private enum FormMotion {
        BASIC(0.86f, 0.78f, 0.55f, 0.28f, 0f, 0f, 7.00f, -9.65f, 0.05f, 0.62f, 0.78f, 0.12f, -0.02f, 0f, 0f),
        SHII_CHO(0.96f, 0.92f, 0.68f, 0.38f, 0f, 0f, 7.10f, -9.65f, 0.08f, 0.66f, 0.74f, 0.12f, -0.045f, 0f, 0f),
        MAKASHI(0.76f, 0.70f, 0.40f, 0.25f, -4f, -0.30f, 7.00f, -9.45f, -0.16f, 0.44f, 0.88f, 0.10f, -0.015f, -0.08f, 0.02f),
        SORESU(0.72f, 0.66f, 0.34f, 0.18f, 4f, 0f, 6.70f, -9.35f, -0.18f, 0.72f, 0.66f, 0.18f, -0.01f, 0.02f, 0f),
        ATARU(1.08f, 1.05f, 0.82f, 0.48f, -6f, 0f, 6.20f, -9.75f, 0.20f, 0.73f, 0.61f, 0.18f, -0.08f, 0.04f, -0.02f),
        SHIEN(1.12f, 1.12f, 0.92f, 0.56f, -1f, 0f, 5.60f, -9.70f, 0.14f, 0.81f, 0.52f, 0.26f, -0.09f, 0.05f, -0.02f),
        NIMAN(0.88f, 0.84f, 0.52f, 0.31f, 1f, 0f, 6.90f, -9.55f, -0.05f, 0.62f, 0.76f, 0.16f, -0.035f, 0.01f, 0f),
        JUYO(1.10f, 1.08f, 0.88f, 0.52f, -8f, 0.20f, 6.00f, -9.75f, 0.22f, 0.73f, 0.61f, 0.18f, -0.105f, 0.06f, -0.04f);

        /**
         * arc widens the blade sweep, power scales impact pushes, and body scales torso turn in
         * single-hilt cuts.
         */
        final float arc;
        final float power;
        final float body;
        final float handTwist;
        /**
         * Degrees added to first-person roll on each generic single-hilt cut.
         */
        final float fpRollBias;
        final float idleGripX;
        final float idleGripY;
        final float idleGripZ;
        /**
         * Idle blade direction before normalization, used only in unblocked single idle.
         */
        final float idleBladeRight;
        final float idleBladeUp;
        final float idleBladeForward;
        /**
         * Guard direction used when blocking; only the right part comes from the constructor.
         */
        final float guardRight;
        final float guardUp;
        final float guardForward;
        final float idleBodyX;
        final float idleBodyY;
        final float idleBodyZ;

        FormMotion(float arc, float power, float body, float handTwist, float fpRollBias,
                   float idleGripX, float idleGripY, float idleGripZ, float idleBladeRight, float idleBladeUp,
                   float idleBladeForward, float guardRight, float idleBodyX, float idleBodyY, float idleBodyZ) {
            this.arc = arc;
            this.power = power;
            this.body = body;
            this.handTwist = handTwist;
            this.fpRollBias = fpRollBias;
            this.idleGripX = idleGripX;
            this.idleGripY = idleGripY;
            this.idleGripZ = idleGripZ;
            this.idleBladeRight = idleBladeRight;
            this.idleBladeUp = idleBladeUp;
            this.idleBladeForward = idleBladeForward;
            this.guardRight = guardRight;
            // Guard up and forward are fixed at 0.72 and 0.66 for every form, so the constructor
            // takes 15 values for 17 fields.
            this.guardUp = 0.72f;
            this.guardForward = 0.66f;
            this.idleBodyX = idleBodyX;
            this.idleBodyY = idleBodyY;
            this.idleBodyZ = idleBodyZ;
        }
    }

    /**
     * Quadrant direction as horizontal and vertical components, converted to float.
     */
    private record Direction2(float h, float v) {}

    /**
     * A null quadrant becomes (0, 0), the centre, so an interpolation involving it moves toward
     * the middle.
     */
    private static Direction2 dir(SaberCombatMoveSelector.Quadrant q) {
        if (q == null) return new Direction2(0f, 0f);
        return new Direction2((float) q.horizontal(), (float) q.vertical());
    }

    /**
     * Places the two grips symmetrically about the centre, spread units apart from it along the
     * blade axis. Example: centre (0, 7.4, -9.45), blade (0, 0, 1), spread 2.55 gives main Z -6.9
     * and support Z -12.0.
     */
    private static void setStaffGrips(Sample out, float cx, float cy, float cz, float right, float up, float forward, float spread) {
        float mx = right * spread;
        // Up and forward are negated because grip Y and Z run opposite to the blade's up and
        // forward components.
        float my = -up * spread;
        float mz = -forward * spread;
        out.mainGripX = cx - mx;
        out.mainGripY = cy - my;
        out.mainGripZ = cz - mz;
        out.supportGripX = cx + mx;
        out.supportGripY = cy + my;
        out.supportGripZ = cz + mz;
    }

    private static void setBlade(Sample out, float r, float u, float f) {
        normalizeBlade(out, r, u, f);
    }

    private static void setOffBlade(Sample out, float r, float u, float f) {
        normalizeOffBlade(out, r, u, f);
    }

    /**
     * Writes the unit vector of (r, u, f) into the main blade. Example: (3, 0, 4) becomes (0.6, 0,
     * 0.8).
     */
    private static void normalizeBlade(Sample out, float r, float u, float f) {
        float len = Mth.m_14116_(r * r + u * u + f * f);
        // A near-zero vector falls back to straight forward, (0, 0, 1), instead of dividing by
        // zero.
        if (len < 0.0001f) { r = 0f; u = 0f; f = 1f; len = 1f; }
        out.bladeRight = r / len;
        out.bladeUp = u / len;
        out.bladeForward = f / len;
    }

    /**
     * Same as normalizeBlade, but for the off-hand blade.
     */
    private static void normalizeOffBlade(Sample out, float r, float u, float f) {
        float len = Mth.m_14116_(r * r + u * u + f * f);
        if (len < 0.0001f) { r = 0f; u = 0f; f = 1f; len = 1f; }
        out.offBladeRight = r / len;
        out.offBladeUp = u / len;
        out.offBladeForward = f / len;
    }

    /**
     * Makes the second blade match the main one for single and staff styles, so readers of the
     * off* fields see the same direction.
     */
    private static void copyBladeToOff(Sample out) {
        out.offBladeRight = out.bladeRight;
        out.offBladeUp = out.bladeUp;
        out.offBladeForward = out.bladeForward;
    }

    /**
     * Linearly interpolates every pose field except gripMode and weight by t (clamped to 0..1): t
     * = 0 keeps out and t = 1 copies target.
     */
    private static void blendToward(Sample out, Sample target, float t) {
        t = Mth.m_14036_(t, 0f, 1f);
        out.mainGripX = Mth.m_14179_(t, out.mainGripX, target.mainGripX);
        out.mainGripY = Mth.m_14179_(t, out.mainGripY, target.mainGripY);
        out.mainGripZ = Mth.m_14179_(t, out.mainGripZ, target.mainGripZ);
        out.supportGripX = Mth.m_14179_(t, out.supportGripX, target.supportGripX);
        out.supportGripY = Mth.m_14179_(t, out.supportGripY, target.supportGripY);
        out.supportGripZ = Mth.m_14179_(t, out.supportGripZ, target.supportGripZ);
        out.mainTwist = Mth.m_14179_(t, out.mainTwist, target.mainTwist);
        out.supportTwist = Mth.m_14179_(t, out.supportTwist, target.supportTwist);
        out.bodyX = Mth.m_14179_(t, out.bodyX, target.bodyX);
        out.bodyY = Mth.m_14179_(t, out.bodyY, target.bodyY);
        out.bodyZ = Mth.m_14179_(t, out.bodyZ, target.bodyZ);
        out.bodyOffsetX = Mth.m_14179_(t, out.bodyOffsetX, target.bodyOffsetX);
        out.bodyOffsetY = Mth.m_14179_(t, out.bodyOffsetY, target.bodyOffsetY);
        out.bodyOffsetZ = Mth.m_14179_(t, out.bodyOffsetZ, target.bodyOffsetZ);
        out.bladeRight = Mth.m_14179_(t, out.bladeRight, target.bladeRight);
        out.bladeUp = Mth.m_14179_(t, out.bladeUp, target.bladeUp);
        out.bladeForward = Mth.m_14179_(t, out.bladeForward, target.bladeForward);
        // Interpolating between two unit vectors shortens the result, so it is renormalized. If
        // the vectors nearly cancel, it is left as is.
        float mainLen = Mth.m_14116_(out.bladeRight * out.bladeRight + out.bladeUp * out.bladeUp + out.bladeForward * out.bladeForward);
        if (mainLen > 0.0001f) {
            out.bladeRight /= mainLen;
            out.bladeUp /= mainLen;
            out.bladeForward /= mainLen;
        }
        out.offBladeRight = Mth.m_14179_(t, out.offBladeRight, target.offBladeRight);
        out.offBladeUp = Mth.m_14179_(t, out.offBladeUp, target.offBladeUp);
        out.offBladeForward = Mth.m_14179_(t, out.offBladeForward, target.offBladeForward);
        float offLen = Mth.m_14116_(out.offBladeRight * out.offBladeRight + out.offBladeUp * out.offBladeUp + out.offBladeForward * out.offBladeForward);
        if (offLen > 0.0001f) {
            out.offBladeRight /= offLen;
            out.offBladeUp /= offLen;
            out.offBladeForward /= offLen;
        }
        out.fpPitch = Mth.m_14179_(t, out.fpPitch, target.fpPitch);
        out.fpYaw = Mth.m_14179_(t, out.fpYaw, target.fpYaw);
        out.fpRoll = Mth.m_14179_(t, out.fpRoll, target.fpRoll);
        out.fpTX = Mth.m_14179_(t, out.fpTX, target.fpTX);
        out.fpTY = Mth.m_14179_(t, out.fpTY, target.fpTY);
        out.fpTZ = Mth.m_14179_(t, out.fpTZ, target.fpTZ);
        out.offFpPitch = Mth.m_14179_(t, out.offFpPitch, target.offFpPitch);
        out.offFpYaw = Mth.m_14179_(t, out.offFpYaw, target.offFpYaw);
        out.offFpRoll = Mth.m_14179_(t, out.offFpRoll, target.offFpRoll);
        out.offFpTX = Mth.m_14179_(t, out.offFpTX, target.offFpTX);
        out.offFpTY = Mth.m_14179_(t, out.offFpTY, target.offFpTY);
        out.offFpTZ = Mth.m_14179_(t, out.offFpTZ, target.offFpTZ);
        // handSpread is blended too, so staff grips change their spread smoothly as they return to
        // idle.
        out.handSpread = Mth.m_14179_(t, out.handSpread, target.handSpread);
    }

    /**
     * Maps value from [start, end] to 0..1 and clamps it. Example: range(0.6, 0.48, 0.72) = 0.5.
     * The max() guard prevents a zero or negative divisor.
     */
    private static float range(float value, float start, float end) {
        return Mth.m_14036_((value - start) / Math.max(0.0001f, end - start), 0f, 1f);
    }

    /**
     * Smootherstep, 6t^5 - 15t^4 + 10t^3: it has zero slope and curvature at both ends and
     * smoother(0.5) = 0.5.
     */
    private static float smoother(float t) {
        t = Mth.m_14036_(t, 0f, 1f);
        return t * t * t * (t * (t * 6f - 15f) + 10f);
    }

    /**
     * Cubic ease-out, 1 - (1 - t)^3, which is fast early and slow at the end. Example:
     * easeOut(0.5) = 0.875.
     */
    private static float easeOut(float t) {
        t = Mth.m_14036_(t, 0f, 1f);
        float inv = 1f - t;
        return 1f - inv * inv * inv;
    }
}
