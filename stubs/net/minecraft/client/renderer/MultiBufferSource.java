// Stand-in for the host: hands out a vertex buffer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /** One buffer per render type, kept with the vertices drawn into it. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new BufferBuilder());
        }

        public List<BufferBuilder.Vertex> vertices(RenderType renderType) {
            BufferBuilder buffer = buffers.get(renderType);
            return buffer == null ? List.of() : buffer.vertices();
        }

        public List<BufferBuilder.Vertex> allVertices() {
            List<BufferBuilder.Vertex> all = new ArrayList<>();
            for (BufferBuilder buffer : buffers.values()) {
                all.addAll(buffer.vertices());
            }
            return all;
        }
    }
}
