package server.galaxyunderchaos.block;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import server.galaxyunderchaos.entity.LightsaberCraftingTableBlockEntity;

/**
 * The lightsaber crafting table. It faces the player who placed it and holds a
 * LightsaberCraftingTableBlockEntity with one slot per hilt part.
 */
public class LightsaberCraftingTableBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public LightsaberCraftingTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    /** Turned towards the placing player. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction playerFacing = context.m_8125_();
        return m_49966_().m_61124_(FACING, playerFacing.m_122424_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new LightsaberCraftingTableBlockEntity(pos, state);
    }

    /**
     * With a part item in hand, puts one into its empty slot; with an empty hand, takes the
     * crafted saber once every part is in. The server does the work.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        if (!(level.m_7702_(pos) instanceof LightsaberCraftingTableBlockEntity table)) {
            return InteractionResult.PASS;
        }
        ItemStack held = player.m_21120_(hand);
        if (held.m_41619_()) {
            ItemStack result = table.takeResult();
            if (result.m_41619_()) {
                return InteractionResult.PASS;
            }
            player.m_21008_(hand, result);
            return InteractionResult.CONSUME;
        }
        return table.insertPart(held) ? InteractionResult.CONSUME : InteractionResult.PASS;
    }
}
