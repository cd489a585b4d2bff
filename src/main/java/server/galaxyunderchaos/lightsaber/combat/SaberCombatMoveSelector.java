/*
 * Chooses the blade arc for a lightsaber attack and rebuilds such arcs from their stored id
 * strings. select branches first on wield style. Dual and staff styles use fixed move tables keyed
 * by movement direction, or by serial when standing still. Single blades use a form special on
 * certain combo counts while stationary; otherwise they build a generic cut whose start comes from
 * movement or a per-form stationary pattern, and whose end comes from the CORE_STARTS/CORE_ENDS
 * pairing. movementQuadrant supplies the movement argument, findById inverts the ids, and all
 * shared state is constant, so call order does not matter.
 */
package server.galaxyunderchaos.lightsaber.combat;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import server.galaxyunderchaos.entity.forceuser.ForceUserEntity;
import server.galaxyunderchaos.lightsaber.LightsaberForm;

/** Movement-biased selector for lightsaber blade arcs. */
public final class SaberCombatMoveSelector {
	/**
	 * Not instantiable; every member is static.
	 */
	private SaberCombatMoveSelector() {}

	public enum WieldStyle { SINGLE, DUAL, STAFF }

	/**
	 * Eight arc endpoints on a unit circle, with horizontal as x and vertical as y; each diagonal
	 * uses 0.7071 so every constant has length 1.
	 */
	public enum Quadrant {
		BR(0.7071D, -0.7071D), R(1.0D, 0.0D), TR(0.7071D, 0.7071D), T(0.0D, 1.0D),
		TL(-0.7071D, 0.7071D), L(-1.0D, 0.0D), BL(-0.7071D, -0.7071D), B(0.0D, -1.0D);
		private final double horizontal;
		private final double vertical;   // +1 overhead
		Quadrant(double horizontal, double vertical) {
			this.horizontal = horizontal;
			this.vertical = vertical;
		}
		public double horizontal() { return horizontal; }
		public double vertical() { return vertical; }
	}

	public enum AttackKind { CUT, THRUST, OVERHEAD, CHAIN, DUAL, STAFF, SPIN }

	/**
	 * One attack arc. The secondary pair is non-null only for the DUAL moves, which describe a
	 * second blade; durationTicks is the move length in ticks.
	 */
	public record MoveDescriptor(String id, Quadrant start, Quadrant end,
	                             @Nullable Quadrant secondaryStart, @Nullable Quadrant secondaryEnd,
	                             AttackKind kind, int durationTicks) {
		public @Nullable Quadrant secondaryStart() { return secondaryStart; }
		public @Nullable Quadrant secondaryEnd() { return secondaryEnd; }
	}

	/**
	 * Parallel arrays: index i pairs a start with the opposite endpoint, e.g. TL with BR and T
	 * with B. B has no entry as a start, so coreEnd would not find it.
	 */
	private static final Quadrant[] CORE_STARTS = {Quadrant.TL, Quadrant.L, Quadrant.BL, Quadrant.BR, Quadrant.R, Quadrant.TR, Quadrant.T};
	private static final Quadrant[] CORE_ENDS = {Quadrant.BR, Quadrant.R, Quadrant.TR, Quadrant.TL, Quadrant.L, Quadrant.BL, Quadrant.B};

