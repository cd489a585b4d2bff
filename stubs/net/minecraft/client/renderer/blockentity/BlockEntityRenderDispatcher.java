// Stand-in for the host: draws each block entity with the renderer of its type.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private final ItemRenderer itemRenderer;
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    public BlockEntityRenderDispatcher(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        // Built on first lookup here; the game builds the map on resource reload.
        if (renderers == null) {
            renderers = BlockEntityRenderers.m_173598_(new BlockEntityRendererProvider.Context(itemRenderer));
        }
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.m_58903_());
    }

    /** Draws the block entity in a pose already moved to its block's corner. */
    public <E extends BlockEntity> void m_112267_(E blockEntity, float partialTick, PoseStack poseStack,
                                                  MultiBufferSource buffer, int packedLight) {
        BlockEntityRenderer<E> renderer = m_112265_(blockEntity);
        // Unlike the game's, no view-distance check skips far block entities.
        if (renderer != null) {
            renderer.m_6922_(blockEntity, partialTick, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        }
    }
}
