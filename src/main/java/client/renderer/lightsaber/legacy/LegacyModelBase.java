package client.renderer.lightsaber.legacy;

import net.minecraft.world.entity.Entity;

/**
 * Base of the legacy (1.12-style) hilt models. Subclasses set the texture size before creating
 * their parts, since each LegacyModelRenderer unwraps its boxes over it, and draw their parts in
 * render.
 */
public class LegacyModelBase {
    public int textureWidth = 64;
    public int textureHeight = 32;

    /**
     * Draws the model into the open LegacyRenderSession. Only scale (model units per pixel) is
     * used by the hilt models; the base draws nothing.
     */
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }
}
