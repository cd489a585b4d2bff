package client.renderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import server.galaxyunderchaos.galaxyunderchaos;

/**
 * Binds the mod's entity and block entity renderers on the client.
 */
@Mod.EventBusSubscriber(modid = "galaxyunderchaos", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ModRenderers {
    private ModRenderers() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(galaxyunderchaos.LIGHTSABER_CRAFTING_TABLE_BLOCK_ENTITY.get(),
                LightsaberCraftingTableRenderer::new);
        event.registerEntityRenderer(galaxyunderchaos.FORCE_PROJECTION_CLONE.get(), ForceProjectionCloneRenderer::new);
    }
}
