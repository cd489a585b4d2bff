// Stand-in for the host: PlayerAnimator's animation layer
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.core.util.Vec3f;

public interface IAnimation {
    boolean isActive();

    /**
     * Called once per frame before the parts are asked for their transforms.
     */
    void setupAnim(float tickDelta);

    /**
     * The transform of one model part ("head", "torso", "body", "rightArm", "leftArm", "rightLeg",
     * "leftLeg", "rightItem", "leftItem"), given the value the layers below produced.
     */
    Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0);

    FirstPersonMode getFirstPersonMode(float tickDelta);
}
