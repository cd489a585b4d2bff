// Stand-in for the host: the humanoid model (head, hat, body, arms, legs) baked from a layer root.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;

    public HumanoidModel(ModelPart root) {
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    /** Places the body, arms and legs at rest and turns the head (and hat) to the look angles, in degrees. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Vanilla's rest pose: body, arms and legs are placed anew each frame.
        f_102810_.m_104227_(0.0F, 0.0F, 0.0F);
        f_102811_.m_104227_(-5.0F, 2.0F, 0.0F);
        f_102812_.m_104227_(5.0F, 2.0F, 0.0F);
        f_102813_.m_104227_(-1.9F, 12.0F, 0.0F);
        f_102814_.m_104227_(1.9F, 12.0F, 0.0F);
        for (ModelPart part : List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_)) {
            part.f_104203_ = 0.0F;
            part.f_104204_ = 0.0F;
            part.f_104205_ = 0.0F;
        }
        f_102808_.f_104204_ = netHeadYaw * Mth.f_13994_;
        f_102808_.f_104203_ = headPitch * Mth.f_13994_;
        f_102809_.m_104315_(f_102808_);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                        float red, float green, float blue, float alpha) {
        for (ModelPart part : List.of(f_102808_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_)) {
            part.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
    }
}
