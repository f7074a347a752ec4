// Stand-in for Minecraft's net.minecraft.client.model.PolarBearModel: plain, written from the mod's calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.PolarBear;

// The model's parts are never posed or drawn here.
public class PolarBearModel<T extends PolarBear> extends EntityModel<T> {
    /**
     * Ignores root; Minecraft builds the parts from it.
     */
    public PolarBearModel(ModelPart root) {
    }
}
