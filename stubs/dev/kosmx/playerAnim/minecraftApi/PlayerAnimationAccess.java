// Stand-in for the host: PlayerAnimator's access point for client players' animation stacks
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.core.impl.event.Event;

import net.minecraft.client.player.AbstractClientPlayer;

public final class PlayerAnimationAccess {
    /**
     * Fired when a client player is created, with the player's own animation stack.
     */
    public static final Event<AnimationRegister> REGISTER_ANIMATION_EVENT = new Event<>(listeners -> (player, stack) -> {
        for (AnimationRegister listener : listeners) {
            listener.registerAnimation(player, stack);
        }
    });

    private PlayerAnimationAccess() {
    }

    @FunctionalInterface
    public interface AnimationRegister {
        void registerAnimation(AbstractClientPlayer player, AnimationStack animationStack);
    }
}
