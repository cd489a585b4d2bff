// Stand-in for the host: a model part (boxes around a pivot, in pixels) with its named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void m_104227_(float x, float y, float z) {
        this.f_104200_ = x;
        this.f_104201_ = y;
        this.f_104202_ = z;
    }

    public void m_104315_(ModelPart other) {
        this.f_104200_ = other.f_104200_;
        this.f_104201_ = other.f_104201_;
        this.f_104202_ = other.f_104202_;
        this.f_104203_ = other.f_104203_;
        this.f_104204_ = other.f_104204_;
        this.f_104205_ = other.f_104205_;
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                          float red, float green, float blue, float alpha) {
        // Unlike the game's ModelPart, there is no visible flag, so every part with cubes or
        // children is drawn.
        if (cubes.isEmpty() && children.isEmpty()) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();
        for (Cube cube : cubes) {
            for (float[][] face : cube.faces) {
                Vector3f normal = normalMatrix.transform(new Vector3f(face[4][0], face[4][1], face[4][2]));
                for (int i = 0; i < 4; i++) {
                    float[] corner = face[i];
                    Vector4f position = pose.transform(new Vector4f(corner[0] / 16.0F, corner[1] / 16.0F, corner[2] / 16.0F, 1.0F));
                    consumer.m_5954_(position.x(), position.y(), position.z(), red, green, blue, alpha, corner[3], corner[4],
                            overlay, light, normal.x(), normal.y(), normal.z());
                }
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /** A box from (x, y, z) of size w by h by d pixels, grown by grow, unwrapped from (u, v) on the texture. */
    public static final class Cube {
        /** Six faces of four corners {x, y, z, u, v} and a fifth entry holding the face normal. */
        private final float[][][] faces;

        /**
         * Takes one grow for all three axes and no mirror flag, where the game's cube has separate
         * grows and can mirror its texture.
         */
        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float grow,
                    float textureWidth, float textureHeight) {
            float x1 = x - grow;
            float y1 = y - grow;
            float z1 = z - grow;
            float x2 = x + w + grow;
            float y2 = y + h + grow;
            float z2 = z + d + grow;
            float[] p0 = {x1, y1, z1};
            float[] p1 = {x2, y1, z1};
            float[] p2 = {x2, y2, z1};
            float[] p3 = {x1, y2, z1};
            float[] p4 = {x1, y1, z2};
            float[] p5 = {x2, y1, z2};
            float[] p6 = {x2, y2, z2};
            float[] p7 = {x1, y2, z2};
            float tw = textureWidth;
            float th = textureHeight;
            this.faces = new float[][][] {
                    face(p5, p4, p0, p1, u + d, v, u + d + w, v + d, tw, th, 0, -1, 0),
                    face(p2, p3, p7, p6, u + d + w, v + d, u + d + w + w, v, tw, th, 0, 1, 0),
                    face(p0, p4, p7, p3, u, v + d, u + d, v + d + h, tw, th, -1, 0, 0),
                    face(p1, p0, p3, p2, u + d, v + d, u + d + w, v + d + h, tw, th, 0, 0, -1),
                    face(p5, p1, p2, p6, u + d + w, v + d, u + d + w + d, v + d + h, tw, th, 1, 0, 0),
                    face(p4, p5, p6, p7, u + d + w + d, v + d, u + d + w + d + w, v + d + h, tw, th, 0, 0, 1)
            };
        }

        private static float[][] face(float[] a, float[] b, float[] c, float[] e, float u1, float v1, float u2, float v2,
                                      float tw, float th, float nx, float ny, float nz) {
            return new float[][] {
                    {a[0], a[1], a[2], u2 / tw, v1 / th},
                    {b[0], b[1], b[2], u1 / tw, v1 / th},
                    {c[0], c[1], c[2], u1 / tw, v2 / th},
                    {e[0], e[1], e[2], u2 / tw, v2 / th},
                    {nx, ny, nz}
            };
        }
    }
}
