// Stand-in for Minecraft 1.21.1 / Forge: a baked model, known here only by its id (no geometry is loaded).
package net.minecraft.client.resources.model;

public record BakedModel(ModelResourceLocation id) {
}
