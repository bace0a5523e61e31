/*
 * Loads the mod for the client and checks the main creative tab: its seven items in display order,
 * the chest suit as its icon, and its title.
 */
package com.valvirel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valvirel.registry.ModItems;
import com.valvirel.registry.ModTabs;

import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void loaderBootsTheModAndTheTabListsTheSevenItemsInOrder() {
        ModLoader.load(Dist.CLIENT);
        CreativeModeTab tab = ModTabs.MAIN.get();
        // The list is compared element by element, so item order matters.
        assertEquals(List.of("Valvirel Exosuit", "Exo Frame", "Exo Core", "Triple Jump Module",
                        "Missile Rack Module", "Grapple Module", "Exo Missile"),
                tab.getDisplayItems().stream().map(s -> s.getHoverName().getString()).toList());
        // Compared by item only, so the icon stack's count does not matter.
        assertEquals(ModItems.VALVIREL_CHEST.get(), tab.getIconItem().getItem());
        assertEquals("Valvirel", tab.getDisplayName().getString());
    }
}
