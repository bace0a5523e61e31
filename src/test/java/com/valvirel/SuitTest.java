/*
 * Checks the suit worn by the integrated server's player: the attribute bonuses it gives from the
 * chest slot only, its tooltip lines and Drained marker, and how wear stops at the drained point
 * without breaking it. The world starts once and all tests share PLAYER, so tests that change a
 * slot empty it again.
 */
package com.valvirel;

import static org.junit.jupiter.api.Assertions.*;

import com.valvirel.item.UpgradeModuleItem;
import com.valvirel.item.ValvirelItem;
import com.valvirel.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static net.minecraft.world.entity.ai.attributes.Attributes.*;

class SuitTest {
    static ServerPlayer PLAYER;

    @BeforeAll
    static void load() {
        ModLoader.load(Dist.CLIENT);
        Minecraft.getInstance().startSingleplayer();
        PLAYER = Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayers().get(0);
    }

    /**
     * Attribute values in a fixed order: armor, attack damage, knockback resistance, toughness.
     */
    static List<Double> stats() {
        return List.of(ARMOR, ATTACK_DAMAGE, KNOCKBACK_RESISTANCE, ARMOR_TOUGHNESS).stream()
                .map((Holder<Attribute> a) -> PLAYER.getAttributeValue(a)).toList();
    }

    /**
     * Returns the worn stack so the test can keep changing it in place.
     */
    static ItemStack wear(ItemStack suit) {
        PLAYER.setItemSlot(EquipmentSlot.CHEST, suit);
        return suit;
    }

    @Test
    void suitGivesItsBonusesFromTheChestSlotOnly() {
        ItemStack suit = wear(new ItemStack(ModItems.VALVIREL_CHEST.get()));
        // On the chest the suit gives 7 armor, 5 attack damage (the base of 1 plus 4), 0.5
        // knockback resistance and 2 toughness.
        assertEquals(List.of(7.0, 5.0, 0.5, 2.0), stats());
        wear(ItemStack.EMPTY);
        PLAYER.setItemSlot(EquipmentSlot.LEGS, suit);
        // In the legs slot it gives nothing, leaving only the base attack damage of 1.
        assertEquals(List.of(0.0, 1.0, 0.0, 0.0), stats());
        PLAYER.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
    }

    @Test
    void tooltipShowsFeaturesFittedModuleAndDrainedAtTheLastPoint() {
        ItemStack suit = new ItemStack(ModItems.VALVIREL_CHEST.get());
        ValvirelItem.setUpgrade(suit, UpgradeModuleItem.MISSILE);
        // At 478 the suit is one point short of drained, so the Drained line is missing until
        // damage reaches 479.
        suit.setDamageValue(478);
        List<String> lines = new java.util.ArrayList<>(List.of("Valvirel Exosuit", "Stronger blows, sturdier footing",
                "Jump again in mid-air", "Run along walls and jump off them", "Module: Missile Rack Module"));
        assertEquals(lines, text(suit));
        suit.setDamageValue(479);
        lines.add("Drained");
        assertEquals(lines, text(suit));
    }

    static List<String> text(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, PLAYER, TooltipFlag.NORMAL).stream()
                .map(Component::getString).toList();
    }

    @Test
    void poweredEndsAtMaxLessOneAndWearNeverBreaksTheSuit() {
        ItemStack suit = wear(new ItemStack(ModItems.VALVIREL_CHEST.get()));
        // A fresh suit with no module counts as having the empty id fitted; with no suit worn it
        // does not.
        assertTrue(ValvirelItem.hasUpgrade(PLAYER, ""));
        suit.setDamageValue(478);
        assertTrue(ValvirelItem.powered(PLAYER));
        // Two wears from 478 stop at 479, where the suit is unpowered, instead of breaking it.
        ValvirelItem.wear(PLAYER);
        ValvirelItem.wear(PLAYER);
        assertEquals(479, suit.getDamageValue());
        assertFalse(ValvirelItem.powered(PLAYER));
        wear(ItemStack.EMPTY);
        assertFalse(ValvirelItem.hasUpgrade(PLAYER, ""));
    }
}
