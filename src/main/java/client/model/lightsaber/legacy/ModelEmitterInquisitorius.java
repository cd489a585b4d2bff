/*
 * Builds a small model of boxes and draws it with a scale factor. The model has an eight-sided
 * shell of flat panels around a vertical axis, four short jointed prongs on the diagonal panels,
 * and two rings of eight segments each. The constructor creates every part, sets its pivot, box
 * and angles, and links the parts into trees with addChild. render then draws only the five root
 * parts and reaches the rest through their children. Each ring is stretched about its own pivot
 * inside a push/pop pair, so the stretch does not reach the other parts.
 */
package client.model.lightsaber.legacy;

import client.renderer.lightsaber.legacy.LegacyGL;
import client.renderer.lightsaber.legacy.LegacyModelBase;
import client.renderer.lightsaber.legacy.LegacyModelRenderer;

import net.minecraft.world.entity.Entity;

public class ModelEmitterInquisitorius extends LegacyModelBase
{
	/**
	 * upperRing1, body19, mainBody2, mainBody1 and lowerRing1 are the roots that render draws
	 * directly. Each of the other 31 fields is attached below as a child, so it is drawn only
	 * through its parent.
	 */
	public LegacyModelRenderer upperRing1;
	public LegacyModelRenderer body19;
	public LegacyModelRenderer mainBody2;
	public LegacyModelRenderer mainBody1;
	public LegacyModelRenderer lowerRing1;
	public LegacyModelRenderer upperRing6;
	public LegacyModelRenderer upperRing8;
	public LegacyModelRenderer upperRing7;
	public LegacyModelRenderer upperRing3;
	public LegacyModelRenderer upperRing4;
	public LegacyModelRenderer upperRing5;
	public LegacyModelRenderer upperRing2;
	public LegacyModelRenderer body20;
	public LegacyModelRenderer body21;
	public LegacyModelRenderer body22;
	public LegacyModelRenderer body3;
	public LegacyModelRenderer body4;
	public LegacyModelRenderer body5;
	public LegacyModelRenderer body19_1;
	public LegacyModelRenderer body15;
	public LegacyModelRenderer mainBody2_1;
	public LegacyModelRenderer body6;
	public LegacyModelRenderer body12;
	public LegacyModelRenderer body20_1;
	public LegacyModelRenderer body21_1;
	public LegacyModelRenderer body22_1;
	public LegacyModelRenderer body3_1;
	public LegacyModelRenderer body4_1;
	public LegacyModelRenderer body5_1;
	public LegacyModelRenderer lowerRing6;
	public LegacyModelRenderer lowerRing7;
	public LegacyModelRenderer lowerRing5;
	public LegacyModelRenderer lowerRing3;
	public LegacyModelRenderer lowerRing8;
	public LegacyModelRenderer lowerRing2;
	public LegacyModelRenderer lowerRing4;

