// Stand-in for Minecraft 1.21.1 / Forge: draws baked models; here it records which model under which pose.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RecordedModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Matrix4f;

public class ModelBlockRenderer {
    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
                            float red, float green, float blue, int packedLight, int packedOverlay,
                            ModelData modelData, RenderType renderType) {
        // Nothing is drawn here: Minecraft writes the model's quads into any consumer, while this
        // stub only records the model and pose, and only for a BufferBuilder.
        if (consumer instanceof BufferBuilder buffer) {
            buffer.recordModel(new RecordedModel(buffer.type(), model,
                    new Matrix4f(pose.pose()), red, green, blue, packedLight, packedOverlay));
        }
    }
}
