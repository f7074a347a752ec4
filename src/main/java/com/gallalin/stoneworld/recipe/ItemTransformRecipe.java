/*
 * Defines a fixed table of recipes, one enum constant each, that turn input items into an output
 * item with the help of a fluid, and exposes them through ProcessingRecipe. Four constructors all
 * lead to one main constructor that stores an unmodifiable map from Ingredient to count, so a
 * constant can list one ingredient with a count, several ingredients, or none. Callers read the
 * fluid, ingredients, output, duration and heat flag. After building the output stack they call
 * applyExtras to add any food property string to it.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.ModTags;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public enum ItemTransformRecipe implements ProcessingRecipe {

    /**
     * Arguments in order are the fluid with its amount, the ingredient, the input count, the
     * output item, the output count, the duration in ticks and the heat flag, so TANNED_HIDE takes
     * 100 tannin plus 1 dried hide and yields 1 tanned hide after 200 ticks without heat.
     */
    TANNED_HIDE(new ModFluidStack(ModFluids.TANNIN.get(), 100), Ingredient.of(ModItems.DRIED_HIDE.get()),1,ModItems.TANNED_HIDE.get(),1,200,false),
    TANNED_HIDE2(new ModFluidStack(ModFluids.TANNIN.get(), 100), Ingredient.of(ModItems.DRIED_PELT.get()),1,ModItems.TANNED_HIDE.get(),1,200,false),
    STERILE_BANDAGE(new ModFluidStack(ModFluids.ETHANOL.get(), 100), Ingredient.of(ModItems.BANDAGE.get()),1,ModItems.STERILE_BANDAGE.get(),1,100,false),
    PLANT_OIL_BALL(new ModFluidStack(ModFluids.PLANT_OIL.get(), 50), Ingredient.of(ModItems.PLANT_FIBER.get()),1,ModItems.PLANT_OIL_BALL.get(),1,50,false),

    SOAP(new ModFluidStack(ModFluids.SODIUM_HYDROXIDE.get(), 100), Ingredient.of(ModTags.Items.OIL_SOURCE),1,ModItems.SOAP.get(),1,100,false),

    MORTARED_COBBLESTONE(new ModFluidStack(ModFluids.MORTAR.get(), 100), Ingredient.of(Items.COBBLESTONE),1,Items.STONE,1,300,true),
    STONE_TO_BRICK(new ModFluidStack(ModFluids.MORTAR.get(), 100), Ingredient.of(Items.STONE),1,Items.STONE_BRICKS,1,300,true),
    HARDENED_CLAY_FROM_MORTAR(new ModFluidStack(ModFluids.MORTAR.get(), 100), Ingredient.of(Items.CLAY),1,Items.TERRACOTTA,1,300,true),
    /**
     * Four bricks with 100 mortar give a single bricks block over 300 ticks with heat, and the
     * count 4 goes into the one-entry map that the seven-argument constructor builds.
     */
    BRICKS_TO_BLOCK(new ModFluidStack(ModFluids.MORTAR.get(), 100), Ingredient.of(Items.BRICK),4,Items.BRICKS,1,300,true),
    MUD_BLOCK(new ModFluidStack(ModFluids.MORTAR.get(), 100), Ingredient.of(Items.DIRT),1,Items.MUD,1,200,true),
    SANDSTONE_BLOCK(new ModFluidStack(ModFluids.MORTAR.get(), 100), Ingredient.of(Items.SAND),2,Items.SANDSTONE,1,200,true),
    CONCRETE_POWDER (new ModFluidStack(ModFluids.MORTAR.get(), 100), Ingredient.of(Items.GRAVEL),2,Items.GRAY_CONCRETE_POWDER,1,300,true),
    PLASTERED_THATCH_BLOCK(new ModFluidStack(ModFluids.MORTAR.get(), 100), Ingredient.of(ModItems.THATCH_BLOCK.get()), 1,ModItems.PLASTERED_THATCH.get(),1,300,true),
    PLASTERED_THATCH_SLAB(new ModFluidStack(ModFluids.MORTAR.get(), 100), Ingredient.of(ModItems.THATCH_SLAB.get()), 1,ModItems.PLASTERED_THATCH_SLAB.get(),1,150,true),
    PLASTERED_THATCH_STAIRS(new ModFluidStack(ModFluids.MORTAR.get(), 100), Ingredient.of(ModItems.THATCH_STAIRS.get()), 1,ModItems.PLASTERED_THATCH_STAIRS.get(),1,300,true),

    OBSIDIAN_FOAM_CORE(new ModFluidStack(ModFluids.OBSIDIAN_FOAM.get(), 1000), Ingredient.of(ModItems.BLAST_FURNACE_CORE_ITEM.get()), 1, ModItems.CRUCIBLE_FURNACE_CORE_ITEM.get(), 1, 300, true),
    OBSIDIAN_FOAM_BASE(new ModFluidStack(ModFluids.OBSIDIAN_FOAM.get(), 1000), Ingredient.of(ModItems.BLAST_FURNACE_BASE_ITEM.get()), 1, ModItems.CRUCIBLE_FURNACE_BASE_ITEM.get(), 1, 300, true),

    HERBAL_PASTE(new ModFluidStack(ModFluids.WATER.get(),100), Ingredient.of(ModItems.ARTEMISIA_FLOWER_ITEM.get()),3,ModItems.HERBAL_PASTE.get(),2,300,false),
    POTASH(new ModFluidStack(ModFluids.WATER.get(),100), Ingredient.of(ModItems.ASH.get()),5,ModItems.POTASH.get(),1,400,false),
    POTASSIUM_CARBONATE(new ModFluidStack(ModFluids.WATER.get(),100), Ingredient.of(ModItems.POTASH.get()),2,ModItems.POTASSIUM_CARBONATE.get(),1,400,true),
    POTASSIUM_NITRATE(new ModFluidStack(ModFluids.NITRIC_ACID.get(),100), Ingredient.of(ModItems.POTASH.get()),1,ModItems.POTASSIUM_NITRATE.get(),1,400,false),

    /**
     * Map.of and Map.copyOf keep no iteration order, so code that walks these ingredients must not
     * rely on the order written here.
     */
    NOODLE_DOUGH(new ModFluidStack(ModFluids.WATER.get(), 100), Map.of(Ingredient.of(ModItems.FLOUR.get()), 1, Ingredient.of(Items.EGG), 1), ModItems.NOODLE_DOUGH.get(), 1, 200, false),
    /**
     * Gives the same item as NOODLE_DOUGH but also carries the food property elastic, which
     * applyExtras adds to the finished stack.
     */
    RAMEN_DOUGH(new ModFluidStack(ModFluids.SODIUM_HYDROXIDE.get(), 100), Map.of(Ingredient.of(ModItems.FLOUR.get()), 1, Ingredient.of(Items.EGG), 1, Ingredient.of(ModItems.POTASSIUM_CARBONATE.get()), 1), ModItems.NOODLE_DOUGH.get(), 1, 200, false,"elastic"),
    RAW_DOUGH(new ModFluidStack(ModFluids.WATER.get(), 100), Ingredient.of(ModItems.FLOUR.get()), 1, ModItems.RAW_DOUGH.get(), 1, 200, false),

    AIRY_DOUGH(new ModFluidStack(ModFluids.MILK.get(), 100), Map.of(Ingredient.of(ModItems.FLOUR.get()), 1, Ingredient.of(Items.SUGAR), 1, Ingredient.of(ModItems.SODIUM_BICARBONATE.get()), 1), ModItems.AIRY_DOUGH.get(), 1, 200, false),
    SWEET_DOUGH(new ModFluidStack(ModFluids.MILK.get(), 100), Map.of(Ingredient.of(ModItems.FLOUR.get()), 1, Ingredient.of(Items.SUGAR), 1), ModItems.SWEET_DOUGH.get(), 1, 200, false),

    ELECTROMAGNETIC_COIL(new ModFluidStack(ModFluids.LACQUER.get(), 300), Map.of(Ingredient.of(ModItems.IRON_ROD.get()), 1, Ingredient.of(ModItems.COPPER_WIRE.get()), 3), ModItems.ELECTROMAGNETIC_COIL_ITEM.get(), 1, 200, false),

    /**
     * Uses the constructor without items, so the ingredient map is empty, hasIngredients returns
     * false and 500 milk is the only input.
     */
    CHEESE_FROM_MILK(new ModFluidStack(ModFluids.MILK.get(), 500), ModItems.CHEESE.get(), 1, 300, false),
    YEAST(new ModFluidStack(ModFluids.FILTERED_WATER.get(), 100),
            Map.of(Ingredient.of(ModTags.Items.YEAST_SOURCES), 1),
            ModItems.YEAST.get(), 1, 300, false),
    ALKALI_PULP(new ModFluidStack(ModFluids.SODIUM_HYDROXIDE.get(), 100), Map.of(Ingredient.of(ModItems.PLANT_FIBER.get()),1),ModItems.ALKALI_PULP.get(),1,100,false),
    SULFANILAMIDE(new ModFluidStack(ModFluids.SULFANILAMIDE.get(), 100), Map.of(Ingredient.of(ModItems.SODIUM_BICARBONATE.get()), 1), ModItems.SULFANILAMIDE.get(), 1, 300, false),
    KATANA(new ModFluidStack(ModFluids.WATER.get(), 300), Map.of(
            Ingredient.of(ModItems.IRON_ROD.get()), 1,
            Ingredient.of(Items.CLAY_BALL), 1,
            Ingredient.of(ModTags.Items.ABRASIVES_PRECISION), 1,
            Ingredient.of(Items.STICK), 1,
            Ingredient.of(Items.LEATHER), 1
    ), ModItems.KATANA.get(), 1, 300, false),
    /**
     * Passes null as the output item, so getOutputItem returns null for this constant and callers
     * must handle that; the pickled property reaches the stack only through applyExtras.
     */
    PICKLING(new ModFluidStack(ModFluids.VINEGAR.get(), 100),Map.of(Ingredient.of(ModTags.Items.CAN_BE_PICKLED),1), null,1,200,false,"pickled");
    ;

    private final ModFluidStack inputFluid;
    @Nullable
    private final Map<Ingredient, Integer> ingredients;
    private final Item outputItem;
    private final int outputAmmount;
    private final int durationTicks;
    private final boolean needsHeat;
    /**
     * Not final: it is set after construction through setFoodProperty and stays null unless a
     * constant passes a value.
     */
    private String foodProperty;

    ItemTransformRecipe(ModFluidStack inputFluid, Map<Ingredient, Integer> ingredients, Item outputItem, int outputAmmount, int durationTicks, boolean needsHeat) {

        this.inputFluid = inputFluid;
        // A null map becomes an empty one and any other map is copied into an unmodifiable one, so
        // the field is never null after construction; Map.copyOf throws on a null key or value.
        this.ingredients = ingredients == null ? Map.of() : Map.copyOf(ingredients);
        this.outputItem = outputItem;
        this.outputAmmount = outputAmmount;
        this.durationTicks = durationTicks;
        this.needsHeat = needsHeat;
    }

    ItemTransformRecipe(ModFluidStack inputFluid, Map<Ingredient, Integer> ingredients, Item outputItem, int outputAmmount, int durationTicks, boolean needsHeat, String foodProperty) {
        this(inputFluid,ingredients,outputItem,outputAmmount,durationTicks,needsHeat);
        setFoodProperty(foodProperty);
    }

    /**
     * Serves recipes whose only input is the fluid, and passes null, which the main constructor
     * turns into an empty map.
     */
    ItemTransformRecipe(ModFluidStack inputFluid, Item outputItem, int outputAmmount, int durationTicks, boolean needsHeat) {
        this(inputFluid, null, outputItem, outputAmmount, durationTicks, needsHeat);
    }

    /**
     * Wraps the single ingredient and its count in a one-entry map.
     */
    ItemTransformRecipe(ModFluidStack inputFluid, Ingredient inputItem, int inputAmmount, Item outputItem, int outputAmmount, int durationTicks, boolean needsHeat) {
        this(inputFluid, Map.of(inputItem, inputAmmount), outputItem, outputAmmount, durationTicks, needsHeat);
    }

    public ModFluidStack getInputFluid() {
        return inputFluid;
    }

    @Override
    public boolean hasIngredients() {
        // The null check cannot be true after construction, so this in effect tests for an empty
        // map, which here holds only for CHEESE_FROM_MILK.
        return (ingredients != null && !ingredients.isEmpty());
    }

    /**
     * The constructor always stores a non-null map despite the annotation, and the map is
     * unmodifiable, so callers cannot add or change entries.
     */
    @Nullable
    public Map<Ingredient, Integer> getIngredients() {
        return ingredients;
    }

    public Item getOutputItem() {
        return outputItem;
    }

    public int getOutputAmmount() {
        return outputAmmount;
    }

    @Override
    public boolean needsHeat() {
        return this.needsHeat;
    }

    @Override
    public int getDurationTicks() {
        return durationTicks;
    }

    @Override
    public String getName() {
        // Returns the constant's own name, such as TANNED_HIDE2, so renaming a constant changes
        // this identifier.
        return this.name();
    }

    @Override
    public int getColor() {
        // The color comes from the input fluid, so all the mortar recipes share one color.
        return getInputFluid().getColor();
    }

    @Override
    public boolean canBeFasten() {
        return false;
    }

    public String getFoodProperty() {
        return foodProperty;
    }

    /**
     * Each enum constant is a single shared instance, so a call here changes the property for
     * every later use of that recipe, not just for one craft.
     */
    public void setFoodProperty(String foodProperty) {
        this.foodProperty = foodProperty;
    }

    public void applyExtras(ItemStack stack) {
        // Does nothing when no property is set; only RAMEN_DOUGH and PICKLING set one.
        if (getFoodProperty() != null) ItemPropertyHelper.add(stack, getFoodProperty());
    }

}
