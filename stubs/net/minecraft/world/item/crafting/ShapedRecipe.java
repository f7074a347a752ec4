// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapedRecipe: plain, the crafting_shaped recipes of the vanilla data.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// A pattern ("key" and "pattern" rows) anywhere in the grid, also mirrored, the other slots empty.
public class ShapedRecipe implements CraftingRecipe {
    final ShapedRecipePattern pattern;
    final ItemStack result;

    public ShapedRecipe(ShapedRecipePattern pattern, ItemStack result) {
        this.pattern = pattern;
        this.result = result;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        for (int x = 0; x <= input.width() - pattern.width(); x++) {
            for (int y = 0; y <= input.height() - pattern.height(); y++) {
                if (matches(input, x, y, false) || matches(input, x, y, true)) return true;
            }
        }
        return false;
    }

    private boolean matches(CraftingInput input, int x, int y, boolean mirrored) {
        for (int i = 0; i < input.width(); i++) {
            for (int j = 0; j < input.height(); j++) {
                int col = i - x;
                int row = j - y;
                Ingredient ingredient = Ingredient.EMPTY;
                if (col >= 0 && row >= 0 && col < pattern.width() && row < pattern.height()) {
                    ingredient = pattern.ingredients().get((mirrored ? pattern.width() - col - 1 : col) + row * pattern.width());
                }
                if (!ingredient.test(input.getItem(i + j * input.width()))) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return width >= pattern.width() && height >= pattern.height();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        return pattern.ingredients();
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SHAPED_RECIPE;
    }

    @Override
    public CraftingBookCategory category() {
        // Always MISC in this stub; Minecraft returns the category read from the recipe's
        // "category" field, which only defaults to MISC.
        return CraftingBookCategory.MISC;
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        private static final MapCodec<ShapedRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                ShapedRecipePattern.MAP_CODEC.forGetter(recipe -> recipe.pattern),
                ItemStack.CODEC.fieldOf("result").forGetter(recipe -> recipe.result)
        ).apply(inst, ShapedRecipe::new));
        /**
         * Carries only the pattern and the result, while Minecraft's stream codec also writes the
         * group, category and notification flag, so the two wire formats differ.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> STREAM_CODEC = StreamCodec.composite(
                ShapedRecipePattern.STREAM_CODEC, recipe -> recipe.pattern,
                ItemStack.STREAM_CODEC, recipe -> recipe.result,
                ShapedRecipe::new);

        @Override
        public MapCodec<ShapedRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
