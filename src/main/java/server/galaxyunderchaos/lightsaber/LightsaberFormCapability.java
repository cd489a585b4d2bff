/*
 * Holds one player's lightsaber form state as plain fields, with a dirty flag raised by every
 * setter, by unlockForm when the form is new, and by copyFrom, and lowered only by clearDirty.
 * copyFrom carries every field from one instance to another. saveNBTData and loadNBTData
 * round-trip only the unlocked forms and the selected name, so a freshly loaded instance keeps its
 * field defaults for the stamina values.
 */
package server.galaxyunderchaos.lightsaber;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;

/**
 * A player's lightsaber form state: the learned forms, the selected one (by display name, empty
 * when none) and the guard stamina shown on the HUD. Setters mark the state dirty until the next
 * sync clears it. Only the forms are saved with the player; stamina starts full.
 */
public class LightsaberFormCapability {
    /**
     * Insertion-ordered, so forms are saved and listed in the order they were learned, and a name
     * already present is not added twice.
     */
    private final Set<String> unlockedForms = new LinkedHashSet<>();
    private String selectedForm = "";
    private float maxGuardStamina = 100.0F;
    private float guardStamina = 100.0F;
    private int staminaVisibleTicks;
    private boolean dirty;

    public String getSelectedForm() {
        return selectedForm;
    }

    public void setSelectedForm(String selectedForm) {
        this.selectedForm = selectedForm;
        dirty = true;
    }

    /**
     * Returns the live set, not a copy; adding to it directly does not raise the dirty flag the
     * way unlockForm does.
     */
    public Set<String> getUnlockedForms() {
        return unlockedForms;
    }

    public void unlockForm(String formDisplayName) {
        // Set.add returns false for a form already known, so relearning a form leaves the flag as
        // it was.
        if (unlockedForms.add(formDisplayName)) {
            dirty = true;
        }
    }

    public float getMaxGuardStamina() {
        return maxGuardStamina;
    }

    public void setMaxGuardStamina(float maxGuardStamina) {
        this.maxGuardStamina = maxGuardStamina;
        dirty = true;
    }

    public float getGuardStamina() {
        return guardStamina;
    }

    public void setGuardStamina(float guardStamina) {
        this.guardStamina = guardStamina;
        dirty = true;
    }

    public int getStaminaVisibleTicks() {
        return staminaVisibleTicks;
    }

    public void setStaminaVisibleTicks(int staminaVisibleTicks) {
        this.staminaVisibleTicks = staminaVisibleTicks;
        dirty = true;
    }

    public void clearDirty() {
        dirty = false;
    }

    /**
     * Replaces the form set rather than merging it, and marks the target dirty.
     */
    public void copyFrom(LightsaberFormCapability source) {
        unlockedForms.clear();
        unlockedForms.addAll(source.unlockedForms);
        selectedForm = source.selectedForm;
        maxGuardStamina = source.maxGuardStamina;
        guardStamina = source.guardStamina;
        staminaVisibleTicks = source.staminaVisibleTicks;
        dirty = true;
    }

    public void saveNBTData(CompoundTag tag) {
        ListTag unlocked = new ListTag();
        for (String form : unlockedForms) {
            unlocked.add(StringTag.m_129297_(form));
        }
        tag.m_128365_("UnlockedForms", unlocked);
        tag.m_128359_("SelectedForm", selectedForm);
    }

    public void loadNBTData(CompoundTag tag) {
        unlockedForms.clear();
        // Type 8 asks for a list of string tags; a missing or differently typed entry gives an
        // empty list, so no forms are loaded.
        ListTag unlocked = tag.m_128437_("UnlockedForms", 8);
        for (int i = 0; i < unlocked.size(); i++) {
            unlockedForms.add(unlocked.m_128778_(i));
        }
        // A missing key reads as an empty string, which the class uses to mean no selected form.
        selectedForm = tag.m_128461_("SelectedForm");
    }
}
