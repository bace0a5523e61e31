// Stand-in for Minecraft 1.21.1 / Forge: bakes model layers; the stand-in knows the player meshes.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EntityModelSet {
    /** A fresh part tree on every call, as the game bakes one per model. */
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        if (layer.equals(ModelLayers.PLAYER)) return playerMesh(false);
        if (layer.equals(ModelLayers.PLAYER_SLIM)) return playerMesh(true);
        throw new IllegalArgumentException("No model for layer " + layer);
    }

    /**
     * Unlike the game's player mesh, this tree has no ear or cloak part, and its boxes carry no
     * texture coordinates.
     */
    private static ModelPart playerMesh(boolean slim) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        float armY = slim ? 2.5F : 2F, armW = slim ? 3F : 4F;
        for (String[] pair : new String[][] {{"head", "hat"}, {"body", "jacket"}, {"right_arm", "right_sleeve"},
                {"left_arm", "left_sleeve"}, {"right_leg", "right_pants"}, {"left_leg", "left_pants"}}) {
            for (int layer = 0; layer < 2; layer++) {
                float grow = layer == 0 ? 0F : pair[0].equals("head") ? 0.5F : 0.25F;
                ModelPart.Cube cube = switch (pair[0]) {
                    case "head" -> new ModelPart.Cube(-4F, -8F, -4F, 8F, 8F, 8F, grow);
                    case "body" -> new ModelPart.Cube(-4F, 0F, -2F, 8F, 12F, 4F, grow);
                    case "right_arm" -> new ModelPart.Cube(slim ? -2F : -3F, -2F, -2F, armW, 12F, 4F, grow);
                    case "left_arm" -> new ModelPart.Cube(-1F, -2F, -2F, armW, 12F, 4F, grow);
                    default -> new ModelPart.Cube(-2F, 0F, -2F, 4F, 12F, 4F, grow);
                };
                ModelPart part = new ModelPart(List.of(cube), Map.of());
                switch (pair[0]) {
                    case "right_arm" -> part.setPos(-5F, armY, 0F);
                    case "left_arm" -> part.setPos(5F, armY, 0F);
                    case "right_leg" -> part.setPos(-1.9F, 12F, 0F);
                    case "left_leg" -> part.setPos(1.9F, 12F, 0F);
                    default -> { }
                }
                parts.put(pair[layer], part);
            }
        }
        return new ModelPart(List.of(), parts);
    }
}
