// Stand-in for Minecraft 1.21.1 / Forge: baked models by id; anything never registered, or with no model file, is the missing model.
package net.minecraft.client.resources.model;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ModelManager {
    public static final ModelResourceLocation MISSING_MODEL_VARIANT =
            ModelResourceLocation.vanilla("builtin/missing", "missing");

    private final BakedModel missing = new BakedModel(MISSING_MODEL_VARIANT);
    private final Map<ModelResourceLocation, BakedModel> baked = new LinkedHashMap<>();

    public BakedModel getModel(ModelResourceLocation id) { return baked.getOrDefault(id, missing); }

    /** Host: bakes the ids registered through ModelEvent.RegisterAdditional whose model file ships. */
    public void bake(Collection<ModelResourceLocation> ids) {
        for (ModelResourceLocation id : ids) {
            String file = "assets/" + id.id().namespace() + "/models/item/" + id.id().getPath() + ".json";
            if (Thread.currentThread().getContextClassLoader().getResource(file) != null) baked.put(id, new BakedModel(id));
        }
    }
}
