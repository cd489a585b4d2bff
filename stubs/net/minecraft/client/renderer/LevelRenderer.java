// Stand-in for the host: draws a frame of the client level (its entities and block entities) as seen from the camera,
// the local player's eyes. There is no light engine, so everything is drawn at full light.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public class LevelRenderer {
    public static final int FULL_BRIGHT = 15728880;

    private final Minecraft minecraft;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;

    public LevelRenderer(Minecraft minecraft, EntityRenderDispatcher entityRenderDispatcher,
                         BlockEntityRenderDispatcher blockEntityRenderDispatcher) {
        this.minecraft = minecraft;
        this.entityRenderDispatcher = entityRenderDispatcher;
        this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
    }

    /** The camera position of this frame. */
    public Vec3 camera(float partialTick) {
        return minecraft.f_91074_ == null ? Vec3.f_82478_ : minecraft.f_91074_.m_20299_(partialTick);
    }

    /** Draws every entity (the local player only when the camera is not in first person) and block entity. */
    public void renderLevel(float partialTick, MultiBufferSource buffers) {
        if (minecraft.f_91073_ == null) {
            return;
        }
        minecraft.m_91291_().rendered.clear();
        entityRenderDispatcher.nameTags.clear();
        Vec3 camera = camera(partialTick);
        PoseStack poseStack = new PoseStack();
        for (Entity entity : minecraft.f_91073_.allEntities()) {
            if (entity == minecraft.f_91074_ && minecraft.f_91066_.m_92176_().m_90612_()) {
                continue;
            }
            double x = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()) - camera.f_82479_;
            double y = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) - camera.f_82480_;
            double z = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()) - camera.f_82481_;
            float yaw = Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_());
            entityRenderDispatcher.m_114384_(entity, x, y, z, yaw, partialTick, poseStack, buffers, FULL_BRIGHT);
        }
        for (BlockEntity blockEntity : minecraft.f_91073_.blockEntities()) {
            poseStack.m_85836_();
            poseStack.m_85837_(blockEntity.m_58899_().m_123341_() - camera.f_82479_,
                    blockEntity.m_58899_().m_123342_() - camera.f_82480_,
                    blockEntity.m_58899_().m_123343_() - camera.f_82481_);
            blockEntityRenderDispatcher.m_112267_(blockEntity, partialTick, poseStack, buffers, FULL_BRIGHT);
            poseStack.m_85849_();
        }
    }
}
