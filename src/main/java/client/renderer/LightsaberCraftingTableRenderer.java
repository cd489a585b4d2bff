package client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import server.galaxyunderchaos.block.LightsaberCraftingTableBlock;
import server.galaxyunderchaos.entity.LightsaberCraftingTableBlockEntity;
import server.galaxyunderchaos.lightsaber.LightsaberCraftingTableLogic;

/**
 * Shows the finished hilt on a crafting table block entity. On each call the table is evaluated
 * through LightsaberCraftingTableLogic, the result becomes an inactive preview stack, and a
 * non-empty preview is drawn lying on top of the stand, turned with the block's FACING property.
 * Nothing is drawn when the preview is empty.
 */
public class LightsaberCraftingTableRenderer implements BlockEntityRenderer<LightsaberCraftingTableBlockEntity> {
    private static final float[][] POSITIONS = {
            {-0.27F, 0.25F}, {-0.09F, 0.25F}, {0.09F, 0.25F}, {0.27F, 0.25F},
            {-0.18F, -0.04F}, {0.00F, -0.04F}, {0.18F, -0.04F}, {0.33F, -0.04F}
    };

    private final ItemRenderer itemRenderer;

    public LightsaberCraftingTableRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.m_234447_();
    }

    @Override
    public void m_6922_(LightsaberCraftingTableBlockEntity blockEntity, float partialTick,
                               PoseStack poseStack, MultiBufferSource bufferSource,
                               int packedLight, int packedOverlay) {
        // Evaluation runs on every call, so the preview follows the table's current contents with
        // no cached state.
        LightsaberCraftingTableLogic.Evaluation evaluation = LightsaberCraftingTableLogic.evaluate(blockEntity);
        // inactivePreview gives the stack to show; an empty stack skips drawing.
        ItemStack previewResult = LightsaberCraftingTableLogic.inactivePreview(evaluation.result());

        if (!previewResult.m_41619_()) {
            renderCompletedHiltOnStand(blockEntity, previewResult, poseStack, bufferSource, packedLight);
        }

    }

    private void renderCompletedHiltOnStand(LightsaberCraftingTableBlockEntity blockEntity, ItemStack previewResult,
                                            PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // FACING comes from the block state, and its m_122435_ value becomes the y turn applied
        // below.
        Direction facing = blockEntity.m_58900_().m_61143_(LightsaberCraftingTableBlock.FACING);

        // Places the finished hilt on top of the stand, turned with the block's facing.
        float yRot = facing.m_122435_();
        float hiltTilt = 90.0F;
        float hiltRoll = 90.0F;
        float hiltYaw = 90.0F;

        float stageHeight = 1.08F;
        float forwardOffset = 0.125F;
        float sideOffset = 0.0F;

        // EAST and WEST move the hilt 0.25 along x before the facing turn, so that shift stays on
        // the world x axis; other facings get no side shift.
        if (facing == Direction.EAST) {
            sideOffset = 0.25F;
        } else if (facing == Direction.WEST) {
            sideOffset = -0.25F;
        }

        poseStack.m_85836_();
        // The steps go in order: move to the block's center at height 1.08, apply the side shift,
        // then turn. The later 0.018 lift and 0.125 forward step happen in the turned frame, so
        // forward follows the facing.
        poseStack.m_85837_(0.5D, stageHeight, 0.5D);
        poseStack.m_85837_(sideOffset, 0.0D, 0.0D);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yRot));
        poseStack.m_85837_(0.0D, 0.018D, forwardOffset);
        // The three 90 turns about y, z and x lay the hilt flat on the stage; changing their order
        // changes the final pose.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(hiltYaw));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(hiltTilt));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(hiltRoll));
        // The 0.18 scale is the same one the back saber uses in LightsaberBeltRenderer.
        poseStack.m_85841_(0.18F, 0.18F, 0.18F);

        ModItemRenderer.renderForgePreview(previewResult, poseStack, bufferSource, packedLight, OverlayTexture.f_118083_);

        poseStack.m_85849_();
    }


}
