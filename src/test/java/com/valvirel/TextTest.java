/*
 * Gathers the translation keys the mod uses and asserts that the loaded language has each one.
 * These are fixed screen keys, entity and tab names, key mapping names and categories, and the
 * tooltip lines of each tab item, including drained copies with each module fitted. A tooltip line
 * must not show its raw key or any text containing valvirel.
 */
package com.valvirel;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvirel.item.ValvirelItem;
import com.valvirel.registry.ModEntityTypes;
import com.valvirel.registry.ModTabs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class TextTest {

    @Test
    void everyKeyTheCodeUsesResolvesToEnglish() {
        ModLoader.load(Dist.CLIENT);
        List<String> keys = new ArrayList<>(List.of("screen.valvirel.fitting_pct", "screen.valvirel.complete",
                "screen.valvirel.needs", ModEntityTypes.MISSILE.get().getDescriptionId(),
                ModEntityTypes.GRAPPLE_HOOK.get().getDescriptionId(),
                ((MutableComponent) ModTabs.MAIN.get().getDisplayName()).getKey()));
        // Part labels use the keys 0 to 4.
        for (int i = 0; i < 5; i++) keys.add("screen.valvirel.part." + i);
        Options options = Minecraft.getInstance().options;
        for (KeyMapping key : options.keyMappings) {
            // Checks every registered mapping except jump, not only the mod's.
            if (key != options.keyJump) keys.addAll(List.of(key.getName(), key.getCategory()));
        }
        for (ItemStack stack : ModTabs.MAIN.get().getDisplayItems()) {
            List<ItemStack> shown = new ArrayList<>(List.of(stack));
            // Drained copies with each module fitted bring the module and Drained lines into suit
            // tooltips.
            for (String id : List.of("triple_jump", "missile", "grapple")) {
                ItemStack suit = stack.copy();
                ValvirelItem.setUpgrade(suit, id);
                suit.setDamageValue(479);
                shown.add(suit);
            }
            for (ItemStack s : shown) {
                for (Component line : s.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL)) {
                    String key = ((MutableComponent) line).getKey();
                    keys.add(key);
                    // A line whose text equals its key has no translation.
                    assertNotEquals(key, line.getString());
                    assertTrue(!line.getString().contains("valvirel."), line.getString());
                }
            }
        }
        // Includes the keys gathered from tooltip lines.
        for (String key : keys) assertTrue(Language.getInstance().has(key), key);
    }
}