	/**
	 * serial drives stationary rotations, lastEnd lets some forms chain from the previous arc, and
	 * comboCount triggers form specials. A null form means the basic set, and a null movement
	 * means standing still.
	 */
	public static MoveDescriptor select(@Nullable LightsaberForm form, WieldStyle style, @Nullable Quadrant movement,
	                                    int serial, @Nullable Quadrant lastEnd, int comboCount) {
		// Dual and staff styles ignore form and comboCount entirely.
		if (style == WieldStyle.DUAL) {
			if (movement != null) {
				// Covers all eight quadrants, so every movement maps to a dual move.
				return switch (movement) {
					case TL, TR, T -> dualSplit();
					case BL, BR -> dualUppercuts();
					case R, B -> dualScissor();
					case L -> dualStagger();
				};
			}
			// floorMod keeps the index in 0..5 even for serial 0 or negatives. Serial 1 gives
			// DUAL_CROSS, serial 6 gives DUAL_STAGGER, and serial 0 wraps to 5, which also gives
			// DUAL_STAGGER.
			return switch (Math.floorMod(serial - 1, 6)) {
				case 0 -> dualCross(); case 1 -> dualDiagonals(); case 2 -> dualUppercuts();
				case 3 -> dualSplit(); case 4 -> dualScissor(); default -> dualStagger();
			};
		}
		if (style == WieldStyle.STAFF) {
			if (movement != null) {
				return switch (movement) {
					case R -> staffHorizontal(); case L -> staffReverse(); case T, TL, TR -> staffDiagonal();
					case BL, BR -> staffFigureEight(); case B -> staffThrust();
				};
			}
			// Same serial rotation as the dual table, so serial 3 gives STAFF_SPIN, which is
			// reachable only here and not from movement.
			return switch (Math.floorMod(serial - 1, 6)) {
				case 0 -> staffHorizontal(); case 1 -> staffDiagonal(); case 2 -> staffSpin();
				case 3 -> staffReverse(); case 4 -> staffFigureEight(); default -> staffThrust();
			};
		}

		// Form specials fire only when standing still; any movement goes straight to a generic
		// cut.
		boolean movementDirected = movement != null;
		if (!movementDirected && form != null) {
			// Checks run from 5 down to 3, so a count divisible by several picks the highest. For
			// MAKASHI, 15 gives the contentious opportunity and 12 gives the precision thrust. A
			// count of 0 never triggers a special. SHII_CHO has no 4 case and NIMAN has no 5 case,
			// so those counts fall through to a generic cut.
			switch (form) {
				case MAKASHI:
					if (comboCount > 0 && comboCount % 5 == 0) return makashiContentiousOpportunity();
					if (comboCount > 0 && comboCount % 4 == 0) return precisionThrust();
					if (comboCount > 0 && comboCount % 3 == 0) return makashiRiposte();
					break;
				case SHII_CHO:
					if (comboCount > 0 && comboCount % 5 == 0) return shiiChoSarlaccSweep();
					if (comboCount > 0 && comboCount % 3 == 0) return shiiChoDisarmingSlash();
					break;
				case SORESU:
					if (comboCount > 0 && comboCount % 5 == 0) return compactCounter();
					if (comboCount > 0 && comboCount % 4 == 0) return soresuCircleCounter();
					if (comboCount > 0 && comboCount % 3 == 0) return soresuDeflectingSlash();
					break;
				case ATARU:
					if (comboCount > 0 && comboCount % 5 == 0) return ataruAcrobaticCross();
					if (comboCount > 0 && comboCount % 4 == 0) return risingOverhead();
					if (comboCount > 0 && comboCount % 3 == 0) return ataruHawkBatLunge();
					break;
				case SHIEN:
					if (comboCount > 0 && comboCount % 5 == 0) return shienFallingAvalanche();
					if (comboCount > 0 && comboCount % 4 == 0) return shienFluidRiposte();
					if (comboCount > 0 && comboCount % 3 == 0) return powerOverhead();
					break;
				case NIMAN:
					if (comboCount > 0 && comboCount % 4 == 0) return nimanBalancedCross();
					if (comboCount > 0 && comboCount % 3 == 0) return nimanDrawingSlash();
					break;
				case JUYO:
					if (comboCount > 0 && comboCount % 5 == 0) return juyoBrokenRhythm();
					if (comboCount > 0 && comboCount % 4 == 0) return pressureChain();
					if (comboCount > 0 && comboCount % 3 == 0) return juyoReverseCut();
					break;
			}
		}
		// Movement, when present, fixes the start directly and overrides the per-form stationary
		// pattern.
		Quadrant start = movement != null ? movement : chooseStationaryStart(form, serial, lastEnd, comboCount);
		// Overhead is represented by T->B, while a straight lateral cut has no B->T form.
		if (start == Quadrant.B) start = Quadrant.T;
		// After the B to T remap, every start has an entry in CORE_STARTS, so the end is always
		// its opposite.
		Quadrant end = coreEnd(start);
		// The id encodes form, start and end so that parseCore can rebuild it. For example, SHIEN
		// standing still with serial 2 starts at TR and gives "SHIEN_CUT_TR_BL" lasting 24 ticks.
		return new MoveDescriptor(corePrefix(form) + "_CUT_" + start.name() + "_" + end.name(),
				start, end, null, null, AttackKind.CUT, defaultDuration(form, style));
	}

