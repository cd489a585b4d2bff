package client.renderer.lightsaber.legacy;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.jetbrains.annotations.Nullable;

/**
 * The target legacy models draw into between begin and end: the pose stack, the vertex sink and
 * the light, overlay and colour every vertex gets. Only one session is open at a time.
 */
public record LegacyRenderSession(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                                  float red, float green, float blue, float alpha) {
    private static LegacyRenderSession current;

    public static void begin(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                             float red, float green, float blue, float alpha) {
        current = new LegacyRenderSession(poseStack, consumer, light, overlay, red, green, blue, alpha);
    }

    public static void end() {
        current = null;
    }

    @Nullable
    public static LegacyRenderSession get() {
        return current;
    }
}
