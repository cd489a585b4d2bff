/*
 * Draws acid spiders with the game's spider model and one fixed texture; ModRenderers binds this
 * constructor to the acid spider entity type.
 */
package client.renderer;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import server.galaxyunderchaos.entity.AcidSpiderEntity;

/**
 * Renders the acid spider on the game's spider model.
 */
public class AcidSpiderRenderer extends MobRenderer<AcidSpiderEntity, SpiderModel<AcidSpiderEntity>> {
    /** Placeholder art: a blank skin. */
    private static final ResourceLocation TEXTURE = new ResourceLocation("galaxyunderchaos", "textures/entity/acid_spider.png");

    public AcidSpiderRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the context's vanilla model layer, and 0.8 is the radius of the
        // shadow drawn under the spider.
        super(context, new SpiderModel<>(context.m_174023_(ModelLayers.f_171245_)), 0.8F);
    }

    @Override
    public ResourceLocation m_5478_(AcidSpiderEntity entity) {
        return TEXTURE;
    }
}