	/**
	 * Named moves are matched exactly first; any other id is tried as a generic cut. Null, blank
	 * or unparseable ids give null.
	 */
	public static @Nullable MoveDescriptor findById(String id) {
		if (id == null || id.isBlank()) return null;
		return switch (id) {
			case "PRECISION_THRUST" -> precisionThrust();
			case "COMPACT_COUNTER" -> compactCounter();
			case "RISING_OVERHEAD" -> risingOverhead();
			case "POWER_OVERHEAD" -> powerOverhead();
			case "PRESSURE_CHAIN" -> pressureChain();
			case "SHII_CHO_SARLACC_SWEEP" -> shiiChoSarlaccSweep();
			case "SHII_CHO_DISARMING_SLASH" -> shiiChoDisarmingSlash();
			case "MAKASHI_RIPOSTE" -> makashiRiposte();
			case "MAKASHI_CONTENTIOUS_OPPORTUNITY" -> makashiContentiousOpportunity();
			case "SORESU_CIRCLE_COUNTER" -> soresuCircleCounter();
			case "SORESU_DEFLECTING_SLASH" -> soresuDeflectingSlash();
			case "ATARU_HAWK_BAT_LUNGE" -> ataruHawkBatLunge();
			case "ATARU_ACROBATIC_CROSS" -> ataruAcrobaticCross();
			case "SHIEN_FLUID_RIPOSTE" -> shienFluidRiposte();
			case "SHIEN_FALLING_AVALANCHE" -> shienFallingAvalanche();
			case "NIMAN_BALANCED_CROSS" -> nimanBalancedCross();
			case "NIMAN_DRAWING_SLASH" -> nimanDrawingSlash();
			case "JUYO_BROKEN_RHYTHM" -> juyoBrokenRhythm();
			case "JUYO_REVERSE_CUT" -> juyoReverseCut();
			case "DUAL_CROSS" -> dualCross();
			case "DUAL_DIAGONALS" -> dualDiagonals();
			case "DUAL_UPPERCUTS" -> dualUppercuts();
			case "DUAL_SPLIT" -> dualSplit();
			case "DUAL_SCISSOR" -> dualScissor();
			case "DUAL_STAGGER" -> dualStagger();
			case "STAFF_HORIZONTAL" -> staffHorizontal();
			case "STAFF_DIAGONAL" -> staffDiagonal();
			case "STAFF_SPIN" -> staffSpin();
			case "STAFF_REVERSE" -> staffReverse();
			case "STAFF_FIGURE_EIGHT" -> staffFigureEight();
			case "STAFF_THRUST" -> staffThrust();
			default -> parseCore(id);
		};
	}

	/**
	 * Style is checked before form, so dual is always 20 and staff is always 22. Named specials
	 * carry their own durations and do not use this.
	 */
	public static int defaultDuration(@Nullable LightsaberForm form, WieldStyle style) {
		if (style == WieldStyle.DUAL) return 20;
		if (style == WieldStyle.STAFF) return 22;
		if (form == null) return 20;
		// Lists every form with no default, so adding a form constant requires a case here.
		return switch (form) {
			case SHII_CHO -> 21;
			case MAKASHI -> 18;
			case SORESU -> 20;
			case ATARU -> 19;
			case SHIEN -> 24;
			case NIMAN -> 21;
			case JUYO -> 18;
		};
	}

	/** Returns the body-relative quadrant of the entity's horizontal movement, or null when nearly still. */
	public static @Nullable Quadrant movementQuadrant(LivingEntity entity) {
		Vec3 motion = entity.m_20184_();
		// Only the horizontal x and z components count, so vertical motion alone reads as still.
		// The 0.002 cutoff is a speed of about 0.045 per tick.
		double horizontalSq = motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_;
		if (horizontalSq < 0.002D) return null;
		double yaw = Math.toRadians(entity.f_20883_);
		// Forward and side unit vectors derived from the yaw, converted from degrees.
		double forwardX = -Math.sin(yaw), forwardZ = Math.cos(yaw);
		double rightX = Math.cos(yaw), rightZ = Math.sin(yaw);
		double forward = motion.f_82479_ * forwardX + motion.f_82481_ * forwardZ;
		double right = motion.f_82479_ * rightX + motion.f_82481_ * rightZ;
		// A component counts only if it exceeds 28% of the speed, so motion within about 16
		// degrees of an axis reads as a straight direction. For speed 0.1 with a side part of
		// 0.02, the side is below 0.028 and is dropped.
		double threshold = Math.sqrt(horizontalSq) * 0.28D;
		int f = forward > threshold ? 1 : forward < -threshold ? -1 : 0;
		int r = right > threshold ? 1 : right < -threshold ? -1 : 0;
		// A positive side projection maps to the L family and a negative one to the R family.
		// Forward or backward motion alone both map to T, so B is never returned.
		if (r > 0) return f > 0 ? Quadrant.TL : f < 0 ? Quadrant.BL : Quadrant.L;
		if (r < 0) return f > 0 ? Quadrant.TR : f < 0 ? Quadrant.BR : Quadrant.R;
		return f != 0 ? Quadrant.T : null;
	}

