/*
 * Draws lightsabers on players after each living entity is rendered on the client. The Post
 * handler reads the per-player state kept in PlayerLightsaberBeltClientState and draws each
 * non-empty slot: left and right sabers at the hip, the back saber across the back. Both helpers
 * start from the body yaw, then pick offsets and a tilt from three posture checks in order
 * m_6069_, m_21255_, m_6047_, where the first that holds wins. All draws share the event's pose
 * stack, buffer source and light, and each helper brackets its changes with m_85836_ and m_85849_.
 */
package client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge finds the static handler through this annotation on the FORGE bus, and only on the client.
 */
@Mod.EventBusSubscriber(modid = "galaxyunderchaos", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class LightsaberBeltRenderer {
    @SubscribeEvent
    public static void renderLightsabers(RenderLivingEvent.Post<?, ?> event) {
        // Non-player entities are skipped; players are matched to stored state by their id.
        if (!(event.getEntity() instanceof Player player)) return;

        PlayerLightsaberBeltClientState.BeltState state = PlayerLightsaberBeltClientState.get(player.m_20148_());
        // update() removes all-empty states, so players without sabers usually get null here and
        // nothing is drawn.
        if (state == null || state.isEmpty()) return;

        if (!state.leftSaber().m_41619_()) {
            renderSingleOnBelt(player, state.leftSaber(), false, event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
        }
        if (!state.rightSaber().m_41619_()) {
            renderSingleOnBelt(player, state.rightSaber(), true, event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
        }
        if (!state.backSaber().m_41619_()) {
            renderDoubleOnBack(player, state.backSaber(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
        }
    }

    private static void renderSingleOnBelt(Player player, ItemStack saberStack, boolean rightSide, PoseStack poseStack,
                                           MultiBufferSource bufferSource, int packedLight) {
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        poseStack.m_85836_();

        // Turning by 180 minus body yaw lines the frame up with the player's body, so the x
        // offsets below mean body left and right, not world axes.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - player.f_20883_));

        Vec3 velocity = player.m_20184_();
        // Base hip position is 0.19 to the side, 0.65 up and -0.15 along z, with x mirrored for
        // the left side.
        float xOffset = rightSide ? 0.19F : -0.19F;
        float yOffset = 0.65F;
        float zOffset = -0.15F;

        if (player.m_6069_()) {
            // Horizontal velocity nudges the saber in this posture: for example, velocity x 0.5
            // adds 0.1, moving the right saber's xOffset from 0.19 to 0.29.
            if (!velocity.equals(Vec3.f_82478_)) {
                xOffset += (float) velocity.f_82479_ * 0.2F;
                zOffset += (float) velocity.f_82481_ * 0.2F;
            }
            // Pitch from m_146909_ plus 90 tilts the belt along with the body in this posture.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-player.m_146909_() + 90.0F));
        } else if (player.m_21255_()) {
            // Sabers move 0.10 toward the center (the right one goes from 0.19 to 0.09), 0.30 up
            // and 0.50 along z, then flip 180 about x.
            xOffset += rightSide ? -0.10F : 0.10F;
            yOffset += 0.30F;
            zOffset += 0.50F;
            poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F));
        } else if (player.m_6047_()) {
            // In this posture the saber moves 0.40 along z and tips by -15 about x.
            zOffset += 0.40F;
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-15.0F));
        }

        // The translation comes after the posture rotation, so the offsets apply in the tilted
        // frame.
        poseStack.m_252880_(xOffset, yOffset, zOffset);
        // The two z turns, 135 then 180, add up to 315 and angle the hilt before it is scaled to
        // half size.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(135.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        poseStack.m_85841_(0.5F, 0.5F, 0.5F);

        // Drawn with the FIXED display context and OverlayTexture.f_118083_, using the event's
        // light value.
        itemRenderer.m_269491_(player, saberStack, ItemDisplayContext.FIXED, false, poseStack, bufferSource, player.m_9236_(), packedLight, OverlayTexture.f_118083_, 0);
        poseStack.m_85849_();
    }

    private static void renderDoubleOnBack(Player player, ItemStack saberStack, PoseStack poseStack,
                                           MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();

        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - player.f_20883_));

        // Unlike the belt sabers, each posture here replaces these values outright: the default is
        // 1.02 up and 0.22 along z, with no sideways offset.
        float yOffset = 1.02F;
        float zOffset = 0.22F;

        if (player.m_6069_()) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-player.m_146909_() + 90.0F));
            yOffset = 0.88F;
            zOffset = 0.18F;
        } else if (player.m_21255_()) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F));
            yOffset = 0.90F;
            zOffset = 0.30F;
        } else if (player.m_6047_()) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-15.0F));
            yOffset = 0.92F;
            zOffset = 0.38F;
        }

        poseStack.m_252880_(0.0F, yOffset, zOffset);
        // Turned -45 about z and 90 about y, then scaled to 0.18 and handed to
        // ModItemRenderer.renderForgePreview instead of the item renderer.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-45.0F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));
        poseStack.m_85841_(0.18F, 0.18F, 0.18F);

        ModItemRenderer.renderForgePreview(saberStack, poseStack, bufferSource, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
    }
}
