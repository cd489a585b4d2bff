// Stand-in for the host: the local difficulty a mob is spawned with.
package net.minecraft.world;

public class DifficultyInstance {
}
