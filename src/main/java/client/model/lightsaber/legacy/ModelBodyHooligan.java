/*
 * Builds a rigid, eight-sided tube model out of small boxes and draws it, scaling most parts on
 * their own. The constructor creates every part first. For each ring it then rotates seven copies
 * of one flat box around Y in 45-degree steps and attaches them as children of an unrotated root
 * box. render draws the eleven roots. It wraps ten of them in a matrix push, a scale about that
 * root's own pivot, and a pop, so a ring is stretched or flattened without its pivot moving and
 * without affecting the next part. setRotateAngle is the one helper the constructor uses to set
 * angles.
 */
package client.model.lightsaber.legacy;

import client.renderer.lightsaber.legacy.LegacyGL;
import client.renderer.lightsaber.legacy.LegacyModelBase;
import client.renderer.lightsaber.legacy.LegacyModelRenderer;

import net.minecraft.world.entity.Entity;

/**
 * Holds 88 public parts in eleven trees, each one root plus seven rotated children. They form
 * eight 3×18×1 tube panels, eight 3×4×4 button pieces, one ring of eight 3×2×1 pieces and eight
 * rings of eight 3×1×1 pieces. The fields are public, so other code can reach any part. Changing a
 * root's pivot also moves the point render scales that root about.
 */
public class ModelBodyHooligan extends LegacyModelBase {
    /**
     * Unrotated 3×18×1 panel and parent of body2 through body20; together the eight panels make
     * the long octagonal tube spanning y 0 to 18 in model units.
     */
    public LegacyModelRenderer body1;
    /**
     * Parent of frontButton2 through frontButton8; its pivot at (3.3, 3.4, 0) is the fixed point
     * render shrinks the whole eight-piece block toward.
     */
    public LegacyModelRenderer frontButton1;
    /**
     * Unrotated 3×2×1 box, parent of the seven _1 parts, giving a two-unit ring at y 0 to 2, the
     * same end where the tube panels start.
     */
    public LegacyModelRenderer bronzeBody;
    /**
     * Unrotated 3×1×1 box with pivot y 9.3, parent of the seven _2 parts; render stretches this
     * ring 1.5 times along Y.
     */
    public LegacyModelRenderer bodyDisk1;
    /**
     * bodyDisk2 to bodyDisk8 have the same box and no angle; their pivots sit at y 17, 16, 15, 14,
     * 13, 12 and 11 in that order.
     */
    public LegacyModelRenderer bodyDisk2;
    public LegacyModelRenderer bodyDisk3;
    public LegacyModelRenderer bodyDisk4;
    public LegacyModelRenderer bodyDisk5;
    public LegacyModelRenderer bodyDisk6;
    public LegacyModelRenderer bodyDisk7;
    public LegacyModelRenderer bodyDisk8;
    /**
     * The number in each body name picks the Y angle, the same way in every suffixed set: 2 is
     * π/4, 5 is π/2, 8 is 3π/4, 11 is π, 14 is −3π/4, 17 is −π/2 and 20 is −π/4. With the
     * unrotated parent's face these cover all eight faces of an octagon.
     */
    public LegacyModelRenderer body2;
    public LegacyModelRenderer body5;
    public LegacyModelRenderer body8;
    public LegacyModelRenderer body11;
    public LegacyModelRenderer body14;
    public LegacyModelRenderer body17;
    public LegacyModelRenderer body20;
    /**
     * frontButton2 to frontButton8 step through the same angles about Y: 2 through 8 stand for
     * π/4, π/2, 3π/4, π, −3π/4, −π/2 and −π/4.
     */
    public LegacyModelRenderer frontButton2;
    public LegacyModelRenderer frontButton3;
    public LegacyModelRenderer frontButton4;
    public LegacyModelRenderer frontButton5;
    public LegacyModelRenderer frontButton6;
    public LegacyModelRenderer frontButton7;
    public LegacyModelRenderer frontButton8;
    /**
     * The _1 parts belong to bronzeBody and share its 3×2×1 box and its (0, 4) texture offset.
     */
    public LegacyModelRenderer body2_1;
    public LegacyModelRenderer body5_1;
    public LegacyModelRenderer body8_1;
    public LegacyModelRenderer body11_1;
    public LegacyModelRenderer body14_1;
    public LegacyModelRenderer body17_1;
    public LegacyModelRenderer body20_1;
    /**
     * The _2 to _9 parts are the 3×1×1 ring pieces of bodyDisk1 to bodyDisk8 in order; the suffix
     * is one above the disk number, so bodyDisk8 owns the _9 set.
     */
    public LegacyModelRenderer body2_2;
    public LegacyModelRenderer body5_2;
    public LegacyModelRenderer body8_2;
    public LegacyModelRenderer body11_2;
    public LegacyModelRenderer body14_2;
    public LegacyModelRenderer body17_2;
    public LegacyModelRenderer body20_2;
    public LegacyModelRenderer body2_3;
    public LegacyModelRenderer body5_3;
    public LegacyModelRenderer body8_3;
    public LegacyModelRenderer body11_3;
    public LegacyModelRenderer body14_3;
    public LegacyModelRenderer body17_3;
    public LegacyModelRenderer body20_3;
    public LegacyModelRenderer body2_4;
    public LegacyModelRenderer body5_4;
    public LegacyModelRenderer body8_4;
    public LegacyModelRenderer body11_4;
    public LegacyModelRenderer body14_4;
    public LegacyModelRenderer body17_4;
    public LegacyModelRenderer body20_4;
    public LegacyModelRenderer body2_5;
    public LegacyModelRenderer body5_5;
    public LegacyModelRenderer body8_5;
    public LegacyModelRenderer body11_5;
    public LegacyModelRenderer body14_5;
    public LegacyModelRenderer body17_5;
    public LegacyModelRenderer body20_5;
    public LegacyModelRenderer body2_6;
    public LegacyModelRenderer body5_6;
    public LegacyModelRenderer body8_6;
    public LegacyModelRenderer body11_6;
    public LegacyModelRenderer body14_6;
    public LegacyModelRenderer body17_6;
    public LegacyModelRenderer body20_6;
    public LegacyModelRenderer body2_7;
    public LegacyModelRenderer body5_7;
    public LegacyModelRenderer body8_7;
    public LegacyModelRenderer body11_7;
    public LegacyModelRenderer body14_7;
    public LegacyModelRenderer body17_7;
    public LegacyModelRenderer body20_7;
    public LegacyModelRenderer body2_8;
    public LegacyModelRenderer body5_8;
    public LegacyModelRenderer body8_8;
    public LegacyModelRenderer body11_8;
    public LegacyModelRenderer body14_8;
    public LegacyModelRenderer body17_8;
    public LegacyModelRenderer body20_8;
    public LegacyModelRenderer body2_9;
    public LegacyModelRenderer body5_9;
    public LegacyModelRenderer body8_9;
    public LegacyModelRenderer body11_9;
    public LegacyModelRenderer body14_9;
    public LegacyModelRenderer body17_9;
    public LegacyModelRenderer body20_9;

