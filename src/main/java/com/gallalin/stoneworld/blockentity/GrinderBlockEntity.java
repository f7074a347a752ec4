/*
 * Hand-cranked grinder that keeps four item slots: slot 0 holds the grinding wheel, slot 1 the
 * crank, slot 2 the input and slot 3 the output. A grind call loads turnTicks, but only once both
 * wheel and crank are present. Each tick then spins the wheel and crank angles, counts turnTicks
 * down on the server and passes the entity to ToolProcessor.tickProcess, which works through the
 * recipe, progress, status, input, output, tools and damage methods below. Turn ticks and both
 * angles are saved to NBT next to the inherited item data.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.item.GrindingWheelItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.processing.ToolProcessor;
import com.gallalin.stoneworld.recipe.ToolProcessingRecipes;
import com.gallalin.stoneworld.screen.custom.GrinderMenu;
import com.gallalin.stoneworld.util.ParticleHelper;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class GrinderBlockEntity extends ItemStoringBlockEntity implements MenuProvider, ToolProcessorEntity {
    /**
     * Remaining ticks of turning. Above zero it both animates the parts and makes canProcess
     * return true.
     */
    private int turnTicks = 0;
    private float wheelRotationAngle = 0f;
    private float crankRotationAngle = 0f;

    /**
     * Recipe, progress and status are held here for the processor. The stored status is only
     * reported once wheel and crank are both fitted.
     */
    private ToolProcessingRecipes activeRecipe;
    private int grindProcess = 0;
    private String status = "idle";

    public GrinderBlockEntity(BlockPos pos, BlockState state) {
        // Four slots and openTop false, matching the slot indices 0 to 3 used throughout.
        super(ModBlockEntities.GRINDER.get(), pos, state, 4, false);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        // Rotate the parts while the wheel is being turned
        if (turnTicks > 0) {
            rotateParts();
            // Only the server decrements the count. setTurnTicks pushes each new value out through
            // updateClientState, so the client does not count down on its own.
            if (!level.isClientSide) setTurnTicks(getTurnTicks() - 1);
        }
        // Runs every tick, even when nothing is turning; canProcess is what tells the processor
        // whether the crank is moving.
        ToolProcessor.tickProcess(level, this);
    }

    private void rotateParts() {
        wheelRotationAngle += 10;
        crankRotationAngle += 20;

        // A single subtraction wraps each angle back below 360, e.g. the wheel at 350 plus 10
        // becomes 360 and then 0.
        if (wheelRotationAngle >= 360) wheelRotationAngle -= 360;
        if (crankRotationAngle >= 360) crankRotationAngle -= 360;

        setChanged();
    }

    public void grind(int amount) {
        if (!isAssembled()) return;
        // Replaces rather than adds: grind(20) with 5 ticks left leaves 20, not 25. Without both
        // parts the call does nothing.
        setTurnTicks(amount);
        setChanged();
    }

    public void insertWheel(ItemStack stack) {
        insertAndDrop(stack, 0);
        SoundHelper.playSound(level, worldPosition, SoundEvents.STONE_PLACE);

        // Reset rotation
        wheelRotationAngle = 0f;
        // Zeroing turnTicks stops the spin, so canProcess stays false until the next grind.
        turnTicks = 0;
        setChanged();
    }

    public void insertCrank(ItemStack stack) {
        insertAndDrop(stack, 1);
        SoundHelper.playSound(level, worldPosition, SoundEvents.WOOD_PLACE);

        // Reset rotation
        crankRotationAngle = 0f;
        turnTicks = 0;
        setChanged();
    }

    /* --------------------- Stone Wheel Management --------------------- */

    public String getWheelTier() {
        // With no GrindingWheelItem in slot 0, the tier falls back to "basic".
        if (hasWheel() && getItem(0).getItem() instanceof GrindingWheelItem wheel) {
            return wheel.getTier();
        }
        return "basic";
    }

    @Override
    public void applyDamage(int damage) {
        // applyDamage only wears the wheel; the crank takes no damage here.
        damageWheel(damage);
    }

    private void damageWheel(int damage) {
        if (!hasWheel()) return;

        ItemStack wheelStack = getWheel();
        if (wheelStack.getItem() instanceof GrindingWheelItem wheelItem) {
            wheelStack.setDamageValue(wheelStack.getDamageValue() + damage);

            // Once total damage reaches the maximum, e.g. 10 more on a wheel at 95 of 100, the
            // stack shrinks by one and break particles and sound play. A single wheel leaves the
            // slot empty.
            if (wheelStack.getDamageValue() >= wheelStack.getMaxDamage()) {
                wheelStack.shrink(1);

                ParticleHelper.showBlockBreakPaticles(level, worldPosition, wheelItem.getBreakParticles(), 10);
                SoundHelper.playToolBreakSound();
            }
            // The modified stack is written back into slot 0 whether or not it broke.
            setItem(0, wheelStack);
        }
    }

    private ItemStack getWheel() {
        return getItem(0);
    }

    public boolean hasWheel() {
        return getWheel().getItem() instanceof GrindingWheelItem;
    }

    public boolean hasCrank() {
        // The crank must be exactly the HAND_CRANK item, while the wheel check accepts any
        // GrindingWheelItem.
        return getItem(1).getItem().equals(ModItems.HAND_CRANK.get());
    }

    public boolean isAssembled() {
        return hasCrank() && hasWheel();
    }

    /* --------------------- Rendering --------------------- */

    public float getWheelRotationAngle(float partialTicks) {
        return wheelRotationAngle;
    }

    public float getCrankRotationAngle(float partialTicks) {
        return crankRotationAngle;
    }

    /* --------------------- Data Handling --------------------- */

    public int getTurnTicks() {
        return this.turnTicks;
    }

    public void setTurnTicks(int turnTicks) {
        this.turnTicks = turnTicks;
        // Every change goes through updateClientState, including the per-tick countdown and
        // loading from NBT.
        updateClientState();
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);

        // Load the rotation data
        setTurnTicks(tag.getInt("TurnTicks"));
        // These keys must match the ones written by saveAdditional.
        wheelRotationAngle = tag.getFloat("WheelRotation");
        crankRotationAngle = tag.getFloat("CrankRotation");

        // Load automation related data
        loadFromNBT(tag);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);

        // Save the rotation data
        tag.putInt("TurnTicks", turnTicks);
        tag.putFloat("WheelRotation", wheelRotationAngle);
        tag.putFloat("CrankRotation", crankRotationAngle);

        // Save automation related data
        saveToNBT(tag);
    }

    /* --------------------- Recipe Interface implementations --------------------- */

    @Override
    public ToolProcessingRecipes getActiveRecipe() {
        return this.activeRecipe;
    }

    @Override
    public void setActiveRecipe(ToolProcessingRecipes recipe) {
        this.activeRecipe = recipe;
    }

    @Override
    public int getProgress() {
        return this.grindProcess;
    }

    @Override
    public void setProgress(int progress) {
        this.grindProcess = progress;
    }

    @Override
    public String getStaus() {
        // A missing wheel is reported before a missing crank.
        if (!hasWheel()) {
            return "nowheel";
        }
        if (!hasCrank()) {
            return "nocrank";
        }
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public ItemStack getInput() { return getItem(2); }

    @Override
    public ItemStack getOutput() { return getItem(3); }

    @Override
    public void setOutput(ItemStack output) { setItem(3, output); }

    @Override
    public List<ItemStack> getTools() {
        // The tools come from the fitted wheel item; with no wheel the list is empty.
        if (getWheel().getItem() instanceof GrindingWheelItem wheel) {
            return wheel.getTools();
        }
        return List.of();
    }

    @Override
    public boolean isProcessing() {
        // Processing requires the crank to be turning, a recipe to be chosen and progress to have
        // started, so a recipe still at progress 0 does not count.
        return canProcess() && getActiveRecipe() != null && getProgress() > 0;
    }

    @Override
    public boolean canProcess() {
        return turnTicks > 0;
    }

    @Override
    public void refresh() {
        // refresh only marks the entity as changed.
        setChanged();
    }

    /* --------------------- Menu Interface implementations --------------------- */
    @Override
    public Component getDisplayName() {
        return Component.literal("Grinder");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new GrinderMenu(containerId, playerInventory, this);
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.GRINDSTONE_USE;
    }

    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.GRINDSTONE_USE;
    }
}
