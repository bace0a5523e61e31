// Stand-in for Minecraft 1.21.1 / Forge: the vanilla blocks the host needs: air and solid stone.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().noCollission().replaceable());
    /**
     * Vanilla stone also requires the correct tool for drops; this one does not.
     */
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of().strength(1.5F, 6.0F));

    private Blocks() {}

    private static Block register(String name, BlockBehaviour.Properties properties) {
        Block block = new Block(properties);
        ForgeRegistries.BLOCKS.register(ResourceLocation.withDefaultNamespace(name), block);
        return block;
    }
}
