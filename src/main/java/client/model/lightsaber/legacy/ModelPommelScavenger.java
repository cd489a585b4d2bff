/*
 * Builds and draws a fixed 3D model out of small boxes arranged in rings, bars and short bent
 * chains. The constructor creates every part and sets its pivot, box and angles, then attaches
 * children to ten root parts with addChild. render draws only those ten roots. Each root is drawn
 * inside its own LegacyGL push/pop, with a scale of its own applied about that root's pivot, and
 * its attached children are drawn with it. The tree must be fully linked by the constructor before
 * render runs, and render reads the public part fields on every call.
 */
package client.model.lightsaber.legacy;

import client.renderer.lightsaber.legacy.LegacyGL;
import client.renderer.lightsaber.legacy.LegacyModelBase;
import client.renderer.lightsaber.legacy.LegacyModelRenderer;

import net.minecraft.world.entity.Entity;

public class ModelPommelScavenger extends LegacyModelBase {

   /**
    * Root of the eight 3x3x1 segments innerRing1_2 to innerRing1_9. Its own box is zero-sized, so
    * it acts only as their shared pivot at Y -0.01 and carries their half-turn flip; render scales
    * it 0.98 on X and Z and leaves Y at 1.0.
    */
   public LegacyModelRenderer innerRing1_1;
   /**
    * Root of the eight taller 3x6x1 segments innerRing2_2 to innerRing2_9. It is pivoted at Y
    * 9.99, and render squashes the group to 0.61 x 0.3 x 0.61 around that point.
    */
   public LegacyModelRenderer innerRing2_1;

   /**
    * Root of the ten 1x8x1 bars sidePart2 to sidePart20 (even suffixes only), spaced 36 degrees
    * apart in yaw. It has a zero-size box, a pivot at Y -0.3 and a half turn on Z, and render
    * draws it at a uniform scale of 0.6.
    */
   public LegacyModelRenderer sidePart1;
   /**
    * Unlike the ring roots, this root has a real 3x2x2 box at yaw 0. Its seven children cover the
    * other 45-degree stations, so the group has eight segments, and render scales it 1.16 x 0.5 x
    * 1.16.
    */
   public LegacyModelRenderer innerCylinder2_1;
   /**
    * Cylinder root at Y 12 with a deeper 3x2x4 box that starts at Z -0.38. Its seven children with
    * the _1 suffix use the same deeper box, and render scales the group 0.54 x 0.3 x 0.54.
    */
   public LegacyModelRenderer innerCylinder2_1_1;
   /**
    * Cylinder root at Y 8 with 3x2x2 boxes, its own and those of its seven _2 children. Render
    * scales it only on Y, by 0.7.
    */
   public LegacyModelRenderer innerCylinder2_1_2;
   /**
    * Second zero-size ring root, pivoted at Y 3.99. It holds eight 3x6x1 segments with the _1
    * suffix, laid out like innerRing2_2 to innerRing2_9, and render scales it 0.81 x 0.8 x 0.81.
    */
   public LegacyModelRenderer innerRing2_1_1;
   /**
    * Cylinder root at Y 9 with 3x2x2 boxes, its own and those of its seven _3 children. Render
    * scales it 0.8 x 0.6 x 0.8.
    */
   public LegacyModelRenderer innerCylinder2_1_3;
   /**
    * Zero-size root of the first bottom chain, set off-centre at (0.1, 11.4, -1.4). Its angles
    * orient the whole bottom2 subtree, and render scales it 0.7, 0.2, 0.2.
    */
   public LegacyModelRenderer bottom1;
   /**
    * Zero-size root of the second bottom chain at (0, 11, -1.9). It is turned by different angles
    * than bottom1 and scaled 0.4, 0.4, 0.5 in render.
    */
   public LegacyModelRenderer bottom1_1;
   /**
    * Children of innerRing1_1. Suffixes 2 to 9 give yaws of 0, 45, 90, 135, 180, -135, -90 and -45
    * degrees, and every segment shares a 10-degree X tilt.
    */
   public LegacyModelRenderer innerRing1_2;
   public LegacyModelRenderer innerRing1_3;
   public LegacyModelRenderer innerRing1_4;
   public LegacyModelRenderer innerRing1_5;
   public LegacyModelRenderer innerRing1_6;
   public LegacyModelRenderer innerRing1_7;
   public LegacyModelRenderer innerRing1_8;
   public LegacyModelRenderer innerRing1_9;
   /**
    * Children of innerRing2_1, with the same suffix-to-yaw mapping and 10-degree tilt as the
    * innerRing1 segments. Their 3x6x1 boxes are twice as tall.
    */
   public LegacyModelRenderer innerRing2_2;
   public LegacyModelRenderer innerRing2_3;
   public LegacyModelRenderer innerRing2_4;
   public LegacyModelRenderer innerRing2_5;
   public LegacyModelRenderer innerRing2_6;
   public LegacyModelRenderer innerRing2_7;
   public LegacyModelRenderer innerRing2_8;
   public LegacyModelRenderer innerRing2_9;
   /**
    * Children of sidePart1. Suffix n gives a yaw of (n-2)*18 degrees, wrapped past 180 into
    * negatives: 2 gives 0, 12 gives 180, and 14 gives 216, stored as -144 (-2.5132742 rad).
    */
   public LegacyModelRenderer sidePart2;
   public LegacyModelRenderer sidePart4;
   public LegacyModelRenderer sidePart6;
   public LegacyModelRenderer sidePart8;
   public LegacyModelRenderer sidePart10;
   public LegacyModelRenderer sidePart12;
   public LegacyModelRenderer sidePart14;
   public LegacyModelRenderer sidePart16;
   public LegacyModelRenderer sidePart18;
   public LegacyModelRenderer sidePart20;
   /**
    * Children of innerCylinder2_1. Suffix n gives a yaw of (n-1)*45 degrees, wrapped to negatives
    * past 180: 2 gives 45, 5 gives 180, and 8 gives 315, stored as -45 (-0.7853982 rad).
    */
   public LegacyModelRenderer innerCylinder2_2;
   public LegacyModelRenderer innerCylinder2_3;
   public LegacyModelRenderer innerCylinder2_4;
   public LegacyModelRenderer innerCylinder2_5;
   public LegacyModelRenderer innerCylinder2_6;
   public LegacyModelRenderer innerCylinder2_7;
   public LegacyModelRenderer innerCylinder2_8;
   /**
    * Children of innerCylinder2_1_1, with the same suffix-to-yaw mapping. Each uses the 3x2x4 box
    * from Z -0.38 that its root uses.
    */
   public LegacyModelRenderer innerCylinder2_2_1;
   public LegacyModelRenderer innerCylinder2_3_1;
   public LegacyModelRenderer innerCylinder2_4_1;
   public LegacyModelRenderer innerCylinder2_5_1;
   public LegacyModelRenderer innerCylinder2_6_1;
   public LegacyModelRenderer innerCylinder2_7_1;
   public LegacyModelRenderer innerCylinder2_8_1;
   /**
    * Children of innerCylinder2_1_2: same yaw mapping, with 3x2x2 boxes from Z 1.62.
    */
   public LegacyModelRenderer innerCylinder2_2_2;
   public LegacyModelRenderer innerCylinder2_3_2;
   public LegacyModelRenderer innerCylinder2_4_2;
   public LegacyModelRenderer innerCylinder2_5_2;
   public LegacyModelRenderer innerCylinder2_6_2;
   public LegacyModelRenderer innerCylinder2_7_2;
   public LegacyModelRenderer innerCylinder2_8_2;
   /**
    * Children of innerRing2_1_1: same suffix-to-yaw mapping as innerRing2_2 to innerRing2_9, with
    * identical 3x6x1 boxes and 10-degree tilt.
    */
   public LegacyModelRenderer innerRing2_2_1;
   public LegacyModelRenderer innerRing2_3_1;
   public LegacyModelRenderer innerRing2_4_1;
   public LegacyModelRenderer innerRing2_5_1;
   public LegacyModelRenderer innerRing2_6_1;
   public LegacyModelRenderer innerRing2_7_1;
   public LegacyModelRenderer innerRing2_8_1;
   public LegacyModelRenderer innerRing2_9_1;
   /**
    * Children of innerCylinder2_1_3: same yaw mapping, with 3x2x2 boxes from Z 1.62.
    */
   public LegacyModelRenderer innerCylinder2_2_3;
   public LegacyModelRenderer innerCylinder2_3_3;
   public LegacyModelRenderer innerCylinder2_4_3;
   public LegacyModelRenderer innerCylinder2_5_3;
   public LegacyModelRenderer innerCylinder2_6_3;
   public LegacyModelRenderer innerCylinder2_7_3;
   public LegacyModelRenderer innerCylinder2_8_3;
   /**
    * First bottom chain under bottom1. bottom2 carries bottom3, bottom6 and bottom9; bottom3 leads
    * to bottom4 and then bottom5, and bottom6 leads to bottom7 and then bottom8.
    */
   public LegacyModelRenderer bottom2;
   public LegacyModelRenderer bottom3;
   public LegacyModelRenderer bottom6;
   public LegacyModelRenderer bottom9;
   public LegacyModelRenderer bottom4;
   public LegacyModelRenderer bottom5;
   public LegacyModelRenderer bottom7;
   public LegacyModelRenderer bottom8;
   /**
    * Second bottom chain under bottom1_1, built with the same boxes, angles and mirror flags as
    * the first. The one difference is that bottom2_1 is pivoted at X 2.0 where bottom2 uses 0.2.
    */
   public LegacyModelRenderer bottom2_1;
   public LegacyModelRenderer bottom3_1;
   public LegacyModelRenderer bottom6_1;
   public LegacyModelRenderer bottom9_1;
   public LegacyModelRenderer bottom4_1;
   public LegacyModelRenderer bottom5_1;
   public LegacyModelRenderer bottom7_1;
   public LegacyModelRenderer bottom8_1;

