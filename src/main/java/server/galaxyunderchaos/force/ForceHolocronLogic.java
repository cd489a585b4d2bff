package server.galaxyunderchaos.force;

import java.util.EnumSet;
import java.util.Set;

/**
 * The allegiance power sets: the powers a committed Jedi or Sith must hold to finish their path.
 * Push, pull and saber throw belong to neither side.
 */
public final class ForceHolocronLogic {
    private static final Set<ForcePower> LIGHT_POWERS = EnumSet.of(
            ForcePower.STUN1, ForcePower.STUN2, ForcePower.STUN3,
            ForcePower.ELECTRIC_JUDGMENT1, ForcePower.ELECTRIC_JUDGMENT2, ForcePower.ELECTRIC_JUDGMENT3,
            ForcePower.FORCE_DESTRUCTION1, ForcePower.FORCE_DESTRUCTION2, ForcePower.FORCE_DESTRUCTION3,
            ForcePower.TUTAMINIS);
    private static final Set<ForcePower> DARK_POWERS = EnumSet.of(
            ForcePower.DRAIN1, ForcePower.DRAIN2, ForcePower.DRAIN3,
            ForcePower.LIGHTNING1, ForcePower.LIGHTNING2, ForcePower.LIGHTNING3,
            ForcePower.WOUND1, ForcePower.WOUND2, ForcePower.WOUND3,
            ForcePower.FORCE_SCREAM1, ForcePower.FORCE_SCREAM2, ForcePower.FORCE_SCREAM3,
            ForcePower.REBOUND);

    private ForceHolocronLogic() {
    }

    /**
     * UNIVERSAL (or null) has no set, so it is never complete.
     */
    public static boolean hasCompletedAllegiancePowerSet(ForceSide side, ForceCapability capability) {
        Set<ForcePower> set = side == ForceSide.LIGHT ? LIGHT_POWERS : side == ForceSide.DARK ? DARK_POWERS : null;
        if (set == null || capability == null) {
            return false;
        }
        for (ForcePower power : set) {
            if (!capability.hasPower(power)) {
                return false;
            }
        }
        return true;
    }
}
