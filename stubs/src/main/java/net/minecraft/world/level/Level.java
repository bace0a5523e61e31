// Stand-in for Minecraft 1.21.1 / Forge: a world of blocks, block entities and entities; sounds, particles and
// explosions are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelReader {
    public final boolean isClientSide;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SpawnedParticle> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {};
    protected long gameTime;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Sets a block as the game does: onRemove of the old state, the block entity, client update, neighbours. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // No build-height check is made, so any position is stored; the game returns false outside
        // the build height.
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!isClientSide) old.onRemove(this, pos, state, (flags & 64) != 0);
        else if (!old.is(state.getBlock()) && old.hasBlockEntity()) removeBlockEntity(pos);
        // The new state's onPlace, which the game calls on the server after the state is set, is
        // not called here.
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = entityBlock.newBlockEntity(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
            }
        }
        if ((flags & 2) != 0) sendBlockUpdated(pos, old, state, flags);
        if ((flags & 1) != 0 && !isClientSide) updateNeighborsAt(pos, state.getBlock());
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean moved) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3 | (moved ? 64 : 0));
    }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        // Neighbours are told at once in Direction.values() order; the game queues these updates
        // and uses the order west, east, down, up, north, south.
        for (Direction d : Direction.values()) {
            BlockPos next = pos.relative(d);
            getBlockState(next).handleNeighborChanged(this, next, block, pos, false);
        }
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        blockEntities.put(be.getBlockPos(), be);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    /**
     * Empty here, so flag 2 reaches no client; the game's server world sends the change to players
     * tracking the chunk.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** What a chunk unload and reload does: every block entity saved, then a fresh one loaded from the save. */
    public void reloadBlockEntities() {
        for (BlockEntity old : List.copyOf(blockEntities.values())) {
            CompoundTag saved = old.saveWithoutMetadata(registries);
            removeBlockEntity(old.getBlockPos());
            BlockState state = getBlockState(old.getBlockPos());
            BlockEntity fresh = ((EntityBlock) state.getBlock()).newBlockEntity(old.getBlockPos(), state);
            fresh.loadWithComponents(saved, registries);
            setBlockEntity(fresh);
        }
    }

    @Override
    public int getMaxBuildHeight() {
        // Fixed at the overworld's value; in the game it depends on the dimension type.
        return 320;
    }

    public long getGameTime() {
        return gameTime;
    }

    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public boolean addFreshEntity(Entity entity) {
        // Always accepted and stored by id, replacing any entity with the same id; the game's
        // server world can refuse an entity, such as one whose UUID is already present.
        entities.put(entity.getId(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.getId());
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public Collection<Entity> getAllEntities() {
        return List.copyOf(entities.values());
    }

    /** Ticks each entity as the game does: old position kept, tick count raised, tick; removed ones dropped. */
    protected void tickEntities() {
        for (Entity entity : getAllEntities()) {
            if (entity.isRemoved()) continue;
            entity.setOldPosAndRot();
            entity.tickCount++;
            entity.tick();
        }
        entities.values().removeIf(Entity::isRemoved);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, source, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, volume, pitch));
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
            float pitch, boolean distanceDelay) {
        sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    public void addParticle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new SpawnedParticle(type, x, y, z, 1, dx, dy, dz, 0));
    }

    /** The stand-in records the explosion; it breaks no blocks. */
    public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius);
        explosions.add(explosion);
        return explosion;
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }
}
