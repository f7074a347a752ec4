package com.gallalin.stoneworld.processing;

import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.recipe.ElectrolysisRecipe;
import com.gallalin.stoneworld.util.ParticleHelper;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.List;
import java.util.Map;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Verwaltet den Start, den Verbrauch von Ressourcen und den Abschluss von
 * Elektrolyserezepten.
 */
public class ElectrolysisProcessor {

    public static boolean checkElectrolysisRecipes(Level level, ItemAndFluidProcessingBlockEntity processor) {
        // Bedingung 1: Flüssigkeit muss im Tank sein
        FluidStorage fluid = processor.getFluidStorage(null);
        // An empty tank is rejected first, so the division below never sees an amount of 0.
        if (fluid.getAmount() <= 0) {
            return false;
        }

        // Recipes are tried in declaration order; the first one whose input fluid and ingredients
        // both match is started.
        for (ElectrolysisRecipe recipe : ElectrolysisRecipe.values()) {
            if (recipe.getInputFluid().is(fluid.getFluidStack().getFluidType())) {
                // Anzahl der Ausführungen, e.g. 2000/1000 = 2.0f
                float processAmount = (float) processor.getFluidStorage(null).getAmount() / recipe.getInputFluid().getAmount();
                if(!recipe.hasIngredients()){
                    // Wenn kein Ingredient nötig ist dann nur das Fluid prüfen
                    start(level, processor, recipe, processAmount);
                    return true;
                }
                else
                    // Wenn ein Ingredient wie bspw. eine Battery nötig ist dann wird es
                    // passend zur Anzahl der Ausführungen gesucht
                    if(recipe.hasIngredients() && hasAllRequiredIngredients(processor.getAllItems(), recipe, processAmount)){
                        start(level, processor, recipe, processAmount);
                        return true;
                    }
            }
        }
        return false;
    }

    /**
     * Startet den Elektrolyseprozess, indem die Ausgangsmenge festgelegt
     * und die benötigten Zutaten entnommen werden.
     */
    private static void start(Level level, ItemAndFluidProcessingBlockEntity processor, ElectrolysisRecipe recipe, float processAmount){
        // Output volume is fixed here from the starting fill; e.g. 1.5 runs times 500 gives 750,
        // with the fraction cut off.
        processor.setProcessVolume((int) (processAmount*recipe.getOutputFluid().getAmount()));

        if(recipe.hasIngredients()){
            removeExactIngredients(processor, recipe, processAmount);
        }

        // Speichert das gefundene Rezept im BE
        processor.setActiveRecipe(recipe);
        // Startet den Verarbeitungsprozess (Logik ausgelagert in Blockentity)
        processor.setProcessTicks(1);
        processor.setChanged(); // Sicherstellen, dass der Prozessfortschritt gespeichert wird.
    }

    /**
     * Wird aufgerufen, wenn die Zeit abgelaufen ist.
     */
    public static void completeProcess(Level level,
                                       ItemAndFluidProcessingBlockEntity processor,
                                       ElectrolysisRecipe recipe) {

        FluidStorage fluid = processor.getFluidStorage(null);

        // Ausgangsmenge wurde beim Start festgelegt
        int outputAmount = processor.getProcessVolume();

        // Ausgangsfluid erzeugen
        ModFluidStack outputFluid = recipe.getOutputFluid().copy();
        // The stored volume replaces the recipe's default amount on the stack that goes into the
        // tank.
        outputFluid.setAmount(outputAmount);

        // Ersetzt den Tankinhalt durch das erzeugte Fluid
        fluid.replaceWith(outputFluid);

        processor.onFluidChange(null); // Speichert und syncronisiert die Flussigkeit.

        ParticleHelper.showSuccessEffect(level, processor.getBlockPos(), 10, 0.3f);
        SoundHelper.playSound(level, processor.getBlockPos(), SoundEvents.CREEPER_PRIMED, 1.0f, 1.5f);
    }

    /**
     * Prüft, ob alle benötigten Zutaten (z.B. Batterie, Element) im TE vorhanden sind.
     */
    private static boolean hasAllRequiredIngredients(List<ItemStack> items, ElectrolysisRecipe recipe, float x) {
        for (Map.Entry<Ingredient, Integer> entry : recipe.getIngredients().entrySet()) {

            // e.g. 80 * 2.0f = 160
            float required = entry.getValue()*x;
            int found = items.stream()
                    .filter(stack -> entry.getKey().test(stack))
                    .mapToInt(ItemStack::getCount) // Summe aller Items dieses Typs
                    .sum();

            if (found < required) return false;
        }
        return true;
    }

    private static void removeExactIngredients(ItemAndFluidProcessingBlockEntity processor,
                                               ElectrolysisRecipe recipe,
                                               float x) {

        for (Map.Entry<Ingredient, Integer> entry : recipe.getIngredients().entrySet()) {
            Ingredient ingredient = entry.getKey();


            // e.g. 80 * 2.0f = 160
            float toRemove = entry.getValue()*x;

            // Suche und entferne die Zutaten aus allen Slots
            for (int slot = 0; slot < processor.getSlotCount(); slot++) {
                ItemStack stack = processor.getItem(slot);

                if (ingredient.test(stack)) {
                    // Removal compares with the fractional remaining need, so e.g. 120.5 still
                    // left takes up to 120 from a slot.
                    int removed = (int) Math.min(stack.getCount(), toRemove);
                    stack.shrink(removed);
                    toRemove -= removed;

                    // Stops once the need is met; leftover need when slots run out is ignored.
                    if (toRemove <= 0) break;
                }
            }
        }
    }
}
