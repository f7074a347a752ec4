/*
 * Campfire block entity holding 4 cooking slots (0 to 3) followed by 16 fuel slots (4 to 19) in
 * one item store. While the block is LIT, each tick does one of three things: it spends a tick of
 * burn time and lets CookingHandler advance cooking, it consumes the next fuel item to refill the
 * burn time, or it turns the fire off when no fuel is left. Rain or a source fluid directly above
 * also puts the fire out. Each fuel item consumed adds to an ash counter that is paid out when
 * contents are dropped, and the block's FUEL_LEVEL property follows the number of filled fuel
 * slots.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.CustomCampfireBlock;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.behavior.CookerBlockEntity;
import com.gallalin.stoneworld.events.CookingHandler;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.recipe.RecipeBookHandler;
import com.gallalin.stoneworld.util.FuelHelper;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

public class CustomCampfireBlockEntity extends ItemStoringBlockEntity implements CookerBlockEntity {

    /**
     * Cooking slots come first, so fuel indices start at COOKING_SLOTS. Changing either constant
     * shifts the fuel range and the total size passed to the base.
     */
    private static final int COOKING_SLOTS = 4; // 4 slots for items being cooked
    private static final int FUEL_SLOTS = 16;   // 16 slots for fuel

    private final int[] cookProgress = new int[COOKING_SLOTS];
    private final int[] maxCookProgress = new int[COOKING_SLOTS];
    /**
     * Ticks of cooking left from the last consumed fuel item. Zero means the next lit tick must
     * consume fuel or turn the fire off.
     */
    private int currentBurnTime = 0;
    /**
     * Number of fuel items burned since the last drop, paid out as ash in dropAllItems.
     */
    private int generatedAsh = 0;
    /**
     * Set on the first lit, dry tick. It is not saved, so it is false again after a reload.
     */
    private boolean everLit = false;

    public CustomCampfireBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CUSTOM_CAMPFIRE.get(), pos, state, COOKING_SLOTS + FUEL_SLOTS, false);
    }

    public void tick(Level level) {
        BlockPos pos = this.worldPosition;
        BlockState state = this.getBlockState();


        // An unlit block state stops everything, which also makes later iterations of an
        // advanceTicks loop do nothing once the fire goes out.
        if (!isLit()) return;

        spawnClientsideParticles(level);

        // Checked before burning, so a wet fire goes out without spending burn time. It passes
        // true to turnOff, whereas running out of fuel passes false.
        if (isRainingOn(level, pos)) {
            if(state.getBlock() instanceof CustomCampfireBlock block) {
                block.turnOff(level, pos, state, true);
                currentBurnTime = 0;
            }
            return;
        }
        if(!everLit) {
            everLit = true;
        }

        // A tick with burn time both cooks and counts down. The tick that consumes fuel does no
        // cooking, so cooking resumes on the following tick.
        if (currentBurnTime > 0) {
            CookingHandler.tickCooking(level, pos, this);
            currentBurnTime--;
        } else {
            if (hasFuel()) {
                consumeNextFuel();
            }else{
                if(state.getBlock() instanceof CustomCampfireBlock block) {
                    block.turnOff(level, pos, state, false);
                    currentBurnTime = 0;
                }
            }

        }
    }

    private void spawnClientsideParticles(Level level) {
        BlockPos pos = this.worldPosition;
        BlockState state = this.getBlockState();

        // When TOPPED, smoke comes from the block above instead, and none is spawned if that block
        // is the plain cooking pot block.
        if (((Boolean) state.getValue(CustomCampfireBlock.TOPPED)).equals(true)) {
            pos = pos.above();
            if (level.getBlockState(pos).is(ModBlocks.COOKING_POT_BLOCK.get())) {
                return;
            }
        }
        ParticleHelper.spawnSmokeParticles(level, pos,1,false);
    }


    /**
     * Try to insert a cookable item into the first available cooking slot.
     * @return true if inserted, false otherwise
     */
    public boolean tryInsertCookable(ItemStack stack) {
        // Inserts a copy of a single item and leaves the caller's stack unchanged, so the caller
        // must shrink it. The slot's progress is reset to zero.
        for (int i = 0; i < COOKING_SLOTS; i++) {
            ItemStack slotItem = getItem(i);
            if (slotItem.isEmpty()) {
                setItem(i, stack.copyWithCount(1));
                cookProgress[i] = 0;
                updateClientState();
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the first non-empty item from the cooking slots to the player.
     * Returns true if an item was taken.
     */
    public boolean tryTakeCookedItem(Level level, BlockPos pos, Player player) {
        // Takes from the lowest non-empty cooking slot whether or not it has finished cooking. The
        // recipe book is notified only on the server.
        for (int i = 0; i < COOKING_SLOTS; i++) {
            ItemStack stack = getItem(i);
            if (!stack.isEmpty()) {
                 if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
                     RecipeBookHandler.onItemTaken(serverPlayer,stack);
                }
                player.getInventory().placeItemBackInInventory(stack);
                pullStackInSlot(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Insert a fuel item into the next available fuel slot.
     * Returns true if inserted, false if full or not valid fuel.
     */
    public boolean tryInsertFuel(ItemStack stack) {
        // Stacks with no burn time are rejected before any slot is checked. A full campfire shows
        // an action-bar message only on the client side.
        if (FuelHelper.getBurnTime(stack) <= 0) return false;

        for (int i = COOKING_SLOTS; i < COOKING_SLOTS + FUEL_SLOTS; i++) {
            if (getItem(i).isEmpty()) {
                setItem(i, stack.copyWithCount(1));
                updateFuelVisualLevel();
                return true;
            }
        }
        if(level != null && level.isClientSide){
            Minecraft.getInstance().player.displayClientMessage(Component.translatable("message.stoneworld.campfire_full"),true);
        }
        return false;
    }

    /**
     * Consume a single item from the first available fuel slot and set burn time.
     */
    private void consumeNextFuel() {
        // Scans the fuel slots in order and takes one item from the first one with positive burn
        // time. That burn time replaces currentBurnTime, and one ash is owed.
        for (int i = COOKING_SLOTS; i < COOKING_SLOTS + FUEL_SLOTS; i++) {
            ItemStack stack = getItem(i);
            if (!stack.isEmpty()) {
                int burnTime = FuelHelper.getBurnTime(stack);
                if (burnTime > 0) {
                    currentBurnTime = burnTime;
                    stack.shrink(1);
                    generatedAsh++;
                    if (stack.isEmpty()) {
                        pullStackInSlot(i);
                    } else {
                        setItem(i, stack);
                    }
                    updateFuelVisualLevel();
                    return;
                }
            }
        }
    }

    /**
     * Drops all items, plus one ash per fuel item burned.
     */
    @Override
    public void dropAllItems() {
        super.dropAllItems();

        // The ash count is reset after dropping, so a second call drops no more ash.
        if (generatedAsh > 0) {
            Block.popResource(level, worldPosition, new ItemStack(ModItems.ASH.get(), generatedAsh));
            generatedAsh = 0;
        }
    }

    /**
     * Returns how many fuel items are currently inserted.
     */
    public int getFilledFuelSlots() {
        int filledSlots = 0;
        for (int i = COOKING_SLOTS; i < COOKING_SLOTS + FUEL_SLOTS; i++) {
            if (!getItem(i).isEmpty()) filledSlots++;
        }
        return filledSlots;
    }

    /**
     * In tick this is reached only with currentBurnTime at zero, so there the answer depends on
     * the fuel slots alone.
     */
    private boolean hasFuel() {
        if(getFilledFuelSlots() > 0) return true;
        return this.currentBurnTime > 0;
    }

    /**
     * Utility: returns how many cookable items are currently inserted.
     */
    public int getFilledCookableSlots() {
        int filledSlots = 0;
        for (int i = 0; i < COOKING_SLOTS; i++) {
            if (!getItem(i).isEmpty()) filledSlots++;
        }
        return filledSlots;
    }

    /**
     * Returns true if there are any items available to cook.
     */
    public boolean hasCookable() {
        return getFilledCookableSlots() > 0;
    }

    public void updateFuelVisualLevel() {
        if (level == null || level.isClientSide) return;

        int totalSlots = FUEL_SLOTS;

        int filledSlots = getFilledFuelSlots();

        // Maps 1 to 16 filled slots onto levels 1 to 3 by integer division. Slots 1 to 5 give
        // level 1, 6 to 10 give 2, and 11 to 16 give 3. For 16 slots, 15*3/15+1 = 4, which is
        // capped to 3. Zero slots give 0.
        int newLevel = filledSlots == 0 ? 0 : Math.min(3, (filledSlots - 1) * 3 / (totalSlots - 1) + 1);

        BlockState state = level.getBlockState(worldPosition);
        if (state.getBlock() instanceof CustomCampfireBlock && state.getValue(CustomCampfireBlock.FUEL_LEVEL) != newLevel) {
            level.setBlock(worldPosition, state.setValue(CustomCampfireBlock.FUEL_LEVEL, newLevel), 3);
        }
    }


    public boolean isLit(){
        return this.getBlockState().getValue(CampfireBlock.LIT);
    }

    private static boolean isRainingOn(Level level, BlockPos pos) {
        // Only the block directly above matters: rain falling there, or a source fluid block
        // occupying it.
        return level.isRainingAt(pos.above()) || level.getFluidState(pos.above()).isSource();
    }

    public boolean hasEverBeenLit(){
        return everLit;
    }

    /**
     * Returns the live arrays rather than copies, so writes by the caller change this entity's
     * cooking state.
     */
    @Override
    public int[] getCookProgressArray() {
        return cookProgress;
    }

    @Override
    public int[] getMaxCookProgressArray() {
        return maxCookProgress;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.getItem(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        this.setItem(slot, stack);
    }

    @Override
    public int getCookSlotCount() {
        return COOKING_SLOTS;
    }

    @Override
    public ItemStack pullStackInSlot(int slot) {
        ItemStack pull = this.getItem(slot);
        if (slot < COOKING_SLOTS) resetCookProgress(slot);
        this.setChanged();
        return pull;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);

        // Progress is stored per cooking slot under keys "Slot0" to "Slot3" inside "CookProgress";
        // the max-progress array is not written.
        CompoundTag progress = new CompoundTag();
        for (int i = 0; i < cookProgress.length; i++) {
            progress.putInt("Slot" + i, cookProgress[i]);
        }
        tag.put("CookProgress", progress);
        tag.putInt("BurnTime", currentBurnTime);
        tag.putInt("GeneratedAsh", generatedAsh);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);

        // Absent tags leave the current field values in place, and a missing slot key reads as 0.
        if (tag.contains("CookProgress")) {
            CompoundTag progress = tag.getCompound("CookProgress");
            for (int i = 0; i < cookProgress.length; i++) {
                cookProgress[i] = progress.getInt("Slot" + i);
            }
        }

        if (tag.contains("BurnTime")) {
            currentBurnTime = tag.getInt("BurnTime");
        }

        if (tag.contains("GeneratedAsh")) {
            generatedAsh = tag.getInt("GeneratedAsh");
        }
    }

    @Override
    public void advanceTicks(Level level,int ticks){
        // Replays skipped time by running the full tick once per tick, on the server only, before
        // the base handling. A fire that goes out partway through makes the remaining iterations
        // return immediately.
        if(!level.isClientSide){
            for(int i = 0; i < ticks; i++){
                tick(level);
            }
        }
        super.advanceTicks(level,ticks);
    }
}
