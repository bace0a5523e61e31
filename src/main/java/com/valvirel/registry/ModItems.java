/*
 * Registers every Valvirel item in one deferred register under the valvirel namespace, each built
 * lazily by a supplier. The chest stacks to 1, matching the one-item dock slot of ExoFrameMenu.
 * The Exo Frame block item resolves ModBlocks.EXO_FRAME inside its supplier, so it needs the block
 * registered first. EXO_CORE and EXO_MISSILE are plain items with a one-line tooltip, and the
 * three modules are UpgradeModuleItem instances that the menu's upgrade slot accepts.
 */
package com.valvirel.registry;

import com.valvirel.item.ValvirelItem;
import com.valvirel.item.UpgradeModuleItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred registrations for every item the mod ships.
 *
 * Items are the suit itself (the chest), the assembly block placed as a block,
 * the Exo Core and missile items, and the upgrade modules.
 */
public final class ModItems {

    private ModItems() {}

    /**
     * Items exist only once registration runs for this register. Calling get() on any field below
     * before then throws, which is why every cross-reference here sits inside a supplier.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "valvirel");

    /* -------------------------------------------------
     * Core suit chest (stacks to 1)
     * ------------------------------------------------- */
    public static final RegistryObject<Item> VALVIREL_CHEST = ITEMS.register("valvirel_chest",
            () -> new ValvirelItem(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.RARE)));

    /* -------------------------------------------------
     * Block items
     * ------------------------------------------------- */
    public static final RegistryObject<Item> EXO_FRAME = ITEMS.register("exo_frame",
            () -> new BlockItem(ModBlocks.EXO_FRAME.get(),
                    new Item.Properties()));

    /* -------------------------------------------------
     * Materials / consumables
     * ------------------------------------------------- */
    public static final RegistryObject<Item> EXO_CORE = ITEMS.register("exo_core",
            () -> new Item(new Item.Properties()
                    .stacksTo(16)
                    .rarity(Rarity.UNCOMMON)) {
                // The anonymous subclass exists only for this tooltip, and the core stacks to 16.
                // The menu's input slot accepts it alongside iron ingots and diamonds.
                @Override
                public void appendHoverText(ItemStack s, Item.TooltipContext ctx,
                                            List<Component> lines, TooltipFlag flag) {
                    // Appends one grey line from its translation key, ignoring the stack, context
                    // and flag.
                    lines.add(Component.translatable("item.valvirel.exo_core.what")
                            .withStyle(ChatFormatting.GRAY));
                }
            });

    /**
     * Uses the same tooltip pattern with its own key. It matches none of the menu's slot filters,
     * so shift-clicking leaves it in the player inventory.
     */
    public static final RegistryObject<Item> EXO_MISSILE = ITEMS.register("exo_missile",
            () -> new Item(new Item.Properties().stacksTo(16)) {
                @Override
                public void appendHoverText(ItemStack s, Item.TooltipContext ctx,
                                            List<Component> lines, TooltipFlag flag) {
                    lines.add(Component.translatable("item.valvirel.exo_missile.what")
                            .withStyle(ChatFormatting.GRAY));
                }
            });

    /* -------------------------------------------------
     * Upgrade modules (placed in the Exo Frame upgrade slot)
     * ------------------------------------------------- */
    public static final RegistryObject<Item> TRIPLE_JUMP_MODULE = ITEMS.register(
            "triple_jump_module",
            () -> new UpgradeModuleItem(UpgradeModuleItem.TRIPLE_JUMP, true,
                    new Item.Properties()));

    /**
     * Each module passes its own UpgradeModuleItem constant. The upgrade slot tests only for
     * instanceof UpgradeModuleItem, so every module fits it.
     */
    public static final RegistryObject<Item> MISSILE_MODULE = ITEMS.register(
            "missile_module",
            () -> new UpgradeModuleItem(UpgradeModuleItem.MISSILE, true,
                    new Item.Properties()));

    public static final RegistryObject<Item> GRAPPLE_MODULE = ITEMS.register(
            "grapple_module",
            () -> new UpgradeModuleItem(UpgradeModuleItem.GRAPPLE, true,
                    new Item.Properties()));

}
