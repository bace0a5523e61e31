/*
 * Registers one creative tab, valvirel, titled from the itemGroup.valvirel translation key and
 * showing a Valvirel chest as its icon.
 */
package com.valvirel.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Creative tab to keep the mod organized in the Creative inventory.
 */
public final class ModTabs {

    private ModTabs() {}

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "valvirel");

    /**
     * The icon is a supplier, so the chest item is looked up lazily, after item registration,
     * instead of while this field initializes.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("valvirel",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.valvirel"))
                    .icon(() -> new ItemStack(ModItems.VALVIREL_CHEST.get()))
                    .displayItems((params, out) -> {
                        // The order of these accept calls sets the order items appear in the tab,
                        // which puts the missile after the modules. An item left out here is still
                        // registered but does not appear in the tab.
                        out.accept(ModItems.VALVIREL_CHEST.get());
                        out.accept(ModItems.EXO_FRAME.get());
                        out.accept(ModItems.EXO_CORE.get());
                        out.accept(ModItems.TRIPLE_JUMP_MODULE.get());
                        out.accept(ModItems.MISSILE_MODULE.get());
                        out.accept(ModItems.GRAPPLE_MODULE.get());
                        out.accept(ModItems.EXO_MISSILE.get());
                    })
                    .build());

}
