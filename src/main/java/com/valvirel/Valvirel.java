package com.valvirel;

import com.valvirel.client.ClientSetup;
import com.valvirel.network.ExoNet;
import com.valvirel.registry.ModBlockEntities;
import com.valvirel.registry.ModBlocks;
import com.valvirel.registry.ModEntityTypes;
import com.valvirel.registry.ModItems;
import com.valvirel.registry.ModMenus;
import com.valvirel.registry.ModTabs;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entry point: puts every deferred register on the mod bus and wires the common and client
 * setup.
 */
@Mod("valvirel")
public final class Valvirel {

    public Valvirel(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModEntityTypes.ENTITY_TYPES.register(modBus);
        ModMenus.MENUS.register(modBus);
        ModTabs.TABS.register(modBus);

        modBus.addListener(Valvirel::commonSetup);
        // DistExecutor keeps the client-only classes from being loaded on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSetup.register(modBus));
    }

    private static void commonSetup(FMLCommonSetupEvent event) {
        // The channel must be registered before any packet is sent.
        event.enqueueWork(ExoNet::register);
    }

}
