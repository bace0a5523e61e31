// Stand-in for Minecraft 1.21.1 / Forge: a registry of game objects.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    ResourceLocation getKey(T value);

    T get(ResourceLocation id);
}
