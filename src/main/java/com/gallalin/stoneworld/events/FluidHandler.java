/*
 * Moves fluid between item containers, block storages and the world. Block transfers go through
 * transferFluid, which fills the target from a copy of the source stack and drains only what was
 * accepted, while world pickup and placement trade a container's fill for a fluid block. World and
 * storage changes happen only on the server, and transfers, pickups and placements play a
 * bucket-style sound chosen by fluid name.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FluidHandler {

    /**
     * The bucket receives fluid from the block, whose storage is read with a null stack; nothing
     * happens on the client or when the block is empty or locked.
     */
    public static boolean tryExtractFluidFromBlock(
            Level level,
            BlockPos pos,
            FluidStoring target,
            FluidStoring bucket,
            ItemStack bucketStack
    ) {
        if (!level.isClientSide) {

            // Get target's fluid storage
            FluidStorage storage = target.getFluidStorage(null);

            // Return if its empty or fluid locked
            if (storage.isEmpty() || target.isFluidLocked()) return false;

            // Read before the transfer, since draining may empty the storage and the sound still
            // needs the type.
            ModFluid transferedFluid = storage.getFluidStack().getFluidType();

            // Move the fluid into the bucket
            boolean success = transferFluid(target, null, bucket, bucketStack);

            if (success) {
                playFluidSound(level, pos, transferedFluid, true);
                return true;
            }
        }

       return false;
    }

    /**
     * Only FluidStorageItem stacks can pour, and the held stack is passed as the source stack so
     * its own storage is the one drained.
     */
    public static boolean tryInsertFluidIntoBlock(Level level, BlockPos pos, ItemStack inputStack, FluidStoring target) {
        if (!level.isClientSide) {
            if (!(inputStack.getItem() instanceof FluidStorageItem fluidStorageItem)) return false;

            FluidStorage storage = fluidStorageItem.getFluidStorage(inputStack);

            if (storage.isEmpty() || target.isFluidLocked()) return false;

            ModFluid fluid = storage.getFluidStack().getFluidType();

            boolean success = transferFluid(fluidStorageItem, inputStack, target, null);

            if (success) {
                //Play sound
                playFluidSound(level, pos, fluid, false);
                return true;
            }
        }

        return false;
    }

    /**
     * Defaults to the ordinary bucket sounds; lava and coal tar use the lava variants, matched by
     * exact name string, so any other name gets the default.
     */
    public static void playFluidSound(Level level, BlockPos pos, ModFluid fluid, boolean fill) {
        SoundEvent sound = fill ? SoundEvents.BUCKET_FILL : SoundEvents.BUCKET_EMPTY;

        switch (fluid.getName()) {
            case "Lava":
                sound = fill ? SoundEvents.BUCKET_FILL_LAVA : SoundEvents.BUCKET_EMPTY_LAVA;
                break;
            case "Coal Tar":
                sound = fill ? SoundEvents.BUCKET_FILL_LAVA : SoundEvents.BUCKET_EMPTY_LAVA;
                break;
        }

        level.playSound(null, pos, sound, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    public static boolean canFluidInteract(Level level, BlockPos pos, ItemStack stack) {
        // False unless both the held item and the block entity at pos store fluid.
        if (!(stack.getItem() instanceof FluidStoring fluidContainer) ||
                !(level.getBlockEntity(pos) instanceof FluidStoring blockStorage))
            return false;
        return canInteract(fluidContainer.getFluidStorage(stack), blockStorage.getFluidStorage(null));
    }

    /**
     * Symmetric: true if either side accepts the other's type, so the direction is decided by the
     * caller.
     */
    public static boolean canInteract(FluidStorage fs1, FluidStorage fs2) {
        return (fs1.canAcceptFluidType(fs2.getFluidType()) || fs2.canAcceptFluidType(fs1.getFluidType()));
    }

    /**
     * Moves as much as the target accepts, e.g. a 1000-unit source into a target with 250 room:
     * fill returns 250 and the source drops to 750. Null stacks stand for block storages.
     */
    public static boolean transferFluid(FluidStoring from, @Nullable ItemStack fromStack,
                                        FluidStoring to, @Nullable ItemStack toStack) {
        // Get fluid storages
        FluidStorage source = from.getFluidStorage(fromStack);
        FluidStorage target = to.getFluidStorage(toStack);

        // Fill target and drain the amount taken from the source
        ModFluidStack copy = source.getFluidStack().copy();
        int taken = target.fill(copy);

        // Draining exactly what fill reported keeps the total unchanged when the target has less
        // room than the source holds.
        source.drain(taken);

        // Set target fluid storage
        if (toStack != null && to instanceof FluidStorageItem fluidItem)
            fluidItem.fillWith(toStack, target.getFluidStack().copy());

        // Both sides are notified after the amounts settle, source first.
        from.onFluidChange(fromStack);
        to.onFluidChange(toStack);

        return true;
    }

    /**
     * When the held container holds the given fluid, the clicked block becomes newBlock with
     * matching properties and the container is flushed; items without that fluid skip the block's
     * default interaction.
     */
    public static ItemInteractionResult tryApplyFluidToTransform(Level level, BlockPos pos, BlockState state, ItemStack stack, ModFluid fluid, Block newBlock) {
        if (!(stack.getItem() instanceof FluidStoring storing)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;

        FluidStorage storage = storing.getFluidStorage(stack);
        if (!storage.getFluidStack().is(fluid)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;

        if (!level.isClientSide) {
            // Flag 3 updates neighbours and sends the change to clients.
            level.setBlock(pos, newBlock.withPropertiesOf(state), 3);
            storing.flush(stack);
            storing.onFluidChange(stack);
            level.playSound(null, pos, SoundEvents.SLIME_BLOCK_PLACE, SoundSource.BLOCKS, 1f, 1f);
        }

        return ItemInteractionResult.SUCCESS;
    }


    @Nullable
    public static ModFluid tryPickupFromWorld(Level level, BlockPos pos, ItemStack stack, BlockState fluidState) {
        // Null when the item isn't a fluid container, the block isn't a known fluid, the container
        // can't take its full capacity of it, or on the client.
        if (!(stack.getItem() instanceof FluidStorageItem fluidStoringItem)) return null;
        FluidStorage storage = fluidStoringItem.getFluidStorage(stack);
        ModFluid fluid = ModFluids.getByBlock(fluidState.getBlock());

        // Asks whether the container can accept its entire capacity of this fluid, since pickup
        // fills it completely.
        if (!level.isClientSide && fluid != null && fluidStoringItem.getFluidStorage(stack).canAccept(fluid, storage.getCapacity())) {
            // Change item's fluid storage to the matching block
            fluidStoringItem.fillCompleteWith(stack, fluid);
            // Remove block and play sound
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
            playFluidSound(level, pos, fluid, true);
            return fluid;
        }

        return null;
    }

    /**
     * Needs a placeable fluid and at least 1000 units; the block goes beside the clicked face,
     * e.g. clicking the top of a block at y 64 places at y 65.
     */
    public static InteractionResult tryPlaceInWorld(Level level, BlockPos clickedPos, UseOnContext context, ItemStack stack) {
        if (!(stack.getItem() instanceof FluidStorageItem fluidStoringItem)) return InteractionResult.PASS;

        FluidStorage fluidStorage = fluidStoringItem.getFluidStorage(stack);
        ModFluid fluid = fluidStorage.getFluidStack().getFluidType();

        // Don't place if it cannot be placed
        if (!fluid.canBePlaced()) return InteractionResult.FAIL;

        // Don't place if there isn't 1 bucket of fluid
        if (fluidStorage.getAmount() < 1000) return InteractionResult.FAIL;

        Block fluidBlock = fluid.getLiquidBlock();
        BlockPos placePos = clickedPos.relative(context.getClickedFace());

        // Place only where the block can be replaced
        if (level.getBlockState(placePos).canBeReplaced()) {
            // The client only reports success; the server places the fluid block, flushes the item
            // and plays the sound.
            if (!level.isClientSide) {
                // Place liquid in world and play sound
                level.setBlock(placePos, fluidBlock.defaultBlockState(), 3);
                fluidStoringItem.flush(stack);
                playFluidSound(level, placePos, fluid, false);
            }
            // sidedSuccess gives SUCCESS on the client and CONSUME on the server.
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        // PASS when the spot can't be replaced, so other handling may still use the click.
        return InteractionResult.PASS;
    }
}
