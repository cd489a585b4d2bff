package server.galaxyunderchaos.lightsaber;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Reads the two hilts of a double-bladed saber. Each half lives in its own compound ("UpperHilt"
 * or "LowerHilt") laid out like a single saber's hilt (see ModularLightsaberData).
 */
public final class DoubleLightsaberData {
    private static final String UPPER_TAG = "UpperHilt";
    private static final String LOWER_TAG = "LowerHilt";

    private DoubleLightsaberData() {
    }

    public static String getPrimaryHiltId(ItemStack stack, boolean upper, String fallback) {
        return ModularLightsaberData.readHiltId(half(stack, upper), fallback);
    }

    public static String getPartFamily(ItemStack stack, boolean upper, LightsaberPartType type, String fallback) {
        return ModularLightsaberData.readPartFamily(half(stack, upper), type, fallback);
    }

    /** Sum of the legacy heights of the half's four parts, in model pixels. */
    public static float getTotalHeight(ItemStack stack, boolean upper, String fallback) {
        float total = 0.0F;
        for (LightsaberPartType type : LightsaberPartType.values()) {
            total += ModularLightsaberData.getLegacyHeight(getPartFamily(stack, upper, type, fallback), type);
        }
        return total;
    }

    /** Null when the stack has no tag or no compound for that half. */
    private static CompoundTag half(ItemStack stack, boolean upper) {
        CompoundTag tag = stack.m_41783_();
        String key = upper ? UPPER_TAG : LOWER_TAG;
        return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
    }
}
