/*
 * Defines the suit's armour material as a value held directly. Only the chestplate gets defence,
 * seven points, and every other piece gets zero.
 */
package com.valvirel.item;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public final class ValvirelMaterial {

    private ValvirelMaterial() {
    }

    public static final ResourceKey<ArmorMaterial> KEY =
            ResourceKey.create(Registries.ARMOR_MATERIAL,
                    ResourceLocation.fromNamespaceAndPath("valvirel", "valvirel"));

    /** Defence per armour piece: only the chestplate has any. */
    private static EnumMap<ArmorItem.Type, Integer> defence() {
        EnumMap<ArmorItem.Type, Integer> map = new EnumMap<>(ArmorItem.Type.class);
        // Every type is filled first, so a lookup for any piece finds 0 rather than no entry.
        for (ArmorItem.Type type : ArmorItem.Type.values()) {
            map.put(type, 0);
        }
        map.put(ArmorItem.Type.CHESTPLATE, 7);
        return map;
    }

    /**
     * Enchantability is 9, repair uses iron ingots, there is one texture layer named valvirel, and
     * toughness and knockback resistance are zero here. ValvirelItem adds its own toughness and
     * knockback resistance through its attribute modifiers.
     */
    public static final Holder<ArmorMaterial> INSTANCE = Holder.direct(new ArmorMaterial(
            defence(),
            9,
            SoundEvents.ARMOR_EQUIP_IRON,
            () -> Ingredient.of(Items.IRON_INGOT),
            List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("valvirel", "valvirel"))),
            0.0F,
            0.0F));
}
