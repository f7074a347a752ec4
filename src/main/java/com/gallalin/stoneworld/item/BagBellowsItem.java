/*
 * Right-clicking a block with the bellows feeds air into a lit furnace base. On the server, if the
 * clicked block is a PumpableBlock whose LIT property is true and the block above holds a
 * SmelterBlockEntity, the smelter is boosted by 25, the player is tired and the bellows loses one
 * durability. The pump sound plays on both sides whether or not anything was pumped, and useOn
 * always reports sided success, so every click is consumed.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.block.blast_furnace.PumpableBlock;
import com.gallalin.stoneworld.block.blast_furnace.SmelterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BagBellowsItem extends Item {
    /**
     * One item per stack with 64 durability; each successful pump costs one point, so a fresh
     * bellows gives 64 pumps before hurtAndBreak breaks it.
     */
    public BagBellowsItem() { super(new Properties().stacksTo(1).durability(64)); }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        ItemStack itemStack = context.getItemInHand();
        BlockPos pos = context.getClickedPos();
        BlockState blockState = level.getBlockState(pos);
        InteractionHand hand = context.getHand();

        // Only the server changes the smelter, hunger and durability; the client goes straight to
        // the sound.
        if (!level.isClientSide) {
            tryPumpAir(level, pos, player, itemStack, blockState, hand);
        }
        playPumpSound(level, pos, player);

        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * The server broadcasts the sound at the block to nearby players, while the client plays it
     * directly for the user.
     */
    private void playPumpSound(Level level, BlockPos pos, Player player) {
        SoundEvent sound = SoundEvents.BREEZE_SHOOT;
        float vol = 0.1f;
        float pitch = 0.6f;
        if (!level.isClientSide) {
            level.playSound(null, pos, sound, SoundSource.BLOCKS, vol, pitch);
        } else {
            player.playSound(sound, vol, pitch);
        }
    }

    private void tryPumpAir(
            Level level, BlockPos pos, Player player, ItemStack itemStack, BlockState blockState, InteractionHand hand)
    {
        // BlockState.getValue throws for a state lacking the property, so every PumpableBlock must
        // define IgnitableBlock.LIT; the smelter must sit exactly one block above the clicked
        // position.
        if (blockState.getBlock() instanceof PumpableBlock && blockState.getValue(IgnitableBlock.LIT) &&
                level.getBlockEntity(pos.above()) instanceof SmelterBlockEntity smelter) {
            pumpAir(player, itemStack, hand, smelter);
        }
    }

    /**
     * Durability is taken last, since hurtAndBreak may empty the stack once the 64th point is
     * spent.
     */
    private void pumpAir(Player player, ItemStack itemStack, InteractionHand hand, SmelterBlockEntity smelter) {
        player.swing(hand);
        smelter.boost(25);
        player.causeFoodExhaustion(0.5f);
        itemStack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(itemStack));
    }
}
