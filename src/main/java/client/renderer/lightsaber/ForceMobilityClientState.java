package client.renderer.lightsaber;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

import server.galaxyunderchaos.force.ForceMobilityState;

/**
 * Client copy of each entity's Force mobility state, keyed by entity id, as the last
 * ForceMobilitySyncPacket gave it. A state lasts durationTicks ticks of the client level's game
 * time and reads as NONE afterwards.
 */
public final class ForceMobilityClientState {
    private static final Map<Integer, Entry> STATES = new HashMap<>();

    private ForceMobilityClientState() {
    }

    /**
     * NONE (or a null state) clears the entity's entry.
     */
    public static void update(Entity entity, ForceMobilityState state, int durationTicks, @Nullable Direction wall) {
        if (state == null || state == ForceMobilityState.NONE) {
            STATES.remove(entity.m_19879_());
            return;
        }
        STATES.put(entity.m_19879_(), new Entry(state, wall, entity.m_9236_().m_46467_() + durationTicks));
    }

    /**
     * Never null. An expired entry is dropped here.
     */
    public static ForceMobilityState getState(Entity entity) {
        Entry entry = current(entity);
        return entry == null ? ForceMobilityState.NONE : entry.state;
    }

    @Nullable
    public static Direction getWallDirection(Entity entity) {
        Entry entry = current(entity);
        return entry == null ? null : entry.wall;
    }

    @Nullable
    private static Entry current(Entity entity) {
        Entry entry = STATES.get(entity.m_19879_());
        if (entry != null && entity.m_9236_().m_46467_() >= entry.endTime) {
            STATES.remove(entity.m_19879_());
            return null;
        }
        return entry;
    }

    private record Entry(ForceMobilityState state, @Nullable Direction wall, long endTime) {
    }
}
