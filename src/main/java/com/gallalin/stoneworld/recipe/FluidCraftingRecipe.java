/*
 * Defines a shapeless crafting-table recipe that takes counted item ingredients plus one filled
 * fluid container, and crafts as many results at once as both the items and the fluid allow.
 * matches checks the item counts, the fluid and the slot limit. getUsedFluidDivision computes the
 * craft multiple, which assemble uses as the result count and getRemainingItems uses to shrink the
 * item stacks. The nested Serializer reads the recipe from data with a MapCodec and sends it over
 * the network with a StreamCodec.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.events.ItemPropertyHandler;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.recipe.ingredients.FluidIngredient;
import com.gallalin.stoneworld.util.CodecHelper;
import com.gallalin.stoneworld.util.CountedIngredient;
import com.gallalin.stoneworld.util.SoundHelper;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * An absent result makes the recipe return a copy of its first matched input, and a non-blank
 * itemProperty is applied to whatever is produced.
 */
public record FluidCraftingRecipe(List<CountedIngredient> inputs, String fluidType, int fluidAmount, ItemStack result, String itemProperty) implements CraftingRecipe {

    @Override
    public boolean matches(CraftingInput inputGrid, Level level) {
        if (!basicMatching(inputGrid))
            return false;

        if (containsExtraIngredients(inputGrid))
            return false;

        return true;
    }

    /**
     * Each ingredient's count is checked against the sum over all matching slots, so a requirement
     * of 4 is met by two slots of 2; after that, at least one slot must pass isCorrectFluid.
     */
    private boolean basicMatching(CraftingInput inputGrid) {
        //items
        for (CountedIngredient ci : inputs) {
            int totalFound = 0;
            for (int i = 0; i < inputGrid.size(); i++) {
                ItemStack stack = inputGrid.getItem(i);
                if (ci.ingredient().test(stack)) totalFound += stack.getCount();
            }
            if (totalFound < ci.count()) return false;
        }

        //fluid
        boolean hasFluid = false;
        for (int i = 0; i < inputGrid.size(); i++) {
            ItemStack stack = inputGrid.getItem(i);
            if (isCorrectFluid(stack, inputGrid)) {
                hasFluid = true;
                break;
            }
        }
        return hasFluid;
    }

    /**
     * The +1 leaves room for the fluid container: with two ingredients, up to three non-empty
     * slots pass. Because ingredientCount counts slots, one ingredient split over two slots uses
     * two of them.
     */
    private boolean containsExtraIngredients(CraftingInput inputGrid) {
        int neededInputs = inputs.size();
        int stacksInGrid = inputGrid.ingredientCount();
        return stacksInGrid > neededInputs + 1;
    }

    /**
     * Requires a filled FluidStorageItem whose fluid name equals fluidType ignoring case, and
     * whose amount is no more than the division times fluidAmount. With fluidAmount 100 and items
     * for two crafts, a container holding 200 passes and one holding 250 does not.
     */
    private boolean isCorrectFluid(ItemStack stack, CraftingInput inputGrid) {
        if (stack.getItem() instanceof FluidStorageItem fluidStorageItem && fluidStorageItem.isFilled(stack)) {
            ModFluidStack fluidStack = fluidStorageItem.getFluidStorage(stack).getFluidStack();
            boolean rightName = fluidStack.getFluidType().getName().equalsIgnoreCase(fluidType);
            int actualAmount = fluidStack.getAmount();
            int usedFluidDivision = getUsedFluidDivision(inputGrid);
            int requiredAmount = usedFluidDivision * fluidAmount;
            boolean rightAmount = requiredAmount >= actualAmount;
            return rightName && rightAmount;
        }
        return false;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput inputGrid) {
        NonNullList<ItemStack> remains = NonNullList.withSize(inputGrid.size(), ItemStack.EMPTY);
        int amount = getUsedFluidDivision(inputGrid);

        for (int i = 0; i < inputGrid.size(); i++) {
            ItemStack stack = inputGrid.getItem(i);

            // The container is copied, a tool sound is played for it and flush is called on the
            // copy, which becomes this slot's remainder.
            if (stack.getItem() instanceof FluidStorageItem fluidStorageItem) { //fluid-item
                ItemStack copy = stack.copy();
                SoundHelper.playToolSound(copy);
                fluidStorageItem.flush(copy);
                remains.set(i, copy);

            } else { //regular item
                // Only the first ingredient that accepts the stack charges this slot.
                for (CountedIngredient ci : inputs) {
                    if (!ci.ingredient().test(stack)) continue;

                    // Shrinks the grid stack itself by one less than its share, because the
                    // crafting result slot then takes one item from every non-empty slot. Example:
                    // count 2 and two crafts give 4 to consume, so a slot of 64 is shrunk by 3 and
                    // the usual removal takes the fourth.
                    int totalToConsume = ci.count() * amount;
                    int consumeHere = Math.min(stack.getCount(), totalToConsume);
                    stack.shrink(consumeHere - 1);
                    break;
                }
            }
        }

        return remains;
    }

