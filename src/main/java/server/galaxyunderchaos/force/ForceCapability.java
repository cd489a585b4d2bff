package server.galaxyunderchaos.force;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

import org.jetbrains.annotations.Nullable;

/**
 * A player's Force state: committed side, unlocked powers, the selected power, the Force reserve
 * and cooldown. The visual state (the power being shown or used) is not saved; it reaches other
 * clients through SyncForceVisualPacket. Power ids on the wire are ordinals, -1 meaning none.
 */
public class ForceCapability implements INBTSerializable<CompoundTag> {
    private static final String SIDE_TAG = "CommittedSide";
    private static final String POWERS_TAG = "Powers";
    private static final String SELECTED_TAG = "SelectedPower";
    private static final String FORCE_TAG = "CurrentForce";
    private static final String COOLDOWN_TAG = "UseCooldownTicks";
    private static final String STUDENT_TAG = "TrainedStudent";

    @Nullable
    private ForceSide committedSide;
    private final Set<ForcePower> powers = EnumSet.noneOf(ForcePower.class);
    @Nullable
    private ForcePower selectedPower;
    private float currentForce;
    private int useCooldownTicks;
    private boolean trainedStudent;

    private int activeVisualPowerId = -1;
    private int visualTicks;
    private int visualFlags;
    private boolean usingPower;
    private int usingPowerId = -1;
    private int usingTicks;

    /**
     * UNIVERSAL while uncommitted.
     */
    public ForceSide getCommittedSide() {
        return committedSide != null ? committedSide : ForceSide.UNIVERSAL;
    }

    public boolean hasPower(ForcePower power) {
        return powers.contains(power);
    }

    /**
     * Unlocked selectable powers in ForcePower order; a new list each call.
     */
    public List<ForcePower> getUnlockedSelectablePowers() {
        List<ForcePower> list = new ArrayList<>();
        for (ForcePower power : powers) {
            if (power.isSelectable()) {
                list.add(power);
            }
        }
        return list;
    }

    @Nullable
    public ForcePower getSelectedPower() {
        return selectedPower;
    }

    /**
     * Steps direction places through the unlocked selectable powers, wrapping at both ends. A
     * selection missing from the list counts as index 0, as in ForcePowerWheelOverlay.show. Null
     * (and no change) when there are no such powers.
     */
    @Nullable
    public ForcePower cycleSelectedPower(int direction) {
        List<ForcePower> list = getUnlockedSelectablePowers();
        if (list.isEmpty()) {
            return null;
        }
        int index = Math.max(0, list.indexOf(selectedPower));
        selectedPower = list.get(Math.floorMod(index + direction, list.size()));
        return selectedPower;
    }

    public float getCurrentForce() {
        return currentForce;
    }

    public void setCurrentForce(float currentForce) {
        this.currentForce = currentForce;
    }

    public void stopUsingPower() {
        usingPower = false;
        usingPowerId = -1;
        usingTicks = 0;
    }

    public int getUseCooldownTicks() {
        return useCooldownTicks;
    }

    public void setUseCooldownTicks(int useCooldownTicks) {
        this.useCooldownTicks = useCooldownTicks;
    }

    public boolean hasTrainedStudent() {
        return trainedStudent;
    }

    /**
     * Takes the visual state from a SyncForceVisualPacket as it is.
     */
    public void applyRemoteVisualState(int activeVisualPowerId, int visualTicks, int visualFlags,
                                       boolean usingPower, int usingPowerId, int usingTicks) {
        this.activeVisualPowerId = activeVisualPowerId;
        this.visualTicks = visualTicks;
        this.visualFlags = visualFlags;
        this.usingPower = usingPower;
        this.usingPowerId = usingPowerId;
        this.usingTicks = usingTicks;
    }

    public int getActiveVisualPowerId() {
        return activeVisualPowerId;
    }

    public int getVisualTicks() {
        return visualTicks;
    }

    public int getVisualFlags() {
        return visualFlags;
    }

    public boolean isUsingPower() {
        return usingPower;
    }

    public int getUsingPowerId() {
        return usingPowerId;
    }

    public int getUsingTicks() {
        return usingTicks;
    }

    /**
     * Sides and powers are stored by name(); unlocked powers as a compound of flags.
     */
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        if (committedSide != null) {
            tag.m_128359_(SIDE_TAG, committedSide.name());
        }
        CompoundTag unlocked = new CompoundTag();
        for (ForcePower power : powers) {
            unlocked.m_128379_(power.name(), true);
        }
        tag.m_128365_(POWERS_TAG, unlocked);
        if (selectedPower != null) {
            tag.m_128359_(SELECTED_TAG, selectedPower.name());
        }
        tag.m_128350_(FORCE_TAG, currentForce);
        tag.m_128405_(COOLDOWN_TAG, useCooldownTicks);
        tag.m_128379_(STUDENT_TAG, trainedStudent);
        return tag;
    }

    /**
     * Replaces the saved state; missing keys and unknown names read as none.
     */
    @Override
    public void deserializeNBT(CompoundTag tag) {
        committedSide = byName(ForceSide.class, tag.m_128461_(SIDE_TAG));
        powers.clear();
        CompoundTag unlocked = tag.m_128469_(POWERS_TAG);
        for (ForcePower power : ForcePower.values()) {
            if (unlocked.m_128471_(power.name())) {
                powers.add(power);
            }
        }
        selectedPower = byName(ForcePower.class, tag.m_128461_(SELECTED_TAG));
        currentForce = tag.m_128457_(FORCE_TAG);
        useCooldownTicks = tag.m_128451_(COOLDOWN_TAG);
        trainedStudent = tag.m_128471_(STUDENT_TAG);
    }

    @Nullable
    private static <E extends Enum<E>> E byName(Class<E> type, String name) {
        try {
            return name.isEmpty() ? null : Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
