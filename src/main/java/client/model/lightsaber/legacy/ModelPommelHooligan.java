/*
 * Builds and draws a fixed pommel model out of 70 box parts on a 48 by 48 texture. The constructor
 * works in two passes. First it creates every part and gives it a pivot, one box and optional
 * angles. Then it links 59 parts under parents with addChild, which leaves 11 roots. render draws
 * only those roots. Seven of them sit inside a push, scale-about-pivot, pop block, so each can be
 * stretched on its own axes without disturbing the parts drawn after it. Rings of eight copies,
 * each turned 45 degrees further about Y, make up most of the round sections.
 */
package client.model.lightsaber.legacy;

import client.renderer.lightsaber.legacy.LegacyGL;
import client.renderer.lightsaber.legacy.LegacyModelBase;
import client.renderer.lightsaber.legacy.LegacyModelRenderer;

import net.minecraft.world.entity.Entity;

/**
 * All 70 fields are assigned once in the constructor. After it returns, each one is either one of
 * the 11 parts that render calls directly or a child registered under exactly one other part.
 */
public class ModelPommelHooligan extends LegacyModelBase
{
    /**
     * Its box is 0 by 0 by 0, so it adds no geometry of its own. It only carries the pivot,
     * rotation and render-time scale for the bottom2 chain that hangs from it.
     */
    public LegacyModelRenderer bottom1;
    public LegacyModelRenderer greyBody;
    public LegacyModelRenderer silverBody;
    public LegacyModelRenderer mainBar;
    public LegacyModelRenderer leftArm;
    public LegacyModelRenderer rightArm;
    public LegacyModelRenderer bottomBar;
    public LegacyModelRenderer silverBody2;
    public LegacyModelRenderer silverBody3;
    public LegacyModelRenderer innerBody;
    public LegacyModelRenderer widget;
    public LegacyModelRenderer bottom2;
    public LegacyModelRenderer bottom3;
    public LegacyModelRenderer bottom6;
    public LegacyModelRenderer bottom9;
    public LegacyModelRenderer bottom4;
    public LegacyModelRenderer bottom5;
    public LegacyModelRenderer bottom7;
    public LegacyModelRenderer bottom8;
    /**
     * body2 through body8 copy greyBody's 3 by 4 by 1 panel, each turned a further 45 degrees
     * about Y. Together with greyBody they make eight panels around the axis.
     */
    public LegacyModelRenderer body2;
    public LegacyModelRenderer body3;
    public LegacyModelRenderer body4;
    public LegacyModelRenderer body5;
    public LegacyModelRenderer body6;
    public LegacyModelRenderer body7;
    public LegacyModelRenderer body8;
    /**
     * The _1, _2 and _3 groups repeat the silver slab for silverBody, silverBody2 and silverBody3
     * respectively. Each group uses the same seven non-zero 45 degree steps, and the parent slab
     * supplies the zero-angle piece.
     */
    public LegacyModelRenderer body2_1;
    public LegacyModelRenderer body3_1;
    public LegacyModelRenderer body4_1;
    public LegacyModelRenderer body5_1;
    public LegacyModelRenderer body6_1;
    public LegacyModelRenderer body7_1;
    public LegacyModelRenderer body8_1;
    public LegacyModelRenderer mainBar2;
    public LegacyModelRenderer mainBar3;
    public LegacyModelRenderer mainBar3_1;
    public LegacyModelRenderer mainBar4;
    public LegacyModelRenderer mainBar5;
    public LegacyModelRenderer mainBar6;
    public LegacyModelRenderer barTop;
    public LegacyModelRenderer barBottom;
    public LegacyModelRenderer barMiddle;
    public LegacyModelRenderer barTop_1;
    public LegacyModelRenderer barBottom_1;
    public LegacyModelRenderer barMiddle_1;
    public LegacyModelRenderer bottomBarLeft;
    public LegacyModelRenderer bottomBarRight;
    public LegacyModelRenderer clip1;
    public LegacyModelRenderer clip2;
    public LegacyModelRenderer body2_2;
    public LegacyModelRenderer body3_2;
    public LegacyModelRenderer body4_2;
    public LegacyModelRenderer body5_2;
    public LegacyModelRenderer body6_2;
    public LegacyModelRenderer body7_2;
    public LegacyModelRenderer body8_2;
    public LegacyModelRenderer body2_3;
    public LegacyModelRenderer body3_3;
    public LegacyModelRenderer body4_3;
    public LegacyModelRenderer body5_3;
    public LegacyModelRenderer body6_3;
    public LegacyModelRenderer body7_3;
    public LegacyModelRenderer body8_3;
    /**
     * lowerSideButton2 to 8 are near copies of the widget box and are attached to widget at 45
     * degree steps about Y. They differ only in the z offset, -0.38 against -0.3.
     */
    public LegacyModelRenderer lowerSideButton2;
    public LegacyModelRenderer lowerSideButton3;
    public LegacyModelRenderer lowerSideButton4;
    public LegacyModelRenderer lowerSideButton5;
    public LegacyModelRenderer lowerSideButton6;
    public LegacyModelRenderer lowerSideButton7;
    public LegacyModelRenderer lowerSideButton8;

