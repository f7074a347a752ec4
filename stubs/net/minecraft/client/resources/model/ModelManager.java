// Stand-in for Minecraft's net.minecraft.client.resources.model.ModelManager: plain, written from the mod's calls.
package net.minecraft.client.resources.model;

import java.util.List;

// No model files are baked, so every location gives the missing model, which has no quads.
public class ModelManager {
    private final BakedModel missingModel = (state, side, random) -> List.of();

    public BakedModel getModel(ModelResourceLocation location) {
        return missingModel;
    }
}
