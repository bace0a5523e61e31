/*
 * Boots the mod for the client side, starts a singleplayer world, then walks the creative tab
 * registry. For each tab it prints the registry key, the quoted display name and the icon item's
 * hover name. Then, indented by two spaces, it prints the hover name of each item the tab
 * displays.
 */
package com.valvirel.example;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistry;

/** Loads the mod on the stand-in host as a client with an integrated server and prints what loaded. */
public final class Start {

    private Start() {}

    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        Minecraft.getInstance().startSingleplayer();
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.CREATIVE_MODE_TAB);
        for (CreativeModeTab tab : tabs.getValues()) {
            System.out.println(tabs.getKey(tab) + " \"" + tab.getDisplayName().getString() + "\", icon "
                    + tab.getIconItem().getHoverName().getString());
            for (ItemStack stack : tab.getDisplayItems()) {
                System.out.println("  " + stack.getHoverName().getString());
            }
        }
    }
}
