// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapelessRecipe: plain, the crafting_shapeless recipes of the data.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// "ingredients" (1 to 9): the grid's stacks, anywhere and in any order, each taken by its own ingredient.
public class ShapelessRecipe implements CraftingRecipe {
    final NonNullList<Ingredient> ingredients;
    final ItemStack result;

    public ShapelessRecipe(NonNullList<Ingredient> ingredients, ItemStack result) {
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        if (input.ingredientCount() != ingredients.size()) return false;
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemStack stack : input.items()) {
            if (!stack.isEmpty()) stacks.add(stack);
        }
        return assign(stacks, 0, new boolean[ingredients.size()]);
    }

    // Tries each unused ingredient for the stack at index, then the rest.
    private boolean assign(List<ItemStack> stacks, int index, boolean[] used) {
        if (index == stacks.size()) return true;
        for (int i = 0; i < ingredients.size(); i++) {
            if (used[i] || !ingredients.get(i).test(stacks.get(index))) continue;
            used[i] = true;
            if (assign(stacks, index + 1, used)) return true;
            used[i] = false;
        }
        return false;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return width * height >= ingredients.size();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        return ingredients;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SHAPELESS_RECIPE;
    }

    @Override
    public CraftingBookCategory category() {
        // Always MISC here; Minecraft returns the category from the recipe's "category" field.
        return CraftingBookCategory.MISC;
    }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        private static final Codec<NonNullList<Ingredient>> INGREDIENTS = Ingredient.CODEC_NONEMPTY.listOf().flatXmap(list -> {
            if (list.isEmpty() || list.size() > 9) return DataResult.error(() -> "A shapeless recipe takes 1 to 9 ingredients");
            NonNullList<Ingredient> ingredients = NonNullList.create();
            ingredients.addAll(list);
            return DataResult.success(ingredients);
        }, DataResult::success);
        /**
         * Reads no "group" or "category" field, both of which Minecraft's codec decodes.
         */
        private static final MapCodec<ShapelessRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                INGREDIENTS.fieldOf("ingredients").forGetter(recipe -> recipe.ingredients),
                ItemStack.CODEC.fieldOf("result").forGetter(recipe -> recipe.result)
        ).apply(inst, ShapelessRecipe::new));
        /**
         * Writes the ingredient count, the ingredients and the result only, while Minecraft's
         * format puts the group and category ahead of them.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> STREAM_CODEC = StreamCodec.of((buf, recipe) -> {
            buf.writeVarInt(recipe.ingredients.size());
            for (Ingredient ingredient : recipe.ingredients) Ingredient.CONTENTS_STREAM_CODEC.encode(buf, ingredient);
            ItemStack.STREAM_CODEC.encode(buf, recipe.result);
        }, buf -> {
            NonNullList<Ingredient> ingredients = NonNullList.create();
            for (int i = buf.readVarInt(); i > 0; i--) ingredients.add(Ingredient.CONTENTS_STREAM_CODEC.decode(buf));
            return new ShapelessRecipe(ingredients, ItemStack.STREAM_CODEC.decode(buf));
        });

        @Override
        public MapCodec<ShapelessRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
