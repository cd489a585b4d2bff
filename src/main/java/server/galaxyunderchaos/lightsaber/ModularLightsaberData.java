package server.galaxyunderchaos.lightsaber;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Reads the hilt of a single lightsaber from its NBT: the primary hilt family under "HiltId" and
 * one family per part under the "HiltParts" compound, keyed by the part's serialized name. A
 * missing or empty entry gives the caller's fallback.
 */
public final class ModularLightsaberData {
    static final String HILT_ID_TAG = "HiltId";
    static final String PARTS_TAG = "HiltParts";

    private ModularLightsaberData() {
    }

    public static String getPrimaryHiltId(ItemStack stack, String fallback) {
        return readHiltId(stack.m_41783_(), fallback);
    }

    public static String getPartFamily(ItemStack stack, LightsaberPartType type, String fallback) {
        return readPartFamily(stack.m_41783_(), type, fallback);
    }

    /**
     * Height of a part in legacy model pixels (16 to a block). Every family uses the same
     * heights per part: emitter 4, switch section 4, grip 6, pommel 2.
     */
    public static float getLegacyHeight(String family, LightsaberPartType type) {
        return switch (type) {
            case EMITTER -> 4.0F;
            case SWITCH_SECTION -> 4.0F;
            case GRIP -> 6.0F;
            case POMMEL -> 2.0F;
        };
    }

    /** Shared with DoubleLightsaberData, whose halves use the same layout inside their own compound. */
    static String readHiltId(CompoundTag tag, String fallback) {
        String id = tag == null ? "" : tag.m_128461_(HILT_ID_TAG);
        return id.isEmpty() ? fallback : id;
    }

    static String readPartFamily(CompoundTag tag, LightsaberPartType type, String fallback) {
        String family = tag == null ? "" : tag.m_128469_(PARTS_TAG).m_128461_(type.getSerializedName());
        return family.isEmpty() ? fallback : family;
    }
}
