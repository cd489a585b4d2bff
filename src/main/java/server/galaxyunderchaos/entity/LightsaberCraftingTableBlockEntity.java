package server.galaxyunderchaos.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.lightsaber.LightsaberCraftingTableLogic;
import server.galaxyunderchaos.lightsaber.LightsaberPartType;

/**
 * The crafting table's contents: one slot per LightsaberPartType, saved under "Parts" keyed by
 * the part's serialized name, and sent to clients so the table's renderer can show the hilt.
 */
public class LightsaberCraftingTableBlockEntity extends BlockEntity {
    private static final String PARTS_TAG = "Parts";

    private final Map<LightsaberPartType, ItemStack> parts = new EnumMap<>(LightsaberPartType.class);

    public LightsaberCraftingTableBlockEntity(BlockPos pos, BlockState state) {
        super(galaxyunderchaos.LIGHTSABER_CRAFTING_TABLE_BLOCK_ENTITY.get(), pos, state);
    }

    public ItemStack getPart(LightsaberPartType type) {
        return parts.getOrDefault(type, ItemStack.f_41583_);
    }

    /** Moves one of the held part item into its slot, when it is a part and that slot is empty. */
    public boolean insertPart(ItemStack held) {
        for (LightsaberPartType type : LightsaberPartType.values()) {
            if (LightsaberCraftingTableLogic.partFamily(held, type) != null && getPart(type).m_41619_()) {
                parts.put(type, held.m_41620_(1));
                changed();
                return true;
            }
        }
        return false;
    }

    /** The crafted saber, using up the parts; empty (and nothing used) while a part is missing. */
    public ItemStack takeResult() {
        ItemStack result = LightsaberCraftingTableLogic.evaluate(this).result();
        if (!result.m_41619_()) {
            parts.clear();
            changed();
        }
        return result;
    }

    /** Marks the table for saving and sends its new contents to clients. */
    private void changed() {
        m_6596_();
        if (f_58857_ != null) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        CompoundTag saved = tag.m_128469_(PARTS_TAG);
        parts.clear();
        for (LightsaberPartType type : LightsaberPartType.values()) {
            if (saved.m_128425_(type.getSerializedName(), 10)) {
                parts.put(type, ItemStack.m_41712_(saved.m_128469_(type.getSerializedName())));
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        CompoundTag saved = new CompoundTag();
        parts.forEach((type, stack) -> {
            if (!stack.m_41619_()) {
                saved.m_128365_(type.getSerializedName(), stack.m_41739_(new CompoundTag()));
            }
        });
        tag.m_128365_(PARTS_TAG, saved);
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
