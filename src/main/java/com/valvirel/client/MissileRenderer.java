/*
 * Draws a missile entity as a baked model, fetched from the model manager under the inventory
 * variant of MISSILE_MODEL and rendered by the block model renderer into a cutout, no-cull buffer
 * on the block atlas. Each frame it turns a pushed pose to the missile's interpolated heading,
 * draws the model, pops the pose, then hands over to the base renderer.
 */
package com.valvirel.client;

import com.valvirel.entity.MissileEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.client.model.data.ModelData;

/**
 * Draws the micro-missile in flight: its baked model, turned nose-first along the way.
 */
public class MissileRenderer extends EntityRenderer<MissileEntity> {

    public static final ResourceLocation MISSILE_MODEL =
            ResourceLocation.fromNamespaceAndPath("valvirel", "entity/exo_missile");

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("valvirel", "textures/block/exo_metal.png");

    public MissileRenderer(final EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Yaw is blended between the last two ticks by partialTick and offset by 90 degrees to line up
     * with the model's own axis: at partialTick 0.5 between 80 and 100 degrees, the turn is 90
     * minus 90, which is zero.
     */
    @Override
    public void render(final MissileEntity missile, final float entityYaw, final float partialTick,
            final PoseStack pose, final MultiBufferSource buffers, final int packedLight) {
        // The push/pop keeps this rotation from reaching the base renderer's drawing.
        pose.pushPose();
        // Nose along the flight.
        pose.mulPose(Axis.YP.rotationDegrees(Mth.lerp(partialTick, missile.yRotO, missile.getYRot()) - 90.0F));
        // Pitch comes after yaw, so it tilts about the Z axis of the already turned frame;
        // swapping the two would tilt about world Z instead.
        pose.mulPose(Axis.ZP.rotationDegrees(Mth.lerp(partialTick, missile.xRotO, missile.getXRot())));

        final VertexConsumer buffer = buffers.getBuffer(RenderType.entityCutoutNoCull(TextureAtlas.LOCATION_BLOCKS));
        final Minecraft mc = Minecraft.getInstance();
        mc.getBlockRenderer().getModelRenderer().renderModel(
                pose.last(), buffer, null,
                mc.getModelManager().getModel(ModelResourceLocation.inventory(MISSILE_MODEL)),
                1.0F, 1.0F, 1.0F, packedLight, OverlayTexture.NO_OVERLAY, ModelData.EMPTY, null);
        pose.popPose();

        // Called after the pop, so the base renderer gets the pose as it arrived.
        super.render(missile, entityYaw, partialTick, pose, buffers, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(final MissileEntity missile) {
        return TEXTURE;
    }
}
