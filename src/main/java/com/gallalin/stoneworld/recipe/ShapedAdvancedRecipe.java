/*
 * Shaped crafting recipe whose grid cells can require an item property, checked through
 * ItemPropertyHelper, on top of matching the usual ingredient. properties runs parallel to
 * pattern.ingredients(): index i holds the property for pattern cell i, and an empty string means
 * no property. matches slides the pattern over every position in the crafting grid and accepts
 * either the normal or the horizontally mirrored layout, while checkMatch requires every grid cell
 * outside the pattern to be empty. The nested Serializer reads the three record components from
 * data files and carries them over the network.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.recipe.ingredients.PropertyIngredient;
import com.gallalin.stoneworld.util.CodecHelper;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.level.Level;

public record ShapedAdvancedRecipe(ShapedRecipePattern pattern, List<String> properties, ItemStack result) implements CraftingRecipe {

    @Override
    public boolean matches(CraftingInput container, Level level) {
        // Diese Methode prüft, ob das Rezept mit der aktuellen Crafting-Matrix übereinstimmt
        for (int x = 0; x <= container.width() - pattern.width(); x++) {
            for (int y = 0; y <= container.height() - pattern.height(); y++) {
                if (checkMatch(container, x, y, true) || checkMatch(container, x, y, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean checkMatch(CraftingInput container, int x, int y, boolean mirrored) {
        for (int i = 0; i < container.width(); i++) {
            for (int j = 0; j < container.height(); j++) {
                // subX and subY turn the grid cell into pattern coordinates; a negative or
                // too-large value means the cell lies outside the pattern.
                int subX = i - x;
                int subY = j - y;
    
                // These defaults apply to cells outside the pattern. Ingredient.EMPTY accepts only
                // an empty slot, so a stray item anywhere else in the grid fails the match.
                Ingredient ingredient = Ingredient.EMPTY;
                String property = null;
    
                if (subX >= 0 && subY >= 0 && subX < pattern.width() && subY < pattern.height()) {
                    // Mirroring flips only the column. With width 2, cell (subX 0, subY 1) reads
                    // index 0+1*2 = 2 normally and (2-0-1)+1*2 = 3 mirrored.
                    int idx = mirrored
                            ? (pattern.width() - subX - 1) + subY * pattern.width()
                            : subX + subY * pattern.width();

                    ingredient = pattern.ingredients().get(idx);
                    // properties must have at least as many entries as the pattern has
                    // ingredients; sharing idx keeps each property aligned with its ingredient.
                    property = properties.get(idx);
                }
                // The grid is row-major, so the slot index is column + row * grid width.
                ItemStack stack = container.getItem(i + j * container.width());
    
                if (!ingredient.test(stack)) {
                    return false;
                }
    
                // A null or empty property skips the extra property check.
                if (property != null && !property.isEmpty() && !ItemPropertyHelper.has(stack, property)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput container, HolderLookup.Provider provider) {
        // Das tatsächliche Ergebnis des Rezepts zurückgeben
        return result.copy();
    }

    /**
     * This replaces the default crafting remainders, so items that would normally leave something
     * behind, such as buckets, give nothing back.
     */
    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput container) {
        // Keine Reststoffe: alle Slots bleiben leer
        return NonNullList.withSize(container.size(), ItemStack.EMPTY);
    }

    public boolean canCraftInDimensions(int width, int height) {
        // Dies teilt dem Crafting-Table-Interface mit, ob das Rezept in den angegebenen Dimensionen verwendet werden kann
        return width >= pattern.width() && height >= pattern.height();
    }

    /**
     * Returns the stored stack itself rather than a copy, unlike assemble, so callers must not
     * modify it.
     */
    public ItemStack getResultItem(HolderLookup.Provider provider) {
        return result;
    }

    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.SHAPED_ADVANCED_RECIPE.get();  // Rückgabe des Serializers für dieses Rezept
    }

    public RecipeType<?> getType() {
        return RecipeType.CRAFTING;  // Das Rezept gehört zur Crafting-Kategorie
    }

    public CraftingBookCategory category() {
        return CraftingBookCategory.MISC;  // Kategorie, in die das Rezept in der Crafting-Buch-Oberfläche passt
    }

    // Diese Methode erstellt die Liste von Ingredienzien, die im Crafting-Process verwendet werden.
    public NonNullList<Ingredient> getIngredients() {
        // Keeps the same order and length as the pattern's ingredients, wrapping only the cells
        // that carry a property.
        NonNullList<Ingredient> ingredients = NonNullList.create();

        for (int i = 0; i < pattern.ingredients().size(); i++) {
            Ingredient ing = pattern.ingredients().get(i);
            String property = properties.get(i);

            if (!property.isEmpty()) {
                // Hier erstellen wir eine spezielle Ingredient, die eine Property beinhaltet.
                ingredients.add(new PropertyIngredient(ing, property));
            } else {
                ingredients.add(ing);
            }
        }

        return ingredients;
    }

    public static class Serializer implements RecipeSerializer<ShapedAdvancedRecipe> {

        /**
         * Data-file form with "pattern", "properties" and "result" keys. All three are required
         * because none is declared optional.
         */
        public static final MapCodec<ShapedAdvancedRecipe> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(
                        ShapedRecipePattern.MAP_CODEC.fieldOf("pattern").forGetter(ShapedAdvancedRecipe::pattern),
                        Codec.STRING.listOf().fieldOf("properties").forGetter(ShapedAdvancedRecipe::properties),
                        ItemStack.CODEC.fieldOf("result").forGetter(ShapedAdvancedRecipe::result)
                ).apply(instance, ShapedAdvancedRecipe::new)
        );

        /**
         * Network form. The components are written and read in this order, and decoding rebuilds
         * the record through its canonical constructor.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShapedAdvancedRecipe> STREAM_CODEC =
                StreamCodec.composite(
                        ShapedRecipePattern.STREAM_CODEC, ShapedAdvancedRecipe::pattern,
                        CodecHelper.listOf(CodecHelper.STRING_CODEC), ShapedAdvancedRecipe::properties,
                        ItemStack.STREAM_CODEC, ShapedAdvancedRecipe::result,
                        ShapedAdvancedRecipe::new
                );

        public MapCodec<ShapedAdvancedRecipe> codec() {
            return CODEC;  // Rückgabe des definierten Codecs für das Rezept
        }

        public StreamCodec<RegistryFriendlyByteBuf, ShapedAdvancedRecipe> streamCodec() {
            return STREAM_CODEC;  // Rückgabe des Stream-Codecs
        }
    }
}
