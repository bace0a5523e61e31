// Stand-in for Minecraft 1.21.1 / Forge: the server's world; it ticks block entities and entities.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.SpawnedParticle;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private Level clientView;

    public ServerLevel() {
        super(false);
    }

    /** Host: the client world that sees this world's blocks, as the integrated game's client does. */
    public void setClientView(Level clientView) {
        this.clientView = clientView;
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        boolean changed = super.setBlock(pos, state, flags);
        if (changed && clientView != null) clientView.setBlock(pos, state, flags & ~1);
        return changed;
    }

    /** The client's block entity gets the update packet and loads it as the game does. */
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = getBlockEntity(pos);
        BlockEntity seen = clientView == null ? null : clientView.getBlockEntity(pos);
        if (be == null || seen == null) return;
        ClientboundBlockEntityDataPacket packet = be.getUpdatePacket();
        if (packet != null) seen.onDataPacket(packet, registryAccess());
    }

    /** One game tick: block entities through their block's ticker, then entities. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockState state = getBlockState(be.getBlockPos());
            if (be.isRemoved() || !(state.getBlock() instanceof EntityBlock block)) continue;
            BlockEntityTicker ticker = block.getTicker(this, state, be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
        tickEntities();
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        particles.add(new SpawnedParticle(type, x, y, z, count, dx, dy, dz, speed));
        return 1;
    }
}
