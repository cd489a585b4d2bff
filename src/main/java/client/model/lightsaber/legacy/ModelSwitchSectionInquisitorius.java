/*
 * Builds and draws a hilt-section model out of textured boxes on a 64×32 texture. The constructor
 * creates every part, sets its pivot, box and angles through setRotateAngle, then wires the parts
 * into four trees with addChild: an eight-sided body shell under body1, a ring of thin plates
 * under Swtitchplate, and two guard chains under rightGuard1 and rightGuard1_1. render draws the
 * plate ring and one guard chain at normal size, then the body shell stretched inside a pushed and
 * popped matrix, then the other guard chain. All angles are set at construction, and render never
 * changes them.
 */
package client.model.lightsaber.legacy;

import client.renderer.lightsaber.legacy.LegacyGL;
import client.renderer.lightsaber.legacy.LegacyModelBase;
import client.renderer.lightsaber.legacy.LegacyModelRenderer;

import net.minecraft.world.entity.Entity;

public class ModelSwitchSectionInquisitorius extends LegacyModelBase {
    /**
     * Public so callers can reach each part. render calls only the four roots; every other part is
     * attached below with addChild, so a new part that is never attached is not drawn by render.
     */
    public LegacyModelRenderer body1;
    public LegacyModelRenderer rightGuard1;
    public LegacyModelRenderer Swtitchplate;
    public LegacyModelRenderer rightGuard1_1;
    public LegacyModelRenderer body5;
    public LegacyModelRenderer body7;
    public LegacyModelRenderer body6;
    public LegacyModelRenderer body4;
    public LegacyModelRenderer body9;
    public LegacyModelRenderer body2;
    public LegacyModelRenderer body3;
    public LegacyModelRenderer rightGuard2;
    public LegacyModelRenderer rightGuard5;
    public LegacyModelRenderer rightGuard3;
    public LegacyModelRenderer rightGuard6;
    public LegacyModelRenderer rightGuard4;
    public LegacyModelRenderer body9_1;
    public LegacyModelRenderer body10;
    public LegacyModelRenderer body8;
    public LegacyModelRenderer body14;
    public LegacyModelRenderer body12;
    public LegacyModelRenderer body13;
    public LegacyModelRenderer body11;
    public LegacyModelRenderer rightGuard2_1;
    public LegacyModelRenderer rightGuard3_1;
    public LegacyModelRenderer rightGuard5_1;
    public LegacyModelRenderer rightGuard4_1;
    public LegacyModelRenderer rightGuard6_1;

