// Stand-in for the host: a player's game-mode flags.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
