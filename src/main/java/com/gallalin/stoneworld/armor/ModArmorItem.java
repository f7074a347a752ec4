/*
 * Base armor item for the mod: the two-argument constructor limits the stack size to one, and the
 * three-argument form passes the given properties through unchanged.
 */
package com.gallalin.stoneworld.armor;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public class ModArmorItem extends ArmorItem {

  public ModArmorItem(Holder<ArmorMaterial> armorMaterial, Type equipmentType, Properties properties) {
    super(armorMaterial, equipmentType, properties);
  }

  public ModArmorItem(Holder<ArmorMaterial> armorMaterial, Type equipmentType) {
    super(armorMaterial, equipmentType, new ArmorItem.Properties().stacksTo(1));
  }
}
