/*
 * Draws the suit pieces a frame block holds as baked block models, placed using pivot and piece
 * tables shared with `ExoFrameScreen`. The pose is moved to the block centre, turned to the
 * block's facing and scaled to the pivots' units. Each shown piece is then offset to its pivot and
 * drawn from the block atlas. The piece models must already be baked under their inventory
 * variants.
 */
package com.valvirel.client;

import com.valvirel.block.ExoFrameBlock;
import com.valvirel.block.ExoFrameBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraftforge.client.model.data.ModelData;

/**
 * Renders the valvirel pieces held by a frame block, using
 * {@link ExoFrameScreen}'s part models and pivots.
 */
public class ExoFrameRenderer implements BlockEntityRenderer<ExoFrameBlockEntity> {

    private static final float FIT = 0.059375f;

    /**
     * Needs nothing from the context, because models are fetched from the model manager while
     * drawing.
     */
    public ExoFrameRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(ExoFrameBlockEntity frame, float partialTick, PoseStack pose,
                       MultiBufferSource buffers, int packedLight, int packedOverlay) {
        if (!frame.showsAnything()) return;

        // A state without a `FACING` property falls back to north instead of throwing.
        Direction facing = frame.getBlockState().hasProperty(ExoFrameBlock.FACING)
                ? frame.getBlockState().getValue(ExoFrameBlock.FACING)
                : Direction.NORTH;
        pose.pushPose();
        // Block centre, raised, turned to the frame's facing...
        pose.translate(0.5, 1.55F, 0.5);
        // With yaw from `toYRot`, north turns by 0 degrees, south by 180, west by 90 and east by
        // -90.
        pose.mulPose(Axis.YP.rotationDegrees(180.0F - facing.toYRot()));
        // ...then scaled down to the pivots' units and flipped upright for the model pieces.
        pose.scale(0.05046875F, -FIT, FIT);

        Minecraft mc = Minecraft.getInstance();
        VertexConsumer buffer = buffers.getBuffer(
                RenderType.entityCutoutNoCull(TextureAtlas.LOCATION_BLOCKS));

        // Five pieces are tried, so the pivot and piece tables need at least five entries.
        for (int i = 0; i < 5; i++) {
            if (!frame.showsPiece(i)) continue;
            pose.pushPose();
            pose.translate(ExoFrameScreen.PIVOTS[i][0], ExoFrameScreen.PIVOTS[i][1],
                    ExoFrameScreen.PIVOTS[i][2]);
            pose.scale(16.0F, 16.0F, 16.0F); // baked models are in blocks, 16 scaled units each
            mc.getBlockRenderer()
                    .getModelRenderer()
                    .renderModel(pose.last(), buffer, null,
                            mc.getModelManager().getModel(
                                    ModelResourceLocation.inventory(ExoFrameScreen.PIECES[i])),
                            1.0F, 1.0F, 1.0F, packedLight, packedOverlay,
                            ModelData.EMPTY, null);
            pose.popPose();
        }
        // Matches the push before the translate, so no transform is left behind for the next
        // renderer.
        pose.popPose();
    }
}
