// Stand-in for the host: a sink for vertices (position, colour, texture, overlay, light, normal).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
                 int overlay, int light, float normalX, float normalY, float normalZ);
}
