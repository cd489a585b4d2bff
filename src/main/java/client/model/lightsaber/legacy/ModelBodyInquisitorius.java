/*
 * Builds a fixed model out of LegacyModelRenderer boxes and draws it with the legacy matrix calls.
 * The constructor creates every part, gives each one a texture offset, pivot, box and rotation,
 * and then links the parts into a tree. The parts stand around the vertical axis at yaw steps of
 * 45 degrees. render ignores the entity and every animation argument. It draws only the four root
 * parts, each under its own pushed matrix with its own scale, so the constructor must have
 * finished wiring before render is called. setRotateAngle is the helper the constructor uses to
 * set the angles.
 */
package client.model.lightsaber.legacy;

import client.renderer.lightsaber.legacy.LegacyGL;
import client.renderer.lightsaber.legacy.LegacyModelBase;
import client.renderer.lightsaber.legacy.LegacyModelRenderer;

import net.minecraft.world.entity.Entity;

/**
 * Each field holds one part, and all 36 are public. Only body1, body1_1, body1_2 and ring5_1 are
 * never added as a child, and render draws only those four; every other part is reached through
 * one of them.
 */
public class ModelBodyInquisitorius extends LegacyModelBase {
    public LegacyModelRenderer body1;
    public LegacyModelRenderer body1_1;
    public LegacyModelRenderer body1_2;
    public LegacyModelRenderer ring5_1;
    public LegacyModelRenderer body5;
    public LegacyModelRenderer body7;
    public LegacyModelRenderer body6;
    public LegacyModelRenderer body4;
    public LegacyModelRenderer body8;
    public LegacyModelRenderer body2;
    public LegacyModelRenderer body3;
    public LegacyModelRenderer body10;
    public LegacyModelRenderer body19;
    public LegacyModelRenderer body12;
    public LegacyModelRenderer body13;
    public LegacyModelRenderer body2_1;
    public LegacyModelRenderer body20;
    public LegacyModelRenderer body21;
    public LegacyModelRenderer body22;
    public LegacyModelRenderer body3_1;
    public LegacyModelRenderer body4_1;
    public LegacyModelRenderer body5_1;
    public LegacyModelRenderer body13_1;
    public LegacyModelRenderer body19_1;
    public LegacyModelRenderer body15;
    public LegacyModelRenderer body10_1;
    public LegacyModelRenderer body2_2;
    public LegacyModelRenderer body6_1;
    public LegacyModelRenderer body20_1;
    public LegacyModelRenderer body21_1;
    public LegacyModelRenderer body22_1;
    public LegacyModelRenderer body3_2;
    public LegacyModelRenderer body4_2;
    public LegacyModelRenderer body5_2;
    public LegacyModelRenderer ring5_3;
    public LegacyModelRenderer ring5_7;

