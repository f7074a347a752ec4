// Stand-in for Minecraft's net.minecraft.world.item.ArmorMaterials: plain, written from the mod's calls.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

// The game's armor materials, registered as minecraft:<name>.
public class ArmorMaterials {
    /**
     * Leather has one layer here; the game gives it a dyeable layer plus an overlay layer.
     */
    public static final Holder<ArmorMaterial> LEATHER = register("leather", 1, 3, 2, 1, 15,
            SoundEvents.ARMOR_EQUIP_LEATHER, 0.0F, () -> Ingredient.of(Items.LEATHER));
    public static final Holder<ArmorMaterial> IRON = register("iron", 2, 6, 5, 2, 9,
            SoundEvents.ARMOR_EQUIP_IRON, 0.0F, () -> Ingredient.of(Items.IRON_INGOT));
    public static final Holder<ArmorMaterial> GOLD = register("gold", 2, 5, 3, 1, 25,
            SoundEvents.ARMOR_EQUIP_GOLD, 0.0F, () -> Ingredient.of(Items.GOLD_INGOT));
    public static final Holder<ArmorMaterial> DIAMOND = register("diamond", 3, 8, 6, 3, 10,
            SoundEvents.ARMOR_EQUIP_DIAMOND, 2.0F, () -> Ingredient.of(Items.DIAMOND));

    private static Holder<ArmorMaterial> register(String name, int helmet, int chestplate, int leggings, int boots,
            int enchantmentValue, Holder<SoundEvent> sound, float toughness, Supplier<Ingredient> repair) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        // No BODY defense is set, unlike the game, where each material has one.
        Map<ArmorItem.Type, Integer> defense = Map.of(ArmorItem.Type.HELMET, helmet, ArmorItem.Type.CHESTPLATE, chestplate,
                ArmorItem.Type.LEGGINGS, leggings, ArmorItem.Type.BOOTS, boots);
        return Registry.registerForHolder(BuiltInRegistries.ARMOR_MATERIAL, id,
                new ArmorMaterial(defense, enchantmentValue, sound, repair, List.of(new ArmorMaterial.Layer(id)), toughness, 0.0F));
    }
}
