// Stand-in for Minecraft's net.minecraft.world.item.ArmorMaterial: plain, written from the mod's calls.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

// Defense per armor piece, enchantability, equip sound, repair ingredient, texture layers,
// toughness and knockback resistance.
public record ArmorMaterial(
        Map<ArmorItem.Type, Integer> defense,
        int enchantmentValue,
        Holder<SoundEvent> equipSound,
        Supplier<Ingredient> repairIngredient,
        List<Layer> layers,
        float toughness,
        float knockbackResistance) {

    public int getDefense(ArmorItem.Type type) {
        return defense.getOrDefault(type, 0);
    }

    // A texture layer, named by its asset id.
    public record Layer(ResourceLocation assetName) {
    }
}
