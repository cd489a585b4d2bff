/*
 * Builds a fixed tree of box parts in the constructor and draws it in render, which ignores the
 * entity and animation arguments, so the shape never moves. The constructor first creates every
 * part, sets its pivot and its angles through setRotateAngle, and only then links children to
 * parents. Eleven root parts are drawn directly by render, and every other part is reached only
 * through a root's child list. Ten roots are drawn inside their own push/pop with a scale anchored
 * at the root's pivot, and that scale also applies to all of their children.
 */
package client.model.lightsaber.legacy;

import client.renderer.lightsaber.legacy.LegacyGL;
import client.renderer.lightsaber.legacy.LegacyModelBase;
import client.renderer.lightsaber.legacy.LegacyModelRenderer;

import net.minecraft.world.entity.Entity;

/**
 * Parts are public fields, so other code can change pivots, offsets and angles after construction.
 * render reads offsetX/Y/Z and rotationPointX/Y/Z on every call, so such changes show on the next
 * render.
 */
public class ModelSwitchSectionHooligan extends LegacyModelBase {

    public LegacyModelRenderer body1;

    /**
     * The three bigBox roots are drawn separately in render, each with its own Z scale: 1.1 for
     * bigBox1, 0.9 for bigBox2 and 0.8 for bigBox3.
     */
    public LegacyModelRenderer bigBox1;
    public LegacyModelRenderer bigBox2;
    public LegacyModelRenderer bigBox3;

    public LegacyModelRenderer saberSwitch;
    /**
     * The three side buttons, redSwitch and the two blaster rings each lead a group of eight
     * copies of the same 3x4x4 box: their own box plus seven lowerSideButton children.
     */
    public LegacyModelRenderer sideButtonLeft1;
    public LegacyModelRenderer sideButtonRight1;
    public LegacyModelRenderer redSwitch;
    public LegacyModelRenderer sideButtonLeft1_1;
    public LegacyModelRenderer blasterRing1;
    public LegacyModelRenderer blasterRing2;
    public LegacyModelRenderer body2;
    public LegacyModelRenderer body3;
    public LegacyModelRenderer body4;
    public LegacyModelRenderer body5;
    public LegacyModelRenderer body6;
    public LegacyModelRenderer body7;
    public LegacyModelRenderer body9;
    public LegacyModelRenderer bigBoxEdge1;
    public LegacyModelRenderer bigBoxEdge3;
    public LegacyModelRenderer bigBoxEdge2;

    /**
     * Children of bigBox2 (the two slats) and of bigBox3 (bigBox4, smallBox1 to smallBox4,
     * blasterShield). The blasterShield fields form a chain three levels deep under bigBox3.
     */
    public LegacyModelRenderer bigBox2Left1;
    public LegacyModelRenderer bigBox2Right1;
    public LegacyModelRenderer bigBox4;
    public LegacyModelRenderer smallBox1;
    public LegacyModelRenderer smallBox2;
    public LegacyModelRenderer smallBox3;
    public LegacyModelRenderer smallBox4;
    public LegacyModelRenderer blasterShield;
    public LegacyModelRenderer blasterShieldTop;
    public LegacyModelRenderer blasterShieldSideL;
    public LegacyModelRenderer blasterShieldSideR;
    /**
     * There are forty-two ring copies. The suffix picks the parent: none is sideButtonLeft1, _1 is
     * sideButtonRight1, _2 is redSwitch, _3 is sideButtonLeft1_1, _4 is blasterRing1 and _5 is
     * blasterRing2. The digit before it picks the Y angle: 2 is π/4, 3 is π/2, 4 is 3π/4, 5 is π,
     * 6 is -3π/4, 7 is -π/2 and 8 is -π/4.
     */
    public LegacyModelRenderer lowerSideButton2;
    public LegacyModelRenderer lowerSideButton3;
    public LegacyModelRenderer lowerSideButton4;
    public LegacyModelRenderer lowerSideButton5;
    public LegacyModelRenderer lowerSideButton6;
    public LegacyModelRenderer lowerSideButton7;
    public LegacyModelRenderer lowerSideButton8;
    public LegacyModelRenderer lowerSideButton2_1;
    public LegacyModelRenderer lowerSideButton3_1;
    public LegacyModelRenderer lowerSideButton4_1;
    public LegacyModelRenderer lowerSideButton5_1;
    public LegacyModelRenderer lowerSideButton6_1;
    public LegacyModelRenderer lowerSideButton7_1;
    public LegacyModelRenderer lowerSideButton8_1;
    public LegacyModelRenderer lowerSideButton2_2;
    public LegacyModelRenderer lowerSideButton3_2;
    public LegacyModelRenderer lowerSideButton4_2;
    public LegacyModelRenderer lowerSideButton5_2;
    public LegacyModelRenderer lowerSideButton6_2;
    public LegacyModelRenderer lowerSideButton7_2;
    public LegacyModelRenderer lowerSideButton8_2;
    public LegacyModelRenderer lowerSideButton2_3;
    public LegacyModelRenderer lowerSideButton3_3;
    public LegacyModelRenderer lowerSideButton4_3;
    public LegacyModelRenderer lowerSideButton5_3;
    public LegacyModelRenderer lowerSideButton6_3;
    public LegacyModelRenderer lowerSideButton7_3;
    public LegacyModelRenderer lowerSideButton8_3;
    public LegacyModelRenderer lowerSideButton2_4;
    public LegacyModelRenderer lowerSideButton3_4;
    public LegacyModelRenderer lowerSideButton4_4;
    public LegacyModelRenderer lowerSideButton5_4;
    public LegacyModelRenderer lowerSideButton6_4;
    public LegacyModelRenderer lowerSideButton7_4;
    public LegacyModelRenderer lowerSideButton8_4;
    public LegacyModelRenderer lowerSideButton2_5;
    public LegacyModelRenderer lowerSideButton3_5;
    public LegacyModelRenderer lowerSideButton4_5;
    public LegacyModelRenderer lowerSideButton5_5;
    public LegacyModelRenderer lowerSideButton6_5;
    public LegacyModelRenderer lowerSideButton7_5;
    public LegacyModelRenderer lowerSideButton8_5;

