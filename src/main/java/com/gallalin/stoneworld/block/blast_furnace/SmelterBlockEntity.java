/*
 * Runs a smelter that sits on a blast furnace base block. Each tick it lets HeatHandler update the
 * shared Heat object, then either advances smelting through SmeltingHandler and burns down the
 * current fuel, or tries to load new fuel from the fuel slot. The lit state lives on the block
 * directly below, and fuel loading, status and warmth all read it from there. The base heat
 * follows half the burn time of the last loaded fuel. Burn time, smelt progress, ash count and
 * heat values go to and from NBT, and opening the block creates a SmelterFurnaceMenu bound to this
 * entity.
 */
package com.gallalin.stoneworld.block.blast_furnace;

import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.blockentity.ItemAndFluidStoringBlockEntity;
import com.gallalin.stoneworld.events.HeatHandler;
import com.gallalin.stoneworld.events.SmeltingHandler;
import com.gallalin.stoneworld.screen.custom.SmelterFurnaceMenu;
import com.gallalin.stoneworld.util.FuelHelper;
import com.gallalin.stoneworld.util.Heat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class SmelterBlockEntity extends ItemAndFluidStoringBlockEntity implements MenuProvider {
    /**
     * Turned into a literal text component for the menu title, so it is shown exactly as given and
     * not translated.
     */
    private final String displayName;

    /**
     * Starting values for the heating and cooling rates; a pumpable base below adds to them, and
     * both results are clamped to at least 1.
     */
    private final int defaultHeatingRate;
    private final int defaultCoolingRate;

    /**
     * Advanced by incrementSmeltProgress at the current speed; resetSmeltProgress sets both back
     * to 0.
     */
    private int smeltProgress = 0,
            maxSmeltProgress = 0;
    /**
     * Counts down by getSpeed each burning tick; maxBurnTime keeps the full burn time of the fuel
     * item last loaded.
     */
    protected int currentBurnTime = 0;
    private int maxBurnTime = 0;

    /**
     * Grows by one per fuel item consumed, whatever the item, and is saved with the entity.
     */
    private int generatedAsh = 0;


    private Heat heat;

    /**
     * Only returned while the base is lit; when unlit, getStatus reports unfired or nofuel
     * instead.
     */
    private String status = "idle";

    public SmelterBlockEntity(BlockEntityType<?> entity, String displayName, BlockPos pos, BlockState state, int baseHeat, int defaultHeatingRate, int defaultCoolingRate) {
        super(entity, pos, state,
                5, // 4 + 1 fuel
                false, 4000,
                false, List.of("metal", "glass"));

        // This base heat only lasts until fuel is loaded or burn times are reset, since
        // setBurnTimes overwrites it.
        this.setHeat(new Heat(baseHeat));

        this.displayName = displayName;

        this.defaultHeatingRate = defaultHeatingRate;
        this.defaultCoolingRate = defaultCoolingRate;
    }

    @Override
    public Component getDisplayName() {
        return Component.literal(displayName);
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerid, net.minecraft.world.entity.player.Inventory inventory, net.minecraft.world.entity.player.Player player) {
        return new SmelterFurnaceMenu(containerid, inventory, this);
    }

    public void tick(Level level) {
        BlockPos pos = this.worldPosition;

        // Heat is updated first, so isWarm below sees this tick's heat.
        HeatHandler.heatTick(level, this);

        if (isWarm()) { // burn times are only gradual while warm
            if (getCurrentBurnTime() > 0) { // and we're still burning
                // Smelting runs before burn time is reduced, so the last unit of burn time still
                // advances it; at speed 2 a burn time of 1 drops to -1 and the next tick goes to
                // checkFuel.
                SmeltingHandler.tickSmelting(level, pos, this);
                burnFuel(level);
                return; // don't do anything else. Other things are not as gradual
            }
        } else { // if we're not warm we're not burning
            // Clearing burn times also drops the base heat to 0 through setBurnTimes.
            resetBurnTimes();
        }

        // down here we only check if we can burn more fuel
        checkFuel(level, pos);
    }

    protected void burnFuel(Level level) {
        // Example: at speed 2 a fuel with burn time 1600 lasts 800 ticks; at speed 1 it lasts
        // 1600.
        this.currentBurnTime -= getSpeed();
    }
    private boolean checkFuel(Level level, BlockPos pos) {
        BlockState base = getBaseState(level);
        // Any block below other than a BlastFurnaceBaseBlock leaves fuel and lit state untouched.
        if (base.getBlock() instanceof BlastFurnaceBaseBlock block) {
            boolean isLit = base.getValue(IgnitableBlock.LIT);
            if (hasFuel()) { // has fuel
                // consumeNextFuel takes fuel only while the base is lit, so fuel waits in its slot
                // until the base is ignited.
                consumeNextFuel();
            } else { // no fuel
                if (isLit) {
                    // With an empty slot or a non-fuel item, a lit base is turned off and burn
                    // times and base heat drop to 0.
                    block.turnOff(level, pos.below(), base,false);
                    resetBurnTimes();
                }
            }
        } return false;
    }

    public int getBaseHeat() { return getHeat().getBaseHeat(); }

    public int getCurrentBurnTime() {
        return currentBurnTime;
    }
    public int getMaxBurnTime() {
        return maxBurnTime;
    }

    public boolean isLit() {
        // The block directly below must carry the LIT property, since its value is read without a
        // check.
        return getBaseState(level).getValue(IgnitableBlock.LIT);
    }
    public boolean isWarm() {
        // An unlit smelter with heat left keeps smelting and burning down its remaining burn time
        // until heat reaches 0.
        return isLit() || getHeat().getCurrentHeat() > 0;
    }

    public Boolean isSmelting() {
        return getStatus().equals("smelting");
    }

    // FUEL
    private void consumeNextFuel() {
        ItemStack stack = getFuelSlot();
        // A burn time of 0 or less leaves the stack, burn times and ash unchanged.
        if (!stack.isEmpty() && isLit()) {
            int burnTime = FuelHelper.getBurnTime(stack);
            if (burnTime > 0) {
                this.setBurnTimes(burnTime);
                generateAsh(stack);
                stack.shrink(1);
                if (!stack.isEmpty()) { // other stacks left
                    setFuelSlot(stack);
                }
            }
        }
    }
    protected void generateAsh(ItemStack fuelSource) {
        generatedAsh++;
    }

    public void setBurnTimes(int burnTime) {
        this.currentBurnTime = burnTime;
        this.maxBurnTime = burnTime;

        // Example: burn time 1600 gives base heat 800; the cast truncates, so 1601 also gives 800,
        // and a reset gives 0.
        this.getHeat().setBaseHeat((int) (getMaxBurnTime()*0.5f)); // base heat is half the burn time
    }
    public void resetBurnTimes() {
        setBurnTimes(0);
    }

    private boolean hasFuel() {
        ItemStack stack = getFuelSlot();
        if (!stack.isEmpty()) {
            // A non-empty slot holding a non-fuel item counts as no fuel, which turns a lit base
            // off in checkFuel.
            return FuelHelper.isFuel(stack);
        } else return false;
    }

    public int getMaxHeat() { return getHeat().getBaseMaxHeat(); }

    /**
     * Heat is raised directly, then the entity is marked for saving and an update is pushed to
     * clients.
     */
    public void boost(int boost) {
        this.getHeat().increase(boost);
        this.setChanged();
        this.markUpdated();
    }

    // INVENTORY FUNCTIONS
    private ItemStack getInputSlot(int n) {
        return this.getItem(n);
    }
    /**
     * Slots 0 to 3 hold the smelting inputs and slot 4 holds the fuel.
     */
    private ItemStack getFuelSlot() {
        return this.getItem(4);
    }
    private void setInputSlot(ItemStack stack, int n) {
        this.setItem(n, stack);
        this.setChanged();
    }
    private void setFuelSlot(ItemStack stack) {
        this.setItem(4, stack);
        this.setChanged();
    }
    private void setOutputSlot(ItemStack stack) {
        this.setItem(5, stack);
        this.setChanged();
    }


    private BlockState getBaseState(Level level) {
        return level.getBlockState(this.worldPosition.below());
    }



    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.FURNACE_FIRE_CRACKLE;
    }
    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.FURNACE_FIRE_CRACKLE;
    }

    // SMELTER functions
    public List<ItemStack> getSmeltIngredients() {
        // Only non-empty stacks are collected, in slot order, so list positions need not match
        // slot numbers; all-empty inputs give an empty list.
        List<ItemStack> list = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            if (!getInputSlot(i).isEmpty()) list.add(getInputSlot(i));
        }

        return list;
    }

    public int getSmeltProgress() {
        return smeltProgress;
    }
    public int getMaxSmeltProgress() {
        return maxSmeltProgress;
    }
    public Heat getHeat() {
        return heat;
    }
    public void setHeat(Heat heat) {
        this.heat = heat;
    }

    public void setSmeltProgress(int smeltProgress) {
        this.smeltProgress = smeltProgress;
    }
    public void setMaxSmeltProgress(int maxSmeltProgress) {
        this.maxSmeltProgress = maxSmeltProgress;
    }
    public void setSmeltOutputStack(ItemStack result) {
        setOutputSlot(result);
    }

    public String getStatus() {
        // An unlit base overrides the stored status: unfired with valid fuel present, nofuel
        // otherwise.
        if (!isLit()) return hasFuel() ? "unfired" : "nofuel";
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public boolean isHeated() {
        return isLit();
    }
    public int getSmeltingSlotCount() {
        return 4;
    }
    public ItemStack getSmeltSlot(int slot) {
        return getInputSlot(slot);
    }
    public void incrementSmeltProgress() {
        // Adds 1 per call, or 2 once heat is above base.
        setSmeltProgress(getSmeltProgress() + getSpeed());
    }
    public void resetSmeltProgress(String status) {
        setSmeltProgress(0);
        setMaxSmeltProgress(0);
        // Also clears the required heat, so a reset leaves no heat requirement behind.
        getHeat().setRequiredHeat(0);
        setStatus(status);
    }

    public int getSpeed() {
        return getHeat().isAboveBase() ? 2 : 1;
    }

    public int getHeatingRate(Level level) {
        int heatingRate = defaultHeatingRate;

        if (getBaseState(level).getBlock() instanceof PumpableBlock base) {
            // Example: default rate 2 with a base reporting 3 blocked sides gives 5.
            heatingRate += base.getBlockedSides(level, this.getBlockState(), this.worldPosition.below());
        }

        return Math.max(heatingRate, 1);
    }
    public int getCoolingRate(Level level) {
        int coolingRate = defaultCoolingRate;

        if (getBaseState(level).getBlock() instanceof PumpableBlock base) {
            coolingRate += base.getBlockedSides(level, this.getBlockState(), this.worldPosition.below());
        }

        // Example: default 1 plus 2 blocked sides gives 3, doubled to 6 when unlit; a default of
        // -4 with none blocked is clamped to 1.
        if (!isHeated()) coolingRate *= 2;

        return Math.max(coolingRate, 1);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("MaxBurnTime", this.maxBurnTime);
        tag.putInt("BurnTime", this.currentBurnTime);
        tag.putInt("SmeltProgress", this.smeltProgress);
        tag.putInt("MaxSmeltProgress", this.maxSmeltProgress);
        tag.putInt("GeneratedAsh", this.generatedAsh);

        // Saved from getBaseMaxHeat but loaded back through setMaxHeat.
        tag.putInt("HeatMax", this.getMaxHeat());
        tag.putInt("HeatBase", this.heat.getBaseHeat());
        tag.putInt("HeatCurrent", this.heat.getCurrentHeat());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Each key is read only if present, so a missing key keeps the current value, such as a
        // constructor default.
        if (tag.contains("MaxBurnTime")) this.maxBurnTime = tag.getInt("MaxBurnTime");
        if (tag.contains("BurnTime")) this.currentBurnTime = tag.getInt("BurnTime");
        if (tag.contains("SmeltProgress")) this.smeltProgress = tag.getInt("SmeltProgress");
        if (tag.contains("MaxSmeltProgress")) this.maxSmeltProgress = tag.getInt("MaxSmeltProgress");
        if (tag.contains("GeneratedAsh")) this.generatedAsh = tag.getInt("GeneratedAsh");

        if (tag.contains("HeatMax")) this.heat.setMaxHeat(tag.getInt("HeatMax"));
        if (tag.contains("HeatBase")) this.heat.setBaseHeat(tag.getInt("HeatBase"));
        if (tag.contains("HeatCurrent")) this.heat.setCurrentHeat(tag.getInt("HeatCurrent"));
    }

    public void markUpdated() {
        if (this.level != null && !this.level.isClientSide) {
            // Server only; flag 3 updates neighbours and sends the state to clients, with the same
            // state as both old and new.
            level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 3);
        }
    }
}
