package com.valvirel.client;

import com.valvirel.item.ValvirelItem;
import com.valvirel.item.UpgradeModuleItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.client.model.data.ModelData;

/**
 * Draws the suit on the wearer.
 *
 * <p>Each piece is a baked model drawn in the frame of one of {@link PlayerModel}'s own parts,
 * so the suit follows the body, arms and legs as they move.
 */
public class ValvirelLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    public static final ResourceLocation BODY = ResourceLocation.fromNamespaceAndPath("valvirel", "entity/exo_body");
    public static final ResourceLocation LEFT_ARM = ResourceLocation.fromNamespaceAndPath("valvirel", "entity/exo_left_arm");
    public static final ResourceLocation RIGHT_ARM = ResourceLocation.fromNamespaceAndPath("valvirel", "entity/exo_right_arm");
    public static final ResourceLocation LEFT_LEG = ResourceLocation.fromNamespaceAndPath("valvirel", "entity/exo_left_leg");
    public static final ResourceLocation RIGHT_LEG = ResourceLocation.fromNamespaceAndPath("valvirel", "entity/exo_right_leg");

    /** Backpack pods, drawn only while the missile rack is equipped. */
    public static final ResourceLocation POD = ResourceLocation.fromNamespaceAndPath("valvirel", "entity/exo_pod");
    /** Draw winch, drawn only while the grapple is equipped. */
    public static final ResourceLocation WINCH = ResourceLocation.fromNamespaceAndPath("valvirel", "entity/exo_winch");

    public ValvirelLayer(final RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void render(final PoseStack poseStack, final MultiBufferSource buffers, final int packedLight,
            final AbstractClientPlayer wearer, final float limbSwing, final float limbSwingAmount,
            final float partialTick, final float ageInTicks, final float netHeadYaw, final float headPitch) {
        // Non-wearers skip the whole layer, so no buffer is fetched for them.
        if (!ValvirelItem.wornBy(wearer)) {
            return;
        }
        // One buffer is shared by every piece. It binds the block atlas, so the baked models'
        // sprites must live on that atlas.
        final VertexConsumer buffer = buffers.getBuffer(RenderType.entityCutoutNoCull(TextureAtlas.LOCATION_BLOCKS));
        final PlayerModel<AbstractClientPlayer> model = getParentModel();

        // The body comes first. The pods or winch are then drawn in the same body frame, so they
        // move with the torso.
        piece(poseStack, buffer, packedLight, model.body, BODY);

        // The fitted upgrade shows on the back.
        final String upgrade = ValvirelItem.upgradeOf(wearer.getItemBySlot(EquipmentSlot.CHEST));
        // Comparing with the constant on the left means a null upgrade simply draws neither piece.
        // Only one of the two can show at a time.
        if (UpgradeModuleItem.MISSILE.equals(upgrade)) {
            piece(poseStack, buffer, packedLight, model.body, POD);
        } else if (UpgradeModuleItem.GRAPPLE.equals(upgrade)) {
            piece(poseStack, buffer, packedLight, model.body, WINCH);
        }
        piece(poseStack, buffer, packedLight, model.leftArm, LEFT_ARM);
        piece(poseStack, buffer, packedLight, model.rightArm, RIGHT_ARM);
        piece(poseStack, buffer, packedLight, model.leftLeg, LEFT_LEG);
        piece(poseStack, buffer, packedLight, model.rightLeg, RIGHT_LEG);
    }

    /**
     * One suit box, welded to one body part.
     *
     * @param parent the player-model part whose pivot frame we inherit (body, leftArm, …)
     * @param model  the baked model to draw
     */
    private void piece(final PoseStack poseStack, final VertexConsumer buffer, final int light,
            final ModelPart parent, final ResourceLocation model) {
        // Each piece gets its own push/pop, so one part's pivot and rotation never leak into the
        // next piece.
        poseStack.pushPose();
        parent.translateAndRotate(poseStack); // the same frame the vanilla part would live in

        final BakedModel baked = Minecraft.getInstance().getModelManager()
                .getModel(ModelResourceLocation.inventory(model));
        // A white tint (1, 1, 1) leaves the model's colours as they are. The null state and null
        // render type draw the model as baked.
        Minecraft.getInstance().getBlockRenderer().getModelRenderer().renderModel(
                poseStack.last(), buffer, null, baked, 1.0F, 1.0F, 1.0F, light,
                OverlayTexture.NO_OVERLAY, ModelData.EMPTY, null);
        poseStack.popPose();
    }
}
