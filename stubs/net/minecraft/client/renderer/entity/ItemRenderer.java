// Stand-in for the host: draws item stacks. Item models are not loaded, so it keeps each stack it is asked to draw
// with the pose it was drawn at (cleared at the start of each frame).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.jetbrains.annotations.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public record RenderedItem(@Nullable LivingEntity entity, ItemStack stack, ItemDisplayContext context,
                               boolean leftHand, Matrix4f pose, int light, int overlay) {
    }

    public final List<RenderedItem> rendered = new ArrayList<>();

    public void m_269491_(@Nullable LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                          PoseStack poseStack, MultiBufferSource buffers, @Nullable Level level, int light, int overlay,
                          int seed) {
        if (!stack.m_41619_()) {
            rendered.add(new RenderedItem(entity, stack.m_41777_(), context, leftHand,
                    new Matrix4f(poseStack.m_85850_().m_252922_()), light, overlay));
        }
    }
}
