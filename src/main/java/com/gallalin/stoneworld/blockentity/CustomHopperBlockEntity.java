/*
 * Holds items plus a fluid tank, and on the server moves its fluid down into a fluid-storing block
 * entity below it once every DRIP_RATE game ticks. The fluid may first be converted by a fluid
 * filter recipe matched against the hopper's own contents. The filter is used only when the
 * transfer actually happens. Every change goes through setChanged, which keeps the block's FILLED
 * property in step with the tank and sends block updates, so clients can redraw the fluid and its
 * colour.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.block.CustomHopperBlock;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.processing.FluidFilterHandler;
import com.gallalin.stoneworld.recipe.FluidFilterRecipes;
import com.gallalin.stoneworld.screen.custom.FluidInventoryMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class CustomHopperBlockEntity extends ItemAndFluidStoringBlockEntity implements MenuProvider {

    private static final int DRIP_RATE = Stoneworld.SEC;
    private static final int DEFAULT_AMOUNT = 1 * 10;

    public CustomHopperBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HOPPER.get(), pPos, pBlockState, 9, false, 1000, false, List.of());
    }

    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.DECORATED_POT_INSERT;
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.DECORATED_POT_PLACE;
    }

    public void tickServerOnly() {
        // Drips happen only on ticks where the game time is an exact multiple of DRIP_RATE, so on
        // average once every Stoneworld.SEC ticks.
        if (level.getGameTime() % DRIP_RATE == 0)
            tryToDripBelow();
    }

    private void tryToDripBelow() {
        // The whole tank content is copied and moved in one drip, not a fixed portion.
        ModFluidStack fluidStack = getFluidStorage(null).getFluidStack().copy();
        if (fluidStack == null)
            return;

        FluidStoring entityBelow = getTankBelow();
        // Only entities below whose canRainCollect returns true can receive the fluid.
        if (entityBelow != null && entityBelow.canRainCollect()) {
            FluidStorage tankBelow = entityBelow.getFluidStorage(null);
            FluidFilterRecipes recipe = FluidFilterHandler.getPossibleRecipe(fluidStack, this);
            if (recipe != null)
                fluidStack = recipe.getOutputFluid();

            if (tankBelow.canAccept(fluidStack)) {
                dripIn(entityBelow, tankBelow, fluidStack);
                if (recipe != null)
                    FluidFilterHandler.useFilter(recipe, this);
            }
        }
    }

    /**
     * The hopper drains before the tank below fills, and each side gets onFluidChange, so both
     * refresh their state and visuals.
     */
    private void dripIn(FluidStoring entityBelow, FluidStorage tankBelow, ModFluidStack fluid) {
        getFluidStorage(null).drain(fluid.getAmount());
        this.onFluidChange(null);
        tankBelow.fill(fluid);
        entityBelow.onFluidChange(null);
    }

    private FluidStoring getTankBelow() {
        BlockPos below = worldPosition.below();
        BlockEntity entity = level.getBlockEntity(below);
        if (entity instanceof FluidStoring fluidStoring)
            return fluidStoring;
        return null;
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Hopper");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new FluidInventoryMenu(pContainerId, pPlayerInventory, this);
    }

    /**
     * Every inventory or fluid change also refreshes the block's FILLED state and client view.
     */
    @Override
    public void setChanged() {
        super.setChanged();
        updateVisualLevel();
    }

    public void updateVisualLevel() {
        if (level == null || level.isClientSide)
            return;

        BlockState currentState = level.getBlockState(worldPosition);
        Boolean filled = !getFluidStorage(null).isEmpty();

        if (currentState.getBlock() instanceof CustomHopperBlock) {
            boolean wasFilled = currentState.getValue(CustomHopperBlock.FILLED);
            // The block state is rewritten only when FILLED actually flips. Otherwise a plain
            // block update is sent, so clients still receive the new contents.
            if (wasFilled != filled)
                level.setBlock(worldPosition, currentState.setValue(CustomHopperBlock.FILLED, filled), 3);
            else
                level.sendBlockUpdated(worldPosition, currentState, currentState, 3);
        }
    }

    public int getContentColor() {
        if (!getFluidStorage(null).isEmpty())
            return getFluidStorage(null).getFluidStack().getColor();

        //Else return default hopper color
        return 0x8B5A2B;
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookupProvider) {
        super.onDataPacket(net, pkt, lookupProvider);
        updateVisualLevel();
        // On the client, updateVisualLevel returns at once, so this block update is what asks for
        // a re-render after new data arrives.
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }
}
