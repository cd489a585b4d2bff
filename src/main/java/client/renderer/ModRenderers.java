/*
 * Runs on the client mod bus when renderers are registered. It binds the crafting table block
 * entity and each mod entity type to a renderer constructor. Entity types without art get the
 * no-op renderer. Every force-user NPC type shares ForceUserRenderer, so a change to that renderer
 * changes all of them.
 */
package client.renderer;

import java.util.List;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

import server.galaxyunderchaos.entity.forceuser.ForceUserEntity;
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
        // Only the constructor reference is handed over, and the game builds the renderer itself
        // with its own context.
        event.registerBlockEntityRenderer(galaxyunderchaos.LIGHTSABER_CRAFTING_TABLE_BLOCK_ENTITY.get(),
                LightsaberCraftingTableRenderer::new);
        event.registerEntityRenderer(galaxyunderchaos.FORCE_PROJECTION_CLONE.get(), ForceProjectionCloneRenderer::new);
        event.registerEntityRenderer(galaxyunderchaos.ACID_SPIDER.get(), AcidSpiderRenderer::new);
        // The push ring and the ability effect have no art, so nothing of them is drawn.
        event.registerEntityRenderer(galaxyunderchaos.FORCE_PUSH_WAVE.get(), NoopRenderer::new);
        event.registerEntityRenderer(galaxyunderchaos.FORCE_ABILITY_EFFECT.get(), NoopRenderer::new);
        // The NPC types are listed by hand, so a new force-user entity type must be added here to
        // be drawn with ForceUserRenderer.
        for (RegistryObject<EntityType<ForceUserEntity>> type : List.of(galaxyunderchaos.JEDI_FORCE_USER,
                galaxyunderchaos.SITH_FORCE_USER, galaxyunderchaos.SITH_GHOST, galaxyunderchaos.SITH_LORD_GHOST,
                galaxyunderchaos.TEMPLE_GUARD_GHOST, galaxyunderchaos.SITH_LORD, galaxyunderchaos.JEDI_MASTER,
                galaxyunderchaos.NEUTRAL_FORCE_USER, galaxyunderchaos.NEUTRAL_MASTER, galaxyunderchaos.SITH_APPRENTICE,
                galaxyunderchaos.JEDI_PADAWAN, galaxyunderchaos.NEUTRAL_PADAWAN, galaxyunderchaos.JEDI_TEMPLE_GUARD,
                galaxyunderchaos.SITH_GUARD)) {
            // Each get() resolves a registered type, and the registries are filled by the time
            // this event fires.
            event.registerEntityRenderer(type.get(), ForceUserRenderer::new);
        }
    }
}
