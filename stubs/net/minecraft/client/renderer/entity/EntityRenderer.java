// Stand-in for the host: draws one kind of entity; the base part draws the name label of a named entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
    }

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, buffer, packedLight);
        }
    }

    protected boolean m_6512_(T entity) {
        return entity.m_8077_();
    }

    public abstract ResourceLocation m_5478_(T entity);

    /** Draws the label half a block above the entity's box; the dispatcher keeps each label drawn this frame. */
    protected void m_7649_(T entity, Component name, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Vector4f at = poseStack.m_85850_().m_252922_().transform(new Vector4f(0.0F, entity.m_20206_() + 0.5F, 0.0F, 1.0F));
        f_114476_.nameTags.add(new EntityRenderDispatcher.NameTag(entity, name.getString(), at.x(), at.y(), at.z()));
    }
}
