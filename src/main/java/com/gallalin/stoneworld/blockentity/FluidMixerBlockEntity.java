/*
 * Runs fluid mixing recipes, using two item slots that hold filled fluid containers as inputs and
 * its own fluid storage for the output. A process runs while processTicks is above zero and a
 * recipe is active. tickServerOnly advances it, resyncs clients every ten ticks, and passes
 * completion to FluidMixingHandler once the recipe's duration is reached. reset returns the mixer
 * to idle. The recipe and counters are saved by recipe name and partly synced to clients, and a
 * menu is offered for the player screen.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.behavior.VisualRecipeProcess;
import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.processing.FluidMixingHandler;
import com.gallalin.stoneworld.recipe.FluidMixingRecipe;
import com.gallalin.stoneworld.recipe.ProcessingRecipe;
import com.gallalin.stoneworld.screen.custom.FluidMixingMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FluidMixerBlockEntity extends ItemAndFluidStoringBlockEntity implements MenuProvider, VisualRecipeProcess {
    /**
     * The recipe now running, or null when idle; it is saved and synced by its name.
     */
    private FluidMixingRecipe activeRecipe = null;
    /**
     * Ticks elapsed in the current process; zero means no process is running.
     */
    private int processTicks = 0;
    private int processVolume = 0;

    public FluidMixerBlockEntity(BlockPos pos, BlockState state, BlockEntityType<?> type, List<String> containedLiquids) {
        super(type, pos, state, 2, false, 2000, false,  containedLiquids);
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Fluid Mixer");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new FluidMixingMenu(containerId, playerInventory, this);
    }

    public void tickServerOnly(Level level) {
        // A process moves forward only after something else has set processTicks above zero and
        // given a recipe; at zero the mixer stays idle.
        if (processTicks > 0 && activeRecipe != null) {
            processTicks++;

            // Every tenth tick the block is marked dirty and resynced with flag 3, so clients see
            // progress without an update packet on each tick.
            if (processTicks % 10 == 0) {
                this.setChanged();
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
            }

            // Completion is passed to FluidMixingHandler along with this mixer and the recipe;
            // this method does not reset the counters itself.
            if (processTicks >= activeRecipe.getDurationTicks()) {
                FluidMixingHandler.completeProcess(level, this, activeRecipe);
            }
        }
    }

    public boolean hasFluid(int i) {
        return getFluid(i) != null;
    }

    /**
     * Indexes 1 and 2 are the fluids in the containers held in item slots 0 and 1, and index 3 is
     * the mixer's own stored output. Any other index gives null, which hasFluid reports as false
     * and getContentColor replaces with the fallback colour.
     */
    private ModFluid getFluid(int i) {
        return switch (i) {
            case 1 -> getFirstFluid();
            case 2 -> getSecondFluid();
            case 3 -> getOutputFluid();
            default -> null;
        };
    }

    public int getContentColor(int i) {
        ModFluid fluid = getFluid(i);
        if (fluid != null)
            return fluid.getColor();

        return 0x8B5A2B;
    }

    public ModFluid getFirstFluid() {
        ItemStack stack = getItem(0);
        // A slot counts only when it holds a fluid storage item that reports itself as filled; an
        // empty or unfilled container gives null.
        if (!stack.isEmpty() && stack.getItem() instanceof FluidStorageItem fsi && fsi.isFilled(stack))
            return fsi.getFluid(stack);
        return null;
    }

    public ModFluid getSecondFluid() {
        ItemStack stack = getItem(1);
        if (!stack.isEmpty() && stack.getItem() instanceof FluidStorageItem fsi && fsi.isFilled(stack))
            return fsi.getFluid(stack);
        return null;
    }

    public ModFluid getOutputFluid() {
        // The null argument asks for the block's own storage rather than an item's.
        final FluidStorage ownStorage = getFluidStorage(null);
        if (!ownStorage.isEmpty())
            return ownStorage.getFluidType();
        return null;
    }

    @Override
    public boolean isEmitting(Gas gas) {
        // Gas given off by either input container counts first, and only then does the check go to
        // the base class.
        if (getFirstFluid() != null && getFirstFluid().emitsGas(gas))
            return true;
        if (getSecondFluid() != null && getSecondFluid().emitsGas(gas))
            return true;
        return super.isEmitting(gas);
    }

    /**
     * Progress, volume and recipe are cleared together and the change is pushed to clients, which
     * puts the mixer back in the idle state.
     */
    public void reset() {
        setProcessTicks(0);
        setProcessVolume(0);
        setActiveRecipe(null);
        this.setChanged();
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

    /// GETTERS & SETTERS ///
    @Override
    public int getProcessTicks() {
        return processTicks;
    }

    @Override
    public ProcessingRecipe getActiveRecipe() {
        return activeRecipe;
    }

    @Override
    public String getStatus(Level level) {
        return isProcessing() ? "processing" : "idle";
    }

    public void setActiveRecipe(FluidMixingRecipe activeRecipe) {
        this.activeRecipe = activeRecipe;
    }

    public void setProcessTicks(int processTicks) {
        this.processTicks = processTicks;
    }

    @Override
    public boolean isFluidLocked() {
        return isProcessing();
    }

    public int getProcessVolume() {
        return processVolume;
    }

    public void setProcessVolume(int processVolume) {
        this.processVolume = processVolume;
    }

    /// SAVE & LOAD ///
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // The recipe is stored by its name and left out when there is none.
        tag.putInt("ProcessTicks", processTicks);
        tag.putInt("ProcessVolume", processVolume);
        if (activeRecipe != null) {
            tag.putString("ActiveRecipe", activeRecipe.getName());
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        processTicks = tag.getInt("ProcessTicks");
        processVolume = tag.getInt("ProcessVolume");
        // getString returns an empty string when the key is missing, which maps back to no active
        // recipe; any other name is resolved through FluidMixingRecipe.valueOf.
        String recipeName = tag.getString("ActiveRecipe");
        activeRecipe = recipeName.isEmpty() ? null : FluidMixingRecipe.valueOf(recipeName);
    }

    /// SYNC ///
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The client copy carries the progress ticks and the recipe, but not processVolume.
        CompoundTag tag = super.getUpdateTag(registries);
        tag.putInt("ProcessTicks", processTicks);
        if (activeRecipe != null) {
            tag.putString("ActiveRecipe", activeRecipe.getName());
        }
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) {
        super.handleUpdateTag(tag, registries);
        processTicks = tag.getInt("ProcessTicks");
        String recipeName = tag.getString("ActiveRecipe");
        if (!recipeName.isEmpty()) {
            activeRecipe = FluidMixingRecipe.valueOf(recipeName);
        } else {
            activeRecipe = null;
        }
    }

    @Override
    public void advanceTicks(Level level, int ticks) {
        // Catch-up runs only on the server, replaying one process tick per skipped tick before the
        // base class does its own catch-up.
        if (!level.isClientSide) {
            for (int i = 0; i < ticks; i++) {
                tickServerOnly(level);
            }
        }
        super.advanceTicks(level, ticks);
    }
}