    /**
     * Every ring copy and every body copy gets pivot 0,0,0 here, so once attached it turns about
     * its parent's pivot instead of standing at a point of its own.
     */
    public ModelSwitchSectionHooligan() {

        // Texture size for the parts created below. Parts that pass the same pair of ints after
        // this share a texture region, for example (0, 9) for the sideButtonLeft1,
        // sideButtonRight1 and sideButtonLeft1_1 copies.
        textureWidth = 48;
        textureHeight = 48;
        // Each ring copy uses this box, spanning -1.5 to 1.5 on X, -4 to 0 on Y and -0.38 to 3.62
        // on Z. Only the Y angle set next differs, so together with the parent's own box a group
        // holds eight copies spaced 45 degrees apart about the parent's Y axis.
        lowerSideButton6_1 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton6_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton6_1.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton6_1, 0.0F, -2.3561945F, 0.0F);
        // Tilted 10 degrees (0.17453292 rad) about Z. bigBox2Right1 uses the same tilt and sits 6
        // units further along Z, so the pair match on both Z sides of bigBox2.
        bigBox2Left1 = new LegacyModelRenderer(this, 0, 26);
        bigBox2Left1.setRotationPoint(0.0F, 0.0F, 0.0F);
        bigBox2Left1.addBox(0.0F, 0.0F, 0.0F, 6, 2, 1, 0.0F);
        setRotateAngle(bigBox2Left1, 0.0F, 0.0F, -0.17453292F);
        lowerSideButton3 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton3.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton3.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton3, 0.0F, 1.5707964F, 0.0F);
        lowerSideButton4_3 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton4_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton4_3.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton4_3, 0.0F, 2.3561945F, 0.0F);
        // The _5 copies use texture pair (0, 32) rather than the (0, 9) of the side-button copies,
        // so blasterRing2's copies read a different region of the sheet.
        lowerSideButton3_5 = new LegacyModelRenderer(this, 0, 32);
        lowerSideButton3_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton3_5.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton3_5, 0.0F, 1.5707964F, 0.0F);
        // bigBox4 and smallBox1 to smallBox4 all sit under bigBox3, with pivots from 1.5 to 6.02
        // on X and 5.28 to 7.52 on Y. The small boxes differ in size and in Z tilt: 45, 61, 40 and
        // 10 degrees for smallBox1 to smallBox4.
        smallBox4 = new LegacyModelRenderer(this, 4, 19);
        smallBox4.setRotationPoint(2.31F, 7.52F, 0.0F);
        smallBox4.addBox(0.0F, 0.0F, 0.0F, 3, 4, 7, 0.0F);
        setRotateAngle(smallBox4, 0.0F, 0.0F, 0.17453292F);
        lowerSideButton3_2 = new LegacyModelRenderer(this, 33, 9);
        lowerSideButton3_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton3_2.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton3_2, 0.0F, 1.5707964F, 0.0F);
        // Pivot Z is 4.55, while sideButtonLeft1 has the same X and Y but Z -3.0, so the two
        // groups sit on opposite Z sides. The π/2 turn about X tips each group's Y axis toward Z.
        sideButtonRight1 = new LegacyModelRenderer(this, 0, 9);
        sideButtonRight1.setRotationPoint(0.0F, -4.0F, 4.55F);
        sideButtonRight1.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(sideButtonRight1, 1.5707964F, 0.0F, 0.0F);
        lowerSideButton5_4 = new LegacyModelRenderer(this, 33, 0);
        lowerSideButton5_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton5_4.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton5_4, 0.0F, 3.1415927F, 0.0F);
        // The seven body copies are attached to body1 later, so each turns about body1's pivot (0,
        // 7.4, 0.3). Its Y angle combines with body1's own -π/2 turn about that same axis.
        body7 = new LegacyModelRenderer(this, 24, 0);
        body7.setRotationPoint(0.0F, 0.0F, 0.0F);
        body7.addBox(-1.5F, -8.0F, 2.62F, 3, 1, 1, 0.0F);
        setRotateAngle(body7, 0.0F, -1.5707964F, 0.0F);
        body4 = new LegacyModelRenderer(this, 24, 0);
        body4.setRotationPoint(0.0F, 0.0F, 0.0F);
        body4.addBox(-1.5F, -8.0F, 2.62F, 3, 1, 1, 0.0F);
        setRotateAngle(body4, 0.0F, 2.3561945F, 0.0F);
        // body1's 3x1x1 box lies from Z 2.62 to 3.62 off the pivot. Repeated every 45 degrees by
        // its seven children, it forms an eight-sided band around the pivot's Y axis.
        body1 = new LegacyModelRenderer(this, 24, 0);
        body1.setRotationPoint(0.0F, 7.4F, 0.3F);
        body1.addBox(-1.5F, -8.0F, 2.62F, 3, 1, 1, 0.0F);
        setRotateAngle(body1, 0.0F, -1.5707964F, 0.0F);
        lowerSideButton3_3 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton3_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton3_3.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton3_3, 0.0F, 1.5707964F, 0.0F);
        // bigBoxEdge2 is not rotated, and its box starts at X -1.0, so with pivot X 8.1 it covers
        // 7.1 to 10.1. bigBoxEdge1 and bigBoxEdge3 start at 0 instead and are turned 45 degrees
        // about Z, at Y 0 and Y 3.7.
        bigBoxEdge2 = new LegacyModelRenderer(this, 0, 17);
        bigBoxEdge2.setRotationPoint(8.1F, 2.0F, 0.0F);
        bigBoxEdge2.addBox(-1.0F, 0.0F, 0.0F, 3, 4, 7, 0.0F);
        lowerSideButton2_2 = new LegacyModelRenderer(this, 33, 9);
        lowerSideButton2_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton2_2.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton2_2, 0.0F, 0.7853982F, 0.0F);
        lowerSideButton7_2 = new LegacyModelRenderer(this, 33, 9);
        lowerSideButton7_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton7_2.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton7_2, 0.0F, -1.5707964F, 0.0F);
        lowerSideButton8_3 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton8_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton8_3.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton8_3, 0.0F, -0.7853982F, 0.0F);
        bigBoxEdge1 = new LegacyModelRenderer(this, 0, 17);
        bigBoxEdge1.setRotationPoint(8.0F, 0.0F, 0.0F);
        bigBoxEdge1.addBox(0.0F, 0.0F, 0.0F, 3, 3, 7, 0.0F);
        setRotateAngle(bigBoxEdge1, 0.0F, 0.0F, 0.7853982F);
        lowerSideButton6_3 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton6_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton6_3.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton6_3, 0.0F, -2.3561945F, 0.0F);
        lowerSideButton7_1 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton7_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton7_1.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton7_1, 0.0F, -1.5707964F, 0.0F);
        lowerSideButton8_1 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton8_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton8_1.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton8_1, 0.0F, -0.7853982F, 0.0F);
        bigBoxEdge3 = new LegacyModelRenderer(this, 0, 17);
        bigBoxEdge3.setRotationPoint(8.0F, 3.7F, 0.0F);
        bigBoxEdge3.addBox(0.0F, 0.0F, 0.0F, 3, 3, 7, 0.0F);
        setRotateAngle(bigBoxEdge3, 0.0F, 0.0F, 0.7853982F);
        // This copy uses texture pair (28, 12) and a depth of 7 instead of 4. It therefore reaches
        // Z 6.62 from redSwitch's pivot, while the other six _2 copies stop at 3.62.
        lowerSideButton4_2 = new LegacyModelRenderer(this, 28, 12);
        lowerSideButton4_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton4_2.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 7, 0.0F);
        setRotateAngle(lowerSideButton4_2, 0.0F, 2.3561945F, 0.0F);
        lowerSideButton2 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton2.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton2.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton2, 0.0F, 0.7853982F, 0.0F);
        // bigBox3 starts at X 10, where bigBox2 (X 4 plus width 6) ends, and bigBox2 starts where
        // bigBox1 (X -4 plus width 8) ends. Before scaling, the three boxes therefore run end to
        // end along X from -4 to 17.
        bigBox3 = new LegacyModelRenderer(this, 1, 18);
        bigBox3.setRotationPoint(10.0F, -8.0F, -2.45F);
        bigBox3.addBox(0.0F, 0.0F, 0.0F, 7, 7, 7, 0.0F);
        // redSwitch and sideButtonLeft1_1 have nearly the same pivot (8, -2.5, -2.4 vs -2.5) and
        // the same angles. render scales them 0.4 vs 0.28 on X and Y, so the smaller group sits
        // nearly concentric with the larger.
        redSwitch = new LegacyModelRenderer(this, 33, 9);
        redSwitch.setRotationPoint(8.0F, -2.5F, -2.4F);
        redSwitch.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(redSwitch, 1.5707964F, 0.0F, 0.0F);
        // blasterRing2 (pivot X 16.6) and blasterRing1 (X 16.0) get the same π/2 turns about both
        // X and Y. render then scales them differently: 0.42 on every axis vs 0.42, 0.52, 0.52.
        blasterRing2 = new LegacyModelRenderer(this, 0, 32);
        blasterRing2.setRotationPoint(16.6F, -5.15F, 0.4F);
        blasterRing2.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(blasterRing2, 1.5707964F, -1.5707964F, 0.0F);
        body9 = new LegacyModelRenderer(this, 24, 0);
        body9.setRotationPoint(0.0F, 0.0F, 0.0F);
        body9.addBox(-1.5F, -8.0F, 2.62F, 3, 1, 1, 0.0F);
        setRotateAngle(body9, 0.0F, -0.7853982F, 0.0F);
        // The two shield sides differ only in Z position (0 vs 7.0) and in Z tilt (56 degrees
        // here, 54 for the right side). Both hang off blasterShieldTop, so they follow its
        // 5.7-unit X position inside blasterShield.
        blasterShieldSideL = new LegacyModelRenderer(this, 0, 0);
        blasterShieldSideL.setRotationPoint(1.4F, 0.0F, 0.0F);
        blasterShieldSideL.addBox(0.0F, 0.0F, 0.0F, 1, 2, 1, 0.0F);
        setRotateAngle(blasterShieldSideL, 0.0F, 0.0F, 0.9773844F);
        bigBox4 = new LegacyModelRenderer(this, 4, 19);
        bigBox4.setRotationPoint(1.5F, 6.0F, 0.0F);
        bigBox4.addBox(0.0F, 0.0F, 0.0F, 3, 6, 7, 0.0F);
        lowerSideButton3_1 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton3_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton3_1.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton3_1, 0.0F, 1.5707964F, 0.0F);
        lowerSideButton2_3 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton2_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton2_3.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton2_3, 0.0F, 0.7853982F, 0.0F);
        lowerSideButton2_4 = new LegacyModelRenderer(this, 33, 0);
        lowerSideButton2_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton2_4.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton2_4, 0.0F, 0.7853982F, 0.0F);
        body5 = new LegacyModelRenderer(this, 24, 0);
        body5.setRotationPoint(0.0F, 0.0F, 0.0F);
        body5.addBox(-1.5F, -8.0F, 2.62F, 3, 1, 1, 0.0F);
        setRotateAngle(body5, 0.0F, 3.1415927F, 0.0F);
        smallBox2 = new LegacyModelRenderer(this, 4, 19);
        smallBox2.setRotationPoint(6.02F, 5.28F, 0.0F);
        smallBox2.addBox(0.0F, 0.0F, 0.0F, 2, 1, 7, 0.0F);
        setRotateAngle(smallBox2, 0.0F, 0.0F, 1.0646509F);
        lowerSideButton5 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton5.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton5.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton5, 0.0F, 3.1415927F, 0.0F);
        lowerSideButton4_4 = new LegacyModelRenderer(this, 33, 0);
        lowerSideButton4_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton4_4.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton4_4, 0.0F, 2.3561945F, 0.0F);
        // With pivot Z -3.5, bigBox1's 7-deep box spans Z -3.5 to 3.5, centred on 0. bigBox2 (Z
        // -2.75) and bigBox3 (Z -2.45) start elsewhere, and render's Z scales about each pivot
        // change their spans further.
        bigBox1 = new LegacyModelRenderer(this, 0, 17);
        bigBox1.setRotationPoint(-4.0F, -8.0F, -3.5F);
        bigBox1.addBox(0.0F, 0.0F, 0.0F, 8, 8, 7, 0.0F);
        lowerSideButton4 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton4.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton4.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton4, 0.0F, 2.3561945F, 0.0F);
        lowerSideButton5_2 = new LegacyModelRenderer(this, 33, 9);
        lowerSideButton5_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton5_2.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton5_2, 0.0F, 3.1415927F, 0.0F);
        lowerSideButton6_5 = new LegacyModelRenderer(this, 0, 32);
        lowerSideButton6_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton6_5.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton6_5, 0.0F, -2.3561945F, 0.0F);
        lowerSideButton5_1 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton5_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton5_1.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton5_1, 0.0F, 3.1415927F, 0.0F);
        smallBox1 = new LegacyModelRenderer(this, 4, 19);
        smallBox1.setRotationPoint(1.5F, 5.6F, 0.0F);
        smallBox1.addBox(0.0F, 0.0F, 0.0F, 2, 2, 7, 0.0F);
        setRotateAngle(smallBox1, 0.0F, 0.0F, 0.7853982F);
        blasterShieldSideR = new LegacyModelRenderer(this, 0, 0);
        blasterShieldSideR.setRotationPoint(1.4F, 0.0F, 7.0F);
        blasterShieldSideR.addBox(0.0F, 0.0F, 0.0F, 1, 2, 1, 0.0F);
        setRotateAngle(blasterShieldSideR, 0.0F, 0.0F, 0.9424778F);
        saberSwitch = new LegacyModelRenderer(this, 24, 14);
        saberSwitch.setRotationPoint(-5.4F, -9.0F, -1.0F);
        saberSwitch.addBox(0.0F, 0.0F, 0.0F, 2, 2, 2, 0.0F);
        sideButtonLeft1 = new LegacyModelRenderer(this, 0, 9);
        sideButtonLeft1.setRotationPoint(0.0F, -4.0F, -3.0F);
        sideButtonLeft1.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(sideButtonLeft1, 1.5707964F, 0.0F, 0.0F);
        lowerSideButton7_4 = new LegacyModelRenderer(this, 33, 0);
        lowerSideButton7_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton7_4.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton7_4, 0.0F, -1.5707964F, 0.0F);
        lowerSideButton3_4 = new LegacyModelRenderer(this, 33, 0);
        lowerSideButton3_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton3_4.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton3_4, 0.0F, 1.5707964F, 0.0F);
        // blasterShieldTop is attached to blasterShield, not to bigBox3. Its X 5.7 is therefore
        // measured from blasterShield's pivot, which is itself measured from bigBox3's pivot.
        blasterShieldTop = new LegacyModelRenderer(this, 0, 0);
        blasterShieldTop.setRotationPoint(5.7F, 0.0F, 0.0F);
        blasterShieldTop.addBox(0.0F, 0.0F, 0.0F, 2, 1, 8, 0.0F);
        body6 = new LegacyModelRenderer(this, 24, 0);
        body6.setRotationPoint(0.0F, 0.0F, 0.0F);
        body6.addBox(-1.5F, -8.0F, 2.62F, 3, 1, 1, 0.0F);
        setRotateAngle(body6, 0.0F, -2.3561945F, 0.0F);
        lowerSideButton6_2 = new LegacyModelRenderer(this, 33, 9);
        lowerSideButton6_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton6_2.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton6_2, 0.0F, -2.3561945F, 0.0F);
        lowerSideButton6 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton6.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton6.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton6, 0.0F, -2.3561945F, 0.0F);
        lowerSideButton8_4 = new LegacyModelRenderer(this, 33, 0);
        lowerSideButton8_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton8_4.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton8_4, 0.0F, -0.7853982F, 0.0F);
        lowerSideButton7_5 = new LegacyModelRenderer(this, 0, 32);
        lowerSideButton7_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton7_5.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton7_5, 0.0F, -1.5707964F, 0.0F);
        bigBox2Right1 = new LegacyModelRenderer(this, 0, 26);
        bigBox2Right1.setRotationPoint(0.0F, 0.0F, 6.0F);
        bigBox2Right1.addBox(0.0F, 0.0F, 0.0F, 6, 2, 1, 0.0F);
        setRotateAngle(bigBox2Right1, 0.0F, 0.0F, -0.17453292F);
        smallBox3 = new LegacyModelRenderer(this, 4, 19);
        smallBox3.setRotationPoint(5.08F, 5.65F, 0.0F);
        smallBox3.addBox(0.0F, 0.0F, 0.0F, 2, 3, 7, 0.0F);
        setRotateAngle(smallBox3, 0.0F, 0.0F, 0.6981317F);
        lowerSideButton2_5 = new LegacyModelRenderer(this, 0, 32);
        lowerSideButton2_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton2_5.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton2_5, 0.0F, 0.7853982F, 0.0F);
        lowerSideButton5_3 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton5_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton5_3.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton5_3, 0.0F, 3.1415927F, 0.0F);
        blasterRing1 = new LegacyModelRenderer(this, 33, 0);
        blasterRing1.setRotationPoint(16.0F, -5.1F, 0.4F);
        blasterRing1.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(blasterRing1, 1.5707964F, -1.5707964F, 0.0F);
        lowerSideButton6_4 = new LegacyModelRenderer(this, 33, 0);
        lowerSideButton6_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton6_4.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton6_4, 0.0F, -2.3561945F, 0.0F);
        lowerSideButton8_2 = new LegacyModelRenderer(this, 33, 9);
        lowerSideButton8_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton8_2.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton8_2, 0.0F, -0.7853982F, 0.0F);
        lowerSideButton4_5 = new LegacyModelRenderer(this, 0, 32);
        lowerSideButton4_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton4_5.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton4_5, 0.0F, 2.3561945F, 0.0F);
        lowerSideButton4_1 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton4_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton4_1.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton4_1, 0.0F, 2.3561945F, 0.0F);
        lowerSideButton8_5 = new LegacyModelRenderer(this, 0, 32);
        lowerSideButton8_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton8_5.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton8_5, 0.0F, -0.7853982F, 0.0F);
        lowerSideButton7 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton7.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton7.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton7, 0.0F, -1.5707964F, 0.0F);
        lowerSideButton8 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton8.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton8.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton8, 0.0F, -0.7853982F, 0.0F);
        lowerSideButton5_5 = new LegacyModelRenderer(this, 0, 32);
        lowerSideButton5_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton5_5.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton5_5, 0.0F, 3.1415927F, 0.0F);
        bigBox2 = new LegacyModelRenderer(this, 0, 17);
        bigBox2.setRotationPoint(4.0F, -8.0F, -2.75F);
        bigBox2.addBox(0.0F, 0.0F, 0.0F, 6, 8, 7, 0.0F);
        // The shield box starts at X -0.1 rather than 0, and its depth of 8 exceeds bigBox3's 7.
        // With pivot Z -0.5 it spans -0.5 to 7.5 in bigBox3's space, before bigBox3's Z scale.
        blasterShield = new LegacyModelRenderer(this, 0, 0);
        blasterShield.setRotationPoint(1.0F, -0.5F, -0.5F);
        blasterShield.addBox(-0.1F, 0.0F, 0.0F, 6, 2, 8, 0.0F);
        lowerSideButton7_3 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton7_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton7_3.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton7_3, 0.0F, -1.5707964F, 0.0F);
        body3 = new LegacyModelRenderer(this, 24, 0);
        body3.setRotationPoint(0.0F, 0.0F, 0.0F);
        body3.addBox(-1.5F, -8.0F, 2.62F, 3, 1, 1, 0.0F);
        setRotateAngle(body3, 0.0F, 1.5707964F, 0.0F);
        sideButtonLeft1_1 = new LegacyModelRenderer(this, 0, 9);
        sideButtonLeft1_1.setRotationPoint(8.0F, -2.5F, -2.5F);
        sideButtonLeft1_1.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(sideButtonLeft1_1, 1.5707964F, 0.0F, 0.0F);
        body2 = new LegacyModelRenderer(this, 24, 0);
        body2.setRotationPoint(0.0F, 0.0F, 0.0F);
        body2.addBox(-1.5F, -8.0F, 2.62F, 3, 1, 1, 0.0F);
        setRotateAngle(body2, 0.0F, 0.7853982F, 0.0F);
        lowerSideButton2_1 = new LegacyModelRenderer(this, 0, 9);
        lowerSideButton2_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        lowerSideButton2_1.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        setRotateAngle(lowerSideButton2_1, 0.0F, 0.7853982F, 0.0F);
        // Linking runs after every part exists, because each addChild call needs both objects.
        // Each of the 63 non-root parts is attached exactly once and no root is attached anywhere,
        // so no part is drawn twice.
        sideButtonRight1.addChild(lowerSideButton6_1);
        bigBox2.addChild(bigBox2Left1);
        sideButtonLeft1.addChild(lowerSideButton3);
        sideButtonLeft1_1.addChild(lowerSideButton4_3);
        blasterRing2.addChild(lowerSideButton3_5);
        bigBox3.addChild(smallBox4);
        redSwitch.addChild(lowerSideButton3_2);
        blasterRing1.addChild(lowerSideButton5_4);
        body1.addChild(body7);
        body1.addChild(body4);
        sideButtonLeft1_1.addChild(lowerSideButton3_3);
        bigBox1.addChild(bigBoxEdge2);
        redSwitch.addChild(lowerSideButton2_2);
        redSwitch.addChild(lowerSideButton7_2);
        sideButtonLeft1_1.addChild(lowerSideButton8_3);
        bigBox1.addChild(bigBoxEdge1);
        sideButtonLeft1_1.addChild(lowerSideButton6_3);
        sideButtonRight1.addChild(lowerSideButton7_1);
        sideButtonRight1.addChild(lowerSideButton8_1);
        bigBox1.addChild(bigBoxEdge3);
        redSwitch.addChild(lowerSideButton4_2);
        sideButtonLeft1.addChild(lowerSideButton2);
        body1.addChild(body9);
        // The sides are linked to blasterShieldTop before blasterShieldTop is linked to
        // blasterShield further down. That order is harmless, since every link exists before
        // render can run.
        blasterShieldTop.addChild(blasterShieldSideL);
        bigBox3.addChild(bigBox4);
        sideButtonRight1.addChild(lowerSideButton3_1);
        sideButtonLeft1_1.addChild(lowerSideButton2_3);
        blasterRing1.addChild(lowerSideButton2_4);
        body1.addChild(body5);
        bigBox3.addChild(smallBox2);
        sideButtonLeft1.addChild(lowerSideButton5);
        blasterRing1.addChild(lowerSideButton4_4);
        sideButtonLeft1.addChild(lowerSideButton4);
        redSwitch.addChild(lowerSideButton5_2);
        blasterRing2.addChild(lowerSideButton6_5);
        sideButtonRight1.addChild(lowerSideButton5_1);
        bigBox3.addChild(smallBox1);
        blasterShieldTop.addChild(blasterShieldSideR);
        blasterRing1.addChild(lowerSideButton7_4);
        blasterRing1.addChild(lowerSideButton3_4);
        blasterShield.addChild(blasterShieldTop);
        body1.addChild(body6);
        redSwitch.addChild(lowerSideButton6_2);
        sideButtonLeft1.addChild(lowerSideButton6);
        blasterRing1.addChild(lowerSideButton8_4);
        blasterRing2.addChild(lowerSideButton7_5);
        bigBox2.addChild(bigBox2Right1);
        bigBox3.addChild(smallBox3);
        blasterRing2.addChild(lowerSideButton2_5);
        sideButtonLeft1_1.addChild(lowerSideButton5_3);
        blasterRing1.addChild(lowerSideButton6_4);
        redSwitch.addChild(lowerSideButton8_2);
        blasterRing2.addChild(lowerSideButton4_5);
        sideButtonRight1.addChild(lowerSideButton4_1);
        blasterRing2.addChild(lowerSideButton8_5);
        sideButtonLeft1.addChild(lowerSideButton7);
        sideButtonLeft1.addChild(lowerSideButton8);
        blasterRing2.addChild(lowerSideButton5_5);
        // This completes a four-level chain: bigBox3, blasterShield, blasterShieldTop, then the
        // two sides. The sides therefore inherit bigBox3's 0.8 Z scale in render.
        bigBox3.addChild(blasterShield);
        sideButtonLeft1_1.addChild(lowerSideButton7_3);
        body1.addChild(body3);
        body1.addChild(body2);
        sideButtonRight1.addChild(lowerSideButton2_1);
    }

    /**
     * Only scale is read; the entity and the other floats are ignored, so the model looks the same
     * for any entity and tick. Pivots are multiplied by scale, while offsets are applied as they
     * are.
     */
    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {

        // Each scaled root is wrapped in push/pop so its translates and glScaled affect only that
        // part and its children, never the roots drawn after it.
        LegacyGL.glPushMatrix();
        // Extra shift of one scale unit along Y, applied only in this block. It moves
        // sideButtonRight1, together with the point its scale is anchored at; later roots are
        // unaffected.
        LegacyGL.glTranslatef(0.0F, 1.0F * scale, 0.0F);

        // These two translates move the origin to the part's offset plus its pivot times scale.
        // The glScaled that follows then shrinks the part about that point instead of about the
        // model origin.
        LegacyGL.glTranslatef(sideButtonRight1.offsetX, sideButtonRight1.offsetY, sideButtonRight1.offsetZ);
        LegacyGL.glTranslatef(sideButtonRight1.rotationPointX * scale, sideButtonRight1.rotationPointY * scale, sideButtonRight1.rotationPointZ * scale);

        LegacyGL.glScaled(0.42D, 0.42D, 0.2D);

        // Undoing the same translates in the scaled space leaves the pivot fixed, while every
        // other point moves toward it by the scale factors.
        LegacyGL.glTranslatef(-sideButtonRight1.offsetX, -sideButtonRight1.offsetY, -sideButtonRight1.offsetZ);
        LegacyGL.glTranslatef(-sideButtonRight1.rotationPointX * scale, -sideButtonRight1.rotationPointY * scale, -sideButtonRight1.rotationPointZ * scale);

        // Drawn under the current matrix, so the part and the seven copies attached to it all
        // receive the 0.42, 0.42, 0.2 scale.
        sideButtonRight1.render(scale);
        LegacyGL.glPopMatrix();

        // body1 and its seven children are drawn with no push, pop or scale, at their built size.
        body1.render(scale);

        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(bigBox3.offsetX, bigBox3.offsetY, bigBox3.offsetZ);
        LegacyGL.glTranslatef(bigBox3.rotationPointX * scale, bigBox3.rotationPointY * scale, bigBox3.rotationPointZ * scale);

        // 0.8 on Z only, applied to bigBox3's whole subtree, including the small boxes and the
        // shield chain. bigBox3's own 7-deep box becomes 5.6 deep, measured from Z -2.45.
        LegacyGL.glScaled(1.0D, 1.0D, 0.8D);

        LegacyGL.glTranslatef(-bigBox3.offsetX, -bigBox3.offsetY, -bigBox3.offsetZ);
        LegacyGL.glTranslatef(-bigBox3.rotationPointX * scale, -bigBox3.rotationPointY * scale, -bigBox3.rotationPointZ * scale);

        bigBox3.render(scale);
        LegacyGL.glPopMatrix();

        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(redSwitch.offsetX, redSwitch.offsetY, redSwitch.offsetZ);
        LegacyGL.glTranslatef(redSwitch.rotationPointX * scale, redSwitch.rotationPointY * scale, redSwitch.rotationPointZ * scale);

        // Example with scale 0.0625 and pivot (8, -2.5, -2.4): the first translate is (0.5,
        // -0.15625, -0.15). After scaling by 0.4, 0.4, 0.2, the undo moves (-0.2, 0.0625, 0.03) in
        // outer units, which leaves the pivot where it was.
        LegacyGL.glScaled(0.4D, 0.4D, 0.2D);

        LegacyGL.glTranslatef(-redSwitch.offsetX, -redSwitch.offsetY, -redSwitch.offsetZ);
        LegacyGL.glTranslatef(-redSwitch.rotationPointX * scale, -redSwitch.rotationPointY * scale, -redSwitch.rotationPointZ * scale);

        redSwitch.render(scale);
        LegacyGL.glPopMatrix();

        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(blasterRing2.offsetX, blasterRing2.offsetY, blasterRing2.offsetZ);
        LegacyGL.glTranslatef(blasterRing2.rotationPointX * scale, blasterRing2.rotationPointY * scale, blasterRing2.rotationPointZ * scale);

        // blasterRing2 is the only root scaled equally on all three axes.
        LegacyGL.glScaled(0.42D, 0.42D, 0.42D);

        LegacyGL.glTranslatef(-blasterRing2.offsetX, -blasterRing2.offsetY, -blasterRing2.offsetZ);
        LegacyGL.glTranslatef(-blasterRing2.rotationPointX * scale, -blasterRing2.rotationPointY * scale, -blasterRing2.rotationPointZ * scale);

        blasterRing2.render(scale);
        LegacyGL.glPopMatrix();

        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(bigBox1.offsetX, bigBox1.offsetY, bigBox1.offsetZ);
        LegacyGL.glTranslatef(bigBox1.rotationPointX * scale, bigBox1.rotationPointY * scale, bigBox1.rotationPointZ * scale);

        // bigBox1 grows 10 percent on Z. Its 7-deep box becomes 7.7 deep, spanning -3.5 to 4.2
        // about its pivot, and its three edge children stretch with it.
        LegacyGL.glScaled(1.0D, 1.0D, 1.1D);

        LegacyGL.glTranslatef(-bigBox1.offsetX, -bigBox1.offsetY, -bigBox1.offsetZ);
        LegacyGL.glTranslatef(-bigBox1.rotationPointX * scale, -bigBox1.rotationPointY * scale, -bigBox1.rotationPointZ * scale);

        bigBox1.render(scale);
        LegacyGL.glPopMatrix();

        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(saberSwitch.offsetX, saberSwitch.offsetY, saberSwitch.offsetZ);
        LegacyGL.glTranslatef(saberSwitch.rotationPointX * scale, saberSwitch.rotationPointY * scale, saberSwitch.rotationPointZ * scale);

        // saberSwitch's box spans Y -9 to -7 about its pivot at Y -9. The Y scale of 4 stretches
        // that to -9 to -1, while X becomes 1.4 wide and Z 2.6 deep.
        LegacyGL.glScaled(0.7D, 4.0D, 1.3D);

        LegacyGL.glTranslatef(-saberSwitch.offsetX, -saberSwitch.offsetY, -saberSwitch.offsetZ);
        LegacyGL.glTranslatef(-saberSwitch.rotationPointX * scale, -saberSwitch.rotationPointY * scale, -saberSwitch.rotationPointZ * scale);

        saberSwitch.render(scale);

        LegacyGL.glPopMatrix();

        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(sideButtonLeft1.offsetX, sideButtonLeft1.offsetY, sideButtonLeft1.offsetZ);
        LegacyGL.glTranslatef(sideButtonLeft1.rotationPointX * scale, sideButtonLeft1.rotationPointY * scale, sideButtonLeft1.rotationPointZ * scale);

        // Same 0.42, 0.42, 0.2 as sideButtonRight1, but without that block's extra Y shift. Their
        // pivots already share X 0 and Y -4.
        LegacyGL.glScaled(0.42D, 0.42D, 0.2D);

        LegacyGL.glTranslatef(-sideButtonLeft1.offsetX, -sideButtonLeft1.offsetY, -sideButtonLeft1.offsetZ);
        LegacyGL.glTranslatef(-sideButtonLeft1.rotationPointX * scale, -sideButtonLeft1.rotationPointY * scale, -sideButtonLeft1.rotationPointZ * scale);

        sideButtonLeft1.render(scale);
        LegacyGL.glPopMatrix();

        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(blasterRing1.offsetX, blasterRing1.offsetY, blasterRing1.offsetZ);
        LegacyGL.glTranslatef(blasterRing1.rotationPointX * scale, blasterRing1.rotationPointY * scale, blasterRing1.rotationPointZ * scale);

        // Unlike blasterRing2, Y and Z are scaled 0.52 while X stays at 0.42.
        LegacyGL.glScaled(0.42D, 0.52D, 0.52D);

        LegacyGL.glTranslatef(-blasterRing1.offsetX, -blasterRing1.offsetY, -blasterRing1.offsetZ);
        LegacyGL.glTranslatef(-blasterRing1.rotationPointX * scale, -blasterRing1.rotationPointY * scale, -blasterRing1.rotationPointZ * scale);

        blasterRing1.render(scale);
        LegacyGL.glPopMatrix();

        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(bigBox2.offsetX, bigBox2.offsetY, bigBox2.offsetZ);
        LegacyGL.glTranslatef(bigBox2.rotationPointX * scale, bigBox2.rotationPointY * scale, bigBox2.rotationPointZ * scale);

        // 0.9 on Z about bigBox2's pivot at Z -2.75. The 7-deep box then spans -2.75 to 3.55, and
        // the slats at local Z 0 and 6 move to 0 and 5.4.
        LegacyGL.glScaled(1.0D, 1.0D, 0.9D);

        LegacyGL.glTranslatef(-bigBox2.offsetX, -bigBox2.offsetY, -bigBox2.offsetZ);
        LegacyGL.glTranslatef(-bigBox2.rotationPointX * scale, -bigBox2.rotationPointY * scale, -bigBox2.rotationPointZ * scale);

        bigBox2.render(scale);
        LegacyGL.glPopMatrix();

        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(sideButtonLeft1_1.offsetX, sideButtonLeft1_1.offsetY, sideButtonLeft1_1.offsetZ);
        LegacyGL.glTranslatef(sideButtonLeft1_1.rotationPointX * scale, sideButtonLeft1_1.rotationPointY * scale, sideButtonLeft1_1.rotationPointZ * scale);

        // The smallest ring scale, 0.28 on X and Y, anchored at the pivot (8, -2.5, -2.5) shared
        // closely with redSwitch.
        LegacyGL.glScaled(0.28D, 0.28D, 0.2D);

        LegacyGL.glTranslatef(-sideButtonLeft1_1.offsetX, -sideButtonLeft1_1.offsetY, -sideButtonLeft1_1.offsetZ);
        LegacyGL.glTranslatef(-sideButtonLeft1_1.rotationPointX * scale, -sideButtonLeft1_1.rotationPointY * scale, -sideButtonLeft1_1.rotationPointZ * scale);

        sideButtonLeft1_1.render(scale);
        LegacyGL.glPopMatrix();
    }

    /**
     * Overwrites all three angle fields instead of adding to them, so calling it twice keeps only
     * the last values. It is public, so other code can use it to re-angle any part between
     * renders.
     */
    public void setRotateAngle(LegacyModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.rotateAngleX = x;
        modelRenderer.rotateAngleY = y;
        modelRenderer.rotateAngleZ = z;
    }
}
