package server.galaxyunderchaos.lightsaber;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import server.galaxyunderchaos.item.DoubleLightsaberItem;
import server.galaxyunderchaos.item.LightsaberItem;

/**
 * Combat numbers of each form per saber configuration: attack and defense multipliers (1.0 means
 * unchanged) and the guard arc. Forms are looked up by display name; an unknown or missing name
 * gets the neutral values.
 */
public final class LightsaberFormEffects {
    private LightsaberFormEffects() {
    }

    public enum SaberConfiguration {
        SINGLE("Single"),
        DUAL("Dual"),
        DOUBLE("Double");

        private final String displayName;

        SaberConfiguration(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * Per form, indexed by configuration ordinal (single, dual, double): attack multiplier,
     * defense multiplier and guard half-angle in degrees.
     */
    private record FormNumbers(float[] attack, float[] defense, float[] guardHalfAngle) {
    }

    private static final FormNumbers NEUTRAL = new FormNumbers(
            new float[]{1.0F, 1.0F, 1.0F}, new float[]{1.0F, 1.0F, 1.0F}, new float[]{80.0F, 85.0F, 90.0F});

    private static FormNumbers numbers(@Nullable String formDisplayName) {
        LightsaberForm form = LightsaberForm.fromDisplayNameOrNull(formDisplayName);
        if (form == null) {
            return NEUTRAL;
        }
        return switch (form) {
            case SHII_CHO -> new FormNumbers(new float[]{1.05F, 1.0F, 1.0F}, new float[]{1.05F, 1.0F, 1.0F}, new float[]{85.0F, 90.0F, 95.0F});
            case MAKASHI -> new FormNumbers(new float[]{1.2F, 0.95F, 0.9F}, new float[]{1.05F, 0.95F, 0.9F}, new float[]{75.0F, 75.0F, 75.0F});
            case SORESU -> new FormNumbers(new float[]{0.85F, 0.85F, 0.875F}, new float[]{1.35F, 1.25F, 1.3F}, new float[]{110.0F, 110.0F, 115.0F});
            case ATARU -> new FormNumbers(new float[]{1.15F, 1.1F, 1.2F}, new float[]{0.9F, 0.9F, 0.95F}, new float[]{75.0F, 80.0F, 85.0F});
            case SHIEN -> new FormNumbers(new float[]{1.25F, 1.1F, 1.1F}, new float[]{1.05F, 1.0F, 1.0F}, new float[]{90.0F, 90.0F, 90.0F});
            case NIMAN -> new FormNumbers(new float[]{1.05F, 1.15F, 1.05F}, new float[]{1.05F, 1.1F, 1.05F}, new float[]{90.0F, 95.0F, 90.0F});
            case JUYO -> new FormNumbers(new float[]{1.3F, 1.2F, 1.25F}, new float[]{0.85F, 0.8F, 0.85F}, new float[]{70.0F, 75.0F, 75.0F});
        };
    }

    public static float getAttackMultiplier(@Nullable String formDisplayName, SaberConfiguration configuration) {
        return numbers(formDisplayName).attack()[configuration.ordinal()];
    }

    public static float getDefenseMultiplier(@Nullable String formDisplayName, SaberConfiguration configuration) {
        return numbers(formDisplayName).defense()[configuration.ordinal()];
    }

    /**
     * Cosine of the guard's half-angle: an attack is faced when the dot product of the unit facing
     * and unit incoming directions is above it. For example a half-angle of 90 degrees gives 0,
     * the whole front half.
     */
    public static double getGuardArcThreshold(@Nullable String formDisplayName, SaberConfiguration configuration) {
        return Math.cos(Math.toRadians(numbers(formDisplayName).guardHalfAngle()[configuration.ordinal()]));
    }

    /**
     * From the lit sabers in hand: a lit double saber in either hand gives DOUBLE, two lit singles
     * DUAL, anything else SINGLE.
     */
    public static SaberConfiguration resolveConfiguration(LivingEntity entity) {
        ItemStack main = entity.m_21205_();
        ItemStack off = entity.m_21206_();
        if (isLit(main, true) || isLit(off, true)) {
            return SaberConfiguration.DOUBLE;
        }
        if (isLit(main, false) && isLit(off, false)) {
            return SaberConfiguration.DUAL;
        }
        return SaberConfiguration.SINGLE;
    }

    private static boolean isLit(ItemStack stack, boolean doubleSaber) {
        return stack.m_41720_() instanceof LightsaberItem saber && saber.isActive(stack)
                && (stack.m_41720_() instanceof DoubleLightsaberItem) == doubleSaber;
    }
}
