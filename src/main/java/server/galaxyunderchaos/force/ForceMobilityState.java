/*
 * Mobility poses sent to clients by ordinal, where byId turns any out-of-range id into NONE.
 */
package server.galaxyunderchaos.force;

public enum ForceMobilityState {
    NONE,
    LEAP,
    WALL_HOLD,
    WALL_JUMP;

    public static ForceMobilityState byId(int id) {
        ForceMobilityState[] values = values();
        return id >= 0 && id < values.length ? values[id] : NONE;
    }
}
