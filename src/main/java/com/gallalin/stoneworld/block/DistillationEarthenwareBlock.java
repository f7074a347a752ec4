/*
 * Runs a distillation vessel that can stand on the ground or on a CustomCampfireBlock, recorded in
 * ON_CAMPFIRE when it is placed. A right-click tries, in order, flushing its fluid, a
 * fluid-container interaction, a rope pickup and opening its menu, and the first that succeeds
 * ends the click. While it sits on a campfire it survives only as long as the campfire below holds
 * nothing cookable, and otherwise it destroys itself. Its block entity ticks only on the server.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.DistillationBlockEntity;
import com.gallalin.stoneworld.blockentity.DistillationEarthenwareBlockEntity;
import com.gallalin.stoneworld.client.ModBlockProperties;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class DistillationEarthenwareBlock extends Block implements EntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty ON_CAMPFIRE = ModBlockProperties.ON_CAMPFIRE;

    public DistillationEarthenwareBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.DECORATED_POT)
                .mapColor(MapColor.TERRACOTTA_BROWN)
                .strength(1.0f)
                .sound(SoundType.DECORATED_POT)
                .noOcclusion()
        );
        // Default is facing north and standing on the ground; placement overrides both.
        this.registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(ON_CAMPFIRE, false));
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
                                              BlockPos pos, Player player, InteractionHand hand,
                                              BlockHitResult hitResult) {
        // On the client the first three checks always return false, so the client always reaches
        // tryOpenMenu (which does nothing there) and reports SUCCESS.
        if (tryFlush(level, pos, player, stack)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        if (tryFluidInteraction(level, pos, stack)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        if (tryPickup(level, pos, player, stack)) return ItemInteractionResult.SUCCESS;
        tryOpenMenu(level, pos, player);
        return ItemInteractionResult.SUCCESS;
    }

    private void tryOpenMenu(Level level, BlockPos pos, Player player) {
        if (level.getBlockEntity(pos) instanceof DistillationBlockEntity distillationBlockEntity) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                // The position is sent with the menu. The title is a fixed literal, not a
                // translation key.
                serverPlayer.openMenu(new SimpleMenuProvider(distillationBlockEntity,
                        Component.literal("Distillation Earthenware")), pos);
            }
        }
    }

    private boolean tryFluidInteraction(Level level, BlockPos pos, ItemStack stack) {
        // Returns false on the client; on the server the result comes from
        // FluidHandler.canFluidInteract.
        return !level.isClientSide && FluidHandler.canFluidInteract(level, pos, stack);
    }

    private boolean tryFlush(Level level, BlockPos pos, Player player, ItemStack stack) {
        // Requires server side, sneaking and an empty hand.
        if (!level.isClientSide && player.isShiftKeyDown() && stack.isEmpty()) {
            if (level.getBlockEntity(pos) instanceof DistillationBlockEntity distiller) {
                // When the tank is already empty this returns false, so the click goes on to the
                // fluid, pickup and menu handlers.
                if (distiller.getFluidStorage(null).getAmount() > 0) {
                    level.playSound(player, distiller.getBlockPos(), SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1.0f, 1.0f);
                    distiller.flush(null);
                    distiller.onFluidChange(null);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    private boolean tryPickup(Level level, BlockPos pos, Player player, ItemStack stack) {
        // Sneaking with rope destroys the block with drops, and getDrops turns that into the
        // vessel item with its contents.
        if (player.isShiftKeyDown() && stack.is(ModItems.ROPE.get()) && !level.isClientSide) {
            dropSelf(level, pos);
            return true;
        }
        return false;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Client gets no ticker at all, so all distillation ticking is server side.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            if (be instanceof DistillationBlockEntity distiller) {
                distiller.tickServerOnly(lvl);
            }
        };
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (state.getValue(ON_CAMPFIRE)) {
            // Lowered by 9 pixels so the vessel's bottom sits 7 pixels up the campfire block,
            // exactly on top of the campfire's 7-pixel-tall shape, and its top is flush at 16.
            return Block.box(0.0F, -9.0F, 0.0F, 16.0F, 16.0F, 16.0F);
        }
        return Block.box(0.0F, 0.0F, 0.0F, 16.0F, 25.0F, 16.0F);
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState,
                                     LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only changes from below are checked, and only while on a campfire; a failed check
        // destroys the vessel with drops and returns air.
        if (direction == Direction.DOWN && state.getValue(ON_CAMPFIRE)) {
            if (!canSurvive(state, level, pos)) {
                dropSelf((Level) level, pos);
                return Blocks.AIR.defaultBlockState();
            }
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Standing on the ground always survives.
        if (!state.getValue(ON_CAMPFIRE)) return true;
        BlockState below = level.getBlockState(pos.below());
        if (below.getBlock() instanceof CustomCampfireBlock campfire) {
            // Survives only on a campfire whose block entity holds no cookable; any other block
            // below means it cannot stay.
            return campfire.isClear((Level) level, pos.below());
        }
        return false;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction dir = context.getHorizontalDirection().getOpposite();
        Level level = context.getLevel();
        BlockPos below = context.getClickedPos().below();
        // At placement only the block type below matters; whether the campfire is clear is checked
        // later by canSurvive.
        boolean onCampfire = level.getBlockState(below).getBlock() instanceof CustomCampfireBlock;
        // This runs while the state is still being computed, before the vessel exists in the
        // world.
        level.updateNeighborsAt(below, this);
        return defaultBlockState().setValue(FACING, dir).setValue(ON_CAMPFIRE, onCampfire);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, ON_CAMPFIRE);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DistillationEarthenwareBlockEntity(pos, state);
    }

    // Drops itself with its saved contents, unless broken by a player holding a tool
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder)  {
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        // Stays empty when no distillation block entity is present or when a player with a tool
        // breaks it.
        List<ItemStack> drops = List.of();
        if (be instanceof DistillationBlockEntity dis) {
            Entity destroyer = builder.getOptionalParameter(LootContextParams.THIS_ENTITY);
            ItemStack tool = builder.getOptionalParameter(LootContextParams.TOOL);
            // Breaks with no player in the loot context always keep contents; level.destroyBlock,
            // used by dropSelf, passes no entity, so rope pickup keeps them too.
            if (!(destroyer instanceof Player) || tool.isEmpty()) {
                ServerLevel level = builder.getLevel();
                HolderLookup.Provider lookup = level.registryAccess();
                ItemStack stack = new ItemStack(this);
                // Serialises the block entity into the item's block-entity data, so placing the
                // item again restores its state.
                BlockItem.setBlockEntityData(stack, dis.getType(), dis.saveBackup(lookup));
                drops = List.of(stack);
            }
        }
        return drops;
    }

    public void dropSelf(Level level, BlockPos pos) {
        // Passing true makes the block produce drops, which come from getDrops above.
        level.destroyBlock(pos, true);
    }
}
