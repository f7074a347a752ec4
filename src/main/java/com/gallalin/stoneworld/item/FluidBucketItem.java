/*
 * A fluid vessel set up with the BUCKET vessel type and the given material. All its behaviour
 * comes from FluidStorageItem.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.fluid.VesselType;

import net.minecraft.world.item.Item;

public class FluidBucketItem extends FluidStorageItem {

    public FluidBucketItem(Item.Properties properties, VesselMaterial material) {
        super(properties, material, VesselType.BUCKET);
    }

}
