package com.gallalin.stoneworld.processing;

import com.gallalin.stoneworld.blockentity.CookingPotBlockEntity;
import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.recipe.CookingPotRecipe;
import com.gallalin.stoneworld.rules.TemperatureRule;
import com.gallalin.stoneworld.util.ParticleHelper;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Verwaltet den Start und den Abschluss von Rezepten im Kochtopf.
 */
public class CookingPotProcessor {

    /**
     * Prüft, ob alle Bedingungen (Hitze, Inhalt) erfüllt sind und startet den Koch.
     */
    public static boolean checkRequirements(Level level, ItemAndFluidProcessingBlockEntity processor) {
        // Fluid, heat and slot contents must all hold; the first failed condition returns false
        // with no change made.
        FluidStorage fluid = processor.getFluidStorage(null);

        // Bedingung 1: Es muss Flüssigkeit vorhanden sein.
        if (fluid.getAmount() <= 0) {
            return false;
        }

        // Bedingung 2: Hitze muss vorhanden sein (auf Campfire).
        if (!TemperatureRule.isOnCampfire(level, processor.getBlockPos())) {
            return false;
        }

        // Bedingung 3: In den Slots darf nur Ingredient liegen.
        if (hasOnlyIngredients(processor)) {
            // An all-empty set of slots also passes, so cooking can start with fluid alone.
            startCooking(processor);
            return true;
        }

        return false;
    }

    /**
     * Prüft, ob in allen Slots nur gültige Kochzutaten liegen (leere Slots sind erlaubt).
     */
    private static boolean hasOnlyIngredients(ItemAndFluidProcessingBlockEntity processor) {
        for (int slot = 0; slot < processor.getSlotCount(); slot++) {
            ItemStack stack = processor.getItem(slot);
            // Wenn der Slot nicht leer ist UND das Item keine erlaubte Zutat ist, ist die Prüfung fehlgeschlagen.
            if(!CookingPotRecipe.isIngredient(stack.getItem()) && !stack.isEmpty())
                return false;
        }
        return true;
    }

    /**
     * Startet den Kochprozess, indem die Slots geleert und die Rezeptdaten gespeichert werden.
     */
    private static void startCooking(ItemAndFluidProcessingBlockEntity processor) {
        // Slots are emptied before the recipe is looked up, so the ingredients are consumed
        // whatever recipe is found.
        List<ItemStack> ingredients = processor.pullAll();
        ModFluid baseFluid = processor.getFluidStorage(null).getFluidType();

        CookingPotRecipe cookingPotRecipe = CookingPotRecipe.getCookingPotRecipe(ingredients, baseFluid);
        cookingPotRecipe.saveIngredientData(ingredients); // Zutaten-Daten speichern

        // The output volume is always 1000, whatever amount of base fluid is in the pot.
        processor.setProcessVolume(1000); // 1000 mB als Ausgangsmenge
        processor.setActiveRecipe(cookingPotRecipe);
        // A tick count of 1 marks the process as running; the block entity advances it from there.
        processor.setProcessTicks(1); // Kochprozess startet
        processor.setChanged();
    }

    /**
     * Wird aufgerufen, wenn die Kochzeit abgeschlossen ist.
     */
    public static void completeCookingProcess(Level level,
                                              ItemAndFluidProcessingBlockEntity processor,
                                              CookingPotRecipe recipe) {
        FluidStorage fluid = processor.getFluidStorage(null);

        // Die Ausgangsmenge wurde beim Start festgelegt.
        int outputAmount = processor.getProcessVolume();

        // Erstelle Ausgangs-Fluid
        ModFluid soup = recipe.getResultFluid();
        ModFluidStack stack = new ModFluidStack(soup, outputAmount);
        // The pot's copy of the ingredient data goes onto the new stack so the soup keeps what
        // went into it.
        stack.getData().addAll(processor.getRecipeData()); // Kopiere Zusatzdaten (Zutaten)

        // Ersetzt die Grundflüssigkeit durch das Ausgangsfluid
        fluid.replaceWith(stack);
        // The pot is marked changed here as well as by onFluidChange, so saving and syncing happen
        // even if that call does not mark it.
        processor.onFluidChange(null); // Sync/Save

        // Resets: Die Slots sind bereits durch pullAll() geleert worden.
        if(processor instanceof CookingPotBlockEntity pot) {
            pot.setChanged(); // Sync/Save
        }

        // Visueller & Auditiver Erfolg (Siegessound und Effekt)
        ParticleHelper.showSuccessEffect(level, processor.getBlockPos(), 5, 0.2f);
        FluidHandler.playFluidSound(level, processor.getBlockPos(), soup, true);
    }
}