	/**
	 * Picks the form an NPC animates with. Elites adapt, low tiers default to SHII_CHO, and the
	 * rest pick from a table by a hash bucket.
	 */
	public static LightsaberForm animationFormForForceUser(ForceUserEntity fu) {
		if (fu == null) return LightsaberForm.SHII_CHO;
		if (fu.isEndgameElite()) return fu.getAdaptiveCombatForm();
		int tier = fu.getCombatTier();
		if (tier <= 1) return LightsaberForm.SHII_CHO;
		// h is in 0..15 and depends only on the hash of m_20148_(), so the pick stays fixed while
		// that hash does. For the six boss forms, h 13 gives 13 % 6 = 1, which is MAKASHI.
		int h = Math.floorMod(fu.m_20148_().hashCode(), 16);
		// Tier 3 and above is checked before side, so bosses draw from one table whatever their
		// side.
		if (tier >= 3) return NPC_BOSS_FORMS[h % NPC_BOSS_FORMS.length];
		if (fu.getForceUserSide().isDark()) return NPC_DARK_FORMS[h % NPC_DARK_FORMS.length];
		if (fu.getForceUserSide().isNeutral()) return NPC_NEUTRAL_FORMS[h % NPC_NEUTRAL_FORMS.length];
		return NPC_LIGHT_FORMS[h % NPC_LIGHT_FORMS.length];
	}

	/**
	 * Declared after the method that reads them; static initialisation still runs before any call.
	 */
	private static final LightsaberForm[] NPC_BOSS_FORMS = {
			LightsaberForm.SORESU, LightsaberForm.MAKASHI, LightsaberForm.ATARU,
			LightsaberForm.SHIEN, LightsaberForm.NIMAN, LightsaberForm.JUYO };
	private static final LightsaberForm[] NPC_DARK_FORMS = {
			LightsaberForm.SHIEN, LightsaberForm.JUYO, LightsaberForm.MAKASHI, LightsaberForm.NIMAN };
	private static final LightsaberForm[] NPC_NEUTRAL_FORMS = {
			LightsaberForm.NIMAN, LightsaberForm.SHII_CHO, LightsaberForm.SORESU };
	private static final LightsaberForm[] NPC_LIGHT_FORMS = {
			LightsaberForm.SHII_CHO, LightsaberForm.SORESU, LightsaberForm.ATARU, LightsaberForm.NIMAN };

	/**
	 * SHIEN, ATARU and MAKASHI alternate on serial parity, and `& 1` also works for negative
	 * serials. JUYO cycles through five starts. Other forms continue from the previous end, e.g.
	 * SORESU ending at BL with comboCount 2 starts at BL and cuts to TR.
	 */
	private static Quadrant chooseStationaryStart(@Nullable LightsaberForm form, int serial, @Nullable Quadrant lastEnd, int comboCount) {
		if (form == LightsaberForm.SHIEN) return (serial & 1) == 0 ? Quadrant.TR : Quadrant.T;
		if (form == LightsaberForm.ATARU) return (serial & 1) == 0 ? Quadrant.TL : Quadrant.TR;
		if (form == LightsaberForm.JUYO) return switch (Math.floorMod(serial, 5)) {
			case 0 -> Quadrant.TR; case 1 -> Quadrant.R; case 2 -> Quadrant.BL; case 3 -> Quadrant.TL; default -> Quadrant.BR;
		};
		if (form == LightsaberForm.MAKASHI) return (serial & 1) == 0 ? Quadrant.R : Quadrant.L;
		// A lastEnd of B is later turned into T by select.
		if (lastEnd != null && comboCount > 0) return lastEnd;
		return Quadrant.R;
	}

