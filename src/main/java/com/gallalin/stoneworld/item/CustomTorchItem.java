/*
 * A torch block item whose durability counts burn time and whose LIT data component marks it as
 * burning. While lit and carried outside both hands, it loses one durability per inventory tick;
 * when it runs out it sets its holder alight and becomes ash. Clicking a lit IgnitableBlock lights
 * it, shift-clicking puts it out, and other clicks place a standing or wall torch that takes over
 * the LIT flag as block state and the remaining burn time into its TorchBlockEntity. The tooltip
 * shows the seconds left instead of a durability bar.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.blockentity.TorchBlockEntity;
import com.gallalin.stoneworld.data.ModDataComponents;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CustomTorchItem extends StandingAndWallBlockItem {
    /**
     * Used as the durability, so the damage value counts ticks already burned.
     */
    public static final int MAX_BURN_TIME = Stoneworld.MIN * 5;

    public CustomTorchItem() {
        super(
                ModBlocks.CUSTOM_TORCH.get(),
                ModBlocks.CUSTOM_WALL_TORCH.get(),
                new Item.Properties().durability(MAX_BURN_TIME),
                Direction.NORTH
        );
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos blockPos = context.getClickedPos();
        BlockState blockState = level.getBlockState(blockPos);
        Player player = context.getPlayer();
        InteractionHand hand = context.getHand();
        ItemStack itemStack = context.getItemInHand();

        // Shift is checked first, so a shift-click never ignites or places: it puts out a lit
        // torch anywhere and otherwise passes.
        if (player != null && player.isShiftKeyDown()) {
            // Boolean.TRUE.equals treats a missing LIT component as unlit.
            if (Boolean.TRUE.equals(itemStack.get(ModDataComponents.LIT.get()))) {
                extinguish(itemStack, level, blockPos, player, hand);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }

        // Every IgnitableBlock is routed to ignite and never to placement, so a torch cannot be
        // placed against an unlit ignitable block; ignite just passes there.
        if (blockState.getBlock() instanceof IgnitableBlock) {
            return ignite(itemStack, level, blockPos, blockState, player, hand);
        }

        return super.useOn(context);
    }

    @Override
    public @Nullable BlockState getPlacementState(BlockPlaceContext context) {
        ItemStack itemStack = context.getItemInHand();
        boolean isItemLit = Boolean.TRUE.equals(itemStack.get(ModDataComponents.LIT.get()));
        Level level = context.getLevel();
        BlockPos blockPos = context.getClickedPos();

        // Horizontal look directions are tried in order, each giving a wall torch facing away from
        // the look; the first one that can survive wins, then the standing torch, and null stops
        // placement when neither fits.
        for (Direction direction : context.getNearestLookingDirections()) {
            if (direction.getAxis().isHorizontal()) {
                Direction direction2 = direction.getOpposite();
                BlockState blockState = this.wallBlock.defaultBlockState()
                        .setValue(WallTorchBlock.FACING, direction2)
                        .setValue(IgnitableBlock.LIT, isItemLit);
                if (blockState.canSurvive(level, blockPos)) { return blockState; }
            }
        }

        BlockState defaultState = this.getBlock().defaultBlockState().setValue(IgnitableBlock.LIT, isItemLit);
        return defaultState.canSurvive(level, blockPos) ? defaultState : null;
    }

    @Override
    public InteractionResult place(BlockPlaceContext context) {
        // The copy is taken first because placing consumes the item and can leave the held stack
        // empty, which would lose its damage value.
        ItemStack copy = context.getItemInHand().copy();
        InteractionResult result = super.place(context);

        if (result.consumesAction()) {
            Level level = context.getLevel();
            BlockEntity blockEntity = level.getBlockEntity(context.getClickedPos());
            if (blockEntity instanceof TorchBlockEntity torchBlockEntity) {
                // Remaining time is MAX_BURN_TIME minus damage, e.g. a torch with 1200 damage
                // places with MAX_BURN_TIME − 1200 ticks.
                int burnTime = getRemainingBurnTime(copy);
                torchBlockEntity.setBurnTime(burnTime);
            }
        }

        return result;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (level.isClientSide) { return; }

        if (entity instanceof LivingEntity livingEntity) {
            // Compared by identity, so only the exact stack object held in a hand is spared from
            // burning.
            boolean isInHand = livingEntity.getMainHandItem() == stack || livingEntity.getOffhandItem() == stack;
            if (isInHand) { return; }
        }

        // Unlit torches never burn down.
        if (!Boolean.TRUE.equals(stack.get(ModDataComponents.LIT.get()))) { return; }
        if (entity instanceof LivingEntity livingEntity) {
            // One damage per tick means a torch lasts as many ticks as getRemainingBurnTime
            // reports; entities that are not living never burn it.
            stack.hurtAndBreak(1, livingEntity, livingEntity.getEquipmentSlotForItem(stack));
            // After the last point hurtAndBreak empties the stack, which triggers the burn-out.
            if (stack.isEmpty()) burnOut(stack, level, entity, slot);
        }

    }

    private InteractionResult ignite(
            ItemStack stack, Level level, BlockPos blockPos, BlockState blockState, Player player, InteractionHand hand)
    {
        // Only an already lit block can light the torch; relighting a lit torch still plays the
        // effects and succeeds.
        if (!blockState.getValue(IgnitableBlock.LIT)) { return InteractionResult.PASS; }

        // Only the held stack changes; the clicked block is left as it is.
        stack.set(ModDataComponents.LIT.get(), true);
        level.playSound(
                null, blockPos, SoundEvents.FLINTANDSTEEL_USE, SoundSource.BLOCKS, 1.0F, 1.0F + (level.random.nextFloat() * 0.1F));

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.FLAME,
                    blockPos.getX() + 0.5,
                    blockPos.getY() + 0.6,
                    blockPos.getZ() + 0.5,
                    5,
                    0.1,
                    0.1,
                    0.1,
                    0.01
            );
        }

        player.swing(hand);

        return InteractionResult.SUCCESS;
    }

    private void extinguish(ItemStack stack, Level level, BlockPos blockPos, @Nullable Player player, InteractionHand hand) {
        stack.set(ModDataComponents.LIT.get(), false);
        level.playSound(
                null, blockPos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 0.9F + (level.random.nextFloat() * 0.2F));

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    blockPos.getX() + 0.5,
                    blockPos.getY() + 1,
                    blockPos.getZ() + 0.5,
                    6,
                    0.2,
                    0.2,
                    0.2,
                    0.01
            );
        }

        if (player != null) {
            player.swing(hand);
        }
    }

    /**
     * Called with the already emptied stack; sound and smoke mark the spot, and a living holder is
     * set alight for Stoneworld.SEC ticks.
     */
    private void burnOut(ItemStack stack, Level level, Entity entity, int slot) {
        BlockPos blockPos = entity.blockPosition();

        level.playSound(null, blockPos, SoundEvents.GENERIC_BURN, SoundSource.BLOCKS, 0.6F, 0.8F + (level.random.nextFloat() * 0.3F));
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    blockPos.getX() + 0.5,
                    blockPos.getY() + 1,
                    blockPos.getZ() + 0.5,
                    5,
                    0.1,
                    0.1,
                    0.1,
                    0.01
            );
        }

        if (entity instanceof LivingEntity livingEntity) {
            livingEntity.setRemainingFireTicks(Stoneworld.SEC);
        }

        if (entity instanceof Player player) {
            // Replaces the slot instead of dropping.
            player.getInventory().setItem(slot, new ItemStack(ModItems.ASH.get()));
        } else {
            // Holders that are not players get the ash dropped at their block position.
            Containers.dropItemStack(
                    level, blockPos.getX(), blockPos.getY(), blockPos.getZ(), new ItemStack(ModItems.ASH.get()));
        }
    }

    public int getRemainingBurnTime(ItemStack stack) {
        // A damage value of 0 gives the full MAX_BURN_TIME.
        return MAX_BURN_TIME - stack.getDamageValue();
    }

    @Override
    public boolean isBarVisible(ItemStack itemStack) {
        // Hidden because the tooltip already shows the burn time in seconds.
        return false;
    }

    @Override
    public void appendHoverText(
            ItemStack itemStack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag tooltipFlag) {
        // Integer division truncates, so less than one second left shows 0.
        Integer seconds = getRemainingBurnTime(itemStack) / Stoneworld.SEC;
        tooltip.add(Component.translatable("tooltip.stoneworld.burn_time", seconds).withStyle(ChatFormatting.DARK_GRAY));
        super.appendHoverText(itemStack, context, tooltip, tooltipFlag);
    }
}
