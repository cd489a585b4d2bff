// Stand-in for the host: the player model, posed as vanilla does and then, as PlayerAnimator's mixin does, by the
// active layers of the player's animation stack.
package net.minecraft.client.model;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.core.util.Vec3f;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public PlayerModel(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        if (entity instanceof AbstractClientPlayer player && player.getAnimationStack().isActive()) {
            AnimationStack stack = player.getAnimationStack();
            float tickDelta = ageInTicks - entity.f_19797_;
            stack.setupAnim(tickDelta);
            animate(stack, "head", f_102808_, tickDelta);
            animate(stack, "torso", f_102810_, tickDelta);
            animate(stack, "rightArm", f_102811_, tickDelta);
            animate(stack, "leftArm", f_102812_, tickDelta);
            animate(stack, "rightLeg", f_102813_, tickDelta);
            animate(stack, "leftLeg", f_102814_, tickDelta);
            f_102809_.m_104315_(f_102808_);
        }
    }

    /**
     * The layers get the part's own pivot and rotation and give back the ones to draw.
     */
    private static void animate(AnimationStack stack, String name, ModelPart part, float tickDelta) {
        Vec3f position = stack.get3DTransform(name, TransformType.POSITION, tickDelta,
                new Vec3f(part.f_104200_, part.f_104201_, part.f_104202_));
        part.m_104227_(position.getX(), position.getY(), position.getZ());
        Vec3f rotation = stack.get3DTransform(name, TransformType.ROTATION, tickDelta,
                new Vec3f(part.f_104203_, part.f_104204_, part.f_104205_));
        part.f_104203_ = rotation.getX();
        part.f_104204_ = rotation.getY();
        part.f_104205_ = rotation.getZ();
    }
}