	public ModelEmitterInquisitorius()
	{
		// Every texture offset given to a part below, such as (32, 0) or (19, 23), is a position
		// inside this 64 by 32 texture.
		textureWidth = 64;
		textureHeight = 32;

		// body6 is one of eight shell panels that are all turned about Y in 45 degree steps. Going
		// round: mainBody1 at 0, mainBody2 at pi/4, body6 at pi/2, body19 at 3pi/4, body12 at pi,
		// mainBody2_1 at -3pi/4, body15 at -pi/2 and body19_1 at -pi/4.
		body6 = new LegacyModelRenderer(this, 16, 0);
		body6.mirror = true;
		body6.setRotationPoint(0F, 0F, 0F);
		// Every panel and ring box spans z 2.62 to 3.62. A Y turn therefore swings it round the
		// vertical axis at a fixed inner distance of 2.62 rather than spinning it in place, and
		// that gives the octagon.
		body6.addBox(-1.5F, -16F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(body6, 0.0F, 1.5707964F, 0.0F);
		body22 = new LegacyModelRenderer(this, 8, 21);
		body22.setRotationPoint(0F, 1F, 0F);
		body22.addBox(0F, -0.5F, -0.5F, 1, 1, 1, 0.0F);
		mainBody2_1 = new LegacyModelRenderer(this, 24, 0);
		mainBody2_1.mirror = true;
		mainBody2_1.setRotationPoint(0F, 0F, 0F);
		mainBody2_1.addBox(-1.5F, -18F, 2.62F, 3, 4, 1, 0.0F);
		setRotateAngle(mainBody2_1, 0.0F, -2.3561945F, 0.0F);
		upperRing8 = new LegacyModelRenderer(this, 19, 19);
		upperRing8.setRotationPoint(0F, 0F, 0F);
		upperRing8.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(upperRing8, 0.0F, -0.7853982F, 0.0F);
		body4_1 = new LegacyModelRenderer(this, 0, 24);
		body4_1.mirror = true;
		body4_1.setRotationPoint(0.13F, -0.94F, 0F);
		body4_1.addBox(0F, -0.5F, -0.5F, 1, 3, 1, 0.0F);
		// 0.7679449 rad is about 44 degrees. body4 and body4_1 lean by -0.7679449, and body21 and
		// body21_1 lean by +0.7679449, so the prong pairs tilt in mirrored directions.
		setRotateAngle(body4_1, 0.0F, 0.0F, -0.7679449F);
		mainBody2 = new LegacyModelRenderer(this, 24, 0);
		mainBody2.mirror = true;
		// mainBody2 and body19 are roots at the same pivot height of 9.9 as mainBody1. The pivots
		// of mainBody1's children stay at 0, so all eight panels turn about one axis.
		mainBody2.setRotationPoint(0F, 9.9F, 0F);
		mainBody2.addBox(-1.5F, -18F, 2.62F, 3, 4, 1, 0.0F);
		setRotateAngle(mainBody2, 0.0F, 0.7853982F, 0.0F);
		upperRing4 = new LegacyModelRenderer(this, 19, 19);
		upperRing4.setRotationPoint(0F, 0F, 0F);
		upperRing4.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(upperRing4, 0.0F, 2.3561945F, 0.0F);
		body20_1 = new LegacyModelRenderer(this, 4, 23);
		// The pivot sits on the top edge of the 4-high diagonal panel (y -18). z 3.12 is midway
		// through its 2.62 to 3.62 thickness. The box then rises from y -20 to -18, so the prong
		// starts on top of the panel.
		body20_1.setRotationPoint(1F, -18F, 3.12F);
		body20_1.addBox(-0.5F, -2F, -0.5F, 1, 2, 1, 0.0F);
		body20 = new LegacyModelRenderer(this, 4, 23);
		body20.setRotationPoint(1F, -18F, 3.12F);
		body20.addBox(-0.5F, -2F, -0.5F, 1, 2, 1, 0.0F);
		lowerRing3 = new LegacyModelRenderer(this, 19, 23);
		lowerRing3.setRotationPoint(0F, 0F, 0F);
		lowerRing3.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(lowerRing3, 0.0F, 1.5707964F, 0.0F);
		body5_1 = new LegacyModelRenderer(this, 8, 21);
		body5_1.mirror = true;
		body5_1.setRotationPoint(0F, 1F, 0F);
		body5_1.addBox(-1F, -0.5F, -0.5F, 1, 1, 1, 0.0F);
		lowerRing2 = new LegacyModelRenderer(this, 19, 23);
		lowerRing2.setRotationPoint(0F, 0F, 0F);
		lowerRing2.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(lowerRing2, 0.0F, 0.7853982F, 0.0F);
		body12 = new LegacyModelRenderer(this, 0, 0);
		body12.setRotationPoint(0F, 0F, 0F);
		body12.addBox(-1.5F, -20F, 2.62F, 3, 6, 1, 0.0F);
		setRotateAngle(body12, 0.0F, 3.1415927F, 0.0F);
		upperRing7 = new LegacyModelRenderer(this, 19, 19);
		upperRing7.setRotationPoint(0F, 0F, 0F);
		upperRing7.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(upperRing7, 0.0F, -1.5707964F, 0.0F);
		body19_1 = new LegacyModelRenderer(this, 24, 0);
		body19_1.setRotationPoint(0F, 0F, 0F);
		body19_1.addBox(-1.5F, -18F, 2.62F, 3, 4, 1, 0.0F);
		setRotateAngle(body19_1, 0.0F, -0.7853982F, 0.0F);
		body19 = new LegacyModelRenderer(this, 24, 0);
		body19.setRotationPoint(0F, 9.9F, 0F);
		body19.addBox(-1.5F, -18F, 2.62F, 3, 4, 1, 0.0F);
		setRotateAngle(body19, 0.0F, 2.3561945F, 0.0F);
		lowerRing4 = new LegacyModelRenderer(this, 19, 23);
		lowerRing4.setRotationPoint(0F, 0F, 0F);
		lowerRing4.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(lowerRing4, 0.0F, 2.3561945F, 0.0F);
		body21_1 = new LegacyModelRenderer(this, 0, 24);
		body21_1.setRotationPoint(-0.13F, -0.94F, 0F);
		body21_1.addBox(-1F, -0.5F, -0.5F, 1, 3, 1, 0.0F);
		setRotateAngle(body21_1, 0.0F, 0.0F, 0.7679449F);
		lowerRing6 = new LegacyModelRenderer(this, 19, 23);
		lowerRing6.setRotationPoint(0F, 0F, 0F);
		lowerRing6.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(lowerRing6, 0.0F, -2.3561945F, 0.0F);
		upperRing3 = new LegacyModelRenderer(this, 19, 19);
		upperRing3.setRotationPoint(0F, 0F, 0F);
		upperRing3.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(upperRing3, 0.0F, 1.5707964F, 0.0F);
		// Only mainBody1 and body12 are 6 high (y -20 to -14). The diagonals are 4 high and body6
		// and body15 are 2 high. All panels end at y -14, so the shell is stepped only at the top.
		mainBody1 = new LegacyModelRenderer(this, 32, 0);
		mainBody1.setRotationPoint(0F, 9.9F, 0F);
		mainBody1.addBox(-1.5F, -20F, 2.62F, 3, 6, 1, 0.0F);
		lowerRing8 = new LegacyModelRenderer(this, 19, 23);
		lowerRing8.setRotationPoint(0F, 0F, 0F);
		lowerRing8.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(lowerRing8, 0.0F, -0.7853982F, 0.0F);
		body5 = new LegacyModelRenderer(this, 8, 21);
		body5.mirror = true;
		body5.setRotationPoint(0F, 1F, 0F);
		body5.addBox(-1F, -0.5F, -0.5F, 1, 1, 1, 0.0F);
		body3_1 = new LegacyModelRenderer(this, 4, 23);
		body3_1.mirror = true;
		body3_1.setRotationPoint(-1F, -18F, 3.12F);
		body3_1.addBox(-0.5F, -2F, -0.5F, 1, 2, 1, 0.0F);
		body3 = new LegacyModelRenderer(this, 4, 23);
		body3.mirror = true;
		body3.setRotationPoint(-1F, -18F, 3.12F);
		body3.addBox(-0.5F, -2F, -0.5F, 1, 2, 1, 0.0F);
		body15 = new LegacyModelRenderer(this, 16, 0);
		body15.setRotationPoint(0F, 0F, 0F);
		body15.addBox(-1.5F, -16F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(body15, 0.0F, -1.5707964F, 0.0F);
		upperRing5 = new LegacyModelRenderer(this, 19, 19);
		upperRing5.setRotationPoint(0F, 0F, 0F);
		upperRing5.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(upperRing5, 0.0F, 3.1415927F, 0.0F);
		body22_1 = new LegacyModelRenderer(this, 8, 21);
		body22_1.setRotationPoint(0F, 1F, 0F);
		body22_1.addBox(0F, -0.5F, -0.5F, 1, 1, 1, 0.0F);
		lowerRing5 = new LegacyModelRenderer(this, 19, 23);
		lowerRing5.setRotationPoint(0F, 0F, 0F);
		lowerRing5.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(lowerRing5, 0.0F, 3.1415927F, 0.0F);
		upperRing2 = new LegacyModelRenderer(this, 19, 19);
		upperRing2.setRotationPoint(0F, 0F, 0F);
		upperRing2.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(upperRing2, 0.0F, 0.7853982F, 0.0F);
		upperRing1 = new LegacyModelRenderer(this, 19, 19);
		// The ring pivots differ only in y: -1.1 for the upper ring and 3 for the lower ring.
		// render scales each ring about its own pivot, so changing a pivot also moves the point
		// the ring shrinks or stretches toward.
		upperRing1.setRotationPoint(0F, -1.1F, 0F);
		upperRing1.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		lowerRing7 = new LegacyModelRenderer(this, 19, 23);
		lowerRing7.setRotationPoint(0F, 0F, 0F);
		lowerRing7.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(lowerRing7, 0.0F, -1.5707964F, 0.0F);
		body21 = new LegacyModelRenderer(this, 0, 24);
		body21.setRotationPoint(-0.13F, -0.94F, 0F);
		body21.addBox(-1F, -0.5F, -0.5F, 1, 3, 1, 0.0F);
		setRotateAngle(body21, 0.0F, 0.0F, 0.7679449F);
		body4 = new LegacyModelRenderer(this, 0, 24);
		body4.mirror = true;
		body4.setRotationPoint(0.13F, -0.94F, 0F);
		body4.addBox(0F, -0.5F, -0.5F, 1, 3, 1, 0.0F);
		setRotateAngle(body4, 0.0F, 0.0F, -0.7679449F);
		lowerRing1 = new LegacyModelRenderer(this, 19, 23);
		lowerRing1.setRotationPoint(0F, 3F, 0F);
		lowerRing1.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		upperRing6 = new LegacyModelRenderer(this, 19, 19);
		upperRing6.setRotationPoint(0F, 0F, 0F);
		upperRing6.addBox(-1.5F, -4F, 2.62F, 3, 2, 1, 0.0F);
		setRotateAngle(upperRing6, 0.0F, -2.3561945F, 0.0F);

		//addChildren
		mainBody1.addChild(body6);
		// The links form chains up to five deep, for example body19 to body20 to body21 to body22.
		// Each ring root carries its seven sibling segments. Every part created above must be
		// linked here, or it is never drawn.
		body21.addChild(body22);
		mainBody1.addChild(mainBody2_1);
		upperRing1.addChild(upperRing8);
		body3_1.addChild(body4_1);
		upperRing1.addChild(upperRing4);
		body19_1.addChild(body20_1);
		body19.addChild(body20);
		lowerRing1.addChild(lowerRing3);
		body4_1.addChild(body5_1);
		lowerRing1.addChild(lowerRing2);
		mainBody1.addChild(body12);
		upperRing1.addChild(upperRing7);
		mainBody1.addChild(body19_1);
		lowerRing1.addChild(lowerRing4);
		body20_1.addChild(body21_1);
		lowerRing1.addChild(lowerRing6);
		upperRing1.addChild(upperRing3);
		lowerRing1.addChild(lowerRing8);
		body4.addChild(body5);
		mainBody2_1.addChild(body3_1);
		mainBody2.addChild(body3);
		mainBody1.addChild(body15);
		upperRing1.addChild(upperRing5);
		body21_1.addChild(body22_1);
		lowerRing1.addChild(lowerRing5);
		upperRing1.addChild(upperRing2);
		lowerRing1.addChild(lowerRing7);
		body20.addChild(body21);
		body3.addChild(body4);
		upperRing1.addChild(upperRing6);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		mainBody2.render(scale);
		body19.render(scale);
		mainBody1.render(scale);
		// The calls amount to translate by the pivot, scale, then translate back, so upperRing1
		// shrinks about its own pivot. Its 2.62 distance from the axis becomes about 2.36, and its
		// local height of y -4 to -2 becomes -3.2 to -1.6. glPopMatrix keeps this scale from
		// combining with the lower ring's.
		LegacyGL.glPushMatrix();
		LegacyGL.glTranslatef(upperRing1.offsetX, upperRing1.offsetY, upperRing1.offsetZ);
		LegacyGL.glTranslatef(upperRing1.rotationPointX * scale, upperRing1.rotationPointY * scale, upperRing1.rotationPointZ * scale);
		LegacyGL.glScaled(0.9D, 0.8D, 0.9D);
		LegacyGL.glTranslatef(-upperRing1.offsetX, -upperRing1.offsetY, -upperRing1.offsetZ);
		LegacyGL.glTranslatef(-upperRing1.rotationPointX * scale, -upperRing1.rotationPointY * scale, -upperRing1.rotationPointZ * scale);
		upperRing1.render(scale);
		LegacyGL.glPopMatrix();
		LegacyGL.glPushMatrix();
		LegacyGL.glTranslatef(lowerRing1.offsetX, lowerRing1.offsetY, lowerRing1.offsetZ);
		LegacyGL.glTranslatef(lowerRing1.rotationPointX * scale, lowerRing1.rotationPointY * scale, lowerRing1.rotationPointZ * scale);
		// For lowerRing1 the 0.7 and 1.5 factors pull the segments in to about 1.83 from the axis.
		// They also stretch the local y span of -4 to -2 into -6 to -3 below the pivot at y 3,
		// times scale.
		LegacyGL.glScaled(0.7D, 1.5D, 0.7D);
		LegacyGL.glTranslatef(-lowerRing1.offsetX, -lowerRing1.offsetY, -lowerRing1.offsetZ);
		LegacyGL.glTranslatef(-lowerRing1.rotationPointX * scale, -lowerRing1.rotationPointY * scale, -lowerRing1.rotationPointZ * scale);
		lowerRing1.render(scale);
		LegacyGL.glPopMatrix();

	}

	/**
	 * Sets all three angles in radians and overwrites any earlier values. Every call above passes
	 * 0 for the unused axes, so each part turns about one axis only.
	 */
	public void setRotateAngle(LegacyModelRenderer modelRenderer, float x, float y, float z)
	{
		modelRenderer.rotateAngleX = x;
		modelRenderer.rotateAngleY = y;
		modelRenderer.rotateAngleZ = z;
	}

}
