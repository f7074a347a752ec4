/*
 * Presses one item per call. The slots are scanned in order, and the first stack that has a
 * pressing recipe whose fluid output fits the storage loses one item. That item yields the
 * recipe's fluid and/or item output, together with coloured particles and a sound.
 */
package com.gallalin.stoneworld.processing;

import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.recipe.PressingRecipe;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PressingProcessor {

    public static boolean tryPress(Level level, ItemAndFluidProcessingBlockEntity processor) {
        FluidStorage fluid = processor.getFluidStorage(null);

        for (int slot = 0; slot < processor.getSlotCount(); slot++) {
            ItemStack stack = processor.getItem(slot);
            if (stack.isEmpty()) continue;

            PressingRecipe recipe = PressingRecipe.getRecipeFor(stack);
            if (recipe == null)
                continue;

            // Storage capacity is checked only when the recipe produces fluid; item-only recipes
            // never fail on a full tank.
            if (recipe.hasFluid() && !fluid.canAccept(recipe.getOutputFluid()))
                continue;

            // Exactly one item is pressed per call, whatever the size of the stack.
            stack.shrink(1);

            ModFluidStack result = recipe.getOutputFluid();
            // An empty fluid result skips the fill and the fluid-change notice.
            if (!result.isEmpty()) {
                fluid.fill(result);
                processor.onFluidChange(null);
            }

            if (recipe.hasItems()) {
                ItemStack outputItem = recipe.getOutputItem();
                // A copy is inserted so the processor receives a separate stack from the one the
                // recipe returns.
                processor.insertOrDrop(outputItem.copy());
            }

            // Efekt ve ses
            ParticleHelper.spawnColoredParticles(level, processor.getBlockPos(), result.getColor());
            // The pitch varies randomly between 0.8 and 1.2.
            level.playSound(null, processor.getBlockPos(), SoundEvents.SLIME_BLOCK_BREAK, SoundSource.BLOCKS, 1.0f, 0.8f + level.random.nextFloat() * 0.4f);

            processor.setChanged();
            // The method returns after the first slot it presses, so later slots wait for the next
            // call.
            return true;
        }

        // Hiçbir malzeme bulunamadı
        return false;
    }
}
