/*
 * Lists the elite ranks a Force user can hold, each paired with a string id, the side it belongs
 * to, and whether it is a council seat or a leader post. No rank is both, so isElite is true
 * exactly for the four non-NONE ranks. byId maps stored text back to a rank, ignoring case and
 * falling back to NONE.
 */
package server.galaxyunderchaos.entity.forceuser;

import server.galaxyunderchaos.force.ForceSide;

public enum ForceEndgameRank {
    NONE("none", ForceSide.UNIVERSAL, false, false),
    JEDI_COUNCIL("jedi_council", ForceSide.LIGHT, true, false),
    SITH_COUNCIL("sith_council", ForceSide.DARK, true, false),
    GRANDMASTER("grandmaster", ForceSide.LIGHT, false, true),
    EMPEROR("emperor", ForceSide.DARK, false, true);

    private final String id;
    private final ForceSide side;
    private final boolean council;
    private final boolean leader;

    ForceEndgameRank(String id, ForceSide side, boolean council, boolean leader) {
        this.id = id;
        this.side = side;
        this.council = council;
        this.leader = leader;
    }

    public String id() {
        return id;
    }

    public ForceSide side() {
        return side;
    }

    public boolean isCouncil() {
        return council;
    }

    public boolean isLeader() {
        return leader;
    }

    /**
     * Used to decide whether a reloaded NPC needs reconciling with the council record; NONE is the
     * only rank for which it is false.
     */
    public boolean isElite() {
        return council || leader;
    }

    /**
     * Null, empty or unrecognised ids all give NONE. For example, "Grandmaster" matches
     * GRANDMASTER, while "grand_master" gives NONE.
     */
    public static ForceEndgameRank byId(String id) {
        if (id != null) {
            for (ForceEndgameRank rank : values()) {
                if (rank.id.equalsIgnoreCase(id)) {
                    return rank;
                }
            }
        }
        return NONE;
    }
}
