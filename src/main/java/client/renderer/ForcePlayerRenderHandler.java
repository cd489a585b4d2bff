/*
 * Pairs each player render's Pre and Post events through a per-thread stack, so the third-person
 * entity handed to LightsaberStanceController is set for the render and put back afterwards. Pre
 * runs at lowest priority and always pushes one entry. Post runs at highest priority and pops it,
 * restoring the saved entity only for active entries, so nested renders unwind in reverse order.
 */
package client.renderer;

import client.renderer.lightsaber.GucPlayerAnimatorBridge;
import client.renderer.lightsaber.LightsaberStanceController;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "galaxyunderchaos", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForcePlayerRenderHandler {
    private static final ThreadLocal<Deque<RenderContext>> RENDER_CONTEXT =
            ThreadLocal.withInitial(ArrayDeque::new);

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        if (GucPlayerAnimatorBridge.isFirstPersonAnimationPass()) {
            // A placeholder keeps pushes and pops paired during a first-person animation pass,
            // where no entity is swapped.
            RENDER_CONTEXT.get().push(new RenderContext(null, false));
            return;
        }
        LivingEntity previous = LightsaberStanceController.pushThirdPersonEntity(event.getEntity());
        RENDER_CONTEXT.get().push(new RenderContext(previous, true));
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        Deque<RenderContext> stack = RENDER_CONTEXT.get();
        if (stack.isEmpty()) {
            return;
        }
        RenderContext context = stack.pop();
        if (context.active()) {
            LightsaberStanceController.restoreThirdPersonEntity(context.previous());
        }
        // Dropping the emptied deque clears the thread-local once the outermost render finishes.
        if (stack.isEmpty()) {
            RENDER_CONTEXT.remove();
        }
    }

    private record RenderContext(LivingEntity previous, boolean active) {
    }
}
