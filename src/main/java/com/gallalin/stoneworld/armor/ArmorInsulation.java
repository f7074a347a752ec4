/*
 * Maps armor materials to insulation points and sums them over the armor a living entity wears.
 * getTotalInsulation walks the armor slots, uses getForMaterial to find the entry for each worn
 * ArmorItem's material, and adds its value; items that are not ArmorItems add nothing.
 */
package com.gallalin.stoneworld.armor;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;

public enum ArmorInsulation {
    /**
     * The holders are read from the registry objects when the enum first loads, so that must
     * happen after the mod's armor materials are registered.
     */
    AIR(ModArmorMaterials.AIR.getHolder().get(), 0), // Base armor
    GRASS(ModArmorMaterials.GRASS.getHolder().get(), 1),

    LEATHER(ArmorMaterials.LEATHER, 2),

    IRON(ArmorMaterials.IRON, 3),
    GOLD(ArmorMaterials.GOLD, 3),
    DIAMOND(ArmorMaterials.DIAMOND, 3),

    FUR(ModArmorMaterials.FUR.getHolder().get(), 4); // Highest insulation

    private final int insulation;
    private final Holder<ArmorMaterial> material;

    ArmorInsulation(Holder<ArmorMaterial> material, int insulation) {
        this.material = material;
        this.insulation = insulation;
    }

    public Holder<ArmorMaterial> getMaterial() {
        return this.material;
    }

    public int getValue() {
        return this.insulation;
    }

    // Get total armor insulation value for an entity
    public static int getTotalInsulation(LivingEntity ent) {
        int value = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!slot.isArmor()) continue;
            ItemStack stack = ent.getItemBySlot(slot);

            if (stack.getItem() instanceof ArmorItem armor) {
                ArmorInsulation att = getForMaterial(armor.getMaterial());
                if (att == null) continue;
                value += att.getValue();
            }
        }
        return value;
    }

    // Get insulation enum for armor material
    public static ArmorInsulation getForMaterial(Holder<ArmorMaterial> material){
        for (ArmorInsulation att : ArmorInsulation.values()) {
            if (att.getMaterial().equals(material)) {
                return att;
            }
        }
        return AIR;
    }
}
