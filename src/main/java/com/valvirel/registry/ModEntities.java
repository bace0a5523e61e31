package com.valvirel.registry;

import com.valvirel.Valvirel;
import com.valvirel.entity.EntityMissile;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.EntityRegistry;

/** Entity registration. */
public final class ModEntities {

    private static final int TRACK_BLOCKS = 128;
    private static final int UPDATE_EVERY = 1;

    private ModEntities() {}

    public static void register() {
        // Id 0 must stay unique within this mod; tracked within 128 blocks, updated every tick
        // with velocity.
        EntityRegistry.registerModEntity(new ResourceLocation("valvirel", "missile"),
                EntityMissile.class, "missile", 0, Valvirel.INSTANCE,
                TRACK_BLOCKS, UPDATE_EVERY, true);
    }
}
