/*
 * Tool used on a processing block entity, either to speed up a running recipe or to start one
 * manually. On the server, a running recipe that allows speeding up gets 20 extra process ticks
 * per use; otherwise FluidProcessingHandler is asked to start a manual process. Both paths play a
 * filling sound and cost one durability, and any other use only plays a sweep sound.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.processing.FluidProcessingHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class StirringRodItem extends Item {
    public StirringRodItem(Properties properties) {
        // The rod has 64 uses. Striking a living entity costs 8 of them, so eight hits break a
        // fresh rod.
        super(properties.stacksTo(1).durability(64));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        BlockPos pos = context.getClickedPos();
        BlockEntity be = level.getBlockEntity(pos);
        if (!level.isClientSide && be instanceof ItemAndFluidProcessingBlockEntity processor) {
            // Speeding up is tried first. A running recipe that cannot be sped up falls through to
            // the manual start attempt.
            if (processor.isProcessing() && processor.getActiveRecipe().canBeFasten()) {
                return fastUpProcess(level, pos, player, stack, processor);
            } else if (FluidProcessingHandler.tryStartManuelProcess(level, processor)) {
                return startProcess(level, pos, player, stack);
            }
        }

        // Reached on the client and whenever no action applied; the null player makes the sound
        // audible to everyone nearby, the user included.
        level.playSound(null, pos, SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.BLOCKS, 1, 1);
        return InteractionResult.SUCCESS_NO_ITEM_USED;
    }

    private InteractionResult fastUpProcess(Level level, BlockPos pos, Player player, ItemStack rod, ItemAndFluidProcessingBlockEntity processor) {
        if (!processor.getActiveRecipe().canBeFasten()) {
            level.playSound(null, pos, SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.BLOCKS, 1, 1);
            return InteractionResult.SUCCESS_NO_ITEM_USED;
        }
        // Adds 20 to the processor's tick counter and also tires the player with 0.2 food
        // exhaustion.
        processor.setProcessTicks(processor.getProcessTicks() + 20);
        level.playSound(null, pos, SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS, 1, 1);
        rod.hurtAndBreak(1, player, player.getEquipmentSlotForItem(rod));
        player.causeFoodExhaustion(0.2f);

        return InteractionResult.SUCCESS;
    }

    private InteractionResult startProcess(Level level, BlockPos pos, Player player, ItemStack rod) {
        level.playSound(null, pos, SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS, 1, 1);
        rod.hurtAndBreak(1, player, player.getEquipmentSlotForItem(rod));

        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        if (entity.isAlive()) {
            stack.hurtAndBreak(8, player, player.getEquipmentSlotForItem(stack));
        }

        return super.onLeftClickEntity(stack, player, entity);
    }
}
