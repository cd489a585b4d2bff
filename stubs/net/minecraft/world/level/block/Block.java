// Stand-in for the host: a block kind with its default state and collision shape.
package net.minecraft.world.level.block;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block implements ItemLike {
    protected final Properties properties;
    private BlockState defaultState;

    public Block(Properties properties) {
        this.properties = properties;
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        m_7926_(builder);
        this.defaultState = new BlockState(this, builder.defaults());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    /** A right-click on the block; PASS lets the held item act instead. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    public boolean isAir() {
        return properties.air;
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos) {
        return properties.hasCollision ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    @Override
    public Item m_5456_() {
        return ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> item instanceof net.minecraft.world.item.BlockItem blockItem && blockItem.m_40614_() == this)
                .findFirst().orElse(net.minecraft.world.item.Items.f_41852_);
    }

    @Override
    public String toString() {
        // This gives just the registry key. Minecraft prints it as Block{key}.
        return String.valueOf(ForgeRegistries.BLOCKS.getKey(this));
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean air;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60910_() {
            this.hasCollision = false;
            return this;
        }

        public Properties m_280658_() {
            this.air = true;
            // This also clears collision, unlike Minecraft's air(), which only marks the block as
            // air.
            this.hasCollision = false;
            return this;
        }
    }
}
