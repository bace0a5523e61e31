/*
 * Declares the mod's entity types in the valvirel namespace: a missile and a grapple hook, both in
 * the miscellaneous category. Each is built inside its register supplier, so it only exists once
 * the register has been put on the mod event bus and has fired.
 */
package com.valvirel.registry;

import com.valvirel.entity.GrappleHookEntity;
import com.valvirel.entity.MissileEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Entity registration. */
public final class ModEntityTypes {

    /**
     * Tracking distance in blocks. It is divided by 16 below, so 128 gives a client tracking range
     * of 8 chunks.
     */
    private static final int TRACK_BLOCKS = 128;
    /**
     * Ticks between position updates, so 1 means every tick.
     */
    private static final int UPDATE_EVERY = 1;

    private ModEntityTypes() {}

    /**
     * The RegistryObjects below resolve only after registration, so they must not be read before
     * then.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "valvirel");

    /**
     * Tracked within 128 blocks, updated every tick with velocity. The tracking range is given in
     * chunks of 16 blocks.
     */
    public static final RegistryObject<EntityType<MissileEntity>> MISSILE =
            ENTITY_TYPES.register("missile", () ->
                    EntityType.Builder.<MissileEntity>of(MissileEntity::new, MobCategory.MISC)
                            .sized(0.45F, 0.45F)
                            .clientTrackingRange(TRACK_BLOCKS / 16)
                            .updateInterval(UPDATE_EVERY)
                            .build("missile"));

    /** A small projectile, tracked and updated like the vanilla ones. */
    public static final RegistryObject<EntityType<GrappleHookEntity>> GRAPPLE_HOOK =
            ENTITY_TYPES.register("grapple_hook", () ->
                    EntityType.Builder.<GrappleHookEntity>of(GrappleHookEntity::new, MobCategory.MISC)
                            .sized(0.25F, 0.25F)
                            .clientTrackingRange(4)
                            .updateInterval(10)
                            .build("grapple_hook"));
}
