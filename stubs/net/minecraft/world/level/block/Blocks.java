// Stand-in for the host: the vanilla blocks the host uses (air, stone, water).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Block.Properties.m_284310_().m_280658_()));
    public static final Block f_50069_ = register("stone", new Block(Block.Properties.m_284310_()));
    /**
     * Water here is a plain block with no collision, not a fluid as Minecraft's water is.
     */
    public static final Block f_49990_ = register("water", new Block(Block.Properties.m_284310_().m_60910_()));

    private static Block register(String name, Block block) {
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).register(new ResourceLocation(name), block);
        return block;
    }
}
