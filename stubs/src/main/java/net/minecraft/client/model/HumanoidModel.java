// Stand-in for Minecraft 1.21.1 / Forge: the biped model and its vanilla walk.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head;
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    public boolean crouching;

    public HumanoidModel(ModelPart root) {
        head = root.getChild("head");
        hat = root.getChild("hat");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    protected Iterable<ModelPart> headParts() { return List.of(head); }
    protected Iterable<ModelPart> bodyParts() { return List.of(body, rightArm, leftArm, rightLeg, leftLeg, hat); }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // The game scales the head and body apart for a young model; this stub has no young flag
        // and draws both groups at one scale.
        for (ModelPart part : headParts()) part.render(poseStack, buffer, packedLight, packedOverlay, color);
        for (ModelPart part : bodyParts()) part.render(poseStack, buffer, packedLight, packedOverlay, color);
    }

    /** The vanilla pose for walking and crouching (arm poses, riding, swimming, flying and the attack swing aside). */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        head.yRot = netHeadYaw * ((float) Math.PI / 180F);
        head.xRot = headPitch * ((float) Math.PI / 180F);
        body.yRot = 0F;
        rightArm.x = -5F; rightArm.z = 0F; leftArm.x = 5F; leftArm.z = 0F;
        float swing = limbSwing * 0.6662F;
        rightArm.xRot = Mth.cos(swing + (float) Math.PI) * 2F * limbSwingAmount * 0.5F;
        leftArm.xRot = Mth.cos(swing) * 2F * limbSwingAmount * 0.5F;
        rightArm.yRot = 0F; leftArm.yRot = 0F; rightArm.zRot = 0F; leftArm.zRot = 0F;
        rightLeg.xRot = Mth.cos(swing) * 1.4F * limbSwingAmount;
        leftLeg.xRot = Mth.cos(swing + (float) Math.PI) * 1.4F * limbSwingAmount;
        rightLeg.yRot = 0.005F; leftLeg.yRot = -0.005F; rightLeg.zRot = 0.005F; leftLeg.zRot = -0.005F;
        if (crouching) {
            body.xRot = 0.5F; body.y = 3.2F; head.y = 4.2F;
            rightArm.xRot += 0.4F; leftArm.xRot += 0.4F; rightArm.y = 5.2F; leftArm.y = 5.2F;
            rightLeg.z = 4F; leftLeg.z = 4F; rightLeg.y = 12.2F; leftLeg.y = 12.2F;
        } else {
            body.xRot = 0F; body.y = 0F; head.y = 0F;
            rightArm.y = 2F; leftArm.y = 2F;
            rightLeg.z = 0.1F; leftLeg.z = 0.1F; rightLeg.y = 12F; leftLeg.y = 12F;
        }
        bobModelPart(rightArm, ageInTicks, 1F);
        bobModelPart(leftArm, ageInTicks, -1F);
        hat.copyFrom(head);
    }

    private static void bobModelPart(ModelPart part, float ageInTicks, float multiplier) {
        part.zRot += multiplier * (Mth.cos(ageInTicks * 0.09F) * 0.05F + 0.05F);
        part.xRot += multiplier * Mth.sin(ageInTicks * 0.067F) * 0.05F;
    }

    public void setAllVisible(boolean visible) {
        head.visible = visible; hat.visible = visible; body.visible = visible; rightArm.visible = visible;
        leftArm.visible = visible; rightLeg.visible = visible; leftLeg.visible = visible;
    }
}
