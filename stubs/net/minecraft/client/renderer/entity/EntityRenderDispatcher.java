// Stand-in for the host: picks each entity's renderer (the player renderer for players) and draws the entity at an
// offset from the camera.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    /** A name label drawn this frame, at its position relative to the camera. */
    public record NameTag(Entity entity, String text, float x, float y, float z) {
    }

    public final List<NameTag> nameTags = new ArrayList<>();
    private final EntityModelSet modelSet = new EntityModelSet();
    private Map<EntityType<?>, EntityRenderer<?>> renderers;
    private PlayerRenderer playerRenderer;

    /** Builds the renderers from the registered providers the first time one is asked for, as a resource load does. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (renderers == null) {
            EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, modelSet);
            renderers = EntityRenderers.m_174049_(context);
            playerRenderer = new PlayerRenderer(context);
        }
        if (entity instanceof AbstractClientPlayer) {
            return (EntityRenderer<? super T>) playerRenderer;
        }
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
                                             PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
