// Stand-in for Minecraft 1.21.1 / Forge: a registry as Forge hands it out.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Registry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    V getValue(ResourceLocation id);

    Collection<V> getValues();

    void register(ResourceLocation id, V value);
}
