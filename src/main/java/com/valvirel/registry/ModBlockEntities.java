/*
 * Registers the Exo Frame's block entity type under valvirel:exo_frame, with instances created by
 * ExoFrameBlockEntity's constructor.
 */
package com.valvirel.registry;

import com.valvirel.block.ExoFrameBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {

    private ModBlockEntities() {}

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "valvirel");

    /**
     * The supplier calls ModBlocks.EXO_FRAME.get() at registration time, so the block must already
     * be registered. The type is valid only on that block, and build(null) passes no data-fixer
     * type.
     */
    public static final RegistryObject<BlockEntityType<ExoFrameBlockEntity>> EXO_FRAME =
            BLOCK_ENTITIES.register("exo_frame", () ->
                    BlockEntityType.Builder.of(ExoFrameBlockEntity::new,
                            ModBlocks.EXO_FRAME.get()).build(null));

}
