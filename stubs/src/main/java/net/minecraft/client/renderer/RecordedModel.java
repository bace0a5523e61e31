// Stand-in for Minecraft 1.21.1 / Forge: host record of one baked model drawn, and under which pose.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.BakedModel;

import org.joml.Matrix4f;

public record RecordedModel(RenderType type, BakedModel model, Matrix4f pose,
                            float red, float green, float blue, int light, int overlay) {
}
