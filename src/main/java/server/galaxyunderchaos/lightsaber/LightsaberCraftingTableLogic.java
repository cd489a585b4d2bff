package server.galaxyunderchaos.lightsaber;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import server.galaxyunderchaos.entity.LightsaberCraftingTableBlockEntity;
import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.item.LightsaberItem;

/**
 * Logic of the lightsaber crafting table.
 */
public final class LightsaberCraftingTableLogic {
    private LightsaberCraftingTableLogic() {
    }

    /**
     * A new copy of the stack with the blade off, for displays (table preview, belt). Non-saber
     * stacks are copied as they are.
     */
    public static ItemStack inactivePreview(ItemStack stack) {
        ItemStack preview = stack.m_41777_();
        if (preview.m_41720_() instanceof LightsaberItem saber) {
            saber.setActive(preview, false, null, null);
        }
        return preview;
    }

    /**
     * What the table makes from its parts: a lightsaber whose hilt names the family of each part
     * placed, or an empty result while a part is missing.
     */
    public static Evaluation evaluate(LightsaberCraftingTableBlockEntity table) {
        CompoundTag families = new CompoundTag();
        for (LightsaberPartType type : LightsaberPartType.values()) {
            String family = partFamily(table.getPart(type), type);
            if (family == null) {
                return new Evaluation(ItemStack.f_41583_);
            }
            families.m_128359_(type.getSerializedName(), family);
        }
        ItemStack saber = new ItemStack(galaxyunderchaos.LIGHTSABER.get());
        saber.m_41784_().m_128365_(ModularLightsaberData.PARTS_TAG, families);
        return new Evaluation(saber);
    }

    /**
     * The hilt family of a part item of that type, read from its LIGHTSABER_PARTS key
     * (family + "_" + part), or null when the stack is not such a part.
     */
    @Nullable
    public static String partFamily(ItemStack stack, LightsaberPartType type) {
        String suffix = "_" + type.getSerializedName();
        for (Map.Entry<String, RegistryObject<Item>> entry : galaxyunderchaos.LIGHTSABER_PARTS.entrySet()) {
            if (entry.getKey().endsWith(suffix) && !stack.m_41619_() && stack.m_150930_(entry.getValue().get())) {
                return entry.getKey().substring(0, entry.getKey().length() - suffix.length());
            }
        }
        return null;
    }

    public record Evaluation(ItemStack result) {
    }
}