    /**
     * All parts are created first and linked at the end, so every parent and child already exists
     * when addChild runs. Angles are in radians: 0.7853982 is 45 degrees, 1.5707964 is 90,
     * 2.3561945 is 135 and 3.1415927 is 180.
     */
    public ModelBodyInquisitorius() {
        // Texture offsets passed to each part, such as 41,0 or 8,21, are positions on this 64 by
        // 32 texture.
        this.textureWidth = 64;
        this.textureHeight = 32;
        // The pivot z of 3.12 is the depth centre of the panels this part hangs from, whose boxes
        // run from z 2.62 to 3.62, and y -18 is the top edge of those panels. The same pivot is
        // used by body20, while body3_1 and body3_2 use x -1 instead of +1.
        this.body20_1 = new LegacyModelRenderer(this, 4, 23);
        this.body20_1.setRotationPoint(1.0F, -18.0F, 3.12F);
        this.body20_1.addBox(-0.5F, -2.0F, -0.5F, 1, 2, 1, 0.0F);
        this.body21_1 = new LegacyModelRenderer(this, 0, 24);
        this.body21_1.setRotationPoint(-0.13F, -0.94F, 0.0F);
        this.body21_1.addBox(-1.0F, -0.5F, -0.5F, 1, 3, 1, 0.0F);
        // 0.7679449 radians is about 44 degrees of roll. body21 uses the same value, and body4_1
        // and body4_2 use the negative value to make the mirrored copies.
        this.setRotateAngle(body21_1, 0.0F, 0.0F, 0.7679449F);
        // The eight 3 by 15 by 1 panels body1 to body8 all share texture 41,0 and are pushed 2.62
        // out along z. Their yaws are 0, 45, 90, 135, 180, -135, -90 and -45 degrees, which places
        // one panel on each side of an octagon around the Y axis.
        this.body7 = new LegacyModelRenderer(this, 41, 0);
        this.body7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body7.addBox(-1.5F, 0.0F, 2.62F, 3, 15, 1, 0.0F);
        this.setRotateAngle(body7, 0.0F, -1.5707964F, 0.0F);
        // A pitch of 180 degrees flips this part upside down about its pivot at y -10.2, so the
        // box from y -20 to -14 ends up on the other side of that pivot. body1_1 is built the same
        // way with +90 degrees of yaw instead of -90.
        this.body1_2 = new LegacyModelRenderer(this, 32, 0);
        this.body1_2.setRotationPoint(0.0F, -10.2F, 0.0F);
        this.body1_2.addBox(-1.5F, -20.0F, 2.62F, 3, 6, 1, 0.0F);
        this.setRotateAngle(body1_2, 3.1415927F, -1.5707964F, 0.0F);
        this.ring5_3 = new LegacyModelRenderer(this, 50, 0);
        this.ring5_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.ring5_3.addBox(-1.5F, 0.0F, 2.62F, 3, 19, 1, 0.0F);
        this.setRotateAngle(ring5_3, 0.0F, 1.5707964F, 0.0F);
        this.body2_2 = new LegacyModelRenderer(this, 24, 0);
        this.body2_2.mirror = true;
        this.body2_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_2.addBox(-1.5F, -18.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body2_2, 0.0F, 0.7853982F, 0.0F);
        // This box has zero width, height and depth, so ring5_1 adds no geometry of its own. It
        // exists as the pivot, at y 0.5, for ring5_3 and ring5_7, which are set 90 degrees either
        // side.
        this.ring5_1 = new LegacyModelRenderer(this, 8, 14);
        this.ring5_1.setRotationPoint(0.0F, 0.5F, 0.0F);
        this.ring5_1.addBox(-1.5F, 0.0F, 2.62F, 0, 0, 0, 0.0F);
        this.body6_1 = new LegacyModelRenderer(this, 16, 0);
        this.body6_1.mirror = true;
        this.body6_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body6_1.addBox(-1.5F, -18.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body6_1, 0.0F, 1.5707964F, 0.0F);
        this.body2 = new LegacyModelRenderer(this, 41, 0);
        this.body2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2.addBox(-1.5F, 0.0F, 2.62F, 3, 15, 1, 0.0F);
        this.setRotateAngle(body2, 0.0F, 0.7853982F, 0.0F);
        this.body3 = new LegacyModelRenderer(this, 41, 0);
        this.body3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body3.addBox(-1.5F, 0.0F, 2.62F, 3, 15, 1, 0.0F);
        this.setRotateAngle(body3, 0.0F, 1.5707964F, 0.0F);
        // Small 1 by 1 by 1 cubes sit at the end of each of the four chains built below. body22
        // and body22_1 extend toward positive x, while the mirrored body5_1 and body5_2 extend
        // toward negative x.
        this.body22 = new LegacyModelRenderer(this, 8, 21);
        this.body22.setRotationPoint(0.0F, 1.0F, 0.0F);
        this.body22.addBox(0.0F, -0.5F, -0.5F, 1, 1, 1, 0.0F);
        this.ring5_7 = new LegacyModelRenderer(this, 50, 0);
        this.ring5_7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.ring5_7.addBox(-1.5F, 0.0F, 2.62F, 3, 19, 1, 0.0F);
        this.setRotateAngle(ring5_7, 0.0F, -1.5707964F, 0.0F);
        this.body6 = new LegacyModelRenderer(this, 41, 0);
        this.body6.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body6.addBox(-1.5F, 0.0F, 2.62F, 3, 15, 1, 0.0F);
        this.setRotateAngle(body6, 0.0F, -2.3561945F, 0.0F);
        this.body5_1 = new LegacyModelRenderer(this, 8, 21);
        this.body5_1.mirror = true;
        this.body5_1.setRotationPoint(0.0F, 1.0F, 0.0F);
        this.body5_1.addBox(-1.0F, -0.5F, -0.5F, 1, 1, 1, 0.0F);
        this.body4_1 = new LegacyModelRenderer(this, 0, 24);
        this.body4_1.mirror = true;
        this.body4_1.setRotationPoint(0.13F, -0.94F, 0.0F);
        this.body4_1.addBox(0.0F, -0.5F, -0.5F, 1, 3, 1, 0.0F);
        this.setRotateAngle(body4_1, 0.0F, 0.0F, -0.7679449F);
        this.body8 = new LegacyModelRenderer(this, 41, 0);
        this.body8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8.addBox(-1.5F, 0.0F, 2.62F, 3, 15, 1, 0.0F);
        this.setRotateAngle(body8, 0.0F, -0.7853982F, 0.0F);
        this.body1 = new LegacyModelRenderer(this, 41, 0);
        this.body1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body1.addBox(-1.5F, 0.0F, 2.62F, 3, 15, 1, 0.0F);
        this.body5 = new LegacyModelRenderer(this, 41, 0);
        this.body5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5.addBox(-1.5F, 0.0F, 2.62F, 3, 15, 1, 0.0F);
        this.setRotateAngle(body5, 0.0F, 3.1415927F, 0.0F);
        // The 3 by 1 by 1 strips at y -15 are children of body1_1 or body1_2, so their yaw is
        // added on top of their parent's flipped rotation rather than measured from the model
        // origin.
        this.body13_1 = new LegacyModelRenderer(this, 8, 0);
        this.body13_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body13_1.addBox(-1.5F, -15.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body13_1, 0.0F, -2.3561945F, 0.0F);
        this.body4_2 = new LegacyModelRenderer(this, 0, 24);
        this.body4_2.mirror = true;
        this.body4_2.setRotationPoint(0.13F, -0.94F, 0.0F);
        this.body4_2.addBox(0.0F, -0.5F, -0.5F, 1, 3, 1, 0.0F);
        this.setRotateAngle(body4_2, 0.0F, 0.0F, -0.7679449F);
        this.body15 = new LegacyModelRenderer(this, 16, 0);
        this.body15.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body15.addBox(-1.5F, -18.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body15, 0.0F, -1.5707964F, 0.0F);
        this.body22_1 = new LegacyModelRenderer(this, 8, 21);
        this.body22_1.setRotationPoint(0.0F, 1.0F, 0.0F);
        this.body22_1.addBox(0.0F, -0.5F, -0.5F, 1, 1, 1, 0.0F);
        this.body1_1 = new LegacyModelRenderer(this, 32, 0);
        this.body1_1.setRotationPoint(0.0F, -10.2F, 0.0F);
        this.body1_1.addBox(-1.5F, -20.0F, 2.62F, 3, 6, 1, 0.0F);
        this.setRotateAngle(body1_1, 3.1415927F, 1.5707964F, 0.0F);
        this.body10 = new LegacyModelRenderer(this, 8, 0);
        this.body10.mirror = true;
        this.body10.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body10.addBox(-1.5F, -15.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body10, 0.0F, 2.3561945F, 0.0F);
        this.body19 = new LegacyModelRenderer(this, 24, 0);
        this.body19.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body19.addBox(-1.5F, -18.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body19, 0.0F, -0.7853982F, 0.0F);
        this.body19_1 = new LegacyModelRenderer(this, 24, 0);
        this.body19_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body19_1.addBox(-1.5F, -18.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body19_1, 0.0F, -0.7853982F, 0.0F);
        this.body5_2 = new LegacyModelRenderer(this, 8, 21);
        this.body5_2.mirror = true;
        this.body5_2.setRotationPoint(0.0F, 1.0F, 0.0F);
        this.body5_2.addBox(-1.0F, -0.5F, -0.5F, 1, 1, 1, 0.0F);
        this.body12 = new LegacyModelRenderer(this, 0, 0);
        this.body12.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body12.addBox(-1.5F, -15.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body12, 0.0F, 3.1415927F, 0.0F);
        this.body20 = new LegacyModelRenderer(this, 4, 23);
        this.body20.setRotationPoint(1.0F, -18.0F, 3.12F);
        this.body20.addBox(-0.5F, -2.0F, -0.5F, 1, 2, 1, 0.0F);
        this.body21 = new LegacyModelRenderer(this, 0, 24);
        this.body21.setRotationPoint(-0.13F, -0.94F, 0.0F);
        this.body21.addBox(-1.0F, -0.5F, -0.5F, 1, 3, 1, 0.0F);
        this.setRotateAngle(body21, 0.0F, 0.0F, 0.7679449F);
        this.body4 = new LegacyModelRenderer(this, 41, 0);
        this.body4.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body4.addBox(-1.5F, 0.0F, 2.62F, 3, 15, 1, 0.0F);
        this.setRotateAngle(body4, 0.0F, 2.3561945F, 0.0F);
        this.body10_1 = new LegacyModelRenderer(this, 8, 0);
        this.body10_1.mirror = true;
        this.body10_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body10_1.addBox(-1.5F, -15.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body10_1, 0.0F, 2.3561945F, 0.0F);
        this.body3_1 = new LegacyModelRenderer(this, 4, 23);
        this.body3_1.mirror = true;
        this.body3_1.setRotationPoint(-1.0F, -18.0F, 3.12F);
        this.body3_1.addBox(-0.5F, -2.0F, -0.5F, 1, 2, 1, 0.0F);
        this.body13 = new LegacyModelRenderer(this, 8, 0);
        this.body13.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body13.addBox(-1.5F, -15.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body13, 0.0F, -2.3561945F, 0.0F);
        this.body2_1 = new LegacyModelRenderer(this, 24, 0);
        this.body2_1.mirror = true;
        this.body2_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_1.addBox(-1.5F, -18.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body2_1, 0.0F, 0.7853982F, 0.0F);
        this.body3_2 = new LegacyModelRenderer(this, 4, 23);
        this.body3_2.mirror = true;
        this.body3_2.setRotationPoint(-1.0F, -18.0F, 3.12F);
        this.body3_2.addBox(-0.5F, -2.0F, -0.5F, 1, 2, 1, 0.0F);
        // Each chain runs in one of four linked lines: body19 to body20, body21 and body22;
        // body19_1 to body20_1, body21_1 and body22_1; body2_1 to body3_1, body4_1 and body5_1;
        // and body2_2 to body3_2, body4_2 and body5_2. A part left out of these calls is never
        // drawn, because render reaches only the four roots.
        this.body19_1.addChild(this.body20_1);
        this.body20_1.addChild(this.body21_1);
        this.body1.addChild(this.body7);
        this.ring5_1.addChild(this.ring5_3);
        this.body1_2.addChild(this.body2_2);
        this.body1_2.addChild(this.body6_1);
        this.body1.addChild(this.body2);
        this.body1.addChild(this.body3);
        this.body21.addChild(this.body22);
        this.ring5_1.addChild(this.ring5_7);
        this.body1.addChild(this.body6);
        this.body4_1.addChild(this.body5_1);
        this.body3_1.addChild(this.body4_1);
        this.body1.addChild(this.body8);
        this.body1.addChild(this.body5);
        this.body1_2.addChild(this.body13_1);
        this.body3_2.addChild(this.body4_2);
        this.body1_2.addChild(this.body15);
        this.body21_1.addChild(this.body22_1);
        this.body1_1.addChild(this.body10);
        this.body1_1.addChild(this.body19);
        this.body1_2.addChild(this.body19_1);
        this.body4_2.addChild(this.body5_2);
        this.body1_1.addChild(this.body12);
        this.body19.addChild(this.body20);
        this.body20.addChild(this.body21);
        this.body1.addChild(this.body4);
        this.body1_2.addChild(this.body10_1);
        this.body2_1.addChild(this.body3_1);
        this.body1_1.addChild(this.body13);
        this.body1_1.addChild(this.body2_1);
        this.body2_2.addChild(this.body3_2);
    }

