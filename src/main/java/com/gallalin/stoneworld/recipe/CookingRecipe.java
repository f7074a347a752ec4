/*
 * Keeps a static list of single-item cooking conversions, each mapping one input item to one
 * output item with a cook time. The list is filled once, when the class is first loaded. Explicit
 * entries come first, then one log-to-charcoal entry for every registered block item whose default
 * block state is in the burnable-logs tag. getRecipeFor searches the list by input and, when
 * asked, by output; canBeCooked is the input-only form of that lookup.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Przepisy kuchenki
 * Każdy przepis zawiera wejście, wyjście i czas gotowania.
 * Przepisy dla palnych logów są tworzone dynamicznie z rejestru przedmiotów
 */
public class CookingRecipe
{
    /**
     * Insertion order matters: lookups return the first matching entry, so for a repeated input
     * the earliest add wins.
     */
    private static final List<CookingRecipe> RECIPES = new ArrayList<>();

    static
    {
        // Podstawowe mapowanie przepisów kuchennych (oparte na wanilii)
        add(Items.BEEF, Items.COOKED_BEEF, 200);
        add(Items.PORKCHOP, Items.COOKED_PORKCHOP, 200);
        add(Items.CHICKEN, Items.COOKED_CHICKEN, 200);
        add(Items.RABBIT, Items.COOKED_RABBIT, 200);
        add(Items.MUTTON, Items.COOKED_MUTTON, 200);
        add(Items.COD, Items.COOKED_COD, 150);
        add(Items.SALMON, Items.COOKED_SALMON, 150);
        add(Items.KELP, Items.DRIED_KELP, 100);
        add(Items.POTATO, Items.BAKED_POTATO, 100);
        add(Items.CACTUS, Items.GREEN_DYE, 100);
        add(Items.CLAY_BALL, Items.BRICK, 100);
        add(Items.COBBLESTONE, Items.STONE, 200);
        add(Items.STONE, Items.SMOOTH_STONE, 200);
        add(Items.COBBLED_DEEPSLATE, Items.DEEPSLATE, 200);
        add(Items.SANDSTONE, Items.SMOOTH_SANDSTONE, 200);
        add(Items.RED_SANDSTONE, Items.SMOOTH_RED_SANDSTONE, 200);
        add(Items.BASALT, Items.SMOOTH_BASALT, 300);
        add(ModItems.UNFIRED_CLAY_BUCKET.get(), ModItems.FIRED_CLAY_BUCKET.get(), 300);
        add(ModItems.UNFIRED_CLAY_BOTTLE.get(), ModItems.FIRED_CLAY_BOTTLE.get(), 200);
        add(ModItems.UNFIRED_CLAY_BEAKER.get(), ModItems.FIRED_CLAY_BEAKER.get(), 100);
        add(ModItems.UNFIRED_CLAY_TEST_TUBE.get(), ModItems.FIRED_CLAY_TEST_TUBE.get(), 50);
        // Dried kelp is both the output of the kelp entry and the input here, so it can be cooked
        // a second time into sodium carbonate.
        add(Items.DRIED_KELP, ModItems.SODIUM_CARBONATE.get(), 100);

        // Smelting niektórych rzeczy
        add(Items.CHARCOAL, ModItems.ASH.get(), 1000);
        add(ModItems.RAW_DOUGH.get(), Items.BREAD, 200);
        add(ModItems.NOODLE_DOUGH.get(), ModItems.NOODLES.get(), 200);
        add(ModItems.SWEET_DOUGH.get(), ModItems.SWEET_BUN.get(), 150);
        add(ModItems.BAMBOO_FIBER.get(), ModItems.BAMBOO_FILAMENT.get(), 100);
        add(ModItems.SEASHELL_ITEM.get(), ModItems.GRILLED_SEASHELL.get(), 250);

        // Wypal wszystkie palne logi w węgiel drzewny
        BuiltInRegistries.ITEM.stream().filter(item -> item instanceof BlockItem).
                filter(item -> ((BlockItem) item).getBlock().defaultBlockState().is(BlockTags.LOGS_THAT_BURN))
                .forEach(log -> CookingRecipe.add(log, Items.CHARCOAL, 200));
    }

    private final Item input;
    private final Item output;
    private final int cookTime;

    public CookingRecipe(Item input, Item output, int cookTime)
    {
        this.input = input;
        this.output = output;
        this.cookTime = cookTime;
    }

    public Item getInput()
    {
        return input;
    }

    public Item getOutput()
    {
        return output;
    }

    public int getCookTime()
    {
        return cookTime;
    }

    /**
     * Public and appending, so entries added after class loading come after the built-in ones and
     * cannot shadow them for the same input.
     */
    public static void add(Item input, Item output, int time)
    {
        RECIPES.add(new CookingRecipe(input, output, time));
    }

    public static CookingRecipe getRecipeFor(Item item, boolean checkIsInput)
    {
        for (CookingRecipe recipe : RECIPES)
        {
            // Items are compared by reference, which works because each registered item is a
            // single shared instance.
            if (recipe.input == item)
                return recipe;
        }
        // The output scan runs only when no input matched. An item that is both, such as stone,
        // still returns the recipe that consumes it (stone to smooth stone), while cooked beef
        // returns the beef recipe.
        if (!checkIsInput)
        {
            for (CookingRecipe recipe : RECIPES)
            {
                if (recipe.output == item)
                    return recipe;
            }
        }

        return null;
    }

    public static boolean canBeCooked(Item item)
    {
        // Only the input scan counts, so a pure output such as bread is not cookable here.
        return getRecipeFor(item, true) != null;
    }
}
