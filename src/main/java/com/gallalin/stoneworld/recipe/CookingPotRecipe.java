/*
 * Defines the cooking-pot recipes as enum constants. Each pairs a base fluid and an exact multiset
 * of ingredient items with a result fluid and a duration in ticks. getCookingPotRecipe sums the
 * counts of the given stacks per item and returns the first constant whose ingredient map equals
 * that sum and whose base fluid matches, falling back to STRANGE_SOUP. saveIngredientData gathers
 * the item-property strings of the ingredient stacks into the constant's additionalData list,
 * which getAdditionalData and setAdditionalData expose. The ProcessingRecipe overrides report that
 * every pot recipe needs heat, that canBeFasten is false, and that the color comes from the result
 * fluid.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Klasa obsługująca etap "gotowanie" w garnku
 * Szuka przepisu dokładnie pasującego do podanych itemstacków i płynu bazowego.
 * Przechowuje dodatkowe właściwości zebrane z itemstacków składników
 */
public enum CookingPotRecipe implements ProcessingRecipe {
    /**
     * STRANGE_SOUP has no ingredients, so as a regular match it fits only a list with no non-empty
     * stacks over filtered water; it is also returned for every unmatched combination.
     */
    STRANGE_SOUP(ModFluids.SOUP.get(), ModFluids.FILTERED_WATER.get(), Map.of(), 200),
    /**
     * MUSHROOM_SOUP needs exactly three brown and one red mushroom in total; the brown ones may be
     * split over several stacks.
     */
    MUSHROOM_SOUP(ModFluids.MUSHROOM_SOUP.get(), ModFluids.FILTERED_WATER.get(),
            Map.of(
                    Items.BROWN_MUSHROOM, 3,
                    Items.RED_MUSHROOM, 1),
            200),
    NOODLE_SOUP(ModFluids.NOODLE_SOUP.get(), ModFluids.FILTERED_WATER.get(),
            Map.of(
                    ModItems.NOODLES.get(), 1,
                    Items.COOKED_CHICKEN, 1,
                    Items.EGG, 1,
                    Items.CARROT, 1,
                    Items.POTATO, 1),
            300),
    MEADOWSWEET_TEA(ModFluids.MEADOWSWEET_TEA.get(), ModFluids.DISTILLED_WATER.get(),
            Map.of(ModItems.MEADOWSWEET_FLOWER_ITEM.get(), 1),
            200),
    YARROW_TEA(ModFluids.YARROW_TEA.get(), ModFluids.DISTILLED_WATER.get(),
            Map.of(ModItems.YARROW_FLOWER_ITEM.get(), 1),
            200),
    CHAMOMILE_TEA(ModFluids.CHAMOMILE_TEA.get(), ModFluids.DISTILLED_WATER.get(),
            Map.of(ModItems.CHAMOMILE_FLOWER_ITEM.get(), 1),
            200),
    CAMELLIA_TEA(ModFluids.CAMELLIA_TEA.get(), ModFluids.DISTILLED_WATER.get(),
            Map.of(ModItems.CAMELLIA_FLOWER_ITEM.get(), 1),
            200),
    SWEET_FLAG_TEA(ModFluids.SWEET_FLAG_TEA.get(), ModFluids.DISTILLED_WATER.get(),
            Map.of(ModItems.SWEET_FLAG_FLOWER_ITEM.get(), 1),
            200),
    CORIANDER_TEA(ModFluids.CORIANDER_TEA.get(), ModFluids.DISTILLED_WATER.get(),
            Map.of(ModItems.CORIANDER.get(), 1),
            200),
    /**
     * Camellia and sweet flag flowers also make single-flower teas, so only the full set of three
     * ingredients selects this drink over those teas.
     */
    POWER_SCIENCE_DRINK(ModFluids.POWER_SCIENCE_DRINK.get(), ModFluids.DISTILLED_WATER.get(),
            Map.of(
                    Items.HONEYCOMB, 1,
                    ModItems.CAMELLIA_FLOWER_ITEM.get(), 1,
                    ModItems.SWEET_FLAG_FLOWER_ITEM.get(), 1),
            300);

