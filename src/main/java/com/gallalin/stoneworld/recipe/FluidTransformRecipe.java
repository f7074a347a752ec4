/*
 * Defines a fixed set of fluid-processing recipes as enum constants. Each turns an input fluid
 * stack into an output fluid stack over a duration in ticks, optionally consuming solid
 * ingredients, requiring heat or giving off a gas. Constants pass six or seven arguments: the
 * six-argument constructor forwards null as the emitted gas, and the full constructor normalises
 * the ingredient map so it is never null. All state is final and set once at class initialisation,
 * and the getters and ProcessingRecipe overrides only read it.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.ModTags;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.Tags;

public enum FluidTransformRecipe implements ProcessingRecipe {
    TANNIN(
            new ModFluidStack(ModFluids.TANNIN.get(), 1000),
            Map.of(
                    Ingredient.of(ModItems.LOOSE_LEAVES.get()), 10,
                    Ingredient.of(ModItems.TREE_BARK.get()), 30,
                    Ingredient.of(Items.OAK_LOG), 50
            ),
            new ModFluidStack(ModFluids.WATER.get(), 1000),
            Stoneworld.SEC * 30,
            false,
            false
    ),
    /**
     * No solid ingredients: the null map becomes an empty one in the constructor, so
     * hasIngredients() is false, and the seventh argument selects the constructor that records
     * carbon dioxide as the emitted gas.
     */
    WINE_SIMPLE(
            new ModFluidStack(ModFluids.WINE.get(), 1000),
            null,
            new ModFluidStack(ModFluids.GRAPE_JUICE.get(), 1000),
            Stoneworld.MIN * 10,
            false,
            false,
            Gas.CARBON_DIOXIDE
    ),
    APPLE_WINE(
            new ModFluidStack(ModFluids.CIDER.get(), 1000),
            null,
            new ModFluidStack(ModFluids.APPLE_JUICE.get(), 1000),
            Stoneworld.MIN * 10,
            false,
            false,
            Gas.CARBON_DIOXIDE
    ),
    MEAD(
            new ModFluidStack(ModFluids.MEAD.get(), 1000),
            Map.of(
                    Ingredient.of(Items.HONEYCOMB), 2
            ),
            new ModFluidStack(ModFluids.FILTERED_WATER.get(), 1000),
            Stoneworld.MIN * 10,
            false,
            false,
            Gas.CARBON_DIOXIDE
    ),
    BEER(
            new ModFluidStack(ModFluids.BEER.get(), 1000),
            Map.of(
                    Ingredient.of(Items.WHEAT), 2,
                    Ingredient.of(ModItems.YEAST.get()), 1
            ),
            new ModFluidStack(ModFluids.FILTERED_WATER.get(), 1000),
            Stoneworld.MIN * 10,
            false,
            false,
            Gas.CARBON_DIOXIDE
    ),
    SUGAR_MASH(
            new ModFluidStack(ModFluids.SUGAR_MASH.get(), 1000),
            Map.of(
                    Ingredient.of(Items.SUGAR_CANE), 2,
                    Ingredient.of(ModItems.YEAST.get()), 1
            ),
            new ModFluidStack(ModFluids.FILTERED_WATER.get(), 1000),
            Stoneworld.MIN * 10,
            false,
            false,
            Gas.CARBON_DIOXIDE
    ),
    /**
     * One of two constants with both requiresAllIngredients and needsHeat true;
     * OBSIDIAN_FOAM_PASTE is the other.
     */
    MORTAR(
            new ModFluidStack(ModFluids.MORTAR.get(), 1000),
            Map.of(
                    Ingredient.of(ModItems.CALCIUM_CARBONATE.get()), 2,
                    Ingredient.of(Tags.Items.SAND), 5
            ),
            new ModFluidStack(ModFluids.WATER.get(), 1000),
            Stoneworld.SEC * 50,
            true,
            true
    ),
    SODIUM_HYDROXIDE(
            new ModFluidStack(ModFluids.SODIUM_HYDROXIDE.get(), 1000),
            Map.of(
                    Ingredient.of(ModItems.ASH.get()), 5,
                    Ingredient.of(ModItems.SODIUM_CARBONATE.get()), 2
            ),
            new ModFluidStack(ModFluids.WATER.get(), 1000),
            Stoneworld.SEC * 45,
            true,
            false
    ),
    LACQUER(
            new ModFluidStack(ModFluids.LACQUER.get(), 1000),
            Map.of(
                    Ingredient.of(ModItems.RESIN.get()), 5
            ),
            new ModFluidStack(ModFluids.ETHANOL.get(), 1000),
            Stoneworld.SEC * 40,
            true,
            false
    ),
    OBSIDIAN_FOAM_PASTE(
            new ModFluidStack(ModFluids.OBSIDIAN_FOAM.get(), 1000),
            Map.of(
                    Ingredient.of(ModTags.Items.FOAM_STONES), 20,
                    Ingredient.of(ModTags.Items.COAL_ASHES), 10,
                    Ingredient.of(Items.CLAY_BALL), 10
            ),
            new ModFluidStack(ModFluids.WATER.get(), 1000),
            Stoneworld.SEC * 40,
            true,
            true
    ),
    CALCIUM_ACETATE_FROM_GRILLED(
            new ModFluidStack(ModFluids.CALCIUM_ACETATE.get(), 1000),
            Map.of(
                    Ingredient.of(ModItems.GRILLED_SEASHELL.get()), 2
            ),
            new ModFluidStack(ModFluids.VINEGAR.get(), 1000),
            Stoneworld.SEC * 20,
            true,
            false
    ),
    /**
     * Same input and output fluids as CALCIUM_ACETATE_FROM_GRILLED, but with calcium carbonate it
     * takes SEC * 40 instead of SEC * 20 and also emits carbon dioxide, so both constants can be
     * matched to the same vinegar.
     */
    CALCIUM_ACETATE_FROM_POWDER(
            new ModFluidStack(ModFluids.CALCIUM_ACETATE.get(), 1000),
            Map.of(
                    Ingredient.of(ModItems.CALCIUM_CARBONATE.get()), 2
            ),
            new ModFluidStack(ModFluids.VINEGAR.get(), 1000),
            Stoneworld.SEC * 40,
            true,
            false,
            Gas.CARBON_DIOXIDE
    ),
    /**
     * Like WINE_SIMPLE it has no ingredients, but it uses the six-argument constructor, so
     * getEmittedGas() returns null.
     */
    ACETIC_ACID(
            new ModFluidStack(ModFluids.ACETIC_ACID.get(), 1000),
            null,
            new ModFluidStack(ModFluids.ETHANOL.get(), 1000),
            Stoneworld.MIN * 5,
            false,
            false
    ),
    /**
     * A single MIN unit, half of LIME_SODA's MIN * 2.
     */
    COLA(
            new ModFluidStack(ModFluids.COLA.get(), 1000),
            Map.of(
                    Ingredient.of(ModItems.CORIANDER.get()), 1,
                    Ingredient.of(ModItems.LIME.get()), 1,
                    Ingredient.of(Items.HONEYCOMB), 1
            ),
            new ModFluidStack(ModFluids.CARBONATED_WATER.get(), 1000),
            Stoneworld.MIN,
            false,
            false
    ),
    LIME_SODA(
            new ModFluidStack(ModFluids.LIME_SODA.get(), 1000),
            Map.of(
                    Ingredient.of(ModItems.LIME.get()), 1,
                    Ingredient.of(Items.HONEYCOMB), 1
            ),
            new ModFluidStack(ModFluids.CARBONATED_WATER.get(), 1000),
            Stoneworld.MIN * 2,
            false,
            false
    ),
    ;


    private final ModFluidStack outputFluid; //Result
    /**
     * Never null after construction: either an immutable copy of the constant's map or Map.of().
     * Its iteration order is unspecified, so code walking it must not depend on entry order.
     */
    private final Map<Ingredient, Integer> ingredients;
    private final ModFluidStack inputFluid;
    private final int durationTicks;
    private final boolean requiresAllIngredients;
    private final boolean needsHeat;
    /**
     * Null for every constant built with the six-argument constructor.
     */
    @Nullable
    private final Gas emittedGas;

    FluidTransformRecipe(ModFluidStack outputFluid, Map<Ingredient, Integer> ingredients, ModFluidStack inputFluid, int durationTicks, boolean requiresAllIngredients, boolean needsHeat, @Nullable Gas emittedGas) {
        this.outputFluid = outputFluid;
        // Map.copyOf gives an unmodifiable map; it throws NullPointerException on null keys or
        // values, which the Map.of calls in the constants already rule out.
        this.ingredients = ingredients == null ? Map.of() : Map.copyOf(ingredients);
        this.inputFluid = inputFluid;
        this.durationTicks = durationTicks;
        this.requiresAllIngredients = requiresAllIngredients;
        this.needsHeat = needsHeat;
        this.emittedGas = emittedGas;
    }

    /**
     * Used by constants that emit no gas; it delegates with null for emittedGas.
     */
    FluidTransformRecipe(ModFluidStack outputFluid, Map<Ingredient, Integer> ingredients, ModFluidStack inputFluid, int durationTicks, boolean requiresAllIngredients, boolean needsHeat) {
        this(outputFluid, ingredients, inputFluid, durationTicks, requiresAllIngredients, needsHeat, null);
    }

    public ModFluidStack getOutputFluid() {
        return outputFluid;
    }

    /**
     * Because the constructor replaces null with an empty map, this is false exactly for constants
     * given null, namely WINE_SIMPLE, APPLE_WINE and ACETIC_ACID.
     */
    public boolean hasIngredients() {
        return ingredients != null && !ingredients.isEmpty();
    }

    public Map<Ingredient, Integer> getIngredients() {
        return ingredients;
    }

    public ModFluidStack getInputFluid() {
        return inputFluid;
    }

    public int getDurationTicks() {
        return durationTicks;
    }

    @Override
    public String getName() {
        // Returns the constant's name as declared, in upper case such as WINE_SIMPLE, unlike
        // ItemApplyRecipes which lowercases it.
        return name();
    }

    @Override
    public int getColor() {
        // Colour comes from the output fluid, so recipes with the same output, such as the two
        // CALCIUM_ACETATE constants, share a colour.
        return getOutputFluid().getColor();
    }

    @Override
    public boolean needsHeat() {
        return needsHeat;
    }

    @Override
    public boolean canBeFasten() {
        // Returns true for every constant.
        return true;
    }

    public boolean requiresAllIngredients() {
        return requiresAllIngredients;
    }

    @Nullable
    public Gas getEmittedGas() {
        return emittedGas;
    }

    /**
     * Scales linearly at 100 points per 1000 units of fluid: 250 gives 25.0, 1000 gives 100.0 and
     * 1500 gives 150.0. The result is the same for every constant, and float division keeps
     * fractions, so 1 gives 0.1.
     */
    public float getRequiredPointsFor(float fluidAmount) {
        return (fluidAmount / 1000.f) * 100;
    }

}
