package server.galaxyunderchaos.force;

/**
 * The allegiance a player commits to. UNIVERSAL is the uncommitted one. Stored in NBT by name().
 */
public enum ForceSide {
    LIGHT,
    DARK,
    UNIVERSAL;

    /**
     * Only LIGHT and DARK are branches a player can commit to.
     */
    public boolean isSelectableBranch() {
        return this != UNIVERSAL;
    }
}
