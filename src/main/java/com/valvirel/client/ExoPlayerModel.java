package com.valvirel.client;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;

/**
 * The player model with the suited pose laid over the vanilla one. It stands in each player
 * renderer's place (see ClientSetup.addPlayerLayers).
 */
public class ExoPlayerModel extends PlayerModel<AbstractClientPlayer> {

    public ExoPlayerModel(ModelPart root, boolean slim) {
        super(root, slim);
    }

    @Override
    public void setupAnim(AbstractClientPlayer entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // Vanilla poses first; ExoPose then adjusts the parts only while the suit is worn.
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        ExoPose.pose(this, entity, limbSwing, limbSwingAmount, ageInTicks);
    }
}
