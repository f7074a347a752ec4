/*
 * Runs a fuel-burning furnace with an input slot (0), a fuel slot (1) and an output slot (2), and
 * only works while the block's LIT state is true. Each tick either spends one tick of burn time,
 * letting CookingHandler advance the recipe when the input can be cooked and the output has room,
 * or loads the next fuel item and turns the block off when no fuel is left. Cooking keeps a single
 * progress/max pair, which the CookerBlockEntity methods expose as one cook slot; CookingHandler
 * advances it and hands finished stacks back through these methods. Burn times, cook progress and
 * the ash count are saved to NBT.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.CustomFurnaceBlock;
import com.gallalin.stoneworld.block.behavior.CookerBlockEntity;
import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.events.CookingHandler;
import com.gallalin.stoneworld.recipe.CookingRecipe;
import com.gallalin.stoneworld.screen.custom.FurnaceMenu;
import com.gallalin.stoneworld.util.FuelHelper;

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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class CustomFurnaceBlockEntity extends ItemStoringBlockEntity implements MenuProvider, CookerBlockEntity {
    private int cookProgress = 0;
    private int maxCookProgress = 0;
    private int currentBurnTime = 0;
    private int maxBurnTime = 0;
    /**
     * Goes up by one for every fuel item burned in consumeNextFuel and is saved under
     * "GeneratedAsh".
     */
    private int generatedAsh = 0;
    private String status = "idle";

    public CustomFurnaceBlockEntity(BlockPos pPos, BlockState pBlockState) {
        // The furnace uses inventory slots 0 to 2, and the slot helpers below depend on that fixed
        // layout.
        super(ModBlockEntities.CUSTOM_FURNACE.get(), pPos, pBlockState, 3, false);
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Furnace");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new FurnaceMenu(pContainerId, pPlayerInventory, this);
    }

    /**
     * Burn time falls only while the block is lit, so an unlit furnace keeps its remaining burn
     * time. The tick that loads fuel does no cooking. For example, fuel worth 3 ticks gives three
     * cooking ticks, and the fourth tick loads the next item.
     */
    public void tick(Level level) {
        BlockPos pos = this.worldPosition;
        BlockState state = this.getBlockState();
        if (!isLit())
            return;

        if (currentBurnTime > 0) {
            if (canCook())
                CookingHandler.tickCooking(level, pos, this);
            else
                resetCookProgress(0);
            currentBurnTime -= 1;
            return;
        }

        // Burns the next fuel item, or turns the furnace off when none is left
        checkFuel(level, pos, state);
    }

    /**
     * This returns false on every path. It is only reached once burn time has run out.
     */
    private boolean checkFuel(Level level, BlockPos pos, BlockState state) {
        if (state.getBlock() instanceof CustomFurnaceBlock block) {
            boolean isLit = state.getValue(IgnitableBlock.LIT);
            if (hasFuel())
                consumeNextFuel();
            else if (isLit) {
                // This turns the block off only if it is lit, and zeroes the max burn time as
                // well, so the burn gauge shows empty.
                block.turnOff(level, pos, state, false);
                resetBurnTimes();
            }
        }
        return false;
    }

    public int getCurrentBurnTime() {
        return currentBurnTime;
    }

    public int getMaxBurnTime() {
        return maxBurnTime;
    }

    public int getCookProgress() {
        return cookProgress;
    }

    public int getMaxCookProgress() {
        return maxCookProgress;
    }

    public boolean isLit() {
        return getBlockState().getValue(IgnitableBlock.LIT);
    }

    /**
     * An item whose burn time is 0 or less is left in the slot, burn time stays 0, and the next
     * lit tick tries it again.
     */
    private void consumeNextFuel() {
        ItemStack stack = getFuelSlot();
        if (!stack.isEmpty() && isLit()) {
            int burnTime = FuelHelper.getBurnTime(stack);
            if (burnTime > 0) {
                setBurnTimes(burnTime);
                stack.shrink(1);
                generatedAsh += 1;
                // The shrunk stack is written back only while items remain in it.
                if (!stack.isEmpty())
                    setFuelSlot(stack);
            }
        }
    }

    /**
     * Current and max are set together, so the burn gauge starts full each time a fuel item is
     * loaded.
     */
    public void setBurnTimes(int burnTime) {
        currentBurnTime = burnTime;
        maxBurnTime = burnTime;
    }

    public void resetBurnTimes() {
        setBurnTimes(0);
    }

    private boolean hasFuel() {
        ItemStack stack = getFuelSlot();
        if (!stack.isEmpty())
            return FuelHelper.isFuel(stack);
        return false;
    }

    private ItemStack getInputSlot() {
        return getItem(0);
    }

    private ItemStack getFuelSlot() {
        return getItem(1);
    }

    public ItemStack getOutputSlot() {
        return getItem(2);
    }

    private void setInputSlot(ItemStack stack) {
        setItem(0, stack);
        this.setChanged();
    }

    private void setFuelSlot(ItemStack stack) {
        setItem(1, stack);
        this.setChanged();
    }

    private void setOutputSlot(ItemStack stack) {
        setItem(2, stack);
        this.setChanged();
    }

    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.FURNACE_FIRE_CRACKLE;
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.FURNACE_FIRE_CRACKLE;
    }

    /**
     * Checks run in order, and the first match wins: unlit, then the input, then the output. For
     * example, a lit furnace with an empty input reports "noinput", while one holding an
     * uncookable item reports "invalidrecipe".
     */
    public String getStatus() {
        if (!isLit())
            return hasFuel() ? "unfired" : "nofuel";
        if (!hasCookable())
            return getInputSlot().isEmpty() ? "noinput" : "invalidrecipe";
        if (!isOutputClear())
            return "blockedoutput";
        return "cooking";
    }

    /**
     * An occupied output counts as clear only if it holds the recipe's output item and is below
     * that item's default max stack size. With a max of 64, a count of 63 is clear and 64 blocks
     * cooking.
     */
    private boolean isOutputClear() {
        if (getOutputSlot().isEmpty())
            return true;
        if (!hasCookable())
            return false;
        Item possibleOutcome = CookingRecipe.getRecipeFor(getInputSlot().getItem(), true).getOutput();
        return getOutputSlot().is(possibleOutcome) && getOutputSlot().getCount() < possibleOutcome.getDefaultMaxStackSize();
    }

    private boolean hasCookable() {
        return CookingRecipe.canBeCooked(getInputSlot().getItem());
    }

    private boolean canCook() {
        return hasCookable() && isOutputClear();
    }


    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider pRegistries) {
        super.saveAdditional(tag, pRegistries);
        tag.putInt("MaxBurnTime", maxBurnTime);
        tag.putInt("BurnTime", currentBurnTime);
        tag.putInt("CookProgress", cookProgress);
        tag.putInt("MaxCookProgress", maxCookProgress);
        tag.putInt("GeneratedAsh", generatedAsh);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider pRegistries) {
        super.loadAdditional(tag, pRegistries);
        // Each key is read only if it is present, so a tag missing a key keeps the current value,
        // which is 0 for a new entity.
        if (tag.contains("MaxBurnTime"))
            maxBurnTime = tag.getInt("MaxBurnTime");
        if (tag.contains("BurnTime"))
            currentBurnTime = tag.getInt("BurnTime");
        if (tag.contains("CookProgress"))
            cookProgress = tag.getInt("CookProgress");
        if (tag.contains("MaxCookProgress"))
            maxCookProgress = tag.getInt("MaxCookProgress");
        if (tag.contains("GeneratedAsh"))
            generatedAsh = tag.getInt("GeneratedAsh");
    }

    public void markUpdated() {
        // Only the server sends the block update, using flag 3.
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    //COOK BLOCK ENTITY METHODS

    @Override
    public int getCookSlotCount() {
        // There is only one cook slot, so the slot argument of the cooker methods below has no
        // effect on cook progress.
        return 1;
    }

    @Override
    public int[] getCookProgressArray() {
        return new int[]{cookProgress};
    }

    @Override
    public int[] getMaxCookProgressArray() {
        return new int[]{maxCookProgress};
    }

    @Override
    public void incrementCookProgress(int slot) {
        cookProgress += 1;
    }

    @Override
    public void setMaxCookProgress(int slot, int ammount) {
        maxCookProgress = ammount;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return getItem(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        setItem(slot, stack);
    }

    /**
     * This returns the slot's stack and clears cook progress, but does not empty the slot itself.
     */
    @Override
    public ItemStack pullStackInSlot(int slot) {
        ItemStack pull = getItem(slot);
        resetCookProgress(slot);
        this.setChanged();
        return pull;
    }

    @Override
    public void handleCookedStack(int slot, ItemStack stack) {
        // A result that matches the output item is added to the existing output count. Any other
        // result replaces the output slot.
        if (getOutputSlot().is(stack.getItem()))
            getOutputSlot().grow(stack.getCount());
        else
            setOutputSlot(stack);
        // Exactly one input item is used per cooked result, so an input of 5 becomes 4. An input
        // of 1 becomes a count-0 copy, which ItemStack treats as empty.
        setInputSlot(getInputSlot().copyWithCount(getInputSlot().getCount() - 1));
        this.setChanged();
    }

    @Override
    public void resetCookProgress(int slot) {
        cookProgress = 0;
        maxCookProgress = 0;
    }
}
