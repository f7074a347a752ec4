package com.gallalin.stoneworld.processing;

import com.gallalin.stoneworld.blockentity.DistillationBlockEntity;
import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.recipe.DistillationRecipe;
import com.gallalin.stoneworld.rules.TemperatureRule;
import com.gallalin.stoneworld.util.ParticleHelper;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class DistillationHandler {

    /**
     * Versucht, den Destillationsprozess zu starten, wenn alle Bedingungen erfüllt sind.
     */
    public static void tryStartProcess(Level level, DistillationBlockEntity distiller) {
        // Processes start only on the server; clients just show the synced state.
        if (level.isClientSide) return;

        // 1. Hitze-Prüfung
        if (!TemperatureRule.isOnCampfire(level, distiller.getBlockPos())) {
            return;
        }

        // 2. Fluid-Prüfung
        FluidStorage vessel = distiller.getFluidStorage(null);
        if (vessel.isEmpty()) return;

        // 3. Rezeptprüfung
        for (DistillationRecipe recipe : DistillationRecipe.values()) {

            // a) Prüfe das Eingangsfluid und seine Menge
            if (vessel.getFluidType().isSame(recipe.getInputFluid().getFluidType())
                    && vessel.getAmount() >= recipe.getInputFluid().getAmount()) {

                // b) Prüfe die optionalen Zutaten
                if (!recipe.hasIngredients() || hasAllRequiredIngredients(distiller.getAllItems(), recipe)) {

                    // c) Prüfe, ob genug Platz im Output-Tank ist
                    ModFluidStack output = recipe.getOutputFluid();
                    // Output space is checked at start, but completeProcess checks again because
                    // the output tank can fill up in between.
                    if (distiller.canOutput(output)) {
                        startDistillationProcess(distiller, recipe);
                        return; // Startet das erste Rezept und beendet die Suche
                    }
                }
            }
        }
    }

    /**
     * Startet den Prozess: Entnimmt ggf. Ingredients und setzt die Tickzeit.
     */
    private static void startDistillationProcess(DistillationBlockEntity distiller, DistillationRecipe recipe) {
        // 1. Entnimmt alles was benötigt wird
        if (recipe.hasIngredients()) {
            // entfernt Zutaten (Helpermethode hier)
            removeIngredients(distiller, recipe);
        }

        // Setzt Zustand auf "Aktiv" und speichert das Rezept und den Timer
        distiller.setActiveRecipe(recipe);
        // A tick count of 1 marks the process as running; the block entity counts the remaining
        // time.
        distiller.setProcessTicks(1);
        distiller.setChanged(); // Speichern/Sync
    }

    /**
     * Hilfsmethode: Prüft, ob alle benötigten Zutaten im TileEntity vorhanden sind.
     */
    private static boolean hasAllRequiredIngredients(List<ItemStack> items, DistillationRecipe recipe) {
        for (Map.Entry<Ingredient, Integer> entry : recipe.getIngredients().entrySet()) {
            float required = entry.getValue();
            // Counts are summed over all slots, so a requirement can be met by several partial
            // stacks; e.g. 3 + 2 meets a need of 5.
            int found = items.stream()
                    .filter(stack -> entry.getKey().test(stack))
                    .mapToInt(ItemStack::getCount) // Summe aller Items dieses Typs
                    .sum();
            if (found < required) return false;
        }
        return true;
    }

    private static void removeIngredients(ItemAndFluidProcessingBlockEntity processor, DistillationRecipe recipe) {
        for (Map.Entry<Ingredient, Integer> entry : recipe.getIngredients().entrySet()) {
            // Wir iterieren über alle Ingredients
            Ingredient ingredient = entry.getKey();
            // Takes from slots in index order until the required count is reached; later slots are
            // left untouched.
            float toRemove = entry.getValue();
            for (int slot = 0; slot < processor.getSlotCount(); slot++) {
                ItemStack stack = processor.getItem(slot);
                if (ingredient.test(stack)) {

                    // Verringert den Stack in diesem Slot
                    int removed = (int) Math.min(stack.getCount(), toRemove);
                    stack.shrink(removed);
                    toRemove -= removed;
                    if (toRemove <= 0) break; // Alles benötigte wurde gefunden
                }
            }
        }
    }

    /**
     * Wird nach Ablauf des ganzen Destillationsprozess aufgerufen.
     */
    public static void completeProcess(Level level, DistillationBlockEntity distiller, DistillationRecipe recipe) {
        // 1. Eingangsfluids leeren
        FluidStorage vessel = distiller.getFluidStorage(null);
        // Only the recipe's input amount is drained, so a larger supply stays for further runs.
        vessel.drain(recipe.getInputFluid().getAmount());

        // 2. Ausgangsfluid einfüllen (direkt in den Ausgabetank)
        FluidStoring neighborTank = distiller.getOutputEntity();
        FluidStorage outputTank = neighborTank.getFluidStorage(null);
        // If the output tank no longer has room, the input was drained anyway and the output is
        // lost.
        if (outputTank.canAccept(recipe.getOutputFluid())) {
            outputTank.fill(recipe.getOutputFluid());
            neighborTank.onFluidChange(null);
        }

        // 3. Cleanup
        distiller.onFluidChange(null);
        // Reset runs after the fluid update so the emptied state is what gets synced.
        distiller.reset();

        // Sound zum Destillationsdurchlauf abschluss
        level.playSound(null, distiller.getBlockPos(),
                SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.3f, 1.5f);

        // The drip effect depends on the exact name string, and on the block having a horizontal
        // facing.
        if(distiller.getName().equals("Distillation Earthenware")){
            Direction facing = distiller.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
            // The cast holds because the process runs only on the server.
            ParticleHelper.showDrip((ServerLevel) level, distiller.getBlockPos(), facing);
        }
    }


    public static int getDistillationRate(Level level, ItemAndFluidProcessingBlockEntity processor){
        boolean isHeated = TemperatureRule.isOnCampfire(level, processor.getBlockPos());
        // Heat on a campfire gives rate 1, otherwise 0; there is no scale beyond that.
        return isHeated? 1 : 0;
    }

}
