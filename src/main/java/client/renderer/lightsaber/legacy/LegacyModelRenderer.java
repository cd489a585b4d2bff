package client.renderer.lightsaber.legacy;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * A part of a legacy model: boxes around a rotation point, plus child parts drawn in its frame.
 * Boxes are unwrapped over the owning model's texture size with the usual box layout (2*(d+w)
 * wide by d+h tall from the texture offset).
 */
public class LegacyModelRenderer {
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    /** Radians. */
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float scaleZ = 1.0F;
    /** Read when a box is added: the box's faces are flipped on X. */
    public boolean mirror;
    public boolean hidden;

    private final LegacyModelBase model;
    private final int texOffU;
    private final int texOffV;
    private final List<Quad> quads = new ArrayList<>();
    private final List<LegacyModelRenderer> children = new ArrayList<>();

    public LegacyModelRenderer(LegacyModelBase model, int texOffU, int texOffV) {
        this.model = model;
        this.texOffU = texOffU;
        this.texOffV = texOffV;
    }

    public void setRotationPoint(float x, float y, float z) {
        this.rotationPointX = x;
        this.rotationPointY = y;
        this.rotationPointZ = z;
    }

    public void addChild(LegacyModelRenderer child) {
        children.add(child);
    }

    /**
     * Adds a box from (x, y, z) of size w by h by d pixels, grown by inflate on every side. Faces
     * with no area (a zero size) are left out, so an all-zero box draws nothing.
     */
    public void addBox(float x, float y, float z, int w, int h, int d, float inflate) {
        float x1 = x - inflate;
        float y1 = y - inflate;
        float z1 = z - inflate;
        float x2 = x + w + inflate;
        float y2 = y + h + inflate;
        float z2 = z + d + inflate;
        if (mirror) {
            float swap = x1;
            x1 = x2;
            x2 = swap;
        }
        float[] v0 = {x2, y1, z1};
        float[] v1 = {x2, y2, z1};
        float[] v2 = {x1, y2, z1};
        float[] v3 = {x1, y1, z2};
        float[] v4 = {x2, y1, z2};
        float[] v5 = {x2, y2, z2};
        float[] v6 = {x1, y2, z2};
        float[] v7 = {x1, y1, z1};
        int u = texOffU;
        int v = texOffV;
        addQuad(new float[][] {v4, v0, v1, v5}, u + d + w, v + d, u + d + w + d, v + d + h);
        addQuad(new float[][] {v7, v3, v6, v2}, u, v + d, u + d, v + d + h);
        addQuad(new float[][] {v4, v3, v7, v0}, u + d, v, u + d + w, v + d);
        addQuad(new float[][] {v1, v2, v6, v5}, u + d + w, v + d, u + d + w + w, v);
        addQuad(new float[][] {v0, v7, v2, v1}, u + d, v + d, u + d + w, v + d + h);
        addQuad(new float[][] {v3, v4, v5, v6}, u + d + w + d, v + d, u + d + w + d + w, v + d + h);
    }

    private void addQuad(float[][] corners, float u1, float v1, float u2, float v2) {
        float tw = model.textureWidth;
        float th = model.textureHeight;
        float[][] uvs = {{u2 / tw, v1 / th}, {u1 / tw, v1 / th}, {u1 / tw, v2 / th}, {u2 / tw, v2 / th}};
        if (mirror) {
            // Swapping X turned the face inside out; reversing the corner order turns it back.
            corners = new float[][] {corners[3], corners[2], corners[1], corners[0]};
            uvs = new float[][] {uvs[3], uvs[2], uvs[1], uvs[0]};
        }
        Vector3f a = new Vector3f(corners[0][0] - corners[1][0], corners[0][1] - corners[1][1], corners[0][2] - corners[1][2]);
        Vector3f b = new Vector3f(corners[2][0] - corners[1][0], corners[2][1] - corners[1][1], corners[2][2] - corners[1][2]);
        Vector3f normal = b.cross(a);
        if (normal.lengthSquared() == 0.0F) {
            return;
        }
        quads.add(new Quad(corners, uvs, normal.normalize()));
    }

    /**
     * Draws into the open LegacyRenderSession: moves by the offset, then to the rotation point
     * times scale, rotates Z, Y, X, scales, draws the boxes and then the children in that frame,
     * and restores the pose. Nothing is drawn when hidden or when no session is open.
     */
    public void render(float scale) {
        LegacyRenderSession session = LegacyRenderSession.get();
        if (hidden || session == null) return;
        PoseStack poseStack = session.poseStack();
        poseStack.m_85836_();
        poseStack.m_252880_(offsetX, offsetY, offsetZ);
        poseStack.m_252880_(rotationPointX * scale, rotationPointY * scale, rotationPointZ * scale);
        poseStack.m_252781_(new Quaternionf().rotationZYX(rotateAngleZ, rotateAngleY, rotateAngleX));
        poseStack.m_85841_(scaleX, scaleY, scaleZ);

        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();
        VertexConsumer consumer = session.consumer();
        for (Quad quad : quads) {
            Vector3f normal = normalMatrix.transform(new Vector3f(quad.normal()));
            for (int i = 0; i < 4; i++) {
                float[] corner = quad.corners()[i];
                Vector4f position = pose.transform(new Vector4f(corner[0] * scale, corner[1] * scale, corner[2] * scale, 1.0F));
                consumer.m_5954_(position.x(), position.y(), position.z(),
                        session.red(), session.green(), session.blue(), session.alpha(),
                        quad.uvs()[i][0], quad.uvs()[i][1], session.overlay(), session.light(),
                        normal.x(), normal.y(), normal.z());
            }
        }
        for (LegacyModelRenderer child : children) {
            child.render(scale);
        }
        poseStack.m_85849_();
    }

    private record Quad(float[][] corners, float[][] uvs, Vector3f normal) {
    }
}
