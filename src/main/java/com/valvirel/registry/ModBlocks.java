/*
 * Registers the Exo Frame block; the block entity type, the block item and the menu's validity
 * check all refer back to this entry.
 */
package com.valvirel.registry;

import com.valvirel.block.ExoFrameBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Valvirel mod blocks. The Exo Frame is the assembly block.
 */
public final class ModBlocks {

    private ModBlocks() {}

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "valvirel");

    /**
     * Hardness is 3.0 and blast resistance 6.0. requiresCorrectToolForDrops means it drops nothing
     * unless mined with the right tool, noOcclusion stops it hiding neighbouring faces, and the
     * lambda gives light level 7 in every state.
     */
    public static final RegistryObject<Block> EXO_FRAME = BLOCKS.register("exo_frame",
            () -> new ExoFrameBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(3.0F, 6.0F)
                    .sound(SoundType.NETHERITE_BLOCK)
                    .requiresCorrectToolForDrops()
                    .noOcclusion()
                    .lightLevel(s -> 7)));

}