   /**
    * All parts are created and configured before the first addChild call, so every child exists by
    * the time it is linked. Creation order follows no hierarchy and does not affect the result,
    * because each part's settings are independent of the others.
    */
   public ModelPommelScavenger() {
      // Texture size of 32 by 32. The integer pairs passed to each LegacyModelRenderer below all
      // fall inside it; the largest first value is 10 and the largest second value is 8.
      this.textureWidth = 32;
      this.textureHeight = 32;
      // This segment's rotation point is zero, as it is for every ring and cylinder segment. All
      // eight therefore turn about one common point, and only their yaw differs.
      this.innerRing1_5 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing1_5.setRotationPoint(0.0F, 0.0F, 0.0F);
      // The 3x3x1 box has its corner at (-1.5, -3, 3.24): it is centred on X, spans Y -3 to 0, and
      // sits 3.24 to 4.24 out along Z. Turning it about Y therefore sweeps it around a circle of
      // that radius.
      this.innerRing1_5.addBox(-1.5F, -3.0F, 3.24F, 3, 3, 1, 0.0F);
      // 0.17453292 rad is 10 degrees of tilt on X. 2.3561945 rad is 135 degrees on Y, one of the
      // eight 45-degree stations.
      this.setRotateAngle(this.innerRing1_5, 0.17453292F, 2.3561945F, 0.0F);
      this.innerCylinder2_2_2 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_2_2.setRotationPoint(0.0F, 0.0F, 0.0F);
      // The 3x2x2 box runs from Z 1.62 to 3.62, a smaller radius than the ring segments' 3.24 to
      // 4.24, so these cylinder pieces sit inside the ring.
      this.innerCylinder2_2_2.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_2_2, 0.0F, 0.7853982F, 0.0F);
      this.innerCylinder2_3_2 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_3_2.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_3_2.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_3_2, 0.0F, 1.5707964F, 0.0F);
      // The bottom3 and bottom3_1 pair uses the offsets (10, 2), while the bottom6 pair at +Z uses
      // (8, 2), so the two sides of a bottom chain differ only in these values.
      this.bottom3_1 = new LegacyModelRenderer(this, 10, 2);
      // mirror is set true on every part from bottom2 to bottom9 in both chains, and always before
      // addBox. bottom1 and bottom1_1 never set it.
      this.bottom3_1.mirror = true;
      // Places this part 4 units toward -Z from bottom2_1's pivot, near one end of that 9-long
      // bar. bottom6_1 sits at +4 near the other end, and both carry a 4x1x1 bar that runs along
      // +X.
      this.bottom3_1.setRotationPoint(0.5F, 0.0F, -4.0F);
      this.bottom3_1.addBox(0.0F, -0.5F, -0.5F, 4, 1, 1, 0.0F);
      this.innerRing1_8 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing1_8.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing1_8.addBox(-1.5F, -3.0F, 3.24F, 3, 3, 1, 0.0F);
      this.setRotateAngle(this.innerRing1_8, 0.17453292F, -1.5707964F, 0.0F);
      // First bend of the +Z branch. The branch is a chain of bars, each starting just short of
      // the far end of the bar before it.
      this.bottom7 = new LegacyModelRenderer(this, 0, 8);
      this.bottom7.mirror = true;
      // bottom6's bar runs 0 to 4 on X, and this part starts at 3.68 and turns +40 degrees
      // (0.6981317 rad). bottom4 on the -Z branch uses Z -0.12 and -40 degrees instead, so the two
      // branches bend in opposite directions.
      this.bottom7.setRotationPoint(3.68F, 0.0F, 0.12F);
      this.bottom7.addBox(0.0F, -0.5F, -0.5F, 2, 1, 1, 0.0F);
      this.setRotateAngle(this.bottom7, 0.0F, 0.6981317F, 0.0F);
      // Taller segment: its 3x6x1 box spans Y -6 to 0 at the same 3.24 radius as the innerRing1
      // segments.
      this.innerRing2_5 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_5.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_5.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_5, 0.17453292F, 2.3561945F, 0.0F);
      this.innerRing1_4 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing1_4.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing1_4.addBox(-1.5F, -3.0F, 3.24F, 3, 3, 1, 0.0F);
      this.setRotateAngle(this.innerRing1_4, 0.17453292F, 1.5707964F, 0.0F);
      this.innerCylinder2_4_2 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_4_2.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_4_2.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_4_2, 0.0F, 2.3561945F, 0.0F);
      // Head of the second bottom chain, with the same box and roll as bottom2 but pivoted at X
      // 2.0 rather than 0.2.
      this.bottom2_1 = new LegacyModelRenderer(this, 5, 0);
      this.bottom2_1.mirror = true;
      this.bottom2_1.setRotationPoint(2.0F, 0.0F, 0.0F);
      // A 1x1x9 bar centred on its pivot along Z, from -4.5 to 4.5. Its children sit at Z -4 and
      // +4 near its ends, and at X 6.35.
      this.bottom2_1.addBox(-0.5F, -0.5F, -4.5F, 1, 1, 9, 0.0F);
      // A roll on Z of 0.4712389 rad, which is 27 degrees, the same as bottom2.
      this.setRotateAngle(this.bottom2_1, 0.0F, 0.0F, 0.4712389F);
      this.innerCylinder2_6_2 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_6_2.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_6_2.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_6_2, 0.0F, -2.3561945F, 0.0F);
      this.innerRing2_8 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_8.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_8.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_8, 0.17453292F, -1.5707964F, 0.0F);
      this.innerRing1_6 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing1_6.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing1_6.addBox(-1.5F, -3.0F, 3.24F, 3, 3, 1, 0.0F);
      this.setRotateAngle(this.innerRing1_6, 0.17453292F, 3.1415927F, 0.0F);
      this.sidePart4 = new LegacyModelRenderer(this, 0, 5);
      this.sidePart4.setRotationPoint(0.0F, 0.0F, 0.0F);
      // A 1x8x1 bar from Y -10 to -2 and Z -7.9 to -6.9, so it stands farther out than any ring
      // segment. Its -10 degree X tilt leans opposite to the ring segments' +10, and the
      // 0.62831855 rad yaw is 36 degrees.
      this.sidePart4.addBox(-0.5F, -10.0F, -7.9F, 1, 8, 1, 0.0F);
      this.setRotateAngle(this.sidePart4, -0.17453292F, 0.62831855F, 0.0F);
      // A zero width, height and depth box gives this root no extent of its own. It contributes
      // only a pivot and a rotation to its eight children.
      this.innerRing1_1 = new LegacyModelRenderer(this, 0, 0);
      this.innerRing1_1.setRotationPoint(0.0F, -0.01F, 0.0F);
      this.innerRing1_1.addBox(0.0F, 0.0F, 0.0F, 0, 0, 0, 0.0F);
      // A half turn about Z negates X and Y for everything attached here. Segment boxes built at Y
      // -3 to 0 therefore end up at Y 0 to 3 relative to the pivot.
      this.setRotateAngle(this.innerRing1_1, 0.0F, 0.0F, 3.1415927F);
      this.innerCylinder2_7 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_7.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_7.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_7, 0.0F, -1.5707964F, 0.0F);
      this.innerRing2_9 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_9.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_9.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_9, 0.17453292F, -0.7853982F, 0.0F);
      // Last bend of the +Z branch. It starts at 1.78 along bottom7's 2-long bar and turns a
      // further 26 degrees (0.4537856 rad); bottom5 mirrors this on the -Z branch with -26
      // degrees.
      this.bottom8 = new LegacyModelRenderer(this, 0, 0);
      this.bottom8.mirror = true;
      this.bottom8.setRotationPoint(1.78F, 0.0F, 0.05F);
      this.bottom8.addBox(0.0F, -0.5F, -0.5F, 2, 1, 1, 0.0F);
      this.setRotateAngle(this.bottom8, 0.0F, 0.4537856F, 0.0F);
      this.innerCylinder2_4_1 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_4_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      // A deeper 3x2x4 box from Z -0.38 to 3.62 that reaches back past the pivot. The other
      // cylinder sets start at 1.62, but all of them end at 3.62.
      this.innerCylinder2_4_1.addBox(-1.5F, -2.0F, -0.38F, 3, 2, 4, 0.0F);
      this.setRotateAngle(this.innerCylinder2_4_1, 0.0F, 2.3561945F, 0.0F);
      this.innerRing2_1 = new LegacyModelRenderer(this, 0, 0);
      // Pivot at Y 9.99, the point render keeps fixed when it applies this root's 0.3 Y scale.
      this.innerRing2_1.setRotationPoint(0.0F, 9.99F, 0.0F);
      this.innerRing2_1.addBox(0.0F, 0.0F, 0.0F, 0, 0, 0, 0.0F);
      this.setRotateAngle(this.innerRing2_1, 0.0F, 0.0F, 3.1415927F);
      this.innerCylinder2_2_1 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_2_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_2_1.addBox(-1.5F, -2.0F, -0.38F, 3, 2, 4, 0.0F);
      this.setRotateAngle(this.innerCylinder2_2_1, 0.0F, 0.7853982F, 0.0F);
      this.innerCylinder2_4_3 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_4_3.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_4_3.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_4_3, 0.0F, 2.3561945F, 0.0F);
      this.innerRing1_2 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing1_2.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing1_2.addBox(-1.5F, -3.0F, 3.24F, 3, 3, 1, 0.0F);
      this.setRotateAngle(this.innerRing1_2, 0.17453292F, 0.0F, 0.0F);
      this.sidePart10 = new LegacyModelRenderer(this, 0, 5);
      this.sidePart10.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.sidePart10.addBox(-0.5F, -10.0F, -7.9F, 1, 8, 1, 0.0F);
      this.setRotateAngle(this.sidePart10, -0.17453292F, 2.5132742F, 0.0F);
      this.innerCylinder2_8_1 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_8_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_8_1.addBox(-1.5F, -2.0F, -0.38F, 3, 2, 4, 0.0F);
      this.setRotateAngle(this.innerCylinder2_8_1, 0.0F, -0.7853982F, 0.0F);
      this.sidePart16 = new LegacyModelRenderer(this, 0, 5);
      this.sidePart16.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.sidePart16.addBox(-0.5F, -10.0F, -7.9F, 1, 8, 1, 0.0F);
      this.setRotateAngle(this.sidePart16, -0.17453292F, -1.8849556F, 0.0F);
      this.sidePart20 = new LegacyModelRenderer(this, 0, 5);
      this.sidePart20.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.sidePart20.addBox(-0.5F, -10.0F, -7.9F, 1, 8, 1, 0.0F);
      this.setRotateAngle(this.sidePart20, -0.17453292F, -0.62831855F, 0.0F);
      this.innerCylinder2_5 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_5.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_5.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_5, 0.0F, 3.1415927F, 0.0F);
      this.innerCylinder2_8 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_8.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_8.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_8, 0.0F, -0.7853982F, 0.0F);
      this.innerCylinder2_1 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_1.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      // The same Z half turn as the ring roots. This root also draws its own box at yaw 0, filling
      // the station its seven children leave open.
      this.setRotateAngle(this.innerCylinder2_1, 0.0F, 0.0F, 3.1415927F);
      this.innerCylinder2_6_1 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_6_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_6_1.addBox(-1.5F, -2.0F, -0.38F, 3, 2, 4, 0.0F);
      this.setRotateAngle(this.innerCylinder2_6_1, 0.0F, -2.3561945F, 0.0F);
      this.bottom5_1 = new LegacyModelRenderer(this, 0, 0);
      this.bottom5_1.mirror = true;
      this.bottom5_1.setRotationPoint(1.78F, 0.0F, -0.05F);
      this.bottom5_1.addBox(0.0F, -0.5F, -0.5F, 2, 1, 1, 0.0F);
      this.setRotateAngle(this.bottom5_1, 0.0F, -0.4537856F, 0.0F);
      this.bottom9_1 = new LegacyModelRenderer(this, 0, 0);
      this.bottom9_1.mirror = true;
      // A 1x1x3 crosspiece along Z, placed at X 6.35 from bottom2_1's pivot. It has no rotation of
      // its own.
      this.bottom9_1.setRotationPoint(6.35F, 0.0F, 0.0F);
      this.bottom9_1.addBox(-0.5F, -0.5F, -1.5F, 1, 1, 3, 0.0F);
      this.bottom1 = new LegacyModelRenderer(this, 0, 8);
      // The pivot sits off the central axis at X 0.1 and Z -1.4, unlike the ring and cylinder
      // roots at X 0 and Z 0.
      this.bottom1.setRotationPoint(0.1F, 11.4F, -1.4F);
      this.bottom1.addBox(0.0F, -1.0F, -3.0F, 0, 0, 0, 0.0F);
      // A quarter turn on X (1.5707964) plus 2.0594885 rad, which is 118 degrees, on Y. This
      // orients the whole first bottom chain relative to the model.
      this.setRotateAngle(this.bottom1, 1.5707964F, 2.0594885F, 0.0F);
      this.innerRing2_6 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_6.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_6.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_6, 0.17453292F, 3.1415927F, 0.0F);
      this.innerRing1_7 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing1_7.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing1_7.addBox(-1.5F, -3.0F, 3.24F, 3, 3, 1, 0.0F);
      this.setRotateAngle(this.innerRing1_7, 0.17453292F, -2.3561945F, 0.0F);
      this.sidePart2 = new LegacyModelRenderer(this, 0, 5);
      this.sidePart2.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.sidePart2.addBox(-0.5F, -10.0F, -7.9F, 1, 8, 1, 0.0F);
      this.setRotateAngle(this.sidePart2, -0.17453292F, 0.0F, 0.0F);
      this.bottom8_1 = new LegacyModelRenderer(this, 0, 0);
      this.bottom8_1.mirror = true;
      this.bottom8_1.setRotationPoint(1.78F, 0.0F, 0.05F);
      this.bottom8_1.addBox(0.0F, -0.5F, -0.5F, 2, 1, 1, 0.0F);
      this.setRotateAngle(this.bottom8_1, 0.0F, 0.4537856F, 0.0F);
      this.innerCylinder2_1_3 = new LegacyModelRenderer(this, 4, 7);
      // The cylinder roots are stacked along Y: innerCylinder2_1 at 0, innerCylinder2_1_2 at 8,
      // this one at 9, and innerCylinder2_1_1 at 12. Each gets its own render scale.
      this.innerCylinder2_1_3.setRotationPoint(0.0F, 9.0F, 0.0F);
      this.innerCylinder2_1_3.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_1_3, 0.0F, 0.0F, 3.1415927F);
      this.innerCylinder2_7_3 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_7_3.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_7_3.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_7_3, 0.0F, -1.5707964F, 0.0F);
      this.innerCylinder2_1_2 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_1_2.setRotationPoint(0.0F, 8.0F, 0.0F);
      this.innerCylinder2_1_2.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_1_2, 0.0F, 0.0F, 3.1415927F);
      this.bottom9 = new LegacyModelRenderer(this, 0, 0);
      this.bottom9.mirror = true;
      this.bottom9.setRotationPoint(6.35F, 0.0F, 0.0F);
      this.bottom9.addBox(-0.5F, -0.5F, -1.5F, 1, 1, 3, 0.0F);
      this.innerCylinder2_2 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_2.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_2.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_2, 0.0F, 0.7853982F, 0.0F);
      this.innerRing1_9 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing1_9.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing1_9.addBox(-1.5F, -3.0F, 3.24F, 3, 3, 1, 0.0F);
      this.setRotateAngle(this.innerRing1_9, 0.17453292F, -0.7853982F, 0.0F);
      // Same position and bar as bottom6, at Z +4 from its parent, with the offsets (8, 2).
      this.bottom6_1 = new LegacyModelRenderer(this, 8, 2);
      this.bottom6_1.mirror = true;
      this.bottom6_1.setRotationPoint(0.5F, 0.0F, 4.0F);
      this.bottom6_1.addBox(0.0F, -0.5F, -0.5F, 4, 1, 1, 0.0F);
      this.bottom6 = new LegacyModelRenderer(this, 8, 2);
      this.bottom6.mirror = true;
      this.bottom6.setRotationPoint(0.5F, 0.0F, 4.0F);
      this.bottom6.addBox(0.0F, -0.5F, -0.5F, 4, 1, 1, 0.0F);
      this.bottom3 = new LegacyModelRenderer(this, 10, 2);
      this.bottom3.mirror = true;
      this.bottom3.setRotationPoint(0.5F, 0.0F, -4.0F);
      this.bottom3.addBox(0.0F, -0.5F, -0.5F, 4, 1, 1, 0.0F);
      this.innerCylinder2_4 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_4.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_4.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_4, 0.0F, 2.3561945F, 0.0F);
      this.bottom2 = new LegacyModelRenderer(this, 5, 0);
      this.bottom2.mirror = true;
      // Pivot at X 0.2, whereas bottom2_1 uses 2.0. The 27-degree roll and the children's
      // positions are otherwise identical.
      this.bottom2.setRotationPoint(0.2F, 0.0F, 0.0F);
      this.bottom2.addBox(-0.5F, -0.5F, -4.5F, 1, 1, 9, 0.0F);
      this.setRotateAngle(this.bottom2, 0.0F, 0.0F, 0.4712389F);
      this.bottom5 = new LegacyModelRenderer(this, 0, 0);
      this.bottom5.mirror = true;
      this.bottom5.setRotationPoint(1.78F, 0.0F, -0.05F);
      this.bottom5.addBox(0.0F, -0.5F, -0.5F, 2, 1, 1, 0.0F);
      this.setRotateAngle(this.bottom5, 0.0F, -0.4537856F, 0.0F);
      this.innerRing2_1_1 = new LegacyModelRenderer(this, 0, 0);
      // Pivot at Y 3.99, the fixed point for this root's 0.81 x 0.8 x 0.81 scale.
      this.innerRing2_1_1.setRotationPoint(0.0F, 3.99F, 0.0F);
      this.innerRing2_1_1.addBox(0.0F, 0.0F, 0.0F, 0, 0, 0, 0.0F);
      this.setRotateAngle(this.innerRing2_1_1, 0.0F, 0.0F, 3.1415927F);
      this.innerCylinder2_5_3 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_5_3.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_5_3.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_5_3, 0.0F, 3.1415927F, 0.0F);
      this.innerCylinder2_6 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_6.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_6.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_6, 0.0F, -2.3561945F, 0.0F);
      this.innerCylinder2_3 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_3.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_3.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_3, 0.0F, 1.5707964F, 0.0F);
      this.bottom4_1 = new LegacyModelRenderer(this, 0, 8);
      this.bottom4_1.mirror = true;
      this.bottom4_1.setRotationPoint(3.68F, 0.0F, -0.12F);
      this.bottom4_1.addBox(0.0F, -0.5F, -0.5F, 2, 1, 1, 0.0F);
      this.setRotateAngle(this.bottom4_1, 0.0F, -0.6981317F, 0.0F);
      this.innerCylinder2_8_3 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_8_3.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_8_3.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_8_3, 0.0F, -0.7853982F, 0.0F);
      this.innerRing2_7 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_7.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_7.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_7, 0.17453292F, -2.3561945F, 0.0F);
      this.innerRing1_3 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing1_3.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing1_3.addBox(-1.5F, -3.0F, 3.24F, 3, 3, 1, 0.0F);
      this.setRotateAngle(this.innerRing1_3, 0.17453292F, 0.7853982F, 0.0F);
      this.innerRing2_8_1 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_8_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_8_1.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_8_1, 0.17453292F, -1.5707964F, 0.0F);
      this.innerRing2_2 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_2.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_2.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_2, 0.17453292F, 0.0F, 0.0F);
      this.innerRing2_4 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_4.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_4.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_4, 0.17453292F, 1.5707964F, 0.0F);
      this.innerRing2_5_1 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_5_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_5_1.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_5_1, 0.17453292F, 2.3561945F, 0.0F);
      this.innerCylinder2_2_3 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_2_3.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_2_3.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_2_3, 0.0F, 0.7853982F, 0.0F);
      this.innerRing2_2_1 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_2_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_2_1.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_2_1, 0.17453292F, 0.0F, 0.0F);
      this.innerRing2_3 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_3.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_3.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_3, 0.17453292F, 0.7853982F, 0.0F);
      this.innerCylinder2_5_1 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_5_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_5_1.addBox(-1.5F, -2.0F, -0.38F, 3, 2, 4, 0.0F);
      this.setRotateAngle(this.innerCylinder2_5_1, 0.0F, 3.1415927F, 0.0F);
      this.innerCylinder2_5_2 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_5_2.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_5_2.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_5_2, 0.0F, 3.1415927F, 0.0F);
      this.innerCylinder2_1_1 = new LegacyModelRenderer(this, 4, 7);
      // The lowest cylinder root, at Y 12. It is the only root whose own box is the deeper 3x2x4
      // form.
      this.innerCylinder2_1_1.setRotationPoint(0.0F, 12.0F, 0.0F);
      this.innerCylinder2_1_1.addBox(-1.5F, -2.0F, -0.38F, 3, 2, 4, 0.0F);
      this.setRotateAngle(this.innerCylinder2_1_1, 0.0F, 0.0F, 3.1415927F);
      this.bottom7_1 = new LegacyModelRenderer(this, 0, 8);
      this.bottom7_1.mirror = true;
      this.bottom7_1.setRotationPoint(3.68F, 0.0F, 0.12F);
      this.bottom7_1.addBox(0.0F, -0.5F, -0.5F, 2, 1, 1, 0.0F);
      this.setRotateAngle(this.bottom7_1, 0.0F, 0.6981317F, 0.0F);
      this.sidePart1 = new LegacyModelRenderer(this, 0, 0);
      // Zero-size root pivoted at Y -0.3, slightly above innerRing1_1's -0.01.
      this.sidePart1.setRotationPoint(0.0F, -0.3F, 0.0F);
      this.sidePart1.addBox(0.0F, 0.0F, 0.0F, 0, 0, 0, 0.0F);
      // The half turn on Z flips the bars from Y -10..-2 to +2..+10 relative to the pivot. After
      // render's 0.6 scale they span about 1.2 to 6 units from it, times scale.
      this.setRotateAngle(this.sidePart1, 0.0F, 0.0F, 3.1415927F);
      this.sidePart6 = new LegacyModelRenderer(this, 0, 5);
      this.sidePart6.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.sidePart6.addBox(-0.5F, -10.0F, -7.9F, 1, 8, 1, 0.0F);
      this.setRotateAngle(this.sidePart6, -0.17453292F, 1.2566371F, 0.0F);
      this.innerRing2_3_1 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_3_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_3_1.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_3_1, 0.17453292F, 0.7853982F, 0.0F);
      this.innerCylinder2_3_1 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_3_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_3_1.addBox(-1.5F, -2.0F, -0.38F, 3, 2, 4, 0.0F);
      this.setRotateAngle(this.innerCylinder2_3_1, 0.0F, 1.5707964F, 0.0F);
      this.innerCylinder2_7_2 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_7_2.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_7_2.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_7_2, 0.0F, -1.5707964F, 0.0F);
      this.innerRing2_7_1 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_7_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_7_1.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_7_1, 0.17453292F, -2.3561945F, 0.0F);
      this.sidePart8 = new LegacyModelRenderer(this, 0, 5);
      this.sidePart8.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.sidePart8.addBox(-0.5F, -10.0F, -7.9F, 1, 8, 1, 0.0F);
      this.setRotateAngle(this.sidePart8, -0.17453292F, 1.8849556F, 0.0F);
      this.sidePart14 = new LegacyModelRenderer(this, 0, 5);
      this.sidePart14.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.sidePart14.addBox(-0.5F, -10.0F, -7.9F, 1, 8, 1, 0.0F);
      this.setRotateAngle(this.sidePart14, -0.17453292F, -2.5132742F, 0.0F);
      this.innerCylinder2_7_1 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_7_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_7_1.addBox(-1.5F, -2.0F, -0.38F, 3, 2, 4, 0.0F);
      this.setRotateAngle(this.innerCylinder2_7_1, 0.0F, -1.5707964F, 0.0F);
      this.bottom4 = new LegacyModelRenderer(this, 0, 8);
      this.bottom4.mirror = true;
      this.bottom4.setRotationPoint(3.68F, 0.0F, -0.12F);
      this.bottom4.addBox(0.0F, -0.5F, -0.5F, 2, 1, 1, 0.0F);
      this.setRotateAngle(this.bottom4, 0.0F, -0.6981317F, 0.0F);
      this.innerCylinder2_8_2 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_8_2.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_8_2.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_8_2, 0.0F, -0.7853982F, 0.0F);
      this.sidePart12 = new LegacyModelRenderer(this, 0, 5);
      this.sidePart12.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.sidePart12.addBox(-0.5F, -10.0F, -7.9F, 1, 8, 1, 0.0F);
      this.setRotateAngle(this.sidePart12, -0.17453292F, 3.1415927F, 0.0F);
      this.sidePart18 = new LegacyModelRenderer(this, 0, 5);
      this.sidePart18.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.sidePart18.addBox(-0.5F, -10.0F, -7.9F, 1, 8, 1, 0.0F);
      this.setRotateAngle(this.sidePart18, -0.17453292F, -1.2566371F, 0.0F);
      this.innerRing2_6_1 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_6_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_6_1.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_6_1, 0.17453292F, 3.1415927F, 0.0F);
      this.innerRing2_9_1 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_9_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_9_1.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_9_1, 0.17453292F, -0.7853982F, 0.0F);
      this.innerRing2_4_1 = new LegacyModelRenderer(this, 8, 0);
      this.innerRing2_4_1.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerRing2_4_1.addBox(-1.5F, -6.0F, 3.24F, 3, 6, 1, 0.0F);
      this.setRotateAngle(this.innerRing2_4_1, 0.17453292F, 1.5707964F, 0.0F);
      this.innerCylinder2_3_3 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_3_3.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_3_3.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_3_3, 0.0F, 1.5707964F, 0.0F);
      this.innerCylinder2_6_3 = new LegacyModelRenderer(this, 4, 7);
      this.innerCylinder2_6_3.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.innerCylinder2_6_3.addBox(-1.5F, -2.0F, 1.62F, 3, 2, 2, 0.0F);
      this.setRotateAngle(this.innerCylinder2_6_3, 0.0F, -2.3561945F, 0.0F);
      this.bottom1_1 = new LegacyModelRenderer(this, 0, 8);
      // Pivot at (0, 11, -1.9), lower on Y than bottom1's 11.4 and farther along -Z than bottom1's
      // -1.4.
      this.bottom1_1.setRotationPoint(0.0F, 11.0F, -1.9F);
      this.bottom1_1.addBox(0.0F, -1.0F, -3.0F, 0, 0, 0, 0.0F);
      // Quarter turns on both X and Z, and 0.4886922 rad (28 degrees) on Y. This differs from
      // bottom1's 90 and 118 degrees, so the two chains point different ways.
      this.setRotateAngle(this.bottom1_1, 1.5707964F, 0.4886922F, 1.5707964F);
      // Linking starts here, and the order of calls does not matter. There are 78 calls, one for
      // each of the 88 parts except the ten roots, and those ten are exactly the parts render
      // draws directly.
      this.innerRing1_1.addChild(this.innerRing1_5);
      this.innerCylinder2_1_2.addChild(this.innerCylinder2_2_2);
      this.innerCylinder2_1_2.addChild(this.innerCylinder2_3_2);
      this.bottom2_1.addChild(this.bottom3_1);
      this.innerRing1_1.addChild(this.innerRing1_8);
      this.bottom6.addChild(this.bottom7);
      this.innerRing2_1.addChild(this.innerRing2_5);
      this.innerRing1_1.addChild(this.innerRing1_4);
      this.innerCylinder2_1_2.addChild(this.innerCylinder2_4_2);
      // The second bottom chain hangs from bottom1_1 through bottom2_1, so every part under it
      // takes on bottom1_1's angles and render scale.
      this.bottom1_1.addChild(this.bottom2_1);
      this.innerCylinder2_1_2.addChild(this.innerCylinder2_6_2);
      this.innerRing2_1.addChild(this.innerRing2_8);
      this.innerRing1_1.addChild(this.innerRing1_6);
      this.sidePart1.addChild(this.sidePart4);
      this.innerCylinder2_1.addChild(this.innerCylinder2_7);
      this.innerRing2_1.addChild(this.innerRing2_9);
      this.bottom7.addChild(this.bottom8);
      this.innerCylinder2_1_1.addChild(this.innerCylinder2_4_1);
      this.innerCylinder2_1_1.addChild(this.innerCylinder2_2_1);
      this.innerCylinder2_1_3.addChild(this.innerCylinder2_4_3);
      this.innerRing1_1.addChild(this.innerRing1_2);
      this.sidePart1.addChild(this.sidePart10);
      this.innerCylinder2_1_1.addChild(this.innerCylinder2_8_1);
      this.sidePart1.addChild(this.sidePart16);
      this.sidePart1.addChild(this.sidePart20);
      this.innerCylinder2_1.addChild(this.innerCylinder2_5);
      this.innerCylinder2_1.addChild(this.innerCylinder2_8);
      this.innerCylinder2_1_1.addChild(this.innerCylinder2_6_1);
      this.bottom4_1.addChild(this.bottom5_1);
      this.bottom2_1.addChild(this.bottom9_1);
      this.innerRing2_1.addChild(this.innerRing2_6);
      this.innerRing1_1.addChild(this.innerRing1_7);
      this.sidePart1.addChild(this.sidePart2);
      this.bottom7_1.addChild(this.bottom8_1);
      this.innerCylinder2_1_3.addChild(this.innerCylinder2_7_3);
      this.bottom2.addChild(this.bottom9);
      this.innerCylinder2_1.addChild(this.innerCylinder2_2);
      this.innerRing1_1.addChild(this.innerRing1_9);
      this.bottom2_1.addChild(this.bottom6_1);
      this.bottom2.addChild(this.bottom6);
      this.bottom2.addChild(this.bottom3);
      this.innerCylinder2_1.addChild(this.innerCylinder2_4);
      // bottom2 is attached to bottom1 after some of bottom2's own children were attached above.
      // The tree is complete only once every call here has run.
      this.bottom1.addChild(this.bottom2);
      this.bottom4.addChild(this.bottom5);
      this.innerCylinder2_1_3.addChild(this.innerCylinder2_5_3);
      this.innerCylinder2_1.addChild(this.innerCylinder2_6);
      this.innerCylinder2_1.addChild(this.innerCylinder2_3);
      this.bottom3_1.addChild(this.bottom4_1);
      this.innerCylinder2_1_3.addChild(this.innerCylinder2_8_3);
      this.innerRing2_1.addChild(this.innerRing2_7);
      this.innerRing1_1.addChild(this.innerRing1_3);
      this.innerRing2_1_1.addChild(this.innerRing2_8_1);
      this.innerRing2_1.addChild(this.innerRing2_2);
      this.innerRing2_1.addChild(this.innerRing2_4);
      this.innerRing2_1_1.addChild(this.innerRing2_5_1);
      this.innerCylinder2_1_3.addChild(this.innerCylinder2_2_3);
      this.innerRing2_1_1.addChild(this.innerRing2_2_1);
      this.innerRing2_1.addChild(this.innerRing2_3);
      this.innerCylinder2_1_1.addChild(this.innerCylinder2_5_1);
      this.innerCylinder2_1_2.addChild(this.innerCylinder2_5_2);
      this.bottom6_1.addChild(this.bottom7_1);
      this.sidePart1.addChild(this.sidePart6);
      this.innerRing2_1_1.addChild(this.innerRing2_3_1);
      this.innerCylinder2_1_1.addChild(this.innerCylinder2_3_1);
      this.innerCylinder2_1_2.addChild(this.innerCylinder2_7_2);
      this.innerRing2_1_1.addChild(this.innerRing2_7_1);
      this.sidePart1.addChild(this.sidePart8);
      this.sidePart1.addChild(this.sidePart14);
      this.innerCylinder2_1_1.addChild(this.innerCylinder2_7_1);
      this.bottom3.addChild(this.bottom4);
      this.innerCylinder2_1_2.addChild(this.innerCylinder2_8_2);
      this.sidePart1.addChild(this.sidePart12);
      this.sidePart1.addChild(this.sidePart18);
      this.innerRing2_1_1.addChild(this.innerRing2_6_1);
      this.innerRing2_1_1.addChild(this.innerRing2_9_1);
      this.innerRing2_1_1.addChild(this.innerRing2_4_1);
      this.innerCylinder2_1_3.addChild(this.innerCylinder2_3_3);
      this.innerCylinder2_1_3.addChild(this.innerCylinder2_6_3);
   }

   /**
    * Draws the model by rendering each of the ten roots once, which also brings in the children
    * linked in the constructor. The drawn pose depends only on scale and on the part fields, which
    * are read fresh on each call.
    */
   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      // Each root gets its own push/pop pair so its uneven scale stays with it. Without the pop,
      // scales would compound; for example, innerRing2_1's 0.3 on Y would also shrink
      // innerCylinder2_1.
      LegacyGL.glPushMatrix();
      // Moves to the root's pivot (offset plus rotation point times scale) before scaling, so the
      // scale is centred there rather than at the model origin.
      LegacyGL.glTranslatef(this.innerRing1_1.offsetX, this.innerRing1_1.offsetY, this.innerRing1_1.offsetZ);
      LegacyGL.glTranslatef(this.innerRing1_1.rotationPointX * scale, this.innerRing1_1.rotationPointY * scale, this.innerRing1_1.rotationPointZ * scale);
      // 0.98 on X and Z with Y unchanged pulls the innerRing1 segments inward by 2 percent. An
      // outer face 4.24 units out lands at about 4.16.
      LegacyGL.glScaled(0.98, 1.0, 0.98);
      // Undoes both moves after the scale. Because this undo is itself scaled, a point p maps to
      // pivot + S(p - pivot), which leaves the pivot exactly where it was.
      LegacyGL.glTranslatef(-this.innerRing1_1.offsetX, -this.innerRing1_1.offsetY, -this.innerRing1_1.offsetZ);
      LegacyGL.glTranslatef(-this.innerRing1_1.rotationPointX * scale, -this.innerRing1_1.rotationPointY * scale, -this.innerRing1_1.rotationPointZ * scale);
      // Draws this root and its attached segments under the scaled matrix. The pop that follows
      // discards that scale.
      this.innerRing1_1.render(scale);
      LegacyGL.glPopMatrix();
      LegacyGL.glPushMatrix();
      LegacyGL.glTranslatef(this.innerRing2_1.offsetX, this.innerRing2_1.offsetY, this.innerRing2_1.offsetZ);
      LegacyGL.glTranslatef(this.innerRing2_1.rotationPointX * scale, this.innerRing2_1.rotationPointY * scale, this.innerRing2_1.rotationPointZ * scale);
      // 0.61 x 0.3 x 0.61 turns the 6-unit innerRing2 segments into 1.8 units of height and cuts
      // their 4.24 reach to about 2.59. The pivot at Y 9.99 times scale stays put.
      LegacyGL.glScaled(0.61, 0.3, 0.61);
      LegacyGL.glTranslatef(-this.innerRing2_1.offsetX, -this.innerRing2_1.offsetY, -this.innerRing2_1.offsetZ);
      LegacyGL.glTranslatef(-this.innerRing2_1.rotationPointX * scale, -this.innerRing2_1.rotationPointY * scale, -this.innerRing2_1.rotationPointZ * scale);
      this.innerRing2_1.render(scale);
      LegacyGL.glPopMatrix();
      LegacyGL.glPushMatrix();
      LegacyGL.glTranslatef(this.innerCylinder2_1.offsetX, this.innerCylinder2_1.offsetY, this.innerCylinder2_1.offsetZ);
      LegacyGL.glTranslatef(this.innerCylinder2_1.rotationPointX * scale, this.innerCylinder2_1.rotationPointY * scale, this.innerCylinder2_1.rotationPointZ * scale);
      // 1.16 widens this band on X and Z, so its 3.62 outer reach becomes about 4.2, while 0.5
      // halves its 2-unit height to 1.
      LegacyGL.glScaled(1.16, 0.5, 1.16);
      LegacyGL.glTranslatef(-this.innerCylinder2_1.offsetX, -this.innerCylinder2_1.offsetY, -this.innerCylinder2_1.offsetZ);
      LegacyGL.glTranslatef(-this.innerCylinder2_1.rotationPointX * scale, -this.innerCylinder2_1.rotationPointY * scale, -this.innerCylinder2_1.rotationPointZ * scale);
      this.innerCylinder2_1.render(scale);
      LegacyGL.glPopMatrix();
      LegacyGL.glPushMatrix();
      LegacyGL.glTranslatef(this.bottom1.offsetX, this.bottom1.offsetY, this.bottom1.offsetZ);
      LegacyGL.glTranslatef(this.bottom1.rotationPointX * scale, this.bottom1.rotationPointY * scale, this.bottom1.rotationPointZ * scale);
      // The scale is set before bottom1.render runs, so it acts along the model's axes and not
      // along the bars as turned by bottom1's 90 and 118 degree angles.
      LegacyGL.glScaled(0.7, 0.2, 0.2);
      LegacyGL.glTranslatef(-this.bottom1.offsetX, -this.bottom1.offsetY, -this.bottom1.offsetZ);
      LegacyGL.glTranslatef(-this.bottom1.rotationPointX * scale, -this.bottom1.rotationPointY * scale, -this.bottom1.rotationPointZ * scale);
      this.bottom1.render(scale);
      LegacyGL.glPopMatrix();
      LegacyGL.glPushMatrix();
      LegacyGL.glTranslatef(this.innerCylinder2_1_3.offsetX, this.innerCylinder2_1_3.offsetY, this.innerCylinder2_1_3.offsetZ);
      LegacyGL.glTranslatef(this.innerCylinder2_1_3.rotationPointX * scale, this.innerCylinder2_1_3.rotationPointY * scale, this.innerCylinder2_1_3.rotationPointZ * scale);
      // 0.8 x 0.6 x 0.8 brings this band's 3.62 reach in to about 2.9 and its 2-unit height down
      // to 1.2.
      LegacyGL.glScaled(0.8, 0.6, 0.8);
      LegacyGL.glTranslatef(-this.innerCylinder2_1_3.offsetX, -this.innerCylinder2_1_3.offsetY, -this.innerCylinder2_1_3.offsetZ);
      LegacyGL.glTranslatef(-this.innerCylinder2_1_3.rotationPointX * scale, -this.innerCylinder2_1_3.rotationPointY * scale, -this.innerCylinder2_1_3.rotationPointZ * scale);
      this.innerCylinder2_1_3.render(scale);
      LegacyGL.glPopMatrix();
      LegacyGL.glPushMatrix();
      LegacyGL.glTranslatef(this.innerCylinder2_1_2.offsetX, this.innerCylinder2_1_2.offsetY, this.innerCylinder2_1_2.offsetZ);
      LegacyGL.glTranslatef(this.innerCylinder2_1_2.rotationPointX * scale, this.innerCylinder2_1_2.rotationPointY * scale, this.innerCylinder2_1_2.rotationPointZ * scale);
      // Only Y changes here: the 2-unit segments become 1.4 tall, and the 3.62 reach on X and Z is
      // kept.
      LegacyGL.glScaled(1.0, 0.7, 1.0);
      LegacyGL.glTranslatef(-this.innerCylinder2_1_2.offsetX, -this.innerCylinder2_1_2.offsetY, -this.innerCylinder2_1_2.offsetZ);
      LegacyGL.glTranslatef(-this.innerCylinder2_1_2.rotationPointX * scale, -this.innerCylinder2_1_2.rotationPointY * scale, -this.innerCylinder2_1_2.rotationPointZ * scale);
      this.innerCylinder2_1_2.render(scale);
      LegacyGL.glPopMatrix();
      LegacyGL.glPushMatrix();
      LegacyGL.glTranslatef(this.innerRing2_1_1.offsetX, this.innerRing2_1_1.offsetY, this.innerRing2_1_1.offsetZ);
      LegacyGL.glTranslatef(this.innerRing2_1_1.rotationPointX * scale, this.innerRing2_1_1.rotationPointY * scale, this.innerRing2_1_1.rotationPointZ * scale);
      // 0.81 on X and Z gives the 4.24 reach of these ring segments about 3.43, and 0.8 on Y turns
      // their 6 units of height into 4.8.
      LegacyGL.glScaled(0.81, 0.8, 0.81);
      LegacyGL.glTranslatef(-this.innerRing2_1_1.offsetX, -this.innerRing2_1_1.offsetY, -this.innerRing2_1_1.offsetZ);
      LegacyGL.glTranslatef(-this.innerRing2_1_1.rotationPointX * scale, -this.innerRing2_1_1.rotationPointY * scale, -this.innerRing2_1_1.rotationPointZ * scale);
      this.innerRing2_1_1.render(scale);
      LegacyGL.glPopMatrix();
      LegacyGL.glPushMatrix();
      LegacyGL.glTranslatef(this.innerCylinder2_1_1.offsetX, this.innerCylinder2_1_1.offsetY, this.innerCylinder2_1_1.offsetZ);
      LegacyGL.glTranslatef(this.innerCylinder2_1_1.rotationPointX * scale, this.innerCylinder2_1_1.rotationPointY * scale, this.innerCylinder2_1_1.rotationPointZ * scale);
      // The strongest shrink of the cylinder roots: 0.54 on X and Z brings the 3.62 reach to about
      // 1.95, and 0.3 on Y turns the 2-unit height into 0.6.
      LegacyGL.glScaled(0.54, 0.3, 0.54);
      LegacyGL.glTranslatef(-this.innerCylinder2_1_1.offsetX, -this.innerCylinder2_1_1.offsetY, -this.innerCylinder2_1_1.offsetZ);
      LegacyGL.glTranslatef(-this.innerCylinder2_1_1.rotationPointX * scale, -this.innerCylinder2_1_1.rotationPointY * scale, -this.innerCylinder2_1_1.rotationPointZ * scale);
      this.innerCylinder2_1_1.render(scale);
      LegacyGL.glPopMatrix();
      LegacyGL.glPushMatrix();
      LegacyGL.glTranslatef(this.sidePart1.offsetX, this.sidePart1.offsetY, this.sidePart1.offsetZ);
      LegacyGL.glTranslatef(this.sidePart1.rotationPointX * scale, this.sidePart1.rotationPointY * scale, this.sidePart1.rotationPointZ * scale);
      // A uniform 0.6, so the ten bars keep their proportions. An 8-long bar becomes 4.8, and the
      // 7.9 reach becomes about 4.74.
      LegacyGL.glScaled(0.6, 0.6, 0.6);
      LegacyGL.glTranslatef(-this.sidePart1.offsetX, -this.sidePart1.offsetY, -this.sidePart1.offsetZ);
      LegacyGL.glTranslatef(-this.sidePart1.rotationPointX * scale, -this.sidePart1.rotationPointY * scale, -this.sidePart1.rotationPointZ * scale);
      this.sidePart1.render(scale);
      LegacyGL.glPopMatrix();
      LegacyGL.glPushMatrix();
      LegacyGL.glTranslatef(this.bottom1_1.offsetX, this.bottom1_1.offsetY, this.bottom1_1.offsetZ);
      LegacyGL.glTranslatef(this.bottom1_1.rotationPointX * scale, this.bottom1_1.rotationPointY * scale, this.bottom1_1.rotationPointZ * scale);
      // 0.4, 0.4, 0.5 makes this the only root whose X and Z factors differ.
      LegacyGL.glScaled(0.4, 0.4, 0.5);
      LegacyGL.glTranslatef(-this.bottom1_1.offsetX, -this.bottom1_1.offsetY, -this.bottom1_1.offsetZ);
      LegacyGL.glTranslatef(-this.bottom1_1.rotationPointX * scale, -this.bottom1_1.rotationPointY * scale, -this.bottom1_1.rotationPointZ * scale);
      this.bottom1_1.render(scale);
      // The final pop returns the stack to the state the caller had on entry, since all ten pushes
      // are matched by ten pops.
      LegacyGL.glPopMatrix();
   }

   /**
    * Overwrites all three rotation angles of the given part in radians; a null part fails on the
    * first assignment. Parts never passed here, such as bottom3, bottom6, bottom9 and their _1
    * twins, keep whatever angles LegacyModelRenderer starts them with.
    */
   public void setRotateAngle(LegacyModelRenderer modelRenderer, float x, float y, float z) {
      modelRenderer.rotateAngleX = x;
      modelRenderer.rotateAngleY = y;
      modelRenderer.rotateAngleZ = z;
   }
}
