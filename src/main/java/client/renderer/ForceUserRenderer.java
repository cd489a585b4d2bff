/*
 * Draws every force-user NPC type as a player-shaped humanoid. Each frame the model takes its
 * normal humanoid pose first, and LightsaberStanceController then adjusts it for the entity's
 * saber stance. Around the whole draw, the NPC is pushed as the stance controller's third-person
 * entity, and the previous one is put back afterwards.
 */
package client.renderer;

import client.renderer.lightsaber.LightsaberStanceController;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import server.galaxyunderchaos.entity.forceuser.ForceUserEntity;

/**
 * Renders every force-user NPC type as a humanoid of a player's shape, posed by its lightsaber stance.
 */
public class ForceUserRenderer extends HumanoidMobRenderer<ForceUserEntity, HumanoidModel<ForceUserEntity>> {
    /** Placeholder art: a blank skin. */
    private static final ResourceLocation TEXTURE = new ResourceLocation("galaxyunderchaos", "textures/entity/force_user.png");

    public ForceUserRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)) {
            @Override
            public void m_6973_(ForceUserEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
                super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
                // This runs after the vanilla angles are set, so whatever the stance changes is
                // what gets drawn.
                LightsaberStanceController.applyHumanoidPose(this, entity, limbSwing, limbSwingAmount, ageInTicks);
            }
        }, 0.5F);
    }

    /** The NPC is the third-person stance context while it is drawn, as a player is. */
    @Override
    public void m_7392_(ForceUserEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        LivingEntity previous = LightsaberStanceController.pushThirdPersonEntity(entity);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
        // Puts back the entity that was current before this draw rather than clearing it, so an
        // outer context survives.
        LightsaberStanceController.restoreThirdPersonEntity(previous);
    }

    @Override
    public ResourceLocation m_5478_(ForceUserEntity entity) {
        return TEXTURE;
    }
}
