// Stand-in for Minecraft 1.21.1 / Forge: what every block does by default, and its states' view of it.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
    }

    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Returns the replaceable flag alone; vanilla also refuses when the item in hand is this
        // block's own item.
        return properties.replaceable;
    }

    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos from, boolean moved) {
    }

    /** Drops the block entity once the block changes. */
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** The stand-in has no loot tables: a block drops its own item. */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        ItemStack self = new ItemStack(state.getBlock());
        return self.isEmpty() ? List.of() : List.of(self);
    }

    public static class Properties {
        MapColor mapColor = MapColor.NONE;
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.STONE;
        boolean requiresCorrectToolForDrops;
        boolean canOcclude = true;
        boolean hasCollision = true;
        boolean replaceable;
        ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties of() {
            return new Properties();
        }

        public Properties mapColor(MapColor color) {
            this.mapColor = color;
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties noOcclusion() {
            this.canOcclude = false;
            return this;
        }

        public Properties noCollission() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }
    }

    public abstract static class BlockStateBase {
        private final Block owner;
        protected final Map<Property<?>, Comparable<?>> values;

        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            this.owner = owner;
            this.values = values;
        }

        public Block getBlock() {
            return owner;
        }

        public boolean is(Block block) {
            return owner == block;
        }

        public boolean isAir() {
            // Only the AIR block counts as air here; vanilla reads a flag that Properties.air()
            // sets, so other blocks can be air too.
            return owner.isAirBlock();
        }

        public boolean hasBlockEntity() {
            return owner instanceof EntityBlock;
        }

        public boolean hasProperty(Property<?> property) {
            return values.containsKey(property);
        }

        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T getValue(Property<T> property) {
            Comparable<?> value = values.get(property);
            if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " of " + owner);
            return (T) value;
        }

        public boolean requiresCorrectToolForDrops() {
            return ((BlockBehaviour) owner).properties.requiresCorrectToolForDrops;
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) {
            return owner.getShape((BlockState) this, level, pos, CollisionContext.empty());
        }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
            return owner.getCollisionShape((BlockState) this, level, pos, CollisionContext.empty());
        }

        public RenderShape getRenderShape() {
            return owner.getRenderShape((BlockState) this);
        }

        public boolean canBeReplaced(BlockPlaceContext context) {
            return owner.canBeReplaced((BlockState) this, context);
        }

        public void handleNeighborChanged(Level level, BlockPos pos, Block neighbor, BlockPos from, boolean moved) {
            owner.neighborChanged((BlockState) this, level, pos, neighbor, from, moved);
        }

        public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moved) {
            owner.onRemove((BlockState) this, level, pos, newState, moved);
        }

        public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
            return owner.useWithoutItem((BlockState) this, level, hit.getBlockPos(), player, hit);
        }

        public List<ItemStack> getDrops(LootParams.Builder params) {
            return owner.getDrops((BlockState) this, params);
        }
    }
}