    /**
     * Runs in two phases. First every part is created and given a texture offset, pivot, box and
     * angles; then all parts are linked into trees. Linking has to come last, because each
     * addChild call passes a field that is still null until its part has been created. Creation
     * order is mixed, so tell a part's role by its box and texture offset: 3×18×1 at (40, 27) for
     * tube panels, 3×2×1 at (0, 4), 3×1×1 at (15, 0), and 3×4×4 at row 15 for button pieces.
     */
    public ModelBodyHooligan() {
        // The texture offsets passed to each LegacyModelRenderer below are positions inside this
        // 48 by 48 sheet.
        this.textureWidth = 48;
        this.textureHeight = 48;
        // Every part repeats this pattern: construct it with a (u, v) texture offset, place its
        // pivot, add one box relative to that pivot, then set its angles. All child pivots are (0,
        // 0, 0), so a child shares its parent's pivot point and differs from its siblings only in
        // its Y angle.
        this.body11_1 = new LegacyModelRenderer(this, 0, 4);
        this.body11_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        // Each panel box is 3 wide on X, centred on the pivot, and reaches 2.62 to 3.62 out along
        // Z. Rotating it about Y therefore puts it on one face of an octagon. At the outer face,
        // 3.62 × tan(22.5°) ≈ 1.50, which equals the half-width of 1.5, so neighbouring panels 45
        // degrees apart meet at their outer edges.
        this.body11_1.addBox(-1.5F, 0.0F, 2.62F, 3, 2, 1, 0.0F);
        // Y angles in this constructor are multiples of π/4 (0.7853982); 3.1415927 is π, a half
        // turn, which puts this piece on the face opposite bronzeBody's own unrotated box.
        this.setRotateAngle(body11_1, 0.0F, 3.1415927F, 0.0F);
        this.body8_2 = new LegacyModelRenderer(this, 15, 0);
        this.body8_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8_2.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body8_2, 0.0F, 2.3561945F, 0.0F);
        this.body17_7 = new LegacyModelRenderer(this, 15, 0);
        this.body17_7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body17_7.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body17_7, 0.0F, -1.5707964F, 0.0F);
        this.frontButton4 = new LegacyModelRenderer(this, 33, 15);
        this.frontButton4.setRotationPoint(0.0F, 0.0F, 0.0F);
        // Button boxes are 3×4×4, spanning y −4 to 0 and z −0.38 to 3.62. Because the box starts
        // slightly behind the centre, eight copies 45 degrees apart close into a solid eight-sided
        // block instead of a hollow ring.
        this.frontButton4.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(frontButton4, 0.0F, 2.3561945F, 0.0F);
        this.body2_2 = new LegacyModelRenderer(this, 15, 0);
        this.body2_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_2.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body2_2, 0.0F, 0.7853982F, 0.0F);
        this.body17_5 = new LegacyModelRenderer(this, 15, 0);
        this.body17_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body17_5.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body17_5, 0.0F, -1.5707964F, 0.0F);
        this.body8_6 = new LegacyModelRenderer(this, 15, 0);
        this.body8_6.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8_6.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body8_6, 0.0F, 2.3561945F, 0.0F);
        this.body2_6 = new LegacyModelRenderer(this, 15, 0);
        this.body2_6.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_6.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body2_6, 0.0F, 0.7853982F, 0.0F);
        this.bodyDisk1 = new LegacyModelRenderer(this, 15, 0);
        // bodyDisk1 keeps angle 0, so its own box is the +Z face of its ring. At pivot y 9.3 it
        // lies between bronzeBody's ring (y 0 to 2) and the disk stack that begins at y 11.
        this.bodyDisk1.setRotationPoint(0.0F, 9.3F, 0.0F);
        this.bodyDisk1.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.body14_2 = new LegacyModelRenderer(this, 15, 0);
        this.body14_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body14_2.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body14_2, 0.0F, -2.3561945F, 0.0F);
        this.frontButton7 = new LegacyModelRenderer(this, 32, 15);
        this.frontButton7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.frontButton7.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(frontButton7, 0.0F, -1.5707964F, 0.0F);
        this.body20_1 = new LegacyModelRenderer(this, 0, 4);
        this.body20_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body20_1.addBox(-1.5F, 0.0F, 2.62F, 3, 2, 1, 0.0F);
        this.setRotateAngle(body20_1, 0.0F, -0.7853982F, 0.0F);
        this.body14_4 = new LegacyModelRenderer(this, 15, 0);
        this.body14_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body14_4.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body14_4, 0.0F, -2.3561945F, 0.0F);
        this.bodyDisk7 = new LegacyModelRenderer(this, 15, 0);
        this.bodyDisk7.setRotationPoint(0.0F, 12.0F, 0.0F);
        this.bodyDisk7.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.body5_7 = new LegacyModelRenderer(this, 15, 0);
        this.body5_7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5_7.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body5_7, 0.0F, 1.5707964F, 0.0F);
        this.body17_9 = new LegacyModelRenderer(this, 15, 0);
        this.body17_9.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body17_9.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body17_9, 0.0F, -1.5707964F, 0.0F);
        this.bodyDisk6 = new LegacyModelRenderer(this, 15, 0);
        this.bodyDisk6.setRotationPoint(0.0F, 13.0F, 0.0F);
        this.bodyDisk6.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        // body1 is the one root that render draws without a scale, so its 18-unit length is the
        // reference the scaled rings are placed against.
        this.body1 = new LegacyModelRenderer(this, 40, 27);
        this.body1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body1.addBox(-1.5F, 0.0F, 2.62F, 3, 18, 1, 0.0F);
        this.body5_4 = new LegacyModelRenderer(this, 15, 0);
        this.body5_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5_4.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body5_4, 0.0F, 1.5707964F, 0.0F);
        this.body2_5 = new LegacyModelRenderer(this, 15, 0);
        this.body2_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_5.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body2_5, 0.0F, 0.7853982F, 0.0F);
        this.frontButton1 = new LegacyModelRenderer(this, 33, 15);
        // The only root with a pivot off the Y axis. X 3.3 falls inside the tube wall's 2.62 to
        // 3.62 band on the X side, so the shrunken button block sits on the side of the tube
        // rather than on its axis.
        this.frontButton1.setRotationPoint(3.3F, 3.4F, 0.0F);
        this.frontButton1.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        // The only part given two non-zero angles: π/2 about X and −π/2 about Y turn the block,
        // whose own height runs along Y, onto its side.
        this.setRotateAngle(frontButton1, 1.5707964F, -1.5707964F, 0.0F);
        this.body11_4 = new LegacyModelRenderer(this, 15, 0);
        this.body11_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body11_4.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body11_4, 0.0F, 3.1415927F, 0.0F);
        this.body20 = new LegacyModelRenderer(this, 40, 27);
        this.body20.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body20.addBox(-1.5F, 0.0F, 2.62F, 3, 18, 1, 0.0F);
        this.setRotateAngle(body20, 0.0F, -0.7853982F, 0.0F);
        this.body5_3 = new LegacyModelRenderer(this, 15, 0);
        this.body5_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5_3.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body5_3, 0.0F, 1.5707964F, 0.0F);
        this.body11_2 = new LegacyModelRenderer(this, 15, 0);
        this.body11_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body11_2.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body11_2, 0.0F, 3.1415927F, 0.0F);
        this.body8_5 = new LegacyModelRenderer(this, 15, 0);
        this.body8_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8_5.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body8_5, 0.0F, 2.3561945F, 0.0F);
        this.body14_7 = new LegacyModelRenderer(this, 15, 0);
        this.body14_7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body14_7.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body14_7, 0.0F, -2.3561945F, 0.0F);
        this.bodyDisk5 = new LegacyModelRenderer(this, 15, 0);
        this.bodyDisk5.setRotationPoint(0.0F, 14.0F, 0.0F);
        this.bodyDisk5.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.body14_1 = new LegacyModelRenderer(this, 0, 4);
        this.body14_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body14_1.addBox(-1.5F, 0.0F, 2.62F, 3, 2, 1, 0.0F);
        this.setRotateAngle(body14_1, 0.0F, -2.3561945F, 0.0F);
        this.body2_3 = new LegacyModelRenderer(this, 15, 0);
        this.body2_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_3.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body2_3, 0.0F, 0.7853982F, 0.0F);
        this.body20_3 = new LegacyModelRenderer(this, 15, 0);
        this.body20_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body20_3.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body20_3, 0.0F, -0.7853982F, 0.0F);
        this.body14_8 = new LegacyModelRenderer(this, 15, 0);
        this.body14_8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body14_8.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body14_8, 0.0F, -2.3561945F, 0.0F);
        this.body11 = new LegacyModelRenderer(this, 40, 27);
        this.body11.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body11.addBox(-1.5F, 0.0F, 2.62F, 3, 18, 1, 0.0F);
        this.setRotateAngle(body11, 0.0F, 3.1415927F, 0.0F);
        this.body2_1 = new LegacyModelRenderer(this, 0, 4);
        this.body2_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_1.addBox(-1.5F, 0.0F, 2.62F, 3, 2, 1, 0.0F);
        this.setRotateAngle(body2_1, 0.0F, 0.7853982F, 0.0F);
        this.body20_2 = new LegacyModelRenderer(this, 15, 0);
        this.body20_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body20_2.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body20_2, 0.0F, -0.7853982F, 0.0F);
        this.body17_1 = new LegacyModelRenderer(this, 0, 4);
        this.body17_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body17_1.addBox(-1.5F, 0.0F, 2.62F, 3, 2, 1, 0.0F);
        this.setRotateAngle(body17_1, 0.0F, -1.5707964F, 0.0F);
        this.body8_8 = new LegacyModelRenderer(this, 15, 0);
        this.body8_8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8_8.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body8_8, 0.0F, 2.3561945F, 0.0F);
        this.body8_3 = new LegacyModelRenderer(this, 15, 0);
        this.body8_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8_3.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body8_3, 0.0F, 2.3561945F, 0.0F);
        this.frontButton6 = new LegacyModelRenderer(this, 32, 15);
        this.frontButton6.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.frontButton6.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(frontButton6, 0.0F, -2.3561945F, 0.0F);
        this.body11_5 = new LegacyModelRenderer(this, 15, 0);
        this.body11_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body11_5.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body11_5, 0.0F, 3.1415927F, 0.0F);
        this.body17_6 = new LegacyModelRenderer(this, 15, 0);
        this.body17_6.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body17_6.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body17_6, 0.0F, -1.5707964F, 0.0F);
        this.body2_8 = new LegacyModelRenderer(this, 15, 0);
        this.body2_8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_8.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body2_8, 0.0F, 0.7853982F, 0.0F);
        this.bodyDisk2 = new LegacyModelRenderer(this, 15, 0);
        // At y 17, bodyDisk2 is the farthest disk along Y and keeps full height in render. Its box
        // covers 17 to 18, ending level with the end of the 18-unit tube.
        this.bodyDisk2.setRotationPoint(0.0F, 17.0F, 0.0F);
        this.bodyDisk2.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.body17_4 = new LegacyModelRenderer(this, 15, 0);
        this.body17_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body17_4.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body17_4, 0.0F, -1.5707964F, 0.0F);
        this.body8_7 = new LegacyModelRenderer(this, 15, 0);
        this.body8_7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8_7.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body8_7, 0.0F, 2.3561945F, 0.0F);
        // bronzeBody keeps angle 0 and its pivot at the origin, so its ring covers y 0 to 2 at the
        // starting end of the tube panels.
        this.bronzeBody = new LegacyModelRenderer(this, 0, 4);
        this.bronzeBody.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.bronzeBody.addBox(-1.5F, 0.0F, 2.62F, 3, 2, 1, 0.0F);
        this.frontButton8 = new LegacyModelRenderer(this, 32, 15);
        this.frontButton8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.frontButton8.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(frontButton8, 0.0F, -0.7853982F, 0.0F);
        this.body8_4 = new LegacyModelRenderer(this, 15, 0);
        this.body8_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8_4.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body8_4, 0.0F, 2.3561945F, 0.0F);
        this.body11_7 = new LegacyModelRenderer(this, 15, 0);
        this.body11_7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body11_7.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body11_7, 0.0F, 3.1415927F, 0.0F);
        this.body5_8 = new LegacyModelRenderer(this, 15, 0);
        this.body5_8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5_8.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body5_8, 0.0F, 1.5707964F, 0.0F);
        this.body2 = new LegacyModelRenderer(this, 40, 27);
        this.body2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2.addBox(-1.5F, 0.0F, 2.62F, 3, 18, 1, 0.0F);
        this.setRotateAngle(body2, 0.0F, 0.7853982F, 0.0F);
        this.body2_7 = new LegacyModelRenderer(this, 15, 0);
        this.body2_7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_7.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body2_7, 0.0F, 0.7853982F, 0.0F);
        this.frontButton2 = new LegacyModelRenderer(this, 33, 15);
        this.frontButton2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.frontButton2.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(frontButton2, 0.0F, 0.7853982F, 0.0F);
        this.body17_2 = new LegacyModelRenderer(this, 15, 0);
        this.body17_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body17_2.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body17_2, 0.0F, -1.5707964F, 0.0F);
        this.body5_1 = new LegacyModelRenderer(this, 0, 4);
        this.body5_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5_1.addBox(-1.5F, 0.0F, 2.62F, 3, 2, 1, 0.0F);
        this.setRotateAngle(body5_1, 0.0F, 1.5707964F, 0.0F);
        this.body8_1 = new LegacyModelRenderer(this, 0, 4);
        this.body8_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8_1.addBox(-1.5F, 0.0F, 2.62F, 3, 2, 1, 0.0F);
        this.setRotateAngle(body8_1, 0.0F, 2.3561945F, 0.0F);
        this.body14_3 = new LegacyModelRenderer(this, 15, 0);
        this.body14_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body14_3.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body14_3, 0.0F, -2.3561945F, 0.0F);
        this.body14_9 = new LegacyModelRenderer(this, 15, 0);
        this.body14_9.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body14_9.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body14_9, 0.0F, -2.3561945F, 0.0F);
        this.frontButton3 = new LegacyModelRenderer(this, 33, 15);
        this.frontButton3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.frontButton3.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(frontButton3, 0.0F, 1.5707964F, 0.0F);
        this.body11_9 = new LegacyModelRenderer(this, 15, 0);
        this.body11_9.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body11_9.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body11_9, 0.0F, 3.1415927F, 0.0F);
        this.frontButton5 = new LegacyModelRenderer(this, 33, 15);
        this.frontButton5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.frontButton5.addBox(-1.5F, -4.0F, -0.38F, 3, 4, 4, 0.0F);
        this.setRotateAngle(frontButton5, 0.0F, 3.1415927F, 0.0F);
        this.bodyDisk3 = new LegacyModelRenderer(this, 15, 0);
        // Disks 3 to 8 are spaced one unit apart, from bodyDisk8 at 11 to bodyDisk3 at 16. render
        // flattens each to 0.6 along Y, leaving 0.4-unit gaps between neighbouring rings.
        this.bodyDisk3.setRotationPoint(0.0F, 16.0F, 0.0F);
        this.bodyDisk3.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.body11_3 = new LegacyModelRenderer(this, 15, 0);
        this.body11_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body11_3.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body11_3, 0.0F, 3.1415927F, 0.0F);
        this.body5_5 = new LegacyModelRenderer(this, 15, 0);
        this.body5_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5_5.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body5_5, 0.0F, 1.5707964F, 0.0F);
        this.body11_6 = new LegacyModelRenderer(this, 15, 0);
        this.body11_6.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body11_6.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body11_6, 0.0F, 3.1415927F, 0.0F);
        this.body20_5 = new LegacyModelRenderer(this, 15, 0);
        this.body20_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body20_5.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body20_5, 0.0F, -0.7853982F, 0.0F);
        this.body5_6 = new LegacyModelRenderer(this, 15, 0);
        this.body5_6.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5_6.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body5_6, 0.0F, 1.5707964F, 0.0F);
        this.body20_7 = new LegacyModelRenderer(this, 15, 0);
        this.body20_7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body20_7.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body20_7, 0.0F, -0.7853982F, 0.0F);
        this.body17_3 = new LegacyModelRenderer(this, 15, 0);
        this.body17_3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body17_3.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body17_3, 0.0F, -1.5707964F, 0.0F);
        this.body14_5 = new LegacyModelRenderer(this, 15, 0);
        this.body14_5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body14_5.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body14_5, 0.0F, -2.3561945F, 0.0F);
        this.body17_8 = new LegacyModelRenderer(this, 15, 0);
        this.body17_8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body17_8.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body17_8, 0.0F, -1.5707964F, 0.0F);
        this.body2_4 = new LegacyModelRenderer(this, 15, 0);
        this.body2_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_4.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body2_4, 0.0F, 0.7853982F, 0.0F);
        this.body5_9 = new LegacyModelRenderer(this, 15, 0);
        this.body5_9.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5_9.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body5_9, 0.0F, 1.5707964F, 0.0F);
        this.body5_2 = new LegacyModelRenderer(this, 15, 0);
        this.body5_2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5_2.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body5_2, 0.0F, 1.5707964F, 0.0F);
        this.body20_4 = new LegacyModelRenderer(this, 15, 0);
        this.body20_4.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body20_4.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body20_4, 0.0F, -0.7853982F, 0.0F);
        this.body17 = new LegacyModelRenderer(this, 40, 27);
        this.body17.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body17.addBox(-1.5F, 0.0F, 2.62F, 3, 18, 1, 0.0F);
        this.setRotateAngle(body17, 0.0F, -1.5707964F, 0.0F);
        this.body5 = new LegacyModelRenderer(this, 40, 27);
        this.body5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5.addBox(-1.5F, 0.0F, 2.62F, 3, 18, 1, 0.0F);
        this.setRotateAngle(body5, 0.0F, 1.5707964F, 0.0F);
        this.body2_9 = new LegacyModelRenderer(this, 15, 0);
        this.body2_9.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2_9.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body2_9, 0.0F, 0.7853982F, 0.0F);
        this.body8 = new LegacyModelRenderer(this, 40, 27);
        this.body8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8.addBox(-1.5F, 0.0F, 2.62F, 3, 18, 1, 0.0F);
        this.setRotateAngle(body8, 0.0F, 2.3561945F, 0.0F);
        this.body14_6 = new LegacyModelRenderer(this, 15, 0);
        this.body14_6.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body14_6.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body14_6, 0.0F, -2.3561945F, 0.0F);
        this.body14 = new LegacyModelRenderer(this, 40, 27);
        this.body14.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body14.addBox(-1.5F, 0.0F, 2.62F, 3, 18, 1, 0.0F);
        this.setRotateAngle(body14, 0.0F, -2.3561945F, 0.0F);
        this.body11_8 = new LegacyModelRenderer(this, 15, 0);
        this.body11_8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body11_8.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body11_8, 0.0F, 3.1415927F, 0.0F);
        this.body8_9 = new LegacyModelRenderer(this, 15, 0);
        this.body8_9.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8_9.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body8_9, 0.0F, 2.3561945F, 0.0F);
        this.body20_6 = new LegacyModelRenderer(this, 15, 0);
        this.body20_6.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body20_6.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body20_6, 0.0F, -0.7853982F, 0.0F);
        this.bodyDisk8 = new LegacyModelRenderer(this, 15, 0);
        this.bodyDisk8.setRotationPoint(0.0F, 11.0F, 0.0F);
        this.bodyDisk8.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.bodyDisk4 = new LegacyModelRenderer(this, 15, 0);
        this.bodyDisk4.setRotationPoint(0.0F, 15.0F, 0.0F);
        this.bodyDisk4.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.body20_8 = new LegacyModelRenderer(this, 15, 0);
        this.body20_8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body20_8.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body20_8, 0.0F, -0.7853982F, 0.0F);
        this.body20_9 = new LegacyModelRenderer(this, 15, 0);
        this.body20_9.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body20_9.addBox(-1.5F, 0.0F, 2.62F, 3, 1, 1, 0.0F);
        this.setRotateAngle(body20_9, 0.0F, -0.7853982F, 0.0F);
        // Linking phase: 77 addChild calls, seven for each of the eleven roots. Each call attaches
        // a rotated copy to an unrotated root, whose own box supplies the eighth face of the ring.
        this.bronzeBody.addChild(this.body11_1);
        this.bodyDisk1.addChild(this.body8_2);
        this.bodyDisk6.addChild(this.body17_7);
        // frontButton1 takes frontButton2 to frontButton8, which completes the eight-sided button
        // block.
        this.frontButton1.addChild(this.frontButton4);
        this.bodyDisk1.addChild(this.body2_2);
        this.bodyDisk4.addChild(this.body17_5);
        this.bodyDisk5.addChild(this.body8_6);
        this.bodyDisk5.addChild(this.body2_6);
        this.bodyDisk1.addChild(this.body14_2);
        this.frontButton1.addChild(this.frontButton7);
        this.bronzeBody.addChild(this.body20_1);
        this.bodyDisk3.addChild(this.body14_4);
        this.bodyDisk6.addChild(this.body5_7);
        this.bodyDisk8.addChild(this.body17_9);
        this.bodyDisk3.addChild(this.body5_4);
        this.bodyDisk4.addChild(this.body2_5);
        this.bodyDisk3.addChild(this.body11_4);
        // body1 receives body2 through body20, closing the tube. None of the eleven roots is ever
        // made a child, which is why render has to draw each of them itself.
        this.body1.addChild(this.body20);
        this.bodyDisk2.addChild(this.body5_3);
        this.bodyDisk1.addChild(this.body11_2);
        this.bodyDisk4.addChild(this.body8_5);
        this.bodyDisk6.addChild(this.body14_7);
        this.bronzeBody.addChild(this.body14_1);
        this.bodyDisk2.addChild(this.body2_3);
        this.bodyDisk2.addChild(this.body20_3);
        this.bodyDisk7.addChild(this.body14_8);
        this.body1.addChild(this.body11);
        this.bronzeBody.addChild(this.body2_1);
        this.bodyDisk1.addChild(this.body20_2);
        this.bronzeBody.addChild(this.body17_1);
        this.bodyDisk7.addChild(this.body8_8);
        this.bodyDisk2.addChild(this.body8_3);
        this.frontButton1.addChild(this.frontButton6);
        this.bodyDisk4.addChild(this.body11_5);
        this.bodyDisk5.addChild(this.body17_6);
        this.bodyDisk7.addChild(this.body2_8);
        this.bodyDisk3.addChild(this.body17_4);
        this.bodyDisk6.addChild(this.body8_7);
        this.frontButton1.addChild(this.frontButton8);
        this.bodyDisk3.addChild(this.body8_4);
        this.bodyDisk6.addChild(this.body11_7);
        this.bodyDisk7.addChild(this.body5_8);
        this.body1.addChild(this.body2);
        this.bodyDisk6.addChild(this.body2_7);
        this.frontButton1.addChild(this.frontButton2);
        this.bodyDisk1.addChild(this.body17_2);
        this.bronzeBody.addChild(this.body5_1);
        this.bronzeBody.addChild(this.body8_1);
        this.bodyDisk2.addChild(this.body14_3);
        this.bodyDisk8.addChild(this.body14_9);
        this.frontButton1.addChild(this.frontButton3);
        this.bodyDisk8.addChild(this.body11_9);
        this.frontButton1.addChild(this.frontButton5);
        this.bodyDisk2.addChild(this.body11_3);
        this.bodyDisk4.addChild(this.body5_5);
        this.bodyDisk5.addChild(this.body11_6);
        this.bodyDisk4.addChild(this.body20_5);
        this.bodyDisk5.addChild(this.body5_6);
        this.bodyDisk6.addChild(this.body20_7);
        this.bodyDisk2.addChild(this.body17_3);
        this.bodyDisk4.addChild(this.body14_5);
        this.bodyDisk7.addChild(this.body17_8);
        this.bodyDisk3.addChild(this.body2_4);
        this.bodyDisk8.addChild(this.body5_9);
        this.bodyDisk1.addChild(this.body5_2);
        this.bodyDisk3.addChild(this.body20_4);
        this.body1.addChild(this.body17);
        this.body1.addChild(this.body5);
        this.bodyDisk8.addChild(this.body2_9);
        this.body1.addChild(this.body8);
        this.bodyDisk5.addChild(this.body14_6);
        this.body1.addChild(this.body14);
        this.bodyDisk7.addChild(this.body11_8);
        this.bodyDisk8.addChild(this.body8_9);
        this.bodyDisk5.addChild(this.body20_6);
        this.bodyDisk7.addChild(this.body20_8);
        this.bodyDisk8.addChild(this.body20_9);
    }

    /**
     * Draws each of the eleven roots once; the children are reached only through those calls.
     * Because every scaled draw is popped before the next one starts, the order of the blocks does
     * not change any part's transform. The scale argument converts pivots to render units and is
     * also passed to each part's render.
     */
    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                       float netHeadYaw, float headPitch, float scale) {
        // Push saves the current matrix, so the stretch below applies only to bodyDisk1's ring;
        // the matching pop after the draw restores the matrix.
        LegacyGL.glPushMatrix();
        // Each scaled block follows the same five steps: translate by offset, translate by pivot ×
        // scale, apply the scale, then translate back by both amounts. This scales about the point
        // offset + pivot × scale instead of about the origin.
        LegacyGL.glTranslatef(this.bodyDisk1.offsetX, this.bodyDisk1.offsetY, this.bodyDisk1.offsetZ);
        // The pivot is multiplied by scale and the offset is not. For example, with scale 0.0625,
        // bodyDisk1's pivot y of 9.3 becomes 0.58125.
        LegacyGL.glTranslatef(this.bodyDisk1.rotationPointX * scale, this.bodyDisk1.rotationPointY * scale,
                this.bodyDisk1.rotationPointZ * scale);
        // 1.5 along Y makes this 1-unit ring 1.5 tall, covering y 9.3 to 10.8 in model units, 0.2
        // short of bodyDisk8 at 11. The 1.05 factor on X and Z moves the outer faces from 3.62 to
        // about 3.80, just outside the tube.
        LegacyGL.glScaled(1.05, 1.5, 1.05);
        // The reverse moves come after the scale, so they are scaled too. Traced on the pivot
        // point o + p: subtract p, subtract o, scale 0, add p, add o, and it lands back on itself.
        // The pivot therefore stays fixed.
        LegacyGL.glTranslatef(-this.bodyDisk1.offsetX, -this.bodyDisk1.offsetY, -this.bodyDisk1.offsetZ);
        LegacyGL.glTranslatef(-this.bodyDisk1.rotationPointX * scale, -this.bodyDisk1.rotationPointY * scale,
                -this.bodyDisk1.rotationPointZ * scale);
        // Drawn under the scaled matrix; the seven ring pieces attached to bodyDisk1 are reached
        // only through this call.
        this.bodyDisk1.render(scale);
        // Without this pop, the 1.5 stretch would multiply into every part drawn after it.
        LegacyGL.glPopMatrix();
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.bodyDisk7.offsetX, this.bodyDisk7.offsetY, this.bodyDisk7.offsetZ);
        LegacyGL.glTranslatef(this.bodyDisk7.rotationPointX * scale, this.bodyDisk7.rotationPointY * scale,
                this.bodyDisk7.rotationPointZ * scale);
        // 0.6 along Y shrinks bodyDisk7's ring to y 12 to 12.6. The 1.15 factor across pushes its
        // outer face to 3.62 × 1.15 ≈ 4.16, beyond the tube's 3.62.
        LegacyGL.glScaled(1.15, 0.6, 1.15);
        LegacyGL.glTranslatef(-this.bodyDisk7.offsetX, -this.bodyDisk7.offsetY, -this.bodyDisk7.offsetZ);
        LegacyGL.glTranslatef(-this.bodyDisk7.rotationPointX * scale, -this.bodyDisk7.rotationPointY * scale,
                -this.bodyDisk7.rotationPointZ * scale);
        this.bodyDisk7.render(scale);
        LegacyGL.glPopMatrix();
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.bodyDisk6.offsetX, this.bodyDisk6.offsetY, this.bodyDisk6.offsetZ);
        LegacyGL.glTranslatef(this.bodyDisk6.rotationPointX * scale, this.bodyDisk6.rotationPointY * scale,
                this.bodyDisk6.rotationPointZ * scale);
        LegacyGL.glScaled(1.15, 0.6, 1.15);
        LegacyGL.glTranslatef(-this.bodyDisk6.offsetX, -this.bodyDisk6.offsetY, -this.bodyDisk6.offsetZ);
        LegacyGL.glTranslatef(-this.bodyDisk6.rotationPointX * scale, -this.bodyDisk6.rotationPointY * scale,
                -this.bodyDisk6.rotationPointZ * scale);
        this.bodyDisk6.render(scale);
        LegacyGL.glPopMatrix();
        // body1 has no push or scale, so it draws the tube panels at their built size under
        // whatever matrix the caller set.
        this.body1.render(scale);
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.frontButton1.offsetX, this.frontButton1.offsetY, this.frontButton1.offsetZ);
        LegacyGL.glTranslatef(this.frontButton1.rotationPointX * scale,
                this.frontButton1.rotationPointY * scale, this.frontButton1.rotationPointZ * scale);
        // Shrinks the button block toward its pivot (3.3, 3.4, 0): 0.15 along X and 0.25 along Y
        // and Z. Since every factor is at most 0.25 and the block's angles are quarter turns, a
        // 4-unit edge shrinks to at most 1 unit.
        LegacyGL.glScaled(0.15, 0.25, 0.25);
        LegacyGL.glTranslatef(-this.frontButton1.offsetX, -this.frontButton1.offsetY,
                -this.frontButton1.offsetZ);
        LegacyGL.glTranslatef(-this.frontButton1.rotationPointX * scale,
                -this.frontButton1.rotationPointY * scale, -this.frontButton1.rotationPointZ * scale);
        this.frontButton1.render(scale);
        LegacyGL.glPopMatrix();
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.bodyDisk5.offsetX, this.bodyDisk5.offsetY, this.bodyDisk5.offsetZ);
        LegacyGL.glTranslatef(this.bodyDisk5.rotationPointX * scale, this.bodyDisk5.rotationPointY * scale,
                this.bodyDisk5.rotationPointZ * scale);
        LegacyGL.glScaled(1.15, 0.6, 1.15);
        LegacyGL.glTranslatef(-this.bodyDisk5.offsetX, -this.bodyDisk5.offsetY, -this.bodyDisk5.offsetZ);
        LegacyGL.glTranslatef(-this.bodyDisk5.rotationPointX * scale, -this.bodyDisk5.rotationPointY * scale,
                -this.bodyDisk5.rotationPointZ * scale);
        this.bodyDisk5.render(scale);
        LegacyGL.glPopMatrix();
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.bodyDisk2.offsetX, this.bodyDisk2.offsetY, this.bodyDisk2.offsetZ);
        LegacyGL.glTranslatef(this.bodyDisk2.rotationPointX * scale, this.bodyDisk2.rotationPointY * scale,
                this.bodyDisk2.rotationPointZ * scale);
        // bodyDisk2 keeps its full 1-unit height (Y factor 1.0) and widens by 1.05 like bodyDisk1,
        // so its 17 to 18 ring ends flush with the tube.
        LegacyGL.glScaled(1.05, 1.0, 1.05);
        LegacyGL.glTranslatef(-this.bodyDisk2.offsetX, -this.bodyDisk2.offsetY, -this.bodyDisk2.offsetZ);
        LegacyGL.glTranslatef(-this.bodyDisk2.rotationPointX * scale, -this.bodyDisk2.rotationPointY * scale,
                -this.bodyDisk2.rotationPointZ * scale);
        this.bodyDisk2.render(scale);
        LegacyGL.glPopMatrix();
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.bronzeBody.offsetX, this.bronzeBody.offsetY, this.bronzeBody.offsetZ);
        LegacyGL.glTranslatef(this.bronzeBody.rotationPointX * scale,
                this.bronzeBody.rotationPointY * scale, this.bronzeBody.rotationPointZ * scale);
        // The X and Z factors differ here, 1.06 against 1.05. The bronzeBody ring therefore
        // reaches about 3.62 × 1.06 ≈ 3.84 from the axis along X but about 3.80 along Z.
        LegacyGL.glScaled(1.06, 1.0, 1.05);
        LegacyGL.glTranslatef(-this.bronzeBody.offsetX, -this.bronzeBody.offsetY, -this.bronzeBody.offsetZ);
        LegacyGL.glTranslatef(-this.bronzeBody.rotationPointX * scale,
                -this.bronzeBody.rotationPointY * scale, -this.bronzeBody.rotationPointZ * scale);
        this.bronzeBody.render(scale);
        LegacyGL.glPopMatrix();
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.bodyDisk3.offsetX, this.bodyDisk3.offsetY, this.bodyDisk3.offsetZ);
        LegacyGL.glTranslatef(this.bodyDisk3.rotationPointX * scale, this.bodyDisk3.rotationPointY * scale,
                this.bodyDisk3.rotationPointZ * scale);
        // Same 1.15, 0.6, 1.15 factors as the other flattened disks; with pivot y 16, this ring
        // covers 16 to 16.6.
        LegacyGL.glScaled(1.15, 0.6, 1.15);
        LegacyGL.glTranslatef(-this.bodyDisk3.offsetX, -this.bodyDisk3.offsetY, -this.bodyDisk3.offsetZ);
        LegacyGL.glTranslatef(-this.bodyDisk3.rotationPointX * scale, -this.bodyDisk3.rotationPointY * scale,
                -this.bodyDisk3.rotationPointZ * scale);
        this.bodyDisk3.render(scale);
        LegacyGL.glPopMatrix();
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.bodyDisk8.offsetX, this.bodyDisk8.offsetY, this.bodyDisk8.offsetZ);
        LegacyGL.glTranslatef(this.bodyDisk8.rotationPointX * scale, this.bodyDisk8.rotationPointY * scale,
                this.bodyDisk8.rotationPointZ * scale);
        // bodyDisk8's ring covers 11 to 11.6, the first of the six evenly spaced flattened rings
        // along Y.
        LegacyGL.glScaled(1.15, 0.6, 1.15);
        LegacyGL.glTranslatef(-this.bodyDisk8.offsetX, -this.bodyDisk8.offsetY, -this.bodyDisk8.offsetZ);
        LegacyGL.glTranslatef(-this.bodyDisk8.rotationPointX * scale, -this.bodyDisk8.rotationPointY * scale,
                -this.bodyDisk8.rotationPointZ * scale);
        this.bodyDisk8.render(scale);
        LegacyGL.glPopMatrix();
        LegacyGL.glPushMatrix();
        LegacyGL.glTranslatef(this.bodyDisk4.offsetX, this.bodyDisk4.offsetY, this.bodyDisk4.offsetZ);
        LegacyGL.glTranslatef(this.bodyDisk4.rotationPointX * scale, this.bodyDisk4.rotationPointY * scale,
                this.bodyDisk4.rotationPointZ * scale);
        // bodyDisk4's ring covers 15 to 15.6, leaving a 0.4 gap before bodyDisk3 starts at 16.
        LegacyGL.glScaled(1.15, 0.6, 1.15);
        LegacyGL.glTranslatef(-this.bodyDisk4.offsetX, -this.bodyDisk4.offsetY, -this.bodyDisk4.offsetZ);
        LegacyGL.glTranslatef(-this.bodyDisk4.rotationPointX * scale, -this.bodyDisk4.rotationPointY * scale,
                -this.bodyDisk4.rotationPointZ * scale);
        this.bodyDisk4.render(scale);
        LegacyGL.glPopMatrix();
    }

    /**
     * This is a helper function to set the rotation of model parts
     */
    public void setRotateAngle(LegacyModelRenderer modelRenderer, float x, float y, float z) {
        // All three angles are overwritten on each call, so any earlier angle on the part is lost.
        // A null part throws NullPointerException at this first assignment.
        modelRenderer.rotateAngleX = x;
        modelRenderer.rotateAngleY = y;
        modelRenderer.rotateAngleZ = z;
    }
}
