package server.galaxyunderchaos.lightsaber;

import org.jetbrains.annotations.Nullable;

/**
 * The seven lightsaber forms. Several switches elsewhere cover exactly these constants with no
 * default, and move ids are built from name(), so constants must not be added or renamed. The
 * capability stores a form by its display name.
 */
public enum LightsaberForm {
    SHII_CHO("Shii-Cho", CombatCadence.STEADY, "Wide, simple sweeps that keep several foes at bay."),
    MAKASHI("Makashi", CombatCadence.RAPID, "Precise, economical strikes made for the single duel."),
    SORESU("Soresu", CombatCadence.STEADY, "Tight guard that gives little away and outlasts the foe."),
    ATARU("Ataru", CombatCadence.RAPID, "Acrobatic, aggressive flurries from every angle."),
    SHIEN("Shien", CombatCadence.HEAVY, "Powerful strikes that answer a block with a counterblow."),
    NIMAN("Niman", CombatCadence.STEADY, "Balanced blend of every form, at home with two blades."),
    JUYO("Juyo", CombatCadence.RAPID, "Ferocious, unpredictable chains of attacks.");

    /**
     * How quickly a form's swings follow each other (its moves run 18 to 19 ticks when RAPID,
     * 20 to 21 when STEADY and 24 when HEAVY; see SaberCombatMoveSelector.defaultDuration).
     */
    public enum CombatCadence {
        RAPID,
        STEADY,
        HEAVY
    }

    private final String displayName;
    private final CombatCadence combatCadence;
    private final String combatSummary;

    LightsaberForm(String displayName, CombatCadence combatCadence, String combatSummary) {
        this.displayName = displayName;
        this.combatCadence = combatCadence;
        this.combatSummary = combatSummary;
    }

    public String getDisplayName() {
        return displayName;
    }

    public CombatCadence getCombatCadence() {
        return combatCadence;
    }

    public String getCombatSummary() {
        return combatSummary;
    }

    /** The form with exactly this display name, or null (also for null). */
    public static @Nullable LightsaberForm fromDisplayNameOrNull(@Nullable String displayName) {
        for (LightsaberForm form : values()) {
            if (form.displayName.equals(displayName)) {
                return form;
            }
        }
        return null;
    }
}
