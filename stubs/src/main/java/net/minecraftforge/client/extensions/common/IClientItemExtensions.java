// Stand-in for Minecraft 1.21.1 / Forge: client-side render properties of an item.
package net.minecraftforge.client.extensions.common;

import net.minecraft.world.item.Item;
import net.minecraftforge.client.loading.ClientModLoader;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() { };

    /** What the item gave in initializeClient, or DEFAULT. */
    static IClientItemExtensions of(Item item) {
        IClientItemExtensions extensions = ClientModLoader.clientExtensions(item);
        return extensions != null ? extensions : DEFAULT;
    }
}
