/*
 * Gives an entity one LightsaberFormCapability for the provider's life, answers capability queries
 * through a lazy holder around it, and routes Forge's save and load of the entity through the
 * capability's own NBT methods.
 */
package server.galaxyunderchaos.lightsaber;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches a LightsaberFormCapability to a player and saves it with the player.
 */
public class LightsaberFormProvider implements ICapabilitySerializable<CompoundTag> {
    public static Capability<LightsaberFormCapability> LIGHTSABER_FORM_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    private final LightsaberFormCapability capability = new LightsaberFormCapability();
    private final LazyOptional<LightsaberFormCapability> optional = LazyOptional.of(() -> capability);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty optional; the side argument is not consulted.
        return LIGHTSABER_FORM_CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // Writes into a fresh compound on each call, so the saved data holds only what saveNBTData
        // writes: the forms and the selected name.
        capability.saveNBTData(tag);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        capability.loadNBTData(tag);
    }
}
