package com.valvirel.client;

import com.valvirel.entity.GrappleHookEntity;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Matrix4f;

/**
 * Draws the hook and the line it drags behind it.
 *
 * <p>The cable runs from the hook to its owner, sagging more the longer it gets.
 */
public class GrappleHookRenderer extends EntityRenderer<GrappleHookEntity> {

    public static final ResourceLocation HOOK_MODEL =
            ResourceLocation.fromNamespaceAndPath("valvirel", "entity/exo_hook");

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("valvirel", "textures/block/exo_metal.png");

    /** How finely the cable is sagged — enough for the belly to read as a curve. */
    private static final int SEGMENTS = 20;

    /**
     * These are the cable colour channels, 0–255 each. Alpha is fixed at 0xFF, so the line is
     * opaque.
     */
    private static final int R = 0x52;
    private static final int G = 0x44;
    private static final int B = 0x32;

    public GrappleHookRenderer(final EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(final GrappleHookEntity hook, final float entityYaw, final float partialTick,
            final PoseStack pose, final MultiBufferSource buffers, final int packedLight) {
        // The rotation applies to the hook model only. Popping the pose before the cable keeps the
        // cable in the hook's unrotated frame.
        pose.pushPose();
        // Nose along the flight.
        pose.mulPose(Axis.YP.rotationDegrees(Mth.lerp(partialTick, hook.yRotO, hook.getYRot()) - 90.0F));
        pose.mulPose(Axis.ZP.rotationDegrees(Mth.lerp(partialTick, hook.xRotO, hook.getXRot())));

        final VertexConsumer buffer = buffers.getBuffer(RenderType.entityCutoutNoCull(TextureAtlas.LOCATION_BLOCKS));
        final Minecraft mc = Minecraft.getInstance();
        mc.getBlockRenderer().getModelRenderer().renderModel(
                pose.last(), buffer, null,
                mc.getModelManager().getModel(ModelResourceLocation.inventory(HOOK_MODEL)),
                1.0F, 1.0F, 1.0F, packedLight, OverlayTexture.NO_OVERLAY, ModelData.EMPTY, null);
        pose.popPose();

        // ── The cable ───────────────────────────────────────────────
        final Entity owner = hook.getOwner();
        if (owner != null) {
            // Everything is expressed relative to the hook, which is this renderer's origin.
            final double hx = Mth.lerp(partialTick, hook.xOld, hook.getX());
            final double hy = Mth.lerp(partialTick, hook.yOld, hook.getY());
            final double hz = Mth.lerp(partialTick, hook.zOld, hook.getZ());
            final double ox = Mth.lerp(partialTick, owner.xOld, owner.getX());
            final double oy = Mth.lerp(partialTick, owner.yOld, owner.getY()) + 0.9; // above the feet, not at them
            final double oz = Mth.lerp(partialTick, owner.zOld, owner.getZ());

            final Vec3 to = new Vec3(ox - hx, oy - hy, oz - hz);
            // Sag is 0.04 blocks per block of cable, capped at 1.2. A 10-block line sags 0.4, and
            // any line of 30 blocks or more sags 1.2.
            final float sag = (float) Math.min(1.2, to.length() * 0.04);

            pose.pushPose();
            // A line strip joins consecutive vertices, so the 21 points form one unbroken cable.
            final VertexConsumer line = buffers.getBuffer(RenderType.lineStrip());
            final Matrix4f matrix = pose.last().pose();

            // The loop uses <=, which emits SEGMENTS + 1 vertices, so both ends of the cable are
            // included.
            for (int i = 0; i <= SEGMENTS; i++) {
                final float f = i / (float) SEGMENTS;
                // Straight line between the ends, then sagged: zero at each end, deepest in the middle.
                final float x = (float) (to.x * f);
                // sin(πf) is 0 at both ends and 1 at f = 0.5, so only the middle hangs the full
                // sag below the straight line.
                final float y = (float) (to.y * f) - Mth.sin(f * Mth.PI) * sag;
                final float z = (float) (to.z * f);
                line.addVertex(matrix, x, y, z).setColor(R, G, B, 0xFF).setNormal(pose.last(), 0.0F, 1.0F, 0.0F);
            }
            pose.popPose();
        }

        // The base renderer still gets its turn after the hook and cable have been drawn.
        super.render(hook, entityYaw, partialTick, pose, buffers, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(final GrappleHookEntity hook) {
        return TEXTURE;
    }
}
