/*
 * Runs a tick-timed, fluid-only evaporation on a processing block entity, server side.
 * tryStartProcess checks heat and fluid, picks a recipe and arms the timer through setActiveRecipe
 * and setProcessTicks(1), without touching the fluid yet. When the timer ends, completeProcess
 * outputs the item, drains the recipe's input amount and resets the entity. getEvaporationRate
 * supplies the per-tick rate the timer advances by.
 */
package com.gallalin.stoneworld.processing;

import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.recipe.EvaporatingRecipe;
import com.gallalin.stoneworld.rules.TemperatureRule;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

/**
 * Zuständig für das Verdampfen NUR FLÜSSIGKEIT
 */
public class EvaporatingHandler {

    public static void tryStartProcess(Level level, ItemAndFluidProcessingBlockEntity processor) {
        // On the client this returns at once, so only the server ever sets an active recipe.
        if(level.isClientSide) return; // Nur Server

        // 1. Hitze-Prüfung
        if (!TemperatureRule.isOnCampfire(level, processor.getBlockPos())) {
            return; // Keine Hitze, keine Verdampfung
        }

        // 2. Fluid-Prüfung
        FluidStorage vessel = processor.getFluidStorage(null);
        if (vessel.isEmpty()) {
            return;
        }
        ModFluid fluid = vessel.getFluidStack().getFluidType();

        // 3. Rezeptprüfung
        for (EvaporatingRecipe recipe : EvaporatingRecipe.values()) {
            // The first recipe in values() order whose fluid matches and whose input amount fits
            // in the vessel wins. For example, a 500 mB recipe starts with 800 mB stored but not
            // with 300 mB.
            if (recipe.getInputFluid().is(fluid)
                    && vessel.getFluidStack().getAmount() >= recipe.getInputFluid().getAmount()) {
                // Prozess starten
                startEvaporatingProcess(processor, recipe);
                return;
            }
        }
    }

    /**
     * Nothing is drained here; the input fluid is only removed in completeProcess, so it stays in
     * the vessel while the timer runs.
     */
    private static void startEvaporatingProcess(ItemAndFluidProcessingBlockEntity processor, EvaporatingRecipe recipe) {
        processor.setActiveRecipe(recipe);
        processor.setProcessTicks(1);
        processor.setChanged();
    }

    /**
     * Wird aufgerufen, wenn der Timer abgelaufen ist.
     */
    public static void completeProcess(Level level, ItemAndFluidProcessingBlockEntity processor, EvaporatingRecipe recipe) {
        // 1. Ausgabe des Items (z.B. Salz)
        processor.insertOrDrop(recipe.getOutputItem());

        // 2. Fluid entziehen
        FluidStorage vessel = processor.getFluidStorage(null);
        // The drain uses the recipe's fixed input amount, so any fluid beyond that amount stays in
        // the vessel for a later run.
        vessel.drain(recipe.getInputFluid().getAmount());
        processor.onFluidChange(null);

        // 3. TE zurücksetzen
        processor.reset();

        // 4. Visuelle und akustische Hinweise
        ParticleHelper.spawnSteamParticles(level, processor.getBlockPos(), 10, 0.5f);
        level.playSound(null, processor.getBlockPos(), SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.4f, 1.4f);
    }

    /**
     * Berechnet die Verdampfungsrate pro Tick.
     *
     * @return 1 mit Hitze, sonst 0; -2147483647, wenn nicht verdampft werden kann.
     */
    public static int getEvaporationRate(Level level, ItemAndFluidProcessingBlockEntity processor) {
        if (!processor.canEvaporate()) {
            // This sentinel keeps the cannot-evaporate case apart from 0, which only means there
            // is no heat.
            return -2147483647;
        }

        boolean isHeated = TemperatureRule.isOnCampfire(level, processor.getBlockPos());
        boolean isRaining = level.isRainingAt(processor.getBlockPos().above());

        // Mit Hitze ist die Rate 1, sonst 0
        return (isHeated ?
                1 :
                0);
    }

}
