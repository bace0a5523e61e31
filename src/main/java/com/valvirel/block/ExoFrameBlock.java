package com.valvirel.block;

import com.valvirel.registry.ModBlockEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The Exo Frame: assembly workstation. Two blocks tall like a door (but never
 * opening); only the lower half holds the block entity. Breaking either half
 * removes both. */
public class ExoFrameBlock extends Block implements EntityBlock
{
    /**
     * This reuses the door's half property, so the UPPER and LOWER values are the door's own.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /** A 14/16-wide column down the middle. */
    private static final VoxelShape SHAPE = Block.box(1, 0, 1, 15, 16, 15);

    public ExoFrameBlock(BlockBehaviour.Properties properties)
    {
        // The default state is the lower half facing north; placement overrides the facing.
        super(properties);
        registerDefaultState(stateDefinition.any()
            .setValue(HALF, DoubleBlockHalf.LOWER)
            .setValue(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return SHAPE;
    }

    @Override
    public RenderShape getRenderShape(BlockState state)
    {
        return RenderShape.MODEL;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.add(HALF, FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx)
    {
        // There must be room for the upper half, so the block must sit below the height limit
        // minus one and the cell above must accept the block (the block item checks the clicked
        // cell itself).
        BlockPos pos = ctx.getClickedPos();
        Level level = ctx.getLevel();
        if (pos.getY() >= level.getMaxBuildHeight() - 1 || !level.getBlockState(pos.above()).canBeReplaced(ctx))
            return null;
        // The facing is the opposite of the placer's horizontal facing, so the frame's front faces
        // the player.
        return defaultBlockState()
            .setValue(FACING, ctx.getHorizontalDirection().getOpposite())
            .setValue(HALF, DoubleBlockHalf.LOWER);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state,
        LivingEntity placer, ItemStack stack)
    {
        // same state, upper half: shares facing, carries the HALF value
        level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos,
        boolean moved)
    {
        boolean upper = state.getValue(HALF) == DoubleBlockHalf.UPPER;
        // Each half checks only its partner cell. If the partner is still this block, nothing
        // happens.
        BlockPos other = upper ? pos.below() : pos.above();
        if (level.getBlockState(other).is(this))
            return;
        level.removeBlock(pos, false);
        // only the lower half drops the frame item
        if (!upper && !level.isClientSide) Block.dropResources(state, level, pos);
    }

    /**
     * In creative mode, breaking the upper half removes the lower half directly, which stops the
     * lower half from noticing a missing partner and dropping the frame item. Breaking the lower
     * half needs nothing more: the upper half then removes itself and drops nothing.
     */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player)
    {
        if (player.isCreative() && state.getValue(HALF) == DoubleBlockHalf.UPPER)
        {
            // creative: take the lower half down first
            BlockPos other = pos.below();
            if (level.getBlockState(other).is(this))
                level.removeBlock(other, false);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved)
    {
        // The inventory is spilled before super removes the block entity, which would lose the
        // stacks.
        if (!state.is(newState.getBlock())
            && level.getBlockEntity(pos) instanceof ExoFrameBlockEntity frame)
            Containers.dropContents(level, pos, frame);
        super.onRemove(state, level, pos, newState, moved);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params)
    {
        // The upper half drops nothing, so breaking a frame yields exactly one item.
        return state.getValue(HALF) == DoubleBlockHalf.UPPER ? List.of() : List.of(new ItemStack(this));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
    {
        // only the lower half gets a block entity
        return state.getValue(HALF) == DoubleBlockHalf.UPPER ? null : new ExoFrameBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
        BlockEntityType<T> type)
    {
        // Only the server works the frame; the client is sent what it shows.
        return !level.isClientSide && type == ModBlockEntities.EXO_FRAME.get()
            ? (l, p, s, frame) -> ((ExoFrameBlockEntity) frame).serverTick() : null;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
        Player player, BlockHitResult hit)
    {
        // The client returns success without acting; the menu is opened from the server side.
        if (level.isClientSide) return InteractionResult.SUCCESS;
        // Clicking the upper half resolves to the lower cell, where the block entity and menu
        // live.
        BlockPos lower = state.getValue(HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos;
        if (level.getBlockEntity(lower) instanceof ExoFrameBlockEntity frame)
            player.openMenu(frame);
        return InteractionResult.CONSUME;
    }
}
