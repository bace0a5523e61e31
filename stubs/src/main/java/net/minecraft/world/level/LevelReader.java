// Stand-in for Minecraft 1.21.1 / Forge: read access to a world.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
    int getMaxBuildHeight();
}
