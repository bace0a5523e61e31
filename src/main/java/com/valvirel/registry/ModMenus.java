package com.valvirel.registry;

import com.valvirel.menu.ExoFrameMenu;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {

    private ModMenus() {}

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "valvirel");

    /**
     * The client builds its menu with the two-argument constructor, so the frame menu needs no
     * extra data when it opens.
     */
    public static final RegistryObject<MenuType<ExoFrameMenu>> EXO_FRAME =
            MENUS.register("exo_frame", () ->
                    new MenuType<>(ExoFrameMenu::new, FeatureFlags.DEFAULT_FLAGS));

}
