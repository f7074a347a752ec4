/*
 * Turns the vanilla barrel into a container backed by CustomBarrelBlockEntity, which holds items
 * and fluid and ticks only on the server. A right-click walks a fixed chain: flush on sneak with
 * an empty hand, fluid transfer, stirring rod, salt, hammer pressing, rope pickup while sneaking,
 * and finally the menu. The first step that returns true ends the click. Drops follow the same
 * rule as the condenser: a player breaking it with a tool spills the contents, while any other
 * break yields the barrel as one item carrying its saved data.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.CustomBarrelBlockEntity;
import com.gallalin.stoneworld.blockentity.ItemAndFluidStoringBlockEntity;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.events.ItemPropertyHandler;
import com.gallalin.stoneworld.item.HammerItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.processing.FluidProcessingHandler;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class CustomBarrelBlock extends BarrelBlock {

    public CustomBarrelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack pStack, BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHitResult) {
        // tryFlush does not check the fluid amount. On the server, sneaking with an empty hand
        // over this block entity always ends the chain here, even with nothing stored.
        if (tryFlush(pLevel, pPos, pPlayer, pStack)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        if (tryFluidInteraction(pLevel, pPos, pStack)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        // tryStirring does nothing itself. Returning true for a stirring rod only consumes the
        // click, so the later steps and the menu never run for it.
        if (tryStirring(pLevel, pStack)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        // The result of applyToInventory decides whether the chain stops. A false result lets the
        // salt fall through to the later steps.
        if (trySalting(pLevel, pPos, pStack)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        if (tryCrush(pLevel, pPos, pPlayer, pStack)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        if (tryPickup(pLevel, pPos, pPlayer, pStack)) {
            return ItemInteractionResult.SUCCESS;
        }
        // Reached on the client for every click, since all earlier steps require the server side.
        tryOpenMenu(pLevel, pPos, pPlayer);
        return ItemInteractionResult.SUCCESS;
    }

    /**
     * The menu is titled with the literal text "Barrel" and only opens server-side for a
     * ServerPlayer.
     */
    private void tryOpenMenu(Level level, BlockPos pos, Player player) {
        if (level.getBlockEntity(pos) instanceof CustomBarrelBlockEntity customBarrelBlockEntity) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.openMenu(new SimpleMenuProvider(customBarrelBlockEntity, Component.literal("Barrel")), pos);
            }
        }
    }

    /**
     * The hammer loses durability only when FluidProcessingHandler.tryPress succeeds. A failed
     * press costs nothing and lets the chain continue.
     */
    private boolean tryCrush(Level level, BlockPos pos, Player player, ItemStack stack) {
        if (!level.isClientSide && stack.getItem() instanceof HammerItem) {
            if (level.getBlockEntity(pos) instanceof CustomBarrelBlockEntity customBarrelBlockEntity) {
                if (FluidProcessingHandler.tryPress(level, customBarrelBlockEntity)) {
                    // Costs 1 point from the slot the hammer occupies, which may break the item.
                    stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Passes the property name "salted", the sand-fall sound and -1 on to ItemPropertyHandler,
     * which does the work.
     */
    private boolean trySalting(Level level, BlockPos pos, ItemStack stack) {
        if (!level.isClientSide && stack.is((Item) ModItems.SALT.get())) {
            return ItemPropertyHandler.applyToInventory(level, pos, stack, "salted", SoundEvents.SAND_FALL, -1);
        }
        return false;
    }

    private boolean tryStirring(Level level, ItemStack stack) {
        return !level.isClientSide && stack.is((Item) ModItems.STIRRING_ROD.get());
    }

    private boolean tryFluidInteraction(Level level, BlockPos pos, ItemStack stack) {
        return !level.isClientSide && FluidHandler.canFluidInteract(level, pos, stack);
    }

    private boolean tryFlush(Level level, BlockPos pos, Player player, ItemStack stack) {
        if (!level.isClientSide && player.isShiftKeyDown() && stack.isEmpty()) {
            if (level.getBlockEntity(pos) instanceof ItemAndFluidStoringBlockEntity customBarrelBlockEntity) {
                SoundHelper.playBufferedSound(SoundEvents.BUCKET_EMPTY);
                customBarrelBlockEntity.flush(null);
                customBarrelBlockEntity.onFluidChange(null);
                return true;
            }
        }
        return false;
    }

    /**
     * Needs the rope in hand while sneaking. Sneaking with an empty hand is already taken by
     * tryFlush earlier in the chain.
     */
    private boolean tryPickup(Level level, BlockPos pos, Player player, ItemStack stack) {
        if (player.isShiftKeyDown() && stack.is((Item) ModItems.ROPE.get()) && !level.isClientSide) {
            dropSelf(level, pos);
            return true;
        }
        return false;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Client levels get no ticker at all.
        return pLevel.isClientSide ? null : (lvl, pos, blockState, be) -> {
            if (be instanceof CustomBarrelBlockEntity barrel) {
                barrel.tickServerOnly(lvl);
            }
        };
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CustomBarrelBlockEntity(pos, state);
    }

    /**
     * Uses the same split as the condenser. A Player with a non-empty tool triggers dropAllItems
     * and an empty list; otherwise, as with rope pickup, the barrel item keeps its contents
     * through saveBackup.
     */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        List<ItemStack> drops = List.of();
        if (be instanceof CustomBarrelBlockEntity barrel) {
            Entity destroyer = builder.getOptionalParameter(LootContextParams.THIS_ENTITY);
            ItemStack tool = builder.getOptionalParameter(LootContextParams.TOOL);

            if (destroyer instanceof Player && !tool.isEmpty()) {
                barrel.dropAllItems();
            } else {
                ServerLevel level = builder.getLevel();
                HolderLookup.Provider lookup = level.registryAccess();

                ItemStack stack = new ItemStack(this);
                BlockItem.setBlockEntityData(stack, barrel.getType(), barrel.saveBackup(lookup));

                drops = List.of(stack);
            }
        }
        return drops;
    }

    /**
     * Static, so it works on any position. destroyBlock with drops enabled routes loot through
     * getDrops with no breaking entity.
     */
    public static void dropSelf(Level level, BlockPos pos) {
        level.destroyBlock(pos, true);
    }
}