    /**
     * Only scale is read. For each root, the same steps run: push the matrix, move to the part's
     * offset and scaled pivot, scale, move back, render, then pop. Moving back makes the scaling
     * happen about the pivot rather than the origin. Popping keeps one root's scale from carrying
     * into the next root.
     */
    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.body1_2.offsetX, this.body1_2.offsetY, this.body1_2.offsetZ);
        // Offsets are used as given, while pivots are multiplied by scale. With scale 0.0625,
        // body1_2's pivot y of -10.2 becomes -0.6375.
        LegacyGL.glTranslatef(this.body1_2.rotationPointX * scale, this.body1_2.rotationPointY * scale, this.body1_2.rotationPointZ * scale);
        // The two flipped caps, body1_2 and body1_1, are widened to 1.2 and squashed to 0.7 in
        // height. ring5_1 uses 0.8 in height instead, and body1 is only stretched to 1.05 in
        // height.
        LegacyGL.glScaled(1.2, 0.7, 1.2);
        LegacyGL.glTranslatef(-this.body1_2.offsetX, -this.body1_2.offsetY, -this.body1_2.offsetZ);
        LegacyGL.glTranslatef(-this.body1_2.rotationPointX * scale, -this.body1_2.rotationPointY * scale, -this.body1_2.rotationPointZ * scale);
        // Children of body1_2 are drawn by this call, so they inherit the scaling set just above.
        this.body1_2.render(scale);
        LegacyGL.glPopMatrix();
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.ring5_1.offsetX, this.ring5_1.offsetY, this.ring5_1.offsetZ);
        LegacyGL.glTranslatef(this.ring5_1.rotationPointX * scale, this.ring5_1.rotationPointY * scale, this.ring5_1.rotationPointZ * scale);
        LegacyGL.glScaled(1.2, 0.8, 1.2);
        LegacyGL.glTranslatef(-this.ring5_1.offsetX, -this.ring5_1.offsetY, -this.ring5_1.offsetZ);
        LegacyGL.glTranslatef(-this.ring5_1.rotationPointX * scale, -this.ring5_1.rotationPointY * scale, -this.ring5_1.rotationPointZ * scale);
        this.ring5_1.render(scale);
        LegacyGL.glPopMatrix();
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.body1.offsetX, this.body1.offsetY, this.body1.offsetZ);
        LegacyGL.glTranslatef(this.body1.rotationPointX * scale, this.body1.rotationPointY * scale, this.body1.rotationPointZ * scale);
        LegacyGL.glScaled(1.0, 1.05, 1.0);
        LegacyGL.glTranslatef(-this.body1.offsetX, -this.body1.offsetY, -this.body1.offsetZ);
        LegacyGL.glTranslatef(-this.body1.rotationPointX * scale, -this.body1.rotationPointY * scale, -this.body1.rotationPointZ * scale);
        this.body1.render(scale);
        LegacyGL.glPopMatrix();
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.body1_1.offsetX, this.body1_1.offsetY, this.body1_1.offsetZ);
        LegacyGL.glTranslatef(this.body1_1.rotationPointX * scale, this.body1_1.rotationPointY * scale, this.body1_1.rotationPointZ * scale);
        LegacyGL.glScaled(1.2, 0.7, 1.2);
        LegacyGL.glTranslatef(-this.body1_1.offsetX, -this.body1_1.offsetY, -this.body1_1.offsetZ);
        LegacyGL.glTranslatef(-this.body1_1.rotationPointX * scale, -this.body1_1.rotationPointY * scale, -this.body1_1.rotationPointZ * scale);
        this.body1_1.render(scale);
        LegacyGL.glPopMatrix();
    }

    /**
     * All three angles are overwritten at once, so passing 0 clears any earlier rotation on that
     * axis. The constructor passes 0 for every axis it does not turn.
     */
    public void setRotateAngle(LegacyModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.rotateAngleX = x;
        modelRenderer.rotateAngleY = y;
        modelRenderer.rotateAngleZ = z;
    }
}
