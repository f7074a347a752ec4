/*
 * Campfire-aware boiler block whose BoilerBlockEntity stores items and fluid. At placement it
 * records in ON_CAMPFIRE whether a CustomCampfireBlock is underneath. That flag moves the shape
 * down into the campfire cell, ties survival to the campfire, and lets getConnectedTank search the
 * campfire's four neighbours for a CondenserBlock. Right-clicks try a fluid flush, a fluid
 * interaction, a pickup and finally the menu, in that order. Ticking runs only on the server, and
 * drops either spill the stored items or carry them inside the block item.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.BoilerBlockEntity;
import com.gallalin.stoneworld.blockentity.DistillationBlockEntity;
import com.gallalin.stoneworld.blockentity.ItemAndFluidStoringBlockEntity;
import com.gallalin.stoneworld.client.ModBlockProperties;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class BoilerBlock extends Block implements EntityBlock {
    public static final BooleanProperty ON_CAMPFIRE = ModBlockProperties.ON_CAMPFIRE;
    public static final BooleanProperty FILLED = BooleanProperty.create("filled");

    public BoilerBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.QUARTZ)
                .strength(0.3f)
                .noOcclusion()
                .sound(SoundType.GLASS));
        registerDefaultState(stateDefinition.any()
            .setValue(ON_CAMPFIRE, false)
            .setValue(FILLED, false));
    }

    @Override
    protected ItemInteractionResult useItemOn(final ItemStack stack, final BlockState state, final Level level,
            final BlockPos pos, final Player player, final InteractionHand hand, final BlockHitResult hitResult) {
                // Order matters: sneaking with an empty hand flushes stored fluid first, and only
                // an empty boiler falls through to tryPickup. Both fluid paths and the pickup run
                // only on the server; on the client everything falls through to tryOpenMenu, which
                // does nothing there, and SUCCESS is still returned.
                if (tryFlush(level, pos, player, stack)
                || tryFluidInteraction(level, pos, stack)) {
                    return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
                }
                if (tryPickup(level, pos, player, stack)) {
                    return ItemInteractionResult.SUCCESS;
                }
                tryOpenMenu(level, pos, player);
                return ItemInteractionResult.SUCCESS;
    }

    protected void tryOpenMenu(Level level, BlockPos pos, Player player) {
        // The menu opens only on the server and only when the entity at pos is a
        // BoilerBlockEntity, which serves as the menu provider under the title Boiler.
        if (level.getBlockEntity(pos) instanceof BoilerBlockEntity distillationBlockEntity && !level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(new SimpleMenuProvider(distillationBlockEntity, Component.literal("Boiler")), pos);
        }
    }

    private boolean tryFluidInteraction(Level level, BlockPos pos, ItemStack stack) {
        // FluidHandler.canFluidInteract decides whether the held item acts on the boiler; a true
        // result ends the use with SKIP_DEFAULT_BLOCK_INTERACTION.
        return (!level.isClientSide && FluidHandler.canFluidInteract(level, pos, stack));
    }

    private boolean tryFlush(Level level, BlockPos pos, Player player, ItemStack stack) {
        if (level.isClientSide || !player.isShiftKeyDown() || !stack.isEmpty()) return false;
        if (level.getBlockEntity(pos) instanceof ItemAndFluidStoringBlockEntity potBlockEntity) {
            // An empty tank returns false, so the same sneak click goes on to pick the boiler up.
            // Otherwise the sound is queued, the fluid is flushed and onFluidChange is called
            // after it.
            if (potBlockEntity.getFluidStorage(null).getAmount() <= 0) return false;
            SoundHelper.playBufferedSound(SoundEvents.BUCKET_EMPTY);
            potBlockEntity.flush(null);
            potBlockEntity.onFluidChange(null);
            return true;
        }
        return false;
    }

    private boolean tryPickup(Level level, BlockPos pos, Player player, ItemStack stack) {
        // Pickup destroys the block with drops; destroyBlock here supplies no breaking entity, so
        // getDrops packs the contents into the dropped item instead of spilling them.
        if (player.isShiftKeyDown() && stack.isEmpty() && !level.isClientSide) {
            dropSelf(level, pos);
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Clients get no ticker. The server ticker acts only on entities that are
        // DistillationBlockEntity instances and calls tickServerOnly with the level.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            if (be instanceof DistillationBlockEntity distiller) {
                distiller.tickServerOnly(lvl);
            }
        };
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Three stacked boxes in sixteenths: an 8-wide base, a 5-wide neck and an 8-wide rim. On a
        // campfire the same stack is shifted down 9 pixels, so the base spans y -9 to -4 instead
        // of 0 to 5 and the rim tops out at 0, sinking the boiler into the campfire's cell.
        if (state.getValue(ON_CAMPFIRE)) {
            return Shapes.or(
                Block.box(4, -9, 4, 12, -4, 12),
                Block.box(5, -4, 5, 10, -1, 10),
                Block.box(4, -1, 4, 12, 0, 12)
            );
        } else {
            return Shapes.or(
                Block.box(4, 0, 4, 12, 5, 12),
                Block.box(5, 5, 5, 10, 8, 10),
                Block.box(4, 8, 4, 12, 9, 12));
        }
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Off a campfire the boiler always survives; on one, the block below must still be a
        // CustomCampfireBlock whose isClear reports true for that position.
        if (!state.getValue(ON_CAMPFIRE)) return true;
        BlockState below = level.getBlockState(pos.below());
        if (below.getBlock() instanceof CustomCampfireBlock campfire) {
            return campfire.isClear((Level) level, pos.below());
        }
        return false;
    }

    public BlockPos getConnectedTank(Level level, BlockPos pos, BlockState state) {
        // Returns null when the boiler is not on a campfire or no match is found. The campfire's
        // four horizontal neighbours are checked in Direction.Plane.HORIZONTAL order, and the
        // first CondenserBlock whose isConnectedTo accepts this boiler's position is returned.
        if (!state.getValue(ON_CAMPFIRE)) return null;
        BlockPos campfirePos = pos.below();
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos neighborPos = campfirePos.relative(dir);
            if (level.getBlockState(neighborPos).getBlock() instanceof CondenserBlock cb) {
                if (cb.isConnectedTo(level, neighborPos, pos)) return neighborPos;
            }
        }
        return null;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos below = context.getClickedPos().below();
        Level level = context.getLevel();
        // ON_CAMPFIRE is fixed here from the block below and afterwards only rechecked through
        // canSurvive.
        boolean onCampfire = level.getBlockState(below).getBlock() instanceof CustomCampfireBlock;
        // Neighbours of the cell below are notified before the boiler itself is placed.
        level.updateNeighborsAt(below, this);
        return this.defaultBlockState().setValue(ON_CAMPFIRE, onCampfire);
    }

    @Override 
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, 
        LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
            // Only a change from below matters, and only while on a campfire: if canSurvive now
            // fails, the boiler breaks itself with drops and the cell becomes air.
            if (direction == Direction.DOWN && state.getValue(ON_CAMPFIRE) && !canSurvive(state, level, pos)) {
                dropSelf((Level) level, pos);
                return Blocks.AIR.defaultBlockState();
            }
            return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FILLED is registered with a default of false; nothing in this class sets it.
        builder.add(ON_CAMPFIRE);
        builder.add(FILLED);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new BoilerBlockEntity(blockPos, blockState);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Drops depend on who broke the block. A player holding a non-empty tool makes the entity
        // spill its items, and the block itself then drops nothing. Any other break, tryPickup
        // included, yields one boiler item that carries the entity data from saveBackup. Without a
        // BoilerBlockEntity the list stays empty.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        List<ItemStack> drops = List.of();
        if (be instanceof BoilerBlockEntity boiler) {
            Entity destroyer = builder.getOptionalParameter(LootContextParams.THIS_ENTITY);
            ItemStack tool = builder.getOptionalParameter(LootContextParams.TOOL);
            if (destroyer instanceof Player && !tool.isEmpty()) {
                boiler.dropAllItems();
            } else {
                ServerLevel level = builder.getLevel();
                HolderLookup.Provider lookup = level.registryAccess();
                ItemStack stack = new ItemStack(this);
                BlockItem.setBlockEntityData(stack, boiler.getType(), boiler.saveBackup(lookup));
                drops = List.of(stack);
            }
        }
        return drops;
    }

    public void dropSelf(Level level, BlockPos pos) {
        // Destroys the block with drops, which routes through getDrops.
        level.destroyBlock(pos, true);
    }
}
