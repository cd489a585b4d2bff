/*
 * Draws a clone entity by looking up its owner among the client world's players. When the owner is
 * found, the owner itself is drawn in the clone's place. Otherwise the humanoid model from the
 * constructor is used, with a texture taken from the owner's player-list entry or a default skin.
 * findOwnerPlayer and m_5478_ both key on the clone's owner id, and both fall back when the client
 * world, connection or id is null.
 */
package client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import server.galaxyunderchaos.entity.ForceProjectionCloneEntity;

/**
 * Renders the clone through its owner's player renderer when the owner is loaded,
 * otherwise as a humanoid using the owner's skin.
 */
public class ForceProjectionCloneRenderer extends HumanoidMobRenderer<ForceProjectionCloneEntity, HumanoidModel<ForceProjectionCloneEntity>> {

    public ForceProjectionCloneRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.45F);
    }

    @Override
    public void m_7392_(ForceProjectionCloneEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // A non-null result means the owner player is loaded on this client, so the clone takes on
        // that player's appearance.
        AbstractClientPlayer owner = findOwnerPlayer(entity);
        if (owner != null) {
            poseStack.m_85836_();
            // The owner is drawn at offset 0,0,0 with the clone's yaw and partial tick, so it
            // shows at the clone's position rather than its own; the m_85836_ and m_85849_ calls
            // bracket this draw.
            this.f_114476_.m_114384_(owner, 0.0D, 0.0D, 0.0D, entityYaw, partialTick, poseStack, buffer, packedLight);
            poseStack.m_85849_();

            // The extra m_7649_ call with the clone's m_5446_ happens only when the owner is
            // Minecraft's f_91074_ and m_8077_ holds; for other owners nothing more is drawn.
            if (owner == Minecraft.m_91087_().f_91074_ && entity.m_8077_()) {
                this.m_7649_(entity, entity.m_5446_(), poseStack, buffer, packedLight);
            }
            // Returning here skips the superclass path, so the humanoid model and the m_5478_
            // texture are used only when no owner is found.
            return;
        }

        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    private static AbstractClientPlayer findOwnerPlayer(ForceProjectionCloneEntity entity) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Without a client world or an owner id there is nothing to match, so null sends the
        // caller to the humanoid fallback.
        if (minecraft.f_91073_ == null || entity.getOwnerUuid() == null) {
            return null;
        }

        // Compares each player's m_20148_ to the owner id and returns the first match; players
        // that are not AbstractClientPlayer are skipped.
        for (Player player : minecraft.f_91073_.m_6907_()) {
            if (player instanceof AbstractClientPlayer clientPlayer && entity.getOwnerUuid().equals(clientPlayer.m_20148_())) {
                return clientPlayer;
            }
        }
        return null;
    }

    @Override
    public ResourceLocation m_5478_(ForceProjectionCloneEntity entity) {
        // A null m_91403_ skips the player-list lookup entirely.
        if (Minecraft.m_91087_().m_91403_() != null) {
            // A null entry for the owner's id falls through to the default-skin choice below.
            PlayerInfo info = Minecraft.m_91087_().m_91403_().m_104949_(entity.getOwnerUuid());
            if (info != null) {
                return info.m_105337_();
            }
        }
        // If there is no connection or no entry for the owner, the default skin is picked from the
        // owner's id, or is the game's default skin when the clone has no owner id.
        return entity.getOwnerUuid() == null ? DefaultPlayerSkin.m_118626_() : DefaultPlayerSkin.m_118627_(entity.getOwnerUuid());
    }
}