    /**
     * Every part is built and posed before any parent link is made, so each addChild call below
     * can name any part whatever its creation order. Each part follows the same steps: construct
     * it with this model and two integers, set its pivot, add one box, then optionally set its
     * angles. The box is given as a corner offset from the pivot, a size in whole units and an
     * inflation of 0.
     */
    public ModelPommelHooligan()
    {
        // Texture size is set before the first part is constructed, because every part is built
        // with this model as its owner.
        this.textureWidth = 48;
        this.textureHeight = 48;
        
        //Handle parts
        this.bottomBar = new LegacyModelRenderer(this, 0, 41);
        this.bottomBar.setRotationPoint(0.0F, 3.8F, -2.3F);
        this.bottomBar.addBox(0.0F, 0.0F, 0.0F, 4, 1, 6, 0.0F);

        // Silver ring slab: 3 wide, 1 tall, 4 deep, running from z -0.38 to 3.62 with its pivot at
        // the origin, so a Y turn swings it around that point. 2.3561945 is 3π/4, or 135 degrees.
        this.body4_2 = new LegacyModelRenderer(this, 0, 0);
        this.body4_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body4_2.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body4_2, 0.0F, 2.3561945F, 0.0F);
        // A pivot x of 12 equals the 12-unit length of the arm box this piece is attached to, so
        // the bar pieces sit at the arm's far end. barTop tilts +0.5061455 about Z and barBottom
        // tilts by the negative, so the two lean opposite ways around barMiddle, which fills y 1
        // to 3.
        this.barTop = new LegacyModelRenderer(this, 0, 46);
        this.barTop.setRotationPoint(12.0F, 0.0F, 0.0F);
        this.barTop.addBox(0.0F, 0.0F, 0.0F, 2, 1, 1, 0.0F);
        this.setRotateAngle(barTop, 0.0F, 0.0F, 0.5061455F);
        // -2.3561945 is -135 degrees. With ±0.7853982 (45), ±1.5707964 (90) and 3.1415927 (180),
        // these give the seven non-zero 45 degree steps that every ring in this model uses.
        this.body6_2 = new LegacyModelRenderer(this, 0, 0);
        this.body6_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body6_2.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body6_2, 0.0F, -2.3561945F, 0.0F);
        // silverBody, silverBody2 and silverBody3 stack at y 5, 6 and 6.3. Each is the unrotated,
        // zero-angle slab of its own ring.
        this.silverBody = new LegacyModelRenderer(this, 0, 0);
        this.silverBody.setRotationPoint(0.0F, 5.0F, 0.0F);
        this.silverBody.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        // The largest box, 4 by 9 by 3, and a root drawn without extra scale. Its pivot (12,
        // -16.2, -1.5) is where mainBar2 and the rest of the bar chain start.
        this.mainBar = new LegacyModelRenderer(this, 34, 26);
        this.mainBar.setRotationPoint(12.0F, -16.2F, -1.5F);
        this.mainBar.addBox(0.0F, 0.0F, 0.0F, 4, 9, 3, 0.0F);
        this.body7_2 = new LegacyModelRenderer(this, 0, 0);
        this.body7_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body7_2.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body7_2, 0.0F, -1.5707964F, 0.0F);
        this.body5_3 = new LegacyModelRenderer(this, 0, 0);
        this.body5_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5_3.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body5_3, 0.0F, 3.1415927F, 0.0F);
        // mainBar3 and mainBar3_1 are both children of mainBar2. mainBar3 starts at y 1, just
        // under mainBar2's 1-unit-tall box. mainBar3_1 starts at y -6 with height 6, so it ends at
        // y 0 on top of it. Both sit at x -2 and are 4 wide, so they span x -2 to 2, while
        // mainBar2 spans 0 to 2.
        this.mainBar3 = new LegacyModelRenderer(this, 34, 29);
        this.mainBar3.setRotationPoint(-2.0F, 1.0F, 0.0F);
        this.mainBar3.addBox(0.0F, 0.0F, 0.0F, 4, 5, 3, 0.0F);
        // Grey panel boxes sit from z 2.62 to 3.62. After the Y turn each is a flat plate about
        // 2.6 units out from the shared pivot, and the eight plates together form a wall 4 units
        // tall.
        this.body4 = new LegacyModelRenderer(this, 0, 43);
        this.body4.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body4.addBox(-1.5F, 0.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body4, 0.0F, 2.3561945F, 0.0F);
        this.body2 = new LegacyModelRenderer(this, 0, 43);
        this.body2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2.addBox(-1.5F, 0.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body2, 0.0F, 0.7853982F, 0.0F);
        // clip1 hangs off bottomBar at (2.1, -0.6, 1.2), and clip2 hangs off clip1 in turn. Moving
        // clip1 therefore moves both.
        this.clip1 = new LegacyModelRenderer(this, 17, 43);
        this.clip1.setRotationPoint(2.1F, -0.6F, 1.2F);
        this.clip1.addBox(0.0F, 0.0F, 0.0F, 2, 2, 3, 0.0F);
        this.body2_1 = new LegacyModelRenderer(this, 0, 0);
        this.body2_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_1.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body2_1, 0.0F, 0.7853982F, 0.0F);
        // bottom3 and bottom6 are the same 4-unit bar with pivots at z -4 and +4. Those points lie
        // near the two ends of bottom2's 9-unit bar, which runs from -4.5 to 4.5.
        this.bottom3 = new LegacyModelRenderer(this, 10, 2);
        this.bottom3.mirror = true;
        this.bottom3.setRotationPoint(0.5F, 0.0F, -4.0F);
        this.bottom3.addBox(0.0F, -0.5F, -0.5F, 4, 1, 1, 0.0F);
        // Turned -π/2 about Z, so its button children, posed about Y, lie around a different axis
        // than the other rings. Its 3 by 4 by 4 box is squeezed in render to about 1.86 by 0.88 by
        // 0.88 units.
        this.widget = new LegacyModelRenderer(this, 34, 40);
        this.widget.setRotationPoint(-3.0F, 3.8F, 0.0F);
        this.widget.addBox(-1.5F, -4.0F, -0.3F, 3, 4, 4, 0.0F);
        this.setRotateAngle(widget, 0.0F, 0.0F, -1.5707964F);
        this.clip2 = new LegacyModelRenderer(this, 0, 0);
        this.clip2.setRotationPoint(0.1F, 1.5F, 0.5F);
        this.clip2.addBox(0.0F, 0.0F, 0.0F, 1, 1, 2, 0.0F);
        // bottom5 and bottom8 mirror each other: x 1.78, z ∓0.05, Y angles ∓0.4537856 (26
        // degrees). They sit on the ends of bottom4 and bottom7.
        this.bottom5 = new LegacyModelRenderer(this, 0, 0);
        this.bottom5.mirror = true;
        this.bottom5.setRotationPoint(1.78F, 0.0F, -0.05F);
        this.bottom5.addBox(0.0F, -0.5F, -0.5F, 2, 1, 1, 0.0F);
        this.setRotateAngle(bottom5, 0.0F, -0.4537856F, 0.0F);
        this.body7_3 = new LegacyModelRenderer(this, 0, 0);
        this.body7_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body7_3.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body7_3, 0.0F, -1.5707964F, 0.0F);
        // Pivot and offset are zero, so this button turns about widget's own pivot point and
        // differs from its siblings only in angle.
        this.lowerSideButton7 = new LegacyModelRenderer(this, 34, 40);
        this.lowerSideButton7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.lowerSideButton7.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(lowerSideButton7, 0.0F, -1.5707964F, 0.0F);
        // The zero-angle panel of the grey ring. Its seven rotated copies are attached to it
        // below.
        this.greyBody = new LegacyModelRenderer(this, 0, 43);
        this.greyBody.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.greyBody.addBox(-1.5F, 0.0F, 2.62F, 3, 4, 1, 0.0F);
        this.body8_2 = new LegacyModelRenderer(this, 0, 0);
        this.body8_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8_2.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body8_2, 0.0F, -0.7853982F, 0.0F);
        this.body3_3 = new LegacyModelRenderer(this, 0, 0);
        this.body3_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body3_3.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body3_3, 0.0F, 1.5707964F, 0.0F);
        // bottom4 and bottom7 share pivot x 3.68 with z ∓0.12 and Y angles ∓0.6981317 (40
        // degrees). This makes the branches under bottom3 and bottom6 bend symmetrically.
        this.bottom7 = new LegacyModelRenderer(this, 0, 8);
        this.bottom7.mirror = true;
        this.bottom7.setRotationPoint(3.68F, 0.0F, 0.12F);
        this.bottom7.addBox(0.0F, -0.5F, -0.5F, 2, 1, 1, 0.0F);
        this.setRotateAngle(bottom7, 0.0F, 0.6981317F, 0.0F);
        this.lowerSideButton4 = new LegacyModelRenderer(this, 34, 40);
        this.lowerSideButton4.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.lowerSideButton4.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(lowerSideButton4, 0.0F, 2.3561945F, 0.0F);
        this.body5_2 = new LegacyModelRenderer(this, 0, 0);
        this.body5_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5_2.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body5_2, 0.0F, 3.1415927F, 0.0F);
        // mainBar4, mainBar5 and mainBar6 sit near y 4.4 to 4.8, at the bottom of mainBar3's
        // 5-unit box. mainBar4 tilts 1.134464 about Z and mainBar5 tilts 0.6457718, while mainBar6
        // is an untilted 3-wide cap.
        this.mainBar6 = new LegacyModelRenderer(this, 34, 29);
        this.mainBar6.setRotationPoint(0.4F, 4.8F, 0.0F);
        this.mainBar6.addBox(0.0F, 0.0F, 0.0F, 3, 1, 3, 0.0F);
        // bottomBarLeft at z -1.26 and bottomBarRight at z 6.14 mirror each other with Y angles
        // ∓0.27925268 (16 degrees) on the same 3 by 1 by 1 box.
        this.bottomBarLeft = new LegacyModelRenderer(this, 0, 46);
        this.bottomBarLeft.setRotationPoint(0.4F, 0.0F, -1.26F);
        this.bottomBarLeft.addBox(0.0F, 0.0F, 0.0F, 3, 1, 1, 0.0F);
        this.setRotateAngle(bottomBarLeft, 0.0F, -0.27925268F, 0.0F);
        this.body6 = new LegacyModelRenderer(this, 0, 43);
        this.body6.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body6.addBox(-1.5F, 0.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body6, 0.0F, -2.3561945F, 0.0F);
        this.lowerSideButton3 = new LegacyModelRenderer(this, 34, 40);
        this.lowerSideButton3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.lowerSideButton3.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(lowerSideButton3, 0.0F, 1.5707964F, 0.0F);
        // Its 9-unit bar runs z -4.5 to 4.5, centred on its pivot, and is tilted 0.4712389 about
        // Z. It carries bottom3, bottom6 and bottom9, the last set out along x at 6.35.
        this.bottom2 = new LegacyModelRenderer(this, 5, 0);
        this.bottom2.mirror = true;
        this.bottom2.setRotationPoint(0.2F, 0.0F, 0.0F);
        this.bottom2.addBox(-0.5F, -0.5F, -4.5F, 1, 1, 9, 0.0F);
        this.setRotateAngle(bottom2, 0.0F, 0.0F, 0.4712389F);
        this.body2_2 = new LegacyModelRenderer(this, 0, 0);
        this.body2_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_2.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body2_2, 0.0F, 0.7853982F, 0.0F);
        this.lowerSideButton2 = new LegacyModelRenderer(this, 34, 40);
        this.lowerSideButton2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.lowerSideButton2.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(lowerSideButton2, 0.0F, 0.7853982F, 0.0F);
        // Starts at y -6 and is 6 tall, so its bottom meets the top of mainBar2's box at y 0.
        this.mainBar3_1 = new LegacyModelRenderer(this, 34, 29);
        this.mainBar3_1.setRotationPoint(-2.0F, -6.0F, 0.0F);
        this.mainBar3_1.addBox(0.0F, 0.0F, 0.0F, 4, 6, 3, 0.0F);
        this.mainBar5 = new LegacyModelRenderer(this, 34, 29);
        this.mainBar5.setRotationPoint(3.2F, 4.41F, 0.0F);
        this.mainBar5.addBox(0.0F, 0.0F, 0.0F, 1, 1, 3, 0.0F);
        this.setRotateAngle(mainBar5, 0.0F, 0.0F, 0.6457718F);
        this.body3_1 = new LegacyModelRenderer(this, 0, 0);
        this.body3_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body3_1.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body3_1, 0.0F, 1.5707964F, 0.0F);
        // Same bar as barTop, with texture row 44 instead of 46, attached to rightArm instead of
        // leftArm.
        this.barTop_1 = new LegacyModelRenderer(this, 0, 44);
        this.barTop_1.setRotationPoint(12.0F, 0.0F, 0.0F);
        this.barTop_1.addBox(0.0F, 0.0F, 0.0F, 2, 1, 1, 0.0F);
        this.setRotateAngle(barTop_1, 0.0F, 0.0F, 0.5061455F);
        this.body5 = new LegacyModelRenderer(this, 0, 43);
        this.body5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5.addBox(-1.5F, 0.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body5, 0.0F, 3.1415927F, 0.0F);
        this.body8_3 = new LegacyModelRenderer(this, 0, 0);
        this.body8_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8_3.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body8_3, 0.0F, -0.7853982F, 0.0F);
        this.mainBar2 = new LegacyModelRenderer(this, 34, 29);
        this.mainBar2.setRotationPoint(2.0F, 15.0F, 0.0F);
        this.mainBar2.addBox(0.0F, 0.0F, 0.0F, 2, 1, 3, 0.0F);
        this.body4_3 = new LegacyModelRenderer(this, 0, 0);
        this.body4_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body4_3.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body4_3, 0.0F, 2.3561945F, 0.0F);
        // Second silver ring, one unit above silverBody and drawn without extra scale in render.
        this.silverBody2 = new LegacyModelRenderer(this, 0, 0);
        this.silverBody2.setRotationPoint(0.0F, 6.0F, 0.0F);
        this.silverBody2.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.bottom4 = new LegacyModelRenderer(this, 0, 8);
        this.bottom4.mirror = true;
        this.bottom4.setRotationPoint(3.68F, 0.0F, -0.12F);
        this.bottom4.addBox(0.0F, -0.5F, -0.5F, 2, 1, 1, 0.0F);
        this.setRotateAngle(bottom4, 0.0F, -0.6981317F, 0.0F);
        this.body8_1 = new LegacyModelRenderer(this, 0, 0);
        this.body8_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8_1.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body8_1, 0.0F, -0.7853982F, 0.0F);
        // rightArm and leftArm are the same 12 by 4 by 1 plate at z 3.42 and -4.4 with opposite Y
        // angles of 0.15707964 (9 degrees). Over the 12-unit length, that turn moves the far end
        // about 12·sin(9°) ≈ 1.9 units sideways.
        this.rightArm = new LegacyModelRenderer(this, 0, 43);
        this.rightArm.setRotationPoint(1.7F, 0.8F, 3.42F);
        this.rightArm.addBox(0.0F, 0.0F, 0.0F, 12, 4, 1, 0.0F);
        this.setRotateAngle(rightArm, 0.0F, 0.15707964F, 0.0F);
        this.barBottom_1 = new LegacyModelRenderer(this, 0, 44);
        this.barBottom_1.setRotationPoint(11.52F, 3.1F, 0.0F);
        this.barBottom_1.addBox(0.0F, 0.0F, 0.0F, 2, 1, 1, 0.0F);
        this.setRotateAngle(barBottom_1, 0.0F, 0.0F, -0.5061455F);
        // Turned on all three axes. With a zero-size box, its angles and pivot (9, 5.3, 0) only
        // affect the bottom2 chain below it.
        this.bottom1 = new LegacyModelRenderer(this, 0, 8);
        this.bottom1.setRotationPoint(9.0F, 5.3F, 0.0F);
        this.bottom1.addBox(0.0F, -1.0F, -3.0F, 0, 0, 0, 0.0F);
        this.setRotateAngle(bottom1, 1.5707964F, 0.4886922F, 1.5707964F);
        this.leftArm = new LegacyModelRenderer(this, 0, 43);
        this.leftArm.setRotationPoint(1.8F, 0.8F, -4.4F);
        this.leftArm.addBox(0.0F, 0.0F, 0.0F, 12, 4, 1, 0.0F);
        this.setRotateAngle(leftArm, 0.0F, -0.15707964F, 0.0F);
        this.barMiddle_1 = new LegacyModelRenderer(this, 0, 44);
        this.barMiddle_1.setRotationPoint(11.8F, 1.0F, 0.0F);
        this.barMiddle_1.addBox(0.0F, 0.0F, 0.0F, 2, 2, 1, 0.0F);
        // Third silver ring at y 6.3. render halves it in x and z, so the slab edges at z 3.62
        // land at 1.81 from the pivot.
        this.silverBody3 = new LegacyModelRenderer(this, 0, 0);
        this.silverBody3.setRotationPoint(0.0F, 6.3F, 0.0F);
        this.silverBody3.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.body8 = new LegacyModelRenderer(this, 0, 43);
        this.body8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8.addBox(-1.5F, 0.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body8, 0.0F, -0.7853982F, 0.0F);
        this.barMiddle = new LegacyModelRenderer(this, 0, 44);
        this.barMiddle.setRotationPoint(11.8F, 1.0F, 0.0F);
        this.barMiddle.addBox(0.0F, 0.0F, 0.0F, 2, 2, 1, 0.0F);
        this.lowerSideButton8 = new LegacyModelRenderer(this, 34, 40);
        this.lowerSideButton8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.lowerSideButton8.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(lowerSideButton8, 0.0F, -0.7853982F, 0.0F);
        // A 1 by 1 by 3 stub centred on its pivot, set 6.35 along bottom2's x axis.
        this.bottom9 = new LegacyModelRenderer(this, 0, 0);
        this.bottom9.mirror = true;
        this.bottom9.setRotationPoint(6.35F, 0.0F, 0.0F);
        this.bottom9.addBox(-0.5F, -0.5F, -1.5F, 1, 1, 3, 0.0F);
        this.body2_3 = new LegacyModelRenderer(this, 0, 0);
        this.body2_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_3.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body2_3, 0.0F, 0.7853982F, 0.0F);
        this.body4_1 = new LegacyModelRenderer(this, 0, 0);
        this.body4_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body4_1.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body4_1, 0.0F, 2.3561945F, 0.0F);
        this.barBottom = new LegacyModelRenderer(this, 0, 46);
        this.barBottom.setRotationPoint(11.52F, 3.1F, 0.0F);
        this.barBottom.addBox(0.0F, 0.0F, 0.0F, 2, 1, 1, 0.0F);
        this.setRotateAngle(barBottom, 0.0F, 0.0F, -0.5061455F);
        this.lowerSideButton6 = new LegacyModelRenderer(this, 34, 40);
        this.lowerSideButton6.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.lowerSideButton6.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(lowerSideButton6, 0.0F, -2.3561945F, 0.0F);
        this.bottom6 = new LegacyModelRenderer(this, 10, 2);
        this.bottom6.mirror = true;
        this.bottom6.setRotationPoint(0.5F, 0.0F, 4.0F);
        this.bottom6.addBox(0.0F, -0.5F, -0.5F, 4, 1, 1, 0.0F);
        this.body3 = new LegacyModelRenderer(this, 0, 43);
        this.body3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body3.addBox(-1.5F, 0.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body3, 0.0F, 1.5707964F, 0.0F);
        this.body7 = new LegacyModelRenderer(this, 0, 43);
        this.body7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body7.addBox(-1.5F, 0.0F, 2.62F, 3, 4, 1, 0.0F);
        this.setRotateAngle(body7, 0.0F, -1.5707964F, 0.0F);
        this.bottomBarRight = new LegacyModelRenderer(this, 0, 46);
        this.bottomBarRight.setRotationPoint(0.4F, 0.0F, 6.14F);
        this.bottomBarRight.addBox(0.0F, 0.0F, 0.0F, 3, 1, 1, 0.0F);
        this.setRotateAngle(bottomBarRight, 0.0F, 0.27925268F, 0.0F);
        // Root box at (2.8, 0.8, -3.3) with no parent and no children. Its final size is set by
        // the scale block in render.
        this.innerBody = new LegacyModelRenderer(this, 0, 43);
        this.innerBody.setRotationPoint(2.8F, 0.8F, -3.3F);
        this.innerBody.addBox(0.0F, 0.0F, 0.0F, 2, 1, 3, 0.0F);
        this.lowerSideButton5 = new LegacyModelRenderer(this, 34, 40);
        this.lowerSideButton5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.lowerSideButton5.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(lowerSideButton5, 0.0F, 3.1415927F, 0.0F);
        this.mainBar4 = new LegacyModelRenderer(this, 34, 29);
        this.mainBar4.setRotationPoint(0.86F, 4.46F, 0.0F);
        this.mainBar4.addBox(0.0F, 0.0F, 0.0F, 1, 1, 3, 0.0F);
        this.setRotateAngle(mainBar4, 0.0F, 0.0F, 1.134464F);
        this.body3_2 = new LegacyModelRenderer(this, 0, 0);
        this.body3_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body3_2.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body3_2, 0.0F, 1.5707964F, 0.0F);
        this.body7_1 = new LegacyModelRenderer(this, 0, 0);
        this.body7_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body7_1.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body7_1, 0.0F, -1.5707964F, 0.0F);
        this.bottom8 = new LegacyModelRenderer(this, 0, 0);
        this.bottom8.mirror = true;
        this.bottom8.setRotationPoint(1.78F, 0.0F, 0.05F);
        this.bottom8.addBox(0.0F, -0.5F, -0.5F, 2, 1, 1, 0.0F);
        this.setRotateAngle(bottom8, 0.0F, 0.4537856F, 0.0F);
        this.body6_1 = new LegacyModelRenderer(this, 0, 0);
        this.body6_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body6_1.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body6_1, 0.0F, -2.3561945F, 0.0F);
        this.body5_1 = new LegacyModelRenderer(this, 0, 0);
        this.body5_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5_1.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body5_1, 0.0F, 3.1415927F, 0.0F);
        this.body6_3 = new LegacyModelRenderer(this, 0, 0);
        this.body6_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body6_3.addBox(-1.5F, 0.0F, -0.38F, 3, 1, 4, 0.0F);
        this.setRotateAngle(body6_3, 0.0F, -2.3561945F, 0.0F);

        //Putting part hierarchy together
        this.silverBody2.addChild(this.body4_2);
        // No part is registered under two parents, and none of the 11 roots drawn in render
        // appears as a child here. Adding a part to a second parent, or also calling it in render,
        // would reference it from two places.
        this.leftArm.addChild(this.barTop);
        this.silverBody2.addChild(this.body6_2);
        this.silverBody2.addChild(this.body7_2);
        this.silverBody3.addChild(this.body5_3);
        this.mainBar2.addChild(this.mainBar3);
        this.greyBody.addChild(this.body4);
        this.greyBody.addChild(this.body2);
        this.bottomBar.addChild(this.clip1);
        this.silverBody.addChild(this.body2_1);
        this.bottom2.addChild(this.bottom3);
        this.clip1.addChild(this.clip2);
        this.bottom4.addChild(this.bottom5);
        this.silverBody3.addChild(this.body7_3);
        this.widget.addChild(this.lowerSideButton7);
        this.silverBody2.addChild(this.body8_2);
        this.silverBody3.addChild(this.body3_3);
        this.bottom6.addChild(this.bottom7);
        this.widget.addChild(this.lowerSideButton4);
        this.silverBody2.addChild(this.body5_2);
        this.mainBar3.addChild(this.mainBar6);
        this.bottomBar.addChild(this.bottomBarLeft);
        this.greyBody.addChild(this.body6);
        this.widget.addChild(this.lowerSideButton3);
        // The deepest chain starts here. bottom1 → bottom2 → bottom3 → bottom4 → bottom5 is five
        // levels, with bottom2 → bottom6 → bottom7 → bottom8 as the mirrored branch and bottom9 as
        // a third child.
        this.bottom1.addChild(this.bottom2);
        this.silverBody2.addChild(this.body2_2);
        this.widget.addChild(this.lowerSideButton2);
        this.mainBar2.addChild(this.mainBar3_1);
        this.mainBar3.addChild(this.mainBar5);
        this.silverBody.addChild(this.body3_1);
        this.rightArm.addChild(this.barTop_1);
        this.greyBody.addChild(this.body5);
        this.silverBody3.addChild(this.body8_3);
        // The bar chain runs mainBar → mainBar2 → mainBar3/mainBar3_1, with mainBar4, mainBar5 and
        // mainBar6 under mainBar3. Moving mainBar's pivot moves the whole chain.
        this.mainBar.addChild(this.mainBar2);
        this.silverBody3.addChild(this.body4_3);
        this.bottom3.addChild(this.bottom4);
        this.silverBody.addChild(this.body8_1);
        this.rightArm.addChild(this.barBottom_1);
        this.rightArm.addChild(this.barMiddle_1);
        this.greyBody.addChild(this.body8);
        this.leftArm.addChild(this.barMiddle);
        this.widget.addChild(this.lowerSideButton8);
        this.bottom2.addChild(this.bottom9);
        this.silverBody3.addChild(this.body2_3);
        this.silverBody.addChild(this.body4_1);
        this.leftArm.addChild(this.barBottom);
        this.widget.addChild(this.lowerSideButton6);
        this.bottom2.addChild(this.bottom6);
        this.greyBody.addChild(this.body3);
        this.greyBody.addChild(this.body7);
        this.bottomBar.addChild(this.bottomBarRight);
        this.widget.addChild(this.lowerSideButton5);
        this.mainBar3.addChild(this.mainBar4);
        this.silverBody2.addChild(this.body3_2);
        this.silverBody.addChild(this.body7_1);
        this.bottom7.addChild(this.bottom8);
        this.silverBody.addChild(this.body6_1);
        this.silverBody.addChild(this.body5_1);
        this.silverBody3.addChild(this.body6_3);
    }

    /**
     * Draws only the 11 roots, and only scale influences where anything lands. mainBar,
     * silverBody2, rightArm and leftArm are drawn plainly. The other seven each get a
     * scale-about-pivot block.
     */
    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
    	// The push/pop pair limits this block's scale to bottomBar and whatever its render call
    	// draws.
    	LegacyGL.glPushMatrix();
		// The block translates by offset plus pivot·scale, scales, then translates back by the
		// same terms. A point at pivot + d ends at pivot + S·d, so the pivot stays fixed while the
		// box stretches. The offset is not multiplied by scale but the pivot is, so both
		// back-translations must use exactly these terms or the part drifts.
		LegacyGL.glTranslatef(bottomBar.offsetX, bottomBar.offsetY, bottomBar.offsetZ);
		LegacyGL.glTranslatef(bottomBar.rotationPointX * scale, bottomBar.rotationPointY * scale, bottomBar.rotationPointZ * scale);
    	// Stretched 3.3 in x and 0.8 in z. Its 4 by 6 footprint becomes 13.2 by 4.8, measured from
    	// the fixed pivot at (0, 3.8, -2.3).
    	LegacyGL.glScaled(3.3, 1, .8);
		LegacyGL.glTranslatef(-bottomBar.offsetX, -bottomBar.offsetY, -bottomBar.offsetZ);
		LegacyGL.glTranslatef(-bottomBar.rotationPointX * scale, -bottomBar.rotationPointY * scale, -bottomBar.rotationPointZ * scale);
        this.bottomBar.render(scale);
        LegacyGL.glPopMatrix();
        
        LegacyGL.glPushMatrix();
		LegacyGL.glTranslatef(silverBody.offsetX, silverBody.offsetY, silverBody.offsetZ);
		LegacyGL.glTranslatef(silverBody.rotationPointX * scale, silverBody.rotationPointY * scale, silverBody.rotationPointZ * scale);
    	// A factor of 1.3 in x and z pushes the ring's outer edge from 3.62 to about 4.71 units
    	// out. A factor of 1.05 in y makes the 1-unit slabs 1.05 tall.
    	LegacyGL.glScaled(1.3, 1.05, 1.3);
		LegacyGL.glTranslatef(-silverBody.offsetX, -silverBody.offsetY, -silverBody.offsetZ);
		LegacyGL.glTranslatef(-silverBody.rotationPointX * scale, -silverBody.rotationPointY * scale, -silverBody.rotationPointZ * scale);
        this.silverBody.render(scale);
        LegacyGL.glPopMatrix();
        
        // Drawn at modelled size. Its children inherit no scale from this method.
        this.mainBar.render(scale);
        
        LegacyGL.glPushMatrix();
		LegacyGL.glTranslatef(widget.offsetX, widget.offsetY, widget.offsetZ);
		LegacyGL.glTranslatef(widget.rotationPointX * scale, widget.rotationPointY * scale, widget.rotationPointZ * scale);
    	// The 0.22 factors in y and z apply to widget and its seven button children together,
    	// because they fall inside the same pushed matrix.
    	LegacyGL.glScaled(.62, .22, .22);
		LegacyGL.glTranslatef(-widget.offsetX, -widget.offsetY, -widget.offsetZ);
		LegacyGL.glTranslatef(-widget.rotationPointX * scale, -widget.rotationPointY * scale, -widget.rotationPointZ * scale);
        this.widget.render(scale);
        LegacyGL.glPopMatrix();
        
        LegacyGL.glPushMatrix();
		LegacyGL.glTranslatef(greyBody.offsetX, greyBody.offsetY, greyBody.offsetZ);
		LegacyGL.glTranslatef(greyBody.rotationPointX * scale, greyBody.rotationPointY * scale, greyBody.rotationPointZ * scale);
    	// The grey panels, at 2.62 to 3.62 out, become 3.144 to 4.344 out. Their 4-unit height
    	// becomes 5.6, measured from y 0.
    	LegacyGL.glScaled(1.2, 1.4, 1.2);
		LegacyGL.glTranslatef(-greyBody.offsetX, -greyBody.offsetY, -greyBody.offsetZ);
		LegacyGL.glTranslatef(-greyBody.rotationPointX * scale, -greyBody.rotationPointY * scale, -greyBody.rotationPointZ * scale);
        this.greyBody.render(scale);
        LegacyGL.glPopMatrix();
        
        // These three are drawn without a push/pop, which is fine only because nothing here
        // changes the matrix outside a bracketed block.
        this.silverBody2.render(scale);
        this.rightArm.render(scale);
        
        LegacyGL.glPushMatrix();
		LegacyGL.glTranslatef(bottom1.offsetX, bottom1.offsetY, bottom1.offsetZ);
		LegacyGL.glTranslatef(bottom1.rotationPointX * scale, bottom1.rotationPointY * scale, bottom1.rotationPointZ * scale);
		// The factors are applied outside bottom1's own render. They therefore act along the
		// model's axes on the already rotated chain, not along each piece's local axes.
		LegacyGL.glScaled(.6, .4, .7);
		LegacyGL.glTranslatef(-bottom1.offsetX, -bottom1.offsetY, -bottom1.offsetZ);
		LegacyGL.glTranslatef(-bottom1.rotationPointX * scale, -bottom1.rotationPointY * scale, -bottom1.rotationPointZ * scale);
        this.bottom1.render(scale);
        LegacyGL.glPopMatrix();
        
        this.leftArm.render(scale);
        
        LegacyGL.glPushMatrix();
		LegacyGL.glTranslatef(silverBody3.offsetX, silverBody3.offsetY, silverBody3.offsetZ);
		LegacyGL.glTranslatef(silverBody3.rotationPointX * scale, silverBody3.rotationPointY * scale, silverBody3.rotationPointZ * scale);
    	// Half width in x and z, unchanged height, so this top ring is narrower than the other
    	// two.
    	LegacyGL.glScaled(.5, 1, .5);
		LegacyGL.glTranslatef(-silverBody3.offsetX, -silverBody3.offsetY, -silverBody3.offsetZ);
		LegacyGL.glTranslatef(-silverBody3.rotationPointX * scale, -silverBody3.rotationPointY * scale, -silverBody3.rotationPointZ * scale);
        this.silverBody3.render(scale);
        LegacyGL.glPopMatrix();
        
        LegacyGL.glPushMatrix();
		LegacyGL.glTranslatef(innerBody.offsetX, innerBody.offsetY, innerBody.offsetZ);
		LegacyGL.glTranslatef(innerBody.rotationPointX * scale, innerBody.rotationPointY * scale, innerBody.rotationPointZ * scale);
		// The 2 by 1 by 3 box becomes 3.4 wide and 3 tall. In z it grows from 3 to 6.6, so from
		// its pivot at -3.3 it spans -3.3 to 3.3, centred on z 0.
		LegacyGL.glScaled(1.7, 3, 2.2);
		LegacyGL.glTranslatef(-innerBody.offsetX, -innerBody.offsetY, -innerBody.offsetZ);
		LegacyGL.glTranslatef(-innerBody.rotationPointX * scale, -innerBody.rotationPointY * scale, -innerBody.rotationPointZ * scale);
        this.innerBody.render(scale);
        LegacyGL.glPopMatrix();
        
    }
    
    /**
     * Overwrites all three angles rather than adding to them, so a second call on the same part
     * replaces the first. Parts never passed here keep the renderer's starting angles.
     */
    public void setRotateAngle(LegacyModelRenderer modelRenderer, float x, float y, float z)
    {
        modelRenderer.rotateAngleX = x;
        modelRenderer.rotateAngleY = y;
        modelRenderer.rotateAngleZ = z;
    }

}