	/**
	 * Linear scan over the parallel arrays. L is returned only for a start that has no entry,
	 * which is B.
	 */
	private static Quadrant coreEnd(Quadrant start) {
		for (int i = 0; i < CORE_STARTS.length; i++) if (CORE_STARTS[i] == start) return CORE_ENDS[i];
		return Quadrant.L;
	}

	private static String corePrefix(@Nullable LightsaberForm form) { return form == null ? "BASIC" : form.name(); }

	/**
	 * Inverts the generic id built by select, such as "JUYO_CUT_TR_BL": the prefix is "JUYO" and
	 * the rest is split at its first underscore into "TR" and "BL".
	 */
	private static @Nullable MoveDescriptor parseCore(String id) {
		int cut = id.indexOf("_CUT_");
		// A result of 0 would leave an empty prefix, and -1 means there is no "_CUT_" marker at
		// all.
		if (cut <= 0) return null;
		String prefix = id.substring(0, cut);
		// Skips the five characters of "_CUT_".
		String rest = id.substring(cut + 5);
		int split = rest.indexOf('_');
		// Requires non-empty names on both sides of the underscore.
		if (split <= 0 || split >= rest.length() - 1) return null;
		try {
			// valueOf throws IllegalArgumentException for unknown quadrant or form names, and that
			// is mapped to null below.
			Quadrant start = Quadrant.valueOf(rest.substring(0, split));
			Quadrant end = Quadrant.valueOf(rest.substring(split + 1));
			LightsaberForm form = "BASIC".equals(prefix) ? null : LightsaberForm.valueOf(prefix);
			// Durations are recomputed as SINGLE, matching what select gives single-blade cuts for
			// the same form.
			return new MoveDescriptor(id, start, end, null, null, AttackKind.CUT, defaultDuration(form, WieldStyle.SINGLE));
		} catch (IllegalArgumentException ignored) { return null; }
	}

	/**
	 * Single-blade form specials with fixed arcs and their own tick counts; each id string matches
	 * its case in findById.
	 */
	private static MoveDescriptor precisionThrust() { return new MoveDescriptor("PRECISION_THRUST", Quadrant.R, Quadrant.T, null, null, AttackKind.THRUST, 18); }
	private static MoveDescriptor compactCounter() { return new MoveDescriptor("COMPACT_COUNTER", Quadrant.R, Quadrant.T, null, null, AttackKind.THRUST, 19); }
	private static MoveDescriptor risingOverhead() { return new MoveDescriptor("RISING_OVERHEAD", Quadrant.T, Quadrant.B, null, null, AttackKind.OVERHEAD, 19); }
	private static MoveDescriptor powerOverhead() { return new MoveDescriptor("POWER_OVERHEAD", Quadrant.T, Quadrant.B, null, null, AttackKind.OVERHEAD, 25); }
	private static MoveDescriptor pressureChain() { return new MoveDescriptor("PRESSURE_CHAIN", Quadrant.R, Quadrant.L, null, null, AttackKind.CHAIN, 18); }
	private static MoveDescriptor shiiChoSarlaccSweep() { return new MoveDescriptor("SHII_CHO_SARLACC_SWEEP", Quadrant.R, Quadrant.L, null, null, AttackKind.CHAIN, 21); }
	private static MoveDescriptor shiiChoDisarmingSlash() { return new MoveDescriptor("SHII_CHO_DISARMING_SLASH", Quadrant.TR, Quadrant.BL, null, null, AttackKind.CUT, 20); }
	private static MoveDescriptor makashiRiposte() { return new MoveDescriptor("MAKASHI_RIPOSTE", Quadrant.L, Quadrant.R, null, null, AttackKind.CUT, 17); }
	private static MoveDescriptor makashiContentiousOpportunity() { return new MoveDescriptor("MAKASHI_CONTENTIOUS_OPPORTUNITY", Quadrant.BL, Quadrant.TR, null, null, AttackKind.THRUST, 17); }
	private static MoveDescriptor soresuCircleCounter() { return new MoveDescriptor("SORESU_CIRCLE_COUNTER", Quadrant.R, Quadrant.L, null, null, AttackKind.CHAIN, 19); }
	private static MoveDescriptor soresuDeflectingSlash() { return new MoveDescriptor("SORESU_DEFLECTING_SLASH", Quadrant.BL, Quadrant.TR, null, null, AttackKind.CUT, 18); }
	private static MoveDescriptor ataruHawkBatLunge() { return new MoveDescriptor("ATARU_HAWK_BAT_LUNGE", Quadrant.T, Quadrant.B, null, null, AttackKind.OVERHEAD, 18); }
	private static MoveDescriptor ataruAcrobaticCross() { return new MoveDescriptor("ATARU_ACROBATIC_CROSS", Quadrant.TR, Quadrant.BL, null, null, AttackKind.CHAIN, 18); }
	private static MoveDescriptor shienFluidRiposte() { return new MoveDescriptor("SHIEN_FLUID_RIPOSTE", Quadrant.L, Quadrant.R, null, null, AttackKind.CUT, 20); }
	private static MoveDescriptor shienFallingAvalanche() { return new MoveDescriptor("SHIEN_FALLING_AVALANCHE", Quadrant.T, Quadrant.B, null, null, AttackKind.OVERHEAD, 23); }
	private static MoveDescriptor nimanBalancedCross() { return new MoveDescriptor("NIMAN_BALANCED_CROSS", Quadrant.R, Quadrant.L, null, null, AttackKind.CHAIN, 20); }
	private static MoveDescriptor nimanDrawingSlash() { return new MoveDescriptor("NIMAN_DRAWING_SLASH", Quadrant.BL, Quadrant.TR, null, null, AttackKind.CUT, 20); }
	private static MoveDescriptor juyoBrokenRhythm() { return new MoveDescriptor("JUYO_BROKEN_RHYTHM", Quadrant.TR, Quadrant.BL, null, null, AttackKind.CHAIN, 17); }
	private static MoveDescriptor juyoReverseCut() { return new MoveDescriptor("JUYO_REVERSE_CUT", Quadrant.L, Quadrant.R, null, null, AttackKind.CUT, 17); }

