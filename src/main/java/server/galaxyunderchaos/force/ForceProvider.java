/*
 * Holds one ForceCapability for the object it is attached to and hands it out only when asked for
 * FORCE_CAPABILITY. Saving and loading pass straight to the capability, which writes and reads its
 * own NBT.
 */
package server.galaxyunderchaos.force;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches a ForceCapability to a player and saves it with the player.
 */
public class ForceProvider implements ICapabilitySerializable<CompoundTag> {
    /**
     * The anonymous CapabilityToken subclass carries the ForceCapability type, which lets
     * CapabilityManager.get return the matching capability handle.
     */
    public static Capability<ForceCapability> FORCE_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    private final ForceCapability capability = new ForceCapability();
    /**
     * Wraps the single capability instance, so every lookup returns the same object.
     */
    private final LazyOptional<ForceCapability> optional = LazyOptional.of(() -> capability);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty optional, and the side argument is ignored.
        return FORCE_CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return capability.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        capability.deserializeNBT(tag);
    }
}
