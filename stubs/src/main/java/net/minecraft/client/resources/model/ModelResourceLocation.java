// Stand-in for Minecraft 1.21.1 / Forge: a model id with its variant.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record ModelResourceLocation(ResourceLocation id, String variant) {
    public static ModelResourceLocation inventory(ResourceLocation id) {
        return new ModelResourceLocation(id, "inventory");
    }

    public static ModelResourceLocation vanilla(String path, String variant) {
        return new ModelResourceLocation(ResourceLocation.fromNamespaceAndPath("minecraft", path), variant);
    }

    @Override
    public String toString() { return id + "#" + variant; }
}