	/**
	 * Dual moves set both secondary quadrants, describing the second blade's arc alongside the
	 * first.
	 */
	private static MoveDescriptor dualCross() { return new MoveDescriptor("DUAL_CROSS", Quadrant.R, Quadrant.L, Quadrant.L, Quadrant.R, AttackKind.DUAL, 20); }
	private static MoveDescriptor dualDiagonals() { return new MoveDescriptor("DUAL_DIAGONALS", Quadrant.TR, Quadrant.BL, Quadrant.TL, Quadrant.BR, AttackKind.DUAL, 21); }
	private static MoveDescriptor dualUppercuts() { return new MoveDescriptor("DUAL_UPPERCUTS", Quadrant.BR, Quadrant.TL, Quadrant.BL, Quadrant.TR, AttackKind.DUAL, 21); }
	private static MoveDescriptor dualSplit() { return new MoveDescriptor("DUAL_SPLIT", Quadrant.T, Quadrant.B, Quadrant.TR, Quadrant.BL, AttackKind.DUAL, 20); }
	private static MoveDescriptor dualScissor() { return new MoveDescriptor("DUAL_SCISSOR", Quadrant.TR, Quadrant.BL, Quadrant.BR, Quadrant.TL, AttackKind.DUAL, 19); }
	private static MoveDescriptor dualStagger() { return new MoveDescriptor("DUAL_STAGGER", Quadrant.R, Quadrant.L, Quadrant.TL, Quadrant.BR, AttackKind.DUAL, 20); }
	/**
	 * Staff moves use a single arc. STAFF_SPIN starts and ends at R.
	 */
	private static MoveDescriptor staffHorizontal() { return new MoveDescriptor("STAFF_HORIZONTAL", Quadrant.R, Quadrant.L, null, null, AttackKind.STAFF, 22); }
	private static MoveDescriptor staffDiagonal() { return new MoveDescriptor("STAFF_DIAGONAL", Quadrant.TR, Quadrant.BL, null, null, AttackKind.STAFF, 22); }
	private static MoveDescriptor staffSpin() { return new MoveDescriptor("STAFF_SPIN", Quadrant.R, Quadrant.R, null, null, AttackKind.SPIN, 24); }
	private static MoveDescriptor staffReverse() { return new MoveDescriptor("STAFF_REVERSE", Quadrant.L, Quadrant.R, null, null, AttackKind.STAFF, 22); }
	private static MoveDescriptor staffFigureEight() { return new MoveDescriptor("STAFF_FIGURE_EIGHT", Quadrant.TR, Quadrant.BL, null, null, AttackKind.SPIN, 22); }
	private static MoveDescriptor staffThrust() { return new MoveDescriptor("STAFF_THRUST", Quadrant.T, Quadrant.B, null, null, AttackKind.THRUST, 20); }
}
