// Stand-in for Minecraft 1.21.1 / Forge: the vanilla items the mod names, registered under minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item DIAMOND = register("diamond");

    private Items() {}

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(ResourceLocation.withDefaultNamespace(name), item);
        return item;
    }
}
