package server.galaxyunderchaos.entity.forceuser;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import server.galaxyunderchaos.force.ForceSide;

/**
 * Reads a player's Force training record, kept in its persistent data under GUCForceTraining:
 * a MentorQuestlineComplete compound holding a flag per side name, and a TrainedStudent flag.
 * ForceRepulseDeathSaveHandler keeps its own timer under the same root.
 */
public final class ForceTrainingManager {

    private static final String FORCE_TRAINING_ROOT = "GUCForceTraining";
    private static final String MENTOR_QUESTLINE_COMPLETE = "MentorQuestlineComplete";
    private static final String TRAINED_STUDENT = "TrainedStudent";

    private ForceTrainingManager() {
    }

    /**
     * True when the record marks the mentor questline of this side complete.
     */
    public static boolean hasMentorQuestlineComplete(ServerPlayer player, ForceSide side) {
        return trainingRecord(player).m_128469_(MENTOR_QUESTLINE_COMPLETE).m_128471_(side.name());
    }

    public static boolean hasTrainedStudent(ServerPlayer player) {
        return trainingRecord(player).m_128471_(TRAINED_STUDENT);
    }

    /**
     * The stored record, or an empty compound (not stored) when the player has none.
     */
    private static CompoundTag trainingRecord(ServerPlayer player) {
        return player.getPersistentData().m_128469_(FORCE_TRAINING_ROOT);
    }
}
