/*
 * Helmet item that drops all attribute modifiers when made of the glass material, so it then gives
 * no armor points; other materials keep the inherited modifiers.
 */
package com.gallalin.stoneworld.armor;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class GlassesArmor extends ModArmorItem {

    public GlassesArmor(Holder<ArmorMaterial> pMaterial) {
        super(pMaterial, ArmorItem.Type.HELMET);
    }

    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers() {
        if (getMaterial().is(ModArmorMaterials.GLASS.getKey())) return ItemAttributeModifiers.EMPTY;
        return super.getDefaultAttributeModifiers();
    }
}
