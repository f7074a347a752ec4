/*
 * Converts the stored fluid into the carbonated-water recipe's result while falling water drives
 * the machine and a side hose links it to a container whose active recipe gives off carbon
 * dioxide. Each tick, getFlowDirection checks the front and back for water. If exactly one side
 * has it, the rotor angle turns and produceCarbonatedWater advances processTicks by 1. The status
 * string records why processing stalls. When processTicks reaches the recipe duration, the whole
 * stored amount is replaced with the result. The block also opens a ProcessingFluidMenu, and it
 * saves processTicks and the rotor angle.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.HoseBlock;
import com.gallalin.stoneworld.block.WaterCarbonator;
import com.gallalin.stoneworld.block.behavior.VisualRecipeProcess;
import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.recipe.ProcessingRecipe;
import com.gallalin.stoneworld.recipe.special.CarbonatedWaterRecipe;
import com.gallalin.stoneworld.screen.custom.ProcessingFluidMenu;
import com.gallalin.stoneworld.util.DirectionHelper;
import com.gallalin.stoneworld.util.ParticleHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.Nullable;

public class WaterCarbonatorEntity extends FluidStoringBlockEntity implements MenuProvider, VisualRecipeProcess {
    /**
     * The one recipe instance is used for the input check, the result and the duration, through
     * getActiveRecipe.
     */
    private final CarbonatedWaterRecipe recipe = new CarbonatedWaterRecipe();

    private float rotationAngle = 0f;
    private int processTicks = 0;
    /**
     * Holds one of "idle", "nogas", "wronginput" or "processing". It is not saved, so after
     * loading it reads "idle" until the next tick sets it.
     */
    private String status = "idle";

    public WaterCarbonatorEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.WATER_CARBONATOR.get(), pos, state, 1000, true, List.of("Distilled Water", "Carbonated Water"));
    }

    ///  ===============  Core  ===============

    public void tick(Level level, BlockPos pos, BlockState state) {
        FlowDirection direction = getFlowDirection(level, pos, state);
        // Only one-sided flow counts; water on both sides or on neither gives NONE and leaves the
        // machine idle.
        boolean isValid = direction == FlowDirection.FRONT || direction == FlowDirection.BEHIND;

        if (isValid) {
            rotateParts(direction, 10f);

            // Only the splash particles are limited to the client; rotation and production run on
            // both sides.
            if (level.isClientSide) {
                Direction facing = getBlockState().getValue(WaterCarbonator.FACING);
                ParticleHelper.spawnSplashParticles(level, worldPosition, facing, direction);
            }
            produceCarbonatedWater(1);
        } else {
            // Going idle keeps processTicks, so progress picks up where it stopped when the flow
            // returns.
            setStatus("idle");
        }
    }

    /**
     * The parameter has the same name as the field, so this.processTicks is the counter and
     * processTicks is the step. Gas is checked before fluid type, so a machine lacking both
     * reports "nogas". Neither failure resets progress.
     */
    private void produceCarbonatedWater(int processTicks) {
        if (!isConnectedToCarbonDioxide()) {
            setStatus("nogas");
        } else {
            FluidStorage fluidStorage = getFluidStorage(null);
            if (!fluidStorage.getFluidType().isSame(recipe.getInput())) {
                setStatus("wronginput");
            } else {
                this.processTicks += processTicks;
                setStatus("processing");
                // With a duration of 100, this completes on the 100th valid tick.
                if (this.processTicks >= getActiveRecipe().getDurationTicks()) {
                    // The result keeps the current amount, so 750 units of input become 750 units
                    // of result.
                    ModFluidStack result = new ModFluidStack(recipe.getResult(), fluidStorage.getAmount());
                    getFluidStorage(null).replaceWith(result);
                    FluidHandler.playFluidSound(level, worldPosition, recipe.getResult(), true);
                    ParticleHelper.showSuccessEffect(level, worldPosition, 5, 0.0f);
                    onFluidChange(null);
                    // The counter goes back to 0 only after a finished batch, so the next batch
                    // starts from scratch.
                    this.processTicks = 0;
                }
            }
        }
    }

    private void rotateParts(FlowDirection direction, float amount)
    {
        // FRONT flow turns the angle up and BEHIND flow turns it down, which makes the rotor spin
        // in opposite directions.
        switch (direction) {
            case FRONT: rotationAngle += amount; break;
            case BEHIND: rotationAngle -= amount; break;
            default: return;
        }

        // The angle stays between 0 and 360: 355 + 10 = 365 becomes 5, and 5 - 10 = -5 becomes
        // 355. Exactly 360 is left as it is, because the test is strict.
        if (rotationAngle > 360f) rotationAngle -= 360f;
        if (rotationAngle < 0f) rotationAngle += 360f;

        // Marks the entity dirty on every rotation, so the saved angle matches the one shown.
        setChanged();
    }

    ///  ===============  MenuProvider  ===============

    @Override
    public Component getDisplayName() {
        return Component.literal("Water Carbonator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new ProcessingFluidMenu(id, inv, this);
    }

    @Override
    public void advanceGametime(int gameTime) {

    }

    @Override
    public void advanceTicks(Level level, int time) {

    }

    @Override
    public int getProcessTicks() {
        return processTicks;
    }

    @Override
    public ProcessingRecipe getActiveRecipe() {
        return recipe;
    }

    @Override
    public String getStatus(Level level) {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    ///  ===============  Flow Control  ===============

    public enum FlowDirection {
        NONE,
        FRONT,  // water flows into the front
        BEHIND  // water flows into the back
    }

    private FlowDirection getFlowDirection(Level level, BlockPos pos, BlockState state) {
        Direction facing = state.getValue(WaterCarbonator.FACING);
        Direction behind = DirectionHelper.getBehind(facing);
        // Front is taken as the opposite of the helper's behind direction, so the two checked
        // positions always face each other across the block.
        Direction front = behind.getOpposite();

        boolean frontFlowing = isLevel8Water(level, pos.relative(front));
        boolean behindFlowing = isLevel8Water(level, pos.relative(behind));

        if (frontFlowing && behindFlowing) return FlowDirection.NONE;
        if (frontFlowing) return FlowDirection.FRONT;
        if (behindFlowing) return FlowDirection.BEHIND;

        return FlowDirection.NONE;
    }

    private boolean isLevel8Water(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Only a water block whose LEVEL is exactly 8 counts; source water (level 0) and ordinary
        // spreading levels do not drive the machine.
        return state.getBlock() == Blocks.WATER && state.hasProperty(BlockStateProperties.LEVEL) && state.getValue(BlockStateProperties.LEVEL) == 8;
    }

    public boolean isConnectedToCarbonDioxide() {
        ItemAndFluidProcessingBlockEntity fluidStorage = getConnectedFluidStorage();
        if (fluidStorage != null) {
            ProcessingRecipe recipe = fluidStorage.getActiveRecipe();
            // Returns true only when a linked container exists and its current recipe gives off
            // carbon dioxide; a container with no recipe or another gas gives false.
            return recipe != null && recipe.emitsGas() && recipe.getEmittedGas() == Gas.CARBON_DIOXIDE;
        }

        return false;
    }

    /**
     * Looks to the left and then to the right for a hose whose FACING points back toward this
     * block, then takes the block entity directly under that hose. The first match wins, so the
     * left side takes priority.
     */
    private ItemAndFluidProcessingBlockEntity getConnectedFluidStorage() {
        Level level = getLevel();
        BlockPos pos = getBlockPos();
        BlockState state = level.getBlockState(pos);
        Direction facing = state.getValue(WaterCarbonator.FACING);
        Direction side1 = DirectionHelper.getLeftOf(facing);
        Direction side2 = DirectionHelper.getRightOf(facing);

        for (Direction side : List.of(side1, side2)) {
            BlockPos maybeHose = pos.relative(side);
            BlockState hoseState = level.getBlockState(maybeHose);

            if (hoseState.getBlock() instanceof HoseBlock hose) {
                if (hoseState.getValue(HoseBlock.FACING).getOpposite() == side) {
                    BlockPos container = maybeHose.below();
                    BlockEntity maybeContainer = level.getBlockEntity(container);
                    if (maybeContainer instanceof ItemAndFluidProcessingBlockEntity containerEntity) {
                        return containerEntity;
                    }
                }
            }
        }

        return null;
    }

    ///  ===============  Sounds  ===============

    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.BAMBOO_HIT;
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.BAMBOO_PLACE;
    }

    ///  ===============  Animation  ===============
    public float getRotationAngle(float partialTicks) {
        // partialTicks is not used; the stored angle is returned without interpolation.
        return rotationAngle;
    }

    ///  ===============  Serialisation  ===============

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        // The keys "ProcessTicks" and "Rotation" must match the ones written in saveAdditional,
        // and super handles the fluid data.
        this.processTicks = tag.getInt("ProcessTicks");
        this.rotationAngle = tag.getFloat("Rotation");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.putInt("ProcessTicks", processTicks);
        tag.putFloat("Rotation", rotationAngle);
    }
}