    private final ModFluid resultFluid;
    private final ModFluid baseFluid;
    /**
     * Built with Map.of, so these maps are immutable and compared by content in matchesExactly.
     */
    private final Map<Item, Integer> ingredients;

    private final int durationTicks;
    /**
     * Per-constant mutable state that every pot shares: a pot fills it as it starts cooking and
     * keeps its own copy from setActiveRecipe on.
     */
    private final List<String> additionalData = new ArrayList<>();

    CookingPotRecipe(ModFluid resultFluid, ModFluid baseFluid, Map<Item, Integer> ingredients, int durationTicks) {
        this.resultFluid = resultFluid;
        this.baseFluid = baseFluid;
        this.ingredients = ingredients;
        this.durationTicks = durationTicks;
    }

    /**
     * Sprawdź czy item jest potencjalny składnikiem
     */
    public static boolean isIngredient(Item item) {
        // Returns true as soon as any constant lists the item; STRANGE_SOUP lists none, so it
        // never contributes.
        for (CookingPotRecipe recipe : values()) {
            if (recipe.hasIngredient(item))
                return true;
        }
        return false;
    }

    /**
     * Znajdź przepis pasujący do listy stacków i płynu; w przeciwnym razie STRANGE_SOUP
     */
    public static CookingPotRecipe getCookingPotRecipe(List<ItemStack> items, ModFluid fluid) {
        // Constants are tried in declaration order and the first match wins; no two constants
        // share both an ingredient map and a base fluid, so at most one can match.
        for (CookingPotRecipe recipe : values()) {
            if (matchesExactly(recipe, items) && fluid.isSame(recipe.getBaseFluid())) {
                return recipe;
            }
        }
        return STRANGE_SOUP;
    }

    private static boolean matchesExactly(CookingPotRecipe recipe, List<ItemStack> items) {
        Map<Item, Integer> required = recipe.ingredients;
        // Empty stacks are skipped and counts of the same item are summed, so stacks of 2 and 1
        // brown mushrooms plus 1 red give {brown=3, red=1}, which equals MUSHROOM_SOUP's map; an
        // extra item or a wrong count makes the maps unequal.
        Map<Item, Integer> present = new HashMap<>();

        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                present.merge(stack.getItem(), stack.getCount(), Integer::sum);
            }
        }
        return required.equals(present);
    }

    public boolean hasIngredient(Item item) {
        return ingredients.containsKey(item);
    }

    public Map<Item, Integer> getIngredients() {
        return ingredients;
    }

    public ModFluid getResultFluid() {
        return this.resultFluid;
    }

    public ModFluid getBaseFluid() {
        return this.baseFluid;
    }

    /**
     * Zapamiętaj właściwości (ingredient data) z przekazanych itemstacków
     */
    public void saveIngredientData(List<ItemStack> ingredients) {
        // The list is cleared first, so it holds only the properties from the latest call; strings
        // from several stacks are appended in stack order and duplicates are kept.
        this.additionalData.clear();
        for (ItemStack stack : ingredients) {
            if (stack == ItemStack.EMPTY)
                continue;

            // Only stacks carrying the ITEM_PROPERTIES component with a non-empty list add
            // anything.
            DataComponentType<List<String>> componentKey = ModDataComponents.ITEM_PROPERTIES.get();
            if (stack.has(componentKey)) {
                List<String> props = stack.get(componentKey);
                if (props != null && !props.isEmpty()) {
                    additionalData.addAll(props);
                }
            }
        }
    }

    @Override
    public int getDurationTicks() {
        return durationTicks;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public int getColor() {
        // The display color is that of the result fluid, not the base fluid.
        return getResultFluid().getColor();
    }

    @Override
    public boolean needsHeat() {
        return true;
    }

    @Override
    public boolean canBeFasten() {
        return false;
    }

    @Override
    public List<String> getAdditionalData() {
        // Returns the live list rather than a copy, so callers see later saveIngredientData or
        // setAdditionalData calls on the same constant.
        return additionalData;
    }

    @Override
    public void setAdditionalData(List<String> values) {
        // Clearing before adding replaces the contents instead of appending, while the list object
        // itself stays the same.
        additionalData.clear();
        additionalData.addAll(values);
    }
}
