package com.gallalin.stoneworld.block.blast_furnace;

import com.gallalin.stoneworld.events.FireHandler;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Base under the crucible furnace core, made by applying obsidian foam to a blast furnace base,
 * whose lit state it keeps. It is a blast furnace base in all but the furnace above: cooling and
 * putting out look for any smelter there, since the crucible's is not a blast furnace.
 */
public class CrucibleFurnaceBaseBlock extends BlastFurnaceBaseBlock {

    /**
     * Water cools the crucible above and puts the fire out; anything else goes to the ignition.
     * Obsidian foam has no further effect on this base.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack item, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Without a smelter above, there is no cooling and the item goes straight to the ignition.
        if (level.getBlockEntity(pos.above()) instanceof SmelterBlockEntity smelter
                && tryCooldown(level, pos, state, item, smelter)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        // This base is passed on as the ignitable block, so its own turnOff is the one used.
        return FireHandler.useItemOnIgnitableBlock(this, item, state, level, pos, player, hand);
    }

    /**
     * As on the blast furnace base: water always puts the fire out and lowers the heat by the
     * amount of water, which is used up.
     */
    private boolean tryCooldown(Level level, BlockPos pos, BlockState state, ItemStack stack, SmelterBlockEntity smelter) {
        // Only a filled container of water counts; an empty container or another fluid goes on to
        // the ignition.
        if (stack.getItem() instanceof FluidStorageItem fluidStorageItem
                && fluidStorageItem.isFilled(stack) && fluidStorageItem.getFluid(stack).isSame(ModFluids.WATER.get())) {
            // withWater is true, so steam rises at the chimney.
            turnOff(level, pos, state, true);
            // The heat drops by the whole amount in the container; for example, a container
            // holding 1000 lowers it by 1000.
            smelter.getHeat().decrease(fluidStorageItem.getFluidStorage(stack).getAmount());
            // The container item stays in the hand, emptied.
            fluidStorageItem.flush(stack);
            return true;
        }
        return false;
    }

    /**
     * Works while the base burns or the smelter above is still warm, as on the blast furnace base.
     */
    @Override
    public void turnOff(Level level, BlockPos pos, BlockState state, boolean withWater) {
        // With no smelter above, nothing happens at all, and the base stays lit.
        if (level.getBlockEntity(pos.above()) instanceof SmelterBlockEntity smelter) {
            // Also runs on an unlit base while the smelter is warm, so it can still cool with
            // water.
            if (isOnFire(state) || smelter.isWarm()) {
                // Flag 3 updates neighbours and sends the change to clients.
                level.setBlock(pos, state.setValue(LIT, false), 3);
                level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1f, 1f);

                // Particles are spawned only by the server, at the position getChimneyPos gives
                // for this base.
                if (withWater && !level.isClientSide) {
                    ParticleHelper.spawnSteamParticles(level, getChimneyPos(level, pos), 20, 0.0f);
                }
            }
        }
    }
}
