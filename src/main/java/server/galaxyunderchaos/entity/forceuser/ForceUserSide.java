package server.galaxyunderchaos.entity.forceuser;

import server.galaxyunderchaos.force.ForceSide;

/**
 * The side a force-user NPC type stands on. Neutral NPCs convert to UNIVERSAL, which matches no
 * council and no academy branch.
 */
public enum ForceUserSide {
    LIGHT(ForceSide.LIGHT),
    DARK(ForceSide.DARK),
    NEUTRAL(ForceSide.UNIVERSAL);

    private final ForceSide capabilitySide;

    ForceUserSide(ForceSide capabilitySide) {
        this.capabilitySide = capabilitySide;
    }

    /**
     * The same side on the player capability's scale, for comparing NPCs with players.
     */
    public ForceSide toCapabilitySide() {
        return capabilitySide;
    }

    public boolean isDark() {
        return this == DARK;
    }

    public boolean isNeutral() {
        return this == NEUTRAL;
    }
}
