/*
 * Keeps one dryable item on the top of a drying rack and turns it into its dried or smoked form
 * over time. Each tick looks up the item's drying recipe, adds one or two progress points
 * depending on nearby warmth, and finishes the recipe once progress reaches the recipe's drying
 * time. Progress is saved with the block. When the level skips time, advanceTicks replays the same
 * tick logic once per skipped tick on the server.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.events.ItemPropertyHandler;
import com.gallalin.stoneworld.recipe.DryingRecipe;
import com.gallalin.stoneworld.rules.TemperatureRule;
import com.gallalin.stoneworld.util.ModTags;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class DryingRackStorageEntity extends SingleStoringBlockEntity {
    /**
     * Ticks of drying collected for the current item, one or two per tick; it drops to zero when
     * the slot is empty, when the item has no drying recipe, or when a run completes.
     */
    private int dryingProgress = 0;

    public DryingRackStorageEntity(BlockPos pos, BlockState state) {
        // The dryable item tag is passed to the single-slot storing base along with the rack's
        // block entity type.
        super(ModBlockEntities.DRYING_RACK_TOP.get(), pos, state, ModTags.Items.DRYABLE);
    }

    /**
     * Progress lasts only while the held item still has a recipe, so taking the item out or
     * swapping in one without a recipe loses it. setChanged runs on every drying tick so that
     * saved progress stays current.
     */
    public void tick(Level level) {
        ItemStack stack = getItem();
        if (stack.isEmpty()) {
            dryingProgress = 0;
            return;
        }

        DryingRecipe recipe = DryingRecipe.getRecipeFor(stack);
        if (recipe == null) {
            dryingProgress = 0;
            return;
        }

        dry(level);

        setChanged();

        // With a drying time of 100, a warm rack finishes after 50 ticks and a cold one after 100.
        if (dryingProgress >= recipe.getDryingTime()) {
            finishDrying(level, recipe);
        }
    }

    /**
     * An item with an output is replaced by a new output stack that carries the input's copied
     * properties. An item without one is changed in place, smoked if it is warm within radius 2
     * and otherwise dried, and then stored back.
     */
    private void finishDrying(Level level, DryingRecipe recipe) {
        ItemStack input = getItem();
        // Perform output
        if (recipe.hasOutput()) {
            ItemStack output = new ItemStack(recipe.getOutput());
            ItemPropertyHelper.copyProperties(input, output);
            setItem(output);

        } else {
            if (TemperatureRule.isWarm(level, getBlockPos(), 2)) {
                ItemPropertyHandler.Smoking.apply(input, level);
            } else {
                ItemPropertyHandler.Drying.apply(input, level);
            }
            setItem(input);
        }

        // reset progress
        dryingProgress = 0;
        setChanged();

        playFinishSound(level, getBlockPos());
        ParticleHelper.showSuccessEffect(level, getBlockPos(), 5, 0);
    }

    /**
     * Warmth is checked within radius 5 here, which is wider than the radius 2 used to choose
     * smoking, so a rack can dry at double speed and still finish by drying.
     */
    public void dry(Level level) {
        if (TemperatureRule.isWarm(level, getBlockPos(), 5))
            dryingProgress += 2;
        else
            dryingProgress++;
    }

    private static void playFinishSound(Level level, BlockPos pos) {
        level.playSound(null, pos, SoundEvents.HONEYCOMB_WAX_ON, SoundSource.BLOCKS, 0.5f, 1f);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("DryingProgress", dryingProgress);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        dryingProgress = tag.getInt("DryingProgress");
    }

    @Override
    public void advanceTicks(Level level, int ticks) {
        // Catch-up runs only on the server, replaying one tick per skipped tick before the base
        // class does its own catch-up.
        if (!level.isClientSide) {
            for (int i = 0; i < ticks; i++) {
                tick(level);
            }
        }
        super.advanceTicks(level, ticks);
    }
}
