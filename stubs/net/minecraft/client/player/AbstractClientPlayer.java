// Stand-in for the host: a player as the client sees it.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.BlockPos;

public abstract class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
    /** PlayerAnimator's stack of this player, filled by the listeners of its register event. */
    private final AnimationStack animationStack = new AnimationStack();

    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        // Starts at the origin with yaw 0; the game's player starts at the level's shared spawn
        // position and angle.
        super(level, BlockPos.f_121853_, 0.0F, profile);
        PlayerAnimationAccess.REGISTER_ANIMATION_EVENT.invoker().registerAnimation(this, animationStack);
    }

    public AnimationStack getAnimationStack() {
        return animationStack;
    }

    @Nullable
    protected PlayerInfo m_108558_() {
        return Minecraft.m_91087_().m_91403_() == null ? null : Minecraft.m_91087_().m_91403_().m_104949_(m_20148_());
    }

    public ResourceLocation m_108560_() {
        PlayerInfo info = m_108558_();
        return info == null ? DefaultPlayerSkin.m_118627_(m_20148_()) : info.m_105337_();
    }
}
