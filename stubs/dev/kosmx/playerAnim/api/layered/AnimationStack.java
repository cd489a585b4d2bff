// Stand-in for the host: PlayerAnimator's per-player stack of animation layers
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.core.util.Vec3f;

import java.util.ArrayList;
import java.util.List;

/**
 * Layers ordered by priority, lowest first; a higher layer gets what the lower ones made.
 */
public class AnimationStack implements IAnimation {
    private final List<Layer> layers = new ArrayList<>();

    /**
     * Adds the layer after every layer of a lower or equal priority.
     */
    public void addAnimLayer(int priority, IAnimation layer) {
        int index = 0;
        while (index < layers.size() && layers.get(index).priority() <= priority) {
            index++;
        }
        layers.add(index, new Layer(priority, layer));
    }

    @Override
    public boolean isActive() {
        for (Layer layer : layers) {
            if (layer.animation().isActive()) return true;
        }
        return false;
    }

    @Override
    public void setupAnim(float tickDelta) {
        for (Layer layer : layers) {
            if (layer.animation().isActive()) layer.animation().setupAnim(tickDelta);
        }
    }

    @Override
    public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
        Vec3f value = value0;
        for (Layer layer : layers) {
            if (layer.animation().isActive()) value = layer.animation().get3DTransform(modelName, type, tickDelta, value);
        }
        return value;
    }

    /**
     * The mode of the highest active layer that asks for one.
     */
    @Override
    public FirstPersonMode getFirstPersonMode(float tickDelta) {
        for (int i = layers.size() - 1; i >= 0; i--) {
            IAnimation animation = layers.get(i).animation();
            if (animation.isActive()) {
                FirstPersonMode mode = animation.getFirstPersonMode(tickDelta);
                if (mode != FirstPersonMode.NONE) return mode;
            }
        }
        return FirstPersonMode.NONE;
    }

    private record Layer(int priority, IAnimation animation) {
    }
}
