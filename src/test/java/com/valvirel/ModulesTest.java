/*
 * Checks the tooltip text of a module and a material item, and the item that
 * UpgradeModuleItem.byId returns for a module id and for an unknown id. The mod is loaded once for
 * the class.
 */
package com.valvirel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valvirel.item.UpgradeModuleItem;
import com.valvirel.registry.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModulesTest {
    /**
     * The instruction line that ends the missile module's tooltip.
     */
    static final String HOW = "Place it in the Exo Frame's upgrade slot";

    @BeforeAll
    static void load() {
        ModLoader.load(Dist.CLIENT);
    }

    /**
     * Tooltip lines of a fresh stack as plain strings, read with an empty context and no player.
     */
    static List<String> text(RegistryObject<Item> item) {
        return new ItemStack(item.get()).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
    }

    @Test
    void modulesAndMaterialsSayWhatTheyDo() {
        assertEquals(List.of("Missile Rack Module", "Fires a missile with the fire key", HOW),
                text(ModItems.MISSILE_MODULE));
        assertEquals(List.of("Exo Core", "The heart of the suit, fitted in the Exo Frame"), text(ModItems.EXO_CORE));
    }

    @Test
    void byIdGivesTheModuleAndTripleJumpForAnUnknownId() {
        assertEquals(ModItems.GRAPPLE_MODULE.get(), UpgradeModuleItem.byId(UpgradeModuleItem.GRAPPLE));
        // An id that names no module, such as jetpack, falls back to the triple-jump module.
        assertEquals(ModItems.TRIPLE_JUMP_MODULE.get(), UpgradeModuleItem.byId("jetpack"));
    }
}
