// Stand-in for Minecraft 1.21.1 / Forge: a block's sounds.
package net.minecraft.world.level.block;

public record SoundType(float volume, float pitch) {
    public static final SoundType STONE = new SoundType(1.0F, 1.0F);
    public static final SoundType NETHERITE_BLOCK = new SoundType(1.0F, 1.0F);
}
