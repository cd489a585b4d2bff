// Stand-in for the host: builds model roots from their layer definitions (here the player's humanoid mesh).
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EntityModelSet {
    public ModelPart m_171103_(ModelLayerLocation layer) {
        if (!ModelLayers.f_171162_.equals(layer)) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("head", part(0, 0, -4, -8, -4, 8, 8, 8, 0.0F, 0, 0, 0));
        parts.put("hat", part(32, 0, -4, -8, -4, 8, 8, 8, 0.5F, 0, 0, 0));
        parts.put("body", part(16, 16, -4, 0, -2, 8, 12, 4, 0.0F, 0, 0, 0));
        parts.put("right_arm", part(40, 16, -3, -2, -2, 4, 12, 4, 0.0F, -5, 2, 0));
        parts.put("left_arm", part(32, 48, -1, -2, -2, 4, 12, 4, 0.0F, 5, 2, 0));
        parts.put("right_leg", part(0, 16, -2, 0, -2, 4, 12, 4, 0.0F, -1.9F, 12, 0));
        parts.put("left_leg", part(16, 48, -2, 0, -2, 4, 12, 4, 0.0F, 1.9F, 12, 0));
        return new ModelPart(List.of(), parts);
    }

    private static ModelPart part(int u, int v, float x, float y, float z, float w, float h, float d, float grow,
                                  float pivotX, float pivotY, float pivotZ) {
        ModelPart part = new ModelPart(List.of(new ModelPart.Cube(u, v, x, y, z, w, h, d, grow, 64, 64)), Map.of());
        part.m_104227_(pivotX, pivotY, pivotZ);
        return part;
    }
}
