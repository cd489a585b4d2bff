package server.galaxyunderchaos.force;

/**
 * Every Force power. Each one has a 16-px cell in textures/gui/icons.png, laid out in ordinal
 * order, 16 cells to a row. FORCE_SENSITIVITY and FORCE_LEVEL5 are passive and never selectable.
 * Stored in NBT by name().
 */
public enum ForcePower {
    FORCE_SENSITIVITY("Force Sensitivity", false),
    FORCE_LEVEL5("Force Level 5", false),
    STUN1("Force Stun I", true),
    STUN2("Force Stun II", true),
    STUN3("Force Stun III", true),
    ELECTRIC_JUDGMENT1("Electric Judgment I", true),
    ELECTRIC_JUDGMENT2("Electric Judgment II", true),
    ELECTRIC_JUDGMENT3("Electric Judgment III", true),
    DRAIN1("Force Drain I", true),
    DRAIN2("Force Drain II", true),
    DRAIN3("Force Drain III", true),
    LIGHTNING1("Force Lightning I", true),
    LIGHTNING2("Force Lightning II", true),
    LIGHTNING3("Force Lightning III", true),
    WOUND1("Force Wound I", true),
    WOUND2("Force Wound II", true),
    WOUND3("Force Wound III", true),
    FORCE_SCREAM1("Force Scream I", true),
    FORCE_SCREAM2("Force Scream II", true),
    FORCE_SCREAM3("Force Scream III", true),
    FORCE_DESTRUCTION1("Force Destruction I", true),
    FORCE_DESTRUCTION2("Force Destruction II", true),
    FORCE_DESTRUCTION3("Force Destruction III", true),
    PUSH1("Force Push I", true),
    PUSH2("Force Push II", true),
    PUSH3("Force Push III", true),
    PULL1("Force Pull I", true),
    PULL2("Force Pull II", true),
    PULL3("Force Pull III", true),
    THROW1("Saber Throw I", true),
    THROW2("Saber Throw II", true),
    TUTAMINIS("Tutaminis", true),
    REBOUND("Rebound", true);

    private final String displayName;
    private final boolean selectable;

    ForcePower(String displayName, boolean selectable) {
        this.displayName = displayName;
        this.selectable = selectable;
    }

    public String displayName() {
        return displayName;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Icon column in 16-px cells.
     */
    public int iconX() {
        return ordinal() % 16;
    }

    /**
     * Icon row in 16-px cells.
     */
    public int iconY() {
        return ordinal() / 16;
    }
}
