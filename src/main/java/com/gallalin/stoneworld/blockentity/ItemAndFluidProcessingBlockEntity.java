/*
 * Generic processor that pairs the inherited item slots and fluid tank with one active
 * ProcessingRecipe, a tick counter and a ProcessingUnit whose features decide what the block may
 * do. With a recipe active, each server tick advances it at a rate chosen by recipe type and heat,
 * then completes or cancels it. With no recipe, FluidProcessingHandler is asked to start one. Rain
 * collection and stomp pressing follow on every tick when the unit supports them. Electrolysis
 * recipes advance through onPowerReceived instead. The recipe name, its per-instance data list and
 * the tick count go to clients in the update tag and are rebuilt there through RecipeManager.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.behavior.VisualRecipeProcess;
import com.gallalin.stoneworld.power.PowerNode;
import com.gallalin.stoneworld.processing.CollectingManager;
import com.gallalin.stoneworld.processing.DistillationHandler;
import com.gallalin.stoneworld.processing.EvaporatingHandler;
import com.gallalin.stoneworld.processing.FluidProcessingHandler;
import com.gallalin.stoneworld.processing.ProcessingFeature;
import com.gallalin.stoneworld.processing.ProcessingUnit;
import com.gallalin.stoneworld.recipe.DistillationRecipe;
import com.gallalin.stoneworld.recipe.ElectrolysisRecipe;
import com.gallalin.stoneworld.recipe.EvaporatingRecipe;
import com.gallalin.stoneworld.recipe.ProcessingRecipe;
import com.gallalin.stoneworld.recipe.RecipeManager;
import com.gallalin.stoneworld.rules.TemperatureRule;
import com.gallalin.stoneworld.screen.custom.ProcessingFluidInventoryMenu;
import com.gallalin.stoneworld.util.ParticleHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class ItemAndFluidProcessingBlockEntity extends ItemAndFluidStoringBlockEntity implements MenuProvider, VisualRecipeProcess, PowerNode {
    private final String name;
    private ProcessingRecipe activeRecipe = null;
    /**
     * Per-instance copy of the active recipe's extra data, refilled by setActiveRecipe and by
     * handleUpdateTag.
     */
    private final List<String> recipeData = new ArrayList<>();
    private int processTicks = 0;
    private int processVolume = 0;
    /**
     * Ticks left before another stomp can press; set to 10 after each press.
     */
    private int stompCooldown = 0;

    /**
     * Feature set that supportsFeature consults for every optional behaviour.
     */
    private final ProcessingUnit unit;

    public ItemAndFluidProcessingBlockEntity(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState state, String name, int inventorySlots, boolean openTop, int fluidCapacity, boolean exclusiveStoring, List<String> acceptedFluids, ProcessingUnit unit) {
        super(blockEntityType, pos, state, inventorySlots, openTop, fluidCapacity, exclusiveStoring, acceptedFluids);
        this.name = name;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    /* --------------------- Menu Interface implementations --------------------- */

    @Override
    public Component getDisplayName() {
        return Component.literal(getName());
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new ProcessingFluidInventoryMenu(id, inv, this);
    }

    public void tickServerOnly(Level level) {
        if (activeRecipe != null) {
            // The rate can be negative, zero or positive; see getProcessRate.
            int rate = getProcessRate(level);

            // Increase the process ticks
            processTicks+=rate;
            // Syncs only when the count lands on a multiple of 10, e.g. every 10 ticks at rate 1,
            // or at 30 and 60 at rate 3.
            if (processTicks %10 ==0) {
                setChanged();
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
            }

            // Finish the process if ticks exceed the required duration
            if (processTicks >= activeRecipe.getDurationTicks()) {
                // Reaching the recipe duration hands the result to completeProcess; the cancel
                // check below still runs in the same tick.
                FluidProcessingHandler.completeProcess(level, this, activeRecipe);
            }
            // Cancel the process once the ticks drop below zero
            if (processTicks < 0) {
                // Return inputs
                RecipeManager.returnInput(this, getActiveRecipe());
                // A lack of heat sets the rate to -1, so a recipe at 3 ticks falls to 2, 1, 0 and
                // then -1. It is cancelled on the fourth cold tick, with its inputs returned
                // through RecipeManager before the state is cleared.
                reset();
            }
        } else {
            // With no recipe active, the handler may start one from the current contents.
            FluidProcessingHandler.tryStartAutomaticProcess(level, this);
        }

        if (canRainCollect()) {
            // Rain collection and stomp checks run every tick, whether or not a recipe is active.
            tryCollecting(level, worldPosition);
        }
        // If jump pressing is enabled
        if (supportsFeature(ProcessingFeature.JUMP_PRESSING)) {
            checkJump(level);
        }
    }

    // Gets the rate of the process based on the type of handler
    private int getProcessRate(Level level) {
        // The heat check comes first, so any recipe that needs heat runs backwards while unheated,
        // whatever its type.
        if (getActiveRecipe().needsHeat() && !isHeated(level)) {
            return -1;
        }

        if (getActiveRecipe() instanceof  EvaporatingRecipe) {
            return EvaporatingHandler.getEvaporationRate(level, this);
        } else if (getActiveRecipe() instanceof  DistillationRecipe) {
            return DistillationHandler.getDistillationRate(level, this);
        } else if (getActiveRecipe() instanceof ElectrolysisRecipe) {
            // Electrolysis advances only when power is received
            return 0;
        }
        // Any other recipe type advances one tick per tick.
        return 1;
    }

    private void checkJump(Level level) {
        // Cooldown and pressing are handled on the server only
        if (level.isClientSide) return;

        if (stompCooldown > 0){
            stompCooldown--;
            return;
        }

        // Looks for players in the block space directly above, grown by 0.2 on every side.
        List<Player> players = level.getEntitiesOfClass(Player.class, new AABB(worldPosition.above()).inflate(0.2));
        for (Player player : players) {
            // Only a player in the air whose fall distance exceeds 0.5 counts. The first such
            // player triggers one press and the cooldown, and the loop stops.
            if (!player.onGround() && !(player.fallDistance <= 0.5f)) {
                FluidProcessingHandler.tryPress(level, this);
                stompCooldown = 10;
                break;
            }
        }
    }

    /* --------------------- Container Interface implementations --------------------- */

    private void tryCollecting(Level level, BlockPos pos) {
        // The fluid storage ignores the stack argument, so null still selects the single tank.
        CollectingManager.collectRain(level, pos, getFluidStorage(null), this);
    }

    public void reset() {
        // Clears the tick count, volume, recipe and its data, then pushes the cleared state to
        // clients.
        setProcessTicks(0);
        setProcessVolume(0);
        setActiveRecipe(null);
        setChanged();
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

    public boolean supportsFeature(ProcessingFeature processingFeature) {
        return unit.hasFeature(processingFeature);
    }

    @Override
    public boolean canRainCollect() {
        return isOpen() && supportsFeature(ProcessingFeature.RAIN_COLLECTION);
    }

    public boolean canEvaporate() {
        // Evaporation is refused unless containsOnly accepts the list of evaporating outputs.
        // After that it also needs an open top and the feature.
        if (!containsOnly(EvaporatingRecipe.getAllPossibleOutputItems())) {
            return false;
        }
        return isOpen() && supportsFeature(ProcessingFeature.EVAPORATION);
    }

    public boolean canAttachHose() {
        return isOpen() && supportsFeature(ProcessingFeature.HOSE_ATTACHMENT);
    }

    public boolean canElectrolyze() {
        // Unlike the other feature checks, electrolysis does not require an open top.
        return supportsFeature(ProcessingFeature.ELECTROLYSIS);
    }

    @Override
    public int getProcessTicks() {
        return this.processTicks;
    }

    /* --------------------- Recipe Interface implementations --------------------- */

    @Override
    public ProcessingRecipe getActiveRecipe() {
        return this.activeRecipe;
    }

    @Override
    public String getStatus(Level level) {
        // A missing heat source for a heat-needing recipe is reported as "unfired", ahead of the
        // processing state.
        if (getActiveRecipe() != null && getActiveRecipe().needsHeat() && !isHeated(level)) {
            return "unfired";
        }
        return (isProcessing() ? "processing" : "idle");
    }

    public void setActiveRecipe(ProcessingRecipe recipe) {
        this.activeRecipe = recipe;
        // One recipe constant serves every processor, so each keeps its own copy of the data.
        recipeData.clear();
        // Clearing first keeps a previous recipe's data from lingering; a null recipe leaves the
        // list empty.
        if (recipe != null) recipeData.addAll(recipe.getAdditionalData());
    }

    public List<String> getRecipeData() {
        // Returns the live list, so changes made by callers alter this instance's data.
        return recipeData;
    }

    public void setProcessTicks(int ticks) {
        this.processTicks = ticks;
    }

    @Override
    public boolean isFluidLocked() {
        // The fluid stays locked for as long as isProcessing reports true.
        return isProcessing();
    }

    /* --------------------- Heat Interface implementations --------------------- */

    public boolean isHeated(Level level) {
        // A campfire underneath settles it at once; otherwise isNearWarmBlock decides, called with
        // 5.
        if (TemperatureRule.isOnCampfire(level, getBlockPos()))
            return true;
        return TemperatureRule.isNearWarmBlock(level, getBlockPos(), 5);
    }

    public int getProcessVolume() {
        return this.processVolume;
    }

    public void setProcessVolume(int processVolume) {
        this.processVolume = processVolume;
    }

    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.BARREL_OPEN;
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.BARREL_CLOSE;
    }
    /* --------------------- Data management --------------------- */

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        CompoundTag tag = super.getUpdateTag(provider);
        tag.putInt("ProcessTicks", processTicks);

        // Persist the active recipe's name
        if (activeRecipe != null) {
            // Only the name is written; the receiving side resolves it back through RecipeManager.
            tag.putString("ActiveRecipe", activeRecipe.getName());

            // Persist this processor's copy of the recipe data
            if (!recipeData.isEmpty()) {
                // An empty data list writes no RecipeData entry at all.
                ListTag data = new ListTag();
                for (String value : recipeData) {
                    data.add(StringTag.valueOf(value));
                }
                tag.put("RecipeData", data);
            }
        }
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider provider) {
        super.handleUpdateTag(tag, provider);

        processTicks = tag.getInt("ProcessTicks");

        // Recreate the active recipe from its name
        String recipeName = tag.getString("ActiveRecipe");
        // A tag without ActiveRecipe yields an empty string from getString, which clears the
        // recipe.
        if (!recipeName.isEmpty()) {
            // The field is assigned directly rather than through setActiveRecipe, so the recipe's
            // default data is not loaded; the list is filled only from the tag.
            activeRecipe = RecipeManager.getProcessingRecipeWithName(recipeName);
        } else {
            activeRecipe = null;
        }

        // Restore additional recipe data if present
        recipeData.clear();
        // 9 and 8 are the NBT type ids for list and string tags. The data is read only when the
        // recipe name resolved.
        if (activeRecipe != null && tag.contains("RecipeData", 9)) {
            ListTag data = tag.getList("RecipeData", 8);
            List<String> values = new ArrayList<>();
            for (Tag t : data) {
                values.add(t.getAsString());
            }
            recipeData.addAll(values);
        }
    }

    @Override
    public void advanceTicks(Level level, int ticks) {

        if (!level.isClientSide) {
            // Each advanced tick runs the full server tick, e.g. advancing 20 ticks also runs 20
            // rain-collection and stomp-cooldown steps, before the parent advances its own state.
            for (int i = 0; i < ticks; i++) {
                // Process logic
                tickServerOnly(level);
            }
        }
        super.advanceTicks(level, ticks);
    }

    /* --------------------- Power Node Implementations --------------------- */

    @Override
    public void onPowerReceived(int amount) {

        // Each power delivery advances an electrolysis recipe by exactly one tick, whatever the
        // amount, and syncs clients.
        if (getActiveRecipe() instanceof ElectrolysisRecipe) {
            processTicks++;
            updateClientState();
            ParticleHelper.spawnSparkParticles((ServerLevel) getLevel(), getBlockPos(), 0.3f);

        } else if (canElectrolyze()){
            // Without an electrolysis recipe, power may start one when the unit supports
            // electrolysis.
            FluidProcessingHandler.tryStartElectricProcess(getLevel(), this);
        }

    }

    @Override
    public boolean isProducer() {
        return false;
    }

    @Override
    public boolean isConsumer() {
        // Only units with the electrolysis feature accept power.
        return canElectrolyze();
    }

    @Override
    public boolean isExtended() {
        return false;
    }
}