    public ModelSwitchSectionInquisitorius() {
        // The UV origins fit this sheet under the usual box layout. A 3×8×3 body box needs 12×11
        // texels, so u 25..37 and v 0..11. A 4×7×1 plate needs 10×8, so v 11..19, and the plate at
        // v 22 ends at 30. The widest guard box, 2×3×5, needs 14 texels, so u 10..24, just short
        // of the body's u 25.
        this.textureWidth = 64;
        this.textureHeight = 32;
        // Every body-shell piece has the same 3×8×3 box set 0.62 out from the axis, and the pieces
        // differ only in yaw, in steps of π/4 (45°). At that spacing the outer faces, 3.62 from
        // the axis, meet edge to edge: an octagon with apothem 3.62 has sides of 2·3.62·tan 22.5°
        // ≈ 3.0, which is the box width.
        this.body3 = new LegacyModelRenderer(this, 25, 0);
        this.body3.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body3.addBox(-1.5F, -8.0F, 0.62F, 3, 8, 3, 0.0F);
        this.setRotateAngle(this.body3, 0.0F, 1.5707963705062866F, 0.0F);
        // 0.698 rad is 40°. This small end piece tilts the opposite way from the rest of its guard
        // chain.
        this.rightGuard6_1 = new LegacyModelRenderer(this, 10, 0);
        this.rightGuard6_1.setRotationPoint(0.0F, -1.1F, 2.9F);
        this.rightGuard6_1.addBox(0.0F, 0.0F, 0.0F, 2, 1, 1, 0.0F);
        this.setRotateAngle(this.rightGuard6_1, 0.6981317007977318F, 0.0F, 0.0F);
        // Plate pieces are 4×7×1 boxes whose inner face at z 3.52 lies just inside the shell's
        // unscaled outer face at 3.62, and they stop at y -1 rather than 0. Only the plate itself
        // takes the UV row at v 22; its seven children share the row at v 11.
        this.Swtitchplate = new LegacyModelRenderer(this, 0, 22);
        this.Swtitchplate.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.Swtitchplate.addBox(-2.0F, -8.0F, 3.52F, 4, 7, 1, 0.0F);
        this.setRotateAngle(this.Swtitchplate, 0.0F, -1.5707963705062866F, 0.0F);
        this.body9 = new LegacyModelRenderer(this, 25, 0);
        this.body9.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body9.addBox(-1.5F, -8.0F, 0.62F, 3, 8, 3, 0.0F);
        this.setRotateAngle(this.body9, 0.0F, -0.7853981852531433F, 0.0F);
        this.rightGuard6 = new LegacyModelRenderer(this, 10, 0);
        this.rightGuard6.setRotationPoint(0.0F, -1.1F, 2.9F);
        this.rightGuard6.addBox(0.0F, 0.0F, 0.0F, 2, 1, 1, 0.0F);
        this.setRotateAngle(this.rightGuard6, 0.6981317007977318F, 0.0F, 0.0F);
        this.rightGuard3_1 = new LegacyModelRenderer(this, 10, 0);
        this.rightGuard3_1.setRotationPoint(0.0F, 1.0F, 4.0F);
        this.rightGuard3_1.addBox(0.0F, 0.0F, 0.0F, 2, 2, 3, 0.0F);
        this.setRotateAngle(this.rightGuard3_1, -0.17453292519943295F, 0.0F, 0.0F);
        this.rightGuard2_1 = new LegacyModelRenderer(this, 10, 0);
        this.rightGuard2_1.setRotationPoint(0.0F, 0.0F, 4.0F);
        this.rightGuard2_1.addBox(0.0F, 0.0F, 0.0F, 2, 3, 5, 0.0F);
        this.setRotateAngle(this.rightGuard2_1, -0.17453292519943295F, 0.0F, 0.0F);
        this.body2 = new LegacyModelRenderer(this, 25, 0);
        this.body2.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body2.addBox(-1.5F, -8.0F, 0.62F, 3, 8, 3, 0.0F);
        this.setRotateAngle(this.body2, 0.0F, 0.7853981852531433F, 0.0F);
        // This mirrors rightGuard1. The half-turn about Y flips a box spanning x 0..2 from pivot x
        // 1 to x -1..1, the same span rightGuard1 covers from x -1, and it sends the z 4 and 8
        // extent to -4 and -8. Any change to one guard chain needs the same change on the other.
        this.rightGuard1_1 = new LegacyModelRenderer(this, 10, 0);
        this.rightGuard1_1.setRotationPoint(1.0F, -10.0F, -4.0F);
        this.rightGuard1_1.addBox(0.0F, 0.0F, 0.0F, 2, 3, 4, 0.0F);
        this.setRotateAngle(this.rightGuard1_1, -0.20943951023931953F, (float) Math.PI, 0.0F);
        this.body14 = new LegacyModelRenderer(this, 0, 11);
        this.body14.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body14.addBox(-2.0F, -8.0F, 3.52F, 4, 7, 1, 0.0F);
        this.setRotateAngle(this.body14, 0.0F, 0.7853981852531433F, 0.0F);
        this.body13 = new LegacyModelRenderer(this, 0, 11);
        this.body13.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body13.addBox(-2.0F, -8.0F, 3.52F, 4, 7, 1, 0.0F);
        this.setRotateAngle(this.body13, 0.0F, 1.5707963705062866F, 0.0F);
        this.rightGuard5 = new LegacyModelRenderer(this, 10, 0);
        this.rightGuard5.setRotationPoint(0.0F, -2.1F, 2.9F);
        this.rightGuard5.addBox(0.0F, 0.0F, 0.0F, 2, 1, 2, 0.0F);
        this.setRotateAngle(this.rightGuard5, -0.10471975511965977F, 0.0F, 0.0F);
        this.body1 = new LegacyModelRenderer(this, 25, 0);
        this.body1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body1.addBox(-1.5F, -8.0F, 0.62F, 3, 8, 3, 0.0F);
        this.rightGuard3 = new LegacyModelRenderer(this, 10, 0);
        this.rightGuard3.setRotationPoint(0.0F, 1.0F, 4.0F);
        this.rightGuard3.addBox(0.0F, 0.0F, 0.0F, 2, 2, 3, 0.0F);
        this.setRotateAngle(this.rightGuard3, -0.17453292519943295F, 0.0F, 0.0F);
        this.body9_1 = new LegacyModelRenderer(this, 0, 11);
        this.body9_1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body9_1.addBox(-2.0F, -8.0F, 3.52F, 4, 7, 1, 0.0F);
        this.setRotateAngle(this.body9_1, 0.0F, -1.5707963705062866F, 0.0F);
        // Pivot y -10 sits above the 8-tall shell, and the -0.209 rad tilt is -12°. rightGuard2's
        // pivot at z 4 equals this box's depth, so that piece starts at this box's far end.
        this.rightGuard1 = new LegacyModelRenderer(this, 10, 0);
        this.rightGuard1.setRotationPoint(-1.0F, -10.0F, 4.0F);
        this.rightGuard1.addBox(0.0F, 0.0F, 0.0F, 2, 3, 4, 0.0F);
        this.setRotateAngle(this.rightGuard1, -0.20943951023931953F, 0.0F, 0.0F);
        this.body7 = new LegacyModelRenderer(this, 25, 0);
        this.body7.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body7.addBox(-1.5F, -8.0F, 0.62F, 3, 8, 3, 0.0F);
        this.setRotateAngle(this.body7, 0.0F, -1.5707963705062866F, 0.0F);
        this.body12 = new LegacyModelRenderer(this, 0, 11);
        this.body12.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body12.addBox(-2.0F, -8.0F, 3.52F, 4, 7, 1, 0.0F);
        this.setRotateAngle(this.body12, 0.0F, 2.3561945F, 0.0F);
        this.body6 = new LegacyModelRenderer(this, 25, 0);
        this.body6.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body6.addBox(-1.5F, -8.0F, 0.62F, 3, 8, 3, 0.0F);
        this.setRotateAngle(this.body6, 0.0F, -2.3561945F, 0.0F);
        // At -1.0297 rad, about -59°, this is the steepest piece in the chain. Its pivot at z 4.9
        // falls inside rightGuard2's 5-deep box.
        this.rightGuard4 = new LegacyModelRenderer(this, 10, 0);
        this.rightGuard4.setRotationPoint(0.0F, -1.9F, 4.9F);
        this.rightGuard4.addBox(0.0F, 0.0F, 0.0F, 2, 2, 4, 0.0F);
        this.setRotateAngle(this.rightGuard4, -1.0297443F, 0.0F, 0.0F);
        this.rightGuard2 = new LegacyModelRenderer(this, 10, 0);
        this.rightGuard2.setRotationPoint(0.0F, 0.0F, 4.0F);
        this.rightGuard2.addBox(0.0F, 0.0F, 0.0F, 2, 3, 5, 0.0F);
        this.setRotateAngle(this.rightGuard2, -0.17453292519943295F, 0.0F, 0.0F);
        this.body11 = new LegacyModelRenderer(this, 0, 11);
        this.body11.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body11.addBox(-2.0F, -8.0F, 3.52F, 4, 7, 1, 0.0F);
        this.setRotateAngle(this.body11, 0.0F, (float) Math.PI, 0.0F);
        this.rightGuard5_1 = new LegacyModelRenderer(this, 10, 0);
        this.rightGuard5_1.setRotationPoint(0.0F, -2.1F, 2.9F);
        this.rightGuard5_1.addBox(0.0F, 0.0F, 0.0F, 2, 1, 2, 0.0F);
        this.setRotateAngle(this.rightGuard5_1, -0.10471975511965977F, 0.0F, 0.0F);
        this.body5 = new LegacyModelRenderer(this, 25, 0);
        this.body5.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body5.addBox(-1.5F, -8.0F, 0.62F, 3, 8, 3, 0.0F);
        this.setRotateAngle(this.body5, 0.0F, (float) Math.PI, 0.0F);
        this.body8 = new LegacyModelRenderer(this, 0, 11);
        this.body8.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body8.addBox(-2.0F, -8.0F, 3.52F, 4, 7, 1, 0.0F);
        this.setRotateAngle(this.body8, 0.0F, -2.3561945F, 0.0F);
        this.rightGuard4_1 = new LegacyModelRenderer(this, 10, 0);
        this.rightGuard4_1.setRotationPoint(0.0F, -1.9F, 4.9F);
        this.rightGuard4_1.addBox(0.0F, 0.0F, 0.0F, 2, 2, 4, 0.0F);
        this.setRotateAngle(this.rightGuard4_1, -1.0297443F, 0.0F, 0.0F);
        this.body10 = new LegacyModelRenderer(this, 0, 11);
        this.body10.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body10.addBox(-2.0F, -8.0F, 3.52F, 4, 7, 1, 0.0F);
        this.setRotateAngle(this.body10, 0.0F, -0.7853981852531433F, 0.0F);
        this.body4 = new LegacyModelRenderer(this, 25, 0);
        this.body4.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body4.addBox(-1.5F, -8.0F, 0.62F, 3, 8, 3, 0.0F);
        this.setRotateAngle(this.body4, 0.0F, 2.3561945F, 0.0F);
        // Children are attached only after every part is configured. Each _1 guard piece hangs on
        // the _1 parent that matches its plain twin's parent.
        this.body1.addChild(this.body3);
        this.rightGuard2_1.addChild(this.rightGuard6_1);
        this.body1.addChild(this.body9);
        this.rightGuard2.addChild(this.rightGuard6);
        this.rightGuard2_1.addChild(this.rightGuard3_1);
        this.rightGuard1_1.addChild(this.rightGuard2_1);
        this.body1.addChild(this.body2);
        this.Swtitchplate.addChild(this.body14);
        this.Swtitchplate.addChild(this.body13);
        this.rightGuard2.addChild(this.rightGuard5);
        this.rightGuard2.addChild(this.rightGuard3);
        this.Swtitchplate.addChild(this.body9_1);
        this.body1.addChild(this.body7);
        this.Swtitchplate.addChild(this.body12);
        this.body1.addChild(this.body6);
        this.rightGuard2.addChild(this.rightGuard4);
        this.rightGuard1.addChild(this.rightGuard2);
        this.Swtitchplate.addChild(this.body11);
        this.rightGuard2_1.addChild(this.rightGuard5_1);
        this.body1.addChild(this.body5);
        this.Swtitchplate.addChild(this.body8);
        this.rightGuard2_1.addChild(this.rightGuard4_1);
        this.Swtitchplate.addChild(this.body10);
        this.body1.addChild(this.body4);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // These two trees are drawn before the push, so the body stretch below never reaches them.
        this.Swtitchplate.render(scale);
        this.rightGuard1_1.render(scale);
        // Scale the body section around its offset and rotation point
        LegacyGL.glPushMatrix();
        // body1's offset and pivot are all zero, so today these translations and their inverses
        // leave the matrix unchanged. They keep the stretch centred on body1's pivot if either
        // value is moved. The pivot is multiplied by scale, but the offset is not.
        LegacyGL.glTranslatef(this.body1.offsetX, this.body1.offsetY, this.body1.offsetZ);
        LegacyGL.glTranslatef(this.body1.rotationPointX * scale, this.body1.rotationPointY * scale, this.body1.rotationPointZ * scale);
        // The boxes run from y -8 up to 0, so the 1.3 stretch lengthens them upward. At scale =
        // 0.0625, the top edge moves from -0.5 to -0.65.
        LegacyGL.glScaled(1.1, 1.3, 1.1);
        // Undoing both translations after glScaled puts body1 back at its own position, so its
        // render applies its pivot inside the stretched frame.
        LegacyGL.glTranslatef(-this.body1.offsetX, -this.body1.offsetY, -this.body1.offsetZ);
        LegacyGL.glTranslatef(-this.body1.rotationPointX * scale, -this.body1.rotationPointY * scale, -this.body1.rotationPointZ * scale);
        // With the 1.1 sideways stretch, the shell's outer faces move from 3.62 to 3.982 units.
        // Plates with their inner face at 3.52 therefore sink 0.46 into it, and the shell's top at
        // -10.4 rises past the guard pivots at y -10.
        this.body1.render(scale);
        // Popping here is what keeps rightGuard1 at its normal size. Without it, that guard chain
        // would inherit the 1.1/1.3 stretch and no longer match its mirror, which was drawn
        // unscaled.
        LegacyGL.glPopMatrix();
        this.rightGuard1.render(scale);
    }

    /**
     * Angles are in radians, and each call overwrites all three. A call meant to change one axis
     * must therefore pass the current values of the other two.
     */
    public void setRotateAngle(LegacyModelRenderer legacyModelRenderer, float x, float y, float z) {
        legacyModelRenderer.rotateAngleX = x;
        legacyModelRenderer.rotateAngleY = y;
        legacyModelRenderer.rotateAngleZ = z;
    }
}
