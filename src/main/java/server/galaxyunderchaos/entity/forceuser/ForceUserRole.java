package server.galaxyunderchaos.entity.forceuser;

/**
 * The place a force-user NPC type holds in its order. The combat tier follows it: 3 and up is
 * elite, the roles whose types get the boss attributes. Only JEDI_MASTER and SITH_LORD can be
 * given a council rank.
 */
public enum ForceUserRole {
    APPRENTICE(1),
    FORCE_USER(2),
    GUARD(2),
    GHOST(2),
    LORD_GHOST(3),
    NEUTRAL_MASTER(3),
    JEDI_MASTER(3),
    SITH_LORD(3);

    private final int combatTier;

    ForceUserRole(int combatTier) {
        this.combatTier = combatTier;
    }

    public int combatTier() {
        return combatTier;
    }
}
