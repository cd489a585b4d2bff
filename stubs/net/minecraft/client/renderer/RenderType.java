// Stand-in for the host: a way of drawing (its name and texture); the same arguments give the same type.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private static final Map<String, RenderType> TYPES = new HashMap<>();

    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return TYPES.computeIfAbsent("entity_cutout_no_cull/" + texture, key -> new RenderType("entity_cutout_no_cull", texture));
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