    /**
     * Reads the amount from the first FluidStorageItem in slot order, whatever its fluid, and
     * returns 0 when there is none or it holds nothing. Otherwise it returns the smallest of
     * totalFound / count over the ingredients and available / fluidAmount, all integer division.
     * Example: 2 of an item needed, 5 in the grid, and 350 fluid with fluidAmount 100 give min(2,
     * 3) = 2.
     */
    private int getUsedFluidDivision(CraftingInput inputGrid) {
        int fluidAmountAvailable = 0;

        for (int i = 0; i < inputGrid.size(); i++) {
            ItemStack stack = inputGrid.getItem(i);
            if (stack.getItem() instanceof FluidStorageItem fluidStorageItem) {
                fluidAmountAvailable = fluidStorageItem.getFluidStorage(stack).getAmount();
                break;
            }
        }

        if (fluidAmountAvailable <= 0) return 0;

        // Starts at MAX_VALUE so that a recipe with no item inputs is limited by the fluid alone.
        // Each count and fluidAmount must be positive, since they are divisors.
        int maxInputCrafts = Integer.MAX_VALUE;

        for (CountedIngredient ci : inputs) {
            int totalFound = 0;
            for (int i = 0; i < inputGrid.size(); i++) {
                ItemStack stack = inputGrid.getItem(i);
                if (ci.ingredient().test(stack)) {
                    totalFound += stack.getCount();
                }
            }

            int craftsPossibleFromThisIngredient = totalFound / ci.count();
            maxInputCrafts = Math.min(maxInputCrafts, craftsPossibleFromThisIngredient);
        }

        int craftsPossibleFromFluid = fluidAmountAvailable / fluidAmount;
        return Math.min(maxInputCrafts, craftsPossibleFromFluid);
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider provider) {
        // Uses the first non-empty slot, in grid order, that any ingredient accepts; without one
        // there is nothing to build.
        ItemStack inputStack = findFirstMatchedInputFromGrid(input);
        if (inputStack.isEmpty()) return ItemStack.EMPTY;

        ItemStack resultStack = resultIsNotPresent() ? inputStack.copy() : result.copy();
        int amount = getUsedFluidDivision(input);
        // A division of 0 sets the count to 0, which makes the stack empty.
        resultStack.setCount(amount);

        if(itemProperty != null && !itemProperty.isBlank()) {
            // The level is the server's overworld, as the crafting input carries none.
            Level level = ServerLifecycleHooks.getCurrentServer().overworld();
            ItemPropertyHandler.apply(resultStack, level, itemProperty);
        }

        return resultStack;
    }

    /**
     * An absent result can come from the codec default ItemStack.EMPTY, from a null or from an air
     * stack.
     */
    private boolean resultIsNotPresent(){
        return result == null || result.isEmpty() || result.getItem() == Items.AIR;
    }

    private ItemStack findFirstMatchedInputFromGrid(CraftingInput inputGrid) {
        for (int i = 0; i < inputGrid.size(); i++) {
            ItemStack stack = inputGrid.getItem(i);
            if (stack.isEmpty()) continue;

            for (CountedIngredient ci : inputs) {
                if (ci.ingredient().test(stack)) return stack.copy();
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Two slots are the minimum for one item plus the fluid container.
     */
    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return width * height >= 2;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registryAccess) {
        return result != null && !result.isEmpty() ? result.copy() : ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.FLUID_CRAFTING_RECIPE.get();
    }

    /**
     * Registering as RecipeType.CRAFTING puts this recipe into ordinary crafting lookups, where
     * matches decides whether it applies.
     */
    @Override
    public RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }

    @Override
    public CraftingBookCategory category() {
        return CraftingBookCategory.MISC;
    }

    /**
     * The fluid requirement comes first as a FluidIngredient, followed by each item ingredient
     * without its count.
     */
    @Override
    public NonNullList<Ingredient> getIngredients() {
        NonNullList<Ingredient> ingredients = NonNullList.create();
        ingredients.add(new FluidIngredient(fluidType, fluidAmount));
        for (CountedIngredient ci : inputs) ingredients.add(ci.ingredient());
        return ingredients;
    }


    public static class Serializer implements RecipeSerializer<FluidCraftingRecipe> {

        /**
         * Field names are the data keys. result defaults to ItemStack.EMPTY and itemProperty to an
         * empty string, and assemble treats both defaults as absent.
         */
        public static final MapCodec<FluidCraftingRecipe> CODEC = RecordCodecBuilder.mapCodec(inst ->
                inst.group(
                        CountedIngredient.CODEC.listOf().fieldOf("inputs").forGetter(FluidCraftingRecipe::inputs),
                        Codec.STRING.fieldOf("fluidType").forGetter(r -> r.fluidType),
                        Codec.INT.fieldOf("fluidAmount").forGetter(FluidCraftingRecipe::fluidAmount),
                        ItemStack.CODEC.optionalFieldOf("result", ItemStack.EMPTY).forGetter(FluidCraftingRecipe::result),
                        Codec.STRING.optionalFieldOf("itemProperty", "").forGetter(r -> r.itemProperty)
                ).apply(inst, FluidCraftingRecipe::new)
        );

        /**
         * Encodes the five components in the record's constructor order, which decoding relies on
         * to rebuild the recipe.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, FluidCraftingRecipe> STREAM_CODEC = StreamCodec.composite(
                CountedIngredient.LIST_STREAM_CODEC, FluidCraftingRecipe::inputs,
                CodecHelper.STRING_CODEC, FluidCraftingRecipe::fluidType,
                CodecHelper.INT_CODEC, FluidCraftingRecipe::fluidAmount,
                CodecHelper.ITEMSTACK_CODEC, FluidCraftingRecipe::result,
                CodecHelper.STRING_CODEC, FluidCraftingRecipe::itemProperty,
                FluidCraftingRecipe::new
        );

        @Override
        public MapCodec<FluidCraftingRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, FluidCraftingRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
