/*
 * Runs a small glass block that stores items and fluid through a CondenserBlockEntity, faces one
 * of four horizontal directions, and reports gas emission by asking that entity. Its CONNECTED
 * property is true only while a CustomCampfireBlock sits on the block's right with a BoilerBlock
 * directly above it. It is computed at placement and recomputed on each neighbor shape update. A
 * right-click tries flush, fluid transfer, pickup and menu opening in that order, and the first
 * step that succeeds ends the chain. Breaking it by hand with a tool spills the contents; any
 * other break drops the block as one item carrying its saved data.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.block.behavior.GasEmitter;
import com.gallalin.stoneworld.blockentity.CondenserBlockEntity;
import com.gallalin.stoneworld.blockentity.ItemAndFluidStoringBlockEntity;
import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.util.DirectionHelper;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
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
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class CondenserBlock extends Block implements EntityBlock, GasEmitter {

    /**
     * Only horizontal values; the default NORTH matches the orientation the collision shape is
     * modelled in.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Kept in sync with isConnected by getStateForPlacement and updateShape.
     */
    public static final BooleanProperty CONNECTED = BooleanProperty.create("connected");

    /**
     * This class only ever sets FILLED to false.
     */
    public static final BooleanProperty FILLED = BooleanProperty.create("filled");

    public CondenserBlock() {
        // noOcclusion is needed because the shape is far smaller than a full cube, so neighbors
        // must not cull their faces against it.
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.QUARTZ)
                .strength(0.3F)
                .noOcclusion()
                .sound(SoundType.GLASS)
        );
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(CONNECTED, false)
                .setValue(FILLED, false)
        );
    }

    /**
     * The order matters because flush and pickup share the same trigger, sneaking with an empty
     * hand. With fluid stored, the click flushes and the block stays. With none, tryFlush returns
     * false and the block is picked up.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (tryFlush(level, pos, player, stack)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        if (tryFluidInteraction(level, pos, stack)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        if (tryPickup(level, pos, player, stack)) {
            return ItemInteractionResult.SUCCESS;
        }
        // The client also ends up here, because every earlier step returns false off the server.
        // tryOpenMenu then does nothing there, but SUCCESS is still returned.
        tryOpenMenu(level, pos, player);
        return ItemInteractionResult.SUCCESS;
    }

    /**
     * Opens a menu only on the server and only for a ServerPlayer. It titles the menu with the
     * literal text "Condenser" and passes pos along with it.
     */
    protected void tryOpenMenu(Level level, BlockPos pos, Player player) {
        if (level.getBlockEntity(pos) instanceof CondenserBlockEntity condenserBlockEntity) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.openMenu(new SimpleMenuProvider(condenserBlockEntity, Component.literal("Condenser")), pos);
            }
        }
    }

    /**
     * The result is whatever FluidHandler.canFluidInteract reports. On the client it is always
     * false, so the chain moves on.
     */
    private boolean tryFluidInteraction(Level level, BlockPos pos, ItemStack stack) {
        return !level.isClientSide && FluidHandler.canFluidInteract(level, pos, stack);
    }

    /**
     * Returns true only when the stored fluid amount is above zero. onFluidChange runs after
     * flush, so it sees the emptied storage. null is passed to every storage call.
     */
    private boolean tryFlush(Level level, BlockPos pos, Player player, ItemStack stack) {
        if (!level.isClientSide && player.isShiftKeyDown() && stack.isEmpty()) {
            if (level.getBlockEntity(pos) instanceof ItemAndFluidStoringBlockEntity potBlockEntity) {
                if (potBlockEntity.getFluidStorage(null).getAmount() > 0) {
                    SoundHelper.playBufferedSound(SoundEvents.BUCKET_EMPTY);
                    potBlockEntity.flush(null);
                    potBlockEntity.onFluidChange(null);
                    return true;
                }
                return false;
            }
        }
        return false;
    }
    
    /**
     * This check runs only after tryFlush has declined, so it picks the block up only when no
     * fluid is stored. destroyBlock with drops builds loot with no breaking entity, so getDrops
     * takes its else branch and keeps the contents inside the item.
     */
    private boolean tryPickup(Level level, BlockPos pos, Player player, ItemStack stack) {
        if (player.isShiftKeyDown() && stack.isEmpty() && !level.isClientSide) {
            dropSelf(level, pos);
            return true;
        }
        return false;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Sizes are in sixteenths of a block. There is a 12 by 12 base 7 high, a 5 wide neck from
        // y 7 to 15, and an 8 by 8 cap one pixel thick on top.
        final VoxelShape basicShape = Shapes.or(
                Block.box(2, 0, 2, 14, 7, 14),
                Block.box(5, 7, 5, 10, 15, 10),
                Block.box(4, 15, 4, 12, 16, 12)
        );
        // The shape is built facing NORTH and rotated to the current FACING, so changing one box
        // changes every rotation.
        return DirectionHelper.rotateShape(Direction.NORTH, state.getValue(FACING), basicShape);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Opposite of the placer's look direction, so the front faces the player.
        final Direction dir = context.getHorizontalDirection().getOpposite();
        boolean isConnected = isConnected(context.getLevel(), context.getClickedPos(), dir);
        return this.defaultBlockState()
                .setValue(FACING, dir)
                .setValue(CONNECTED, isConnected)
                .setValue(FILLED, false);
    }

    /**
     * Both conditions are required: a campfire on the right of the given direction, and a boiler
     * directly on top of that campfire. A campfire alone gives false.
     */
    private boolean isConnected(Level level, BlockPos pos, Direction direction) {
        final BlockPos right = pos.relative(DirectionHelper.getRightOf(direction));

        final boolean isCampfire = level.getBlockState(right).getBlock() instanceof CustomCampfireBlock;

        if (isCampfire) {
            return level.getBlockState(right.above()).getBlock() instanceof BoilerBlock;
        }

        return false;
    }

    /**
     * Uses the stored FACING and checks only that neighborPos is exactly the cell above a campfire
     * on the right. It does not look at what block occupies that cell.
     */
    public boolean isConnectedTo(Level level, BlockPos ownPos, BlockPos neighborPos) {
        final Direction ownDirection = level.getBlockState(ownPos).getValue(FACING);
        final BlockPos right = ownPos.relative(DirectionHelper.getRightOf(ownDirection));

        final boolean isCampfire = level.getBlockState(right).getBlock() instanceof CustomCampfireBlock;

        if (isCampfire) {
            return right.above().equals(neighborPos);
        }
        return false;
    }

    /**
     * Recomputes on any neighbor update, whichever direction changed. It replaces the state only
     * when the value actually differs.
     */
    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        final Direction ownDirection = state.getValue(FACING);
        boolean canConnect = isConnected((Level) level, pos, ownDirection);

        if (state.getValue(CONNECTED) != canConnect) {
            state = state.setValue(CONNECTED, canConnect);
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
        builder.add(CONNECTED);
        builder.add(FILLED);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CondenserBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server gets a ticker. The client receives null, so it never ticks the
        // condenser.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            if (be instanceof CondenserBlockEntity condenser) {
                condenser.tickServerOnly(lvl);
            }
        };
    }

    /**
     * A Player breaking the block with a non-empty tool gets the result of dropAllItems and an
     * empty list. Every other cause, including dropSelf, yields a single condenser item.
     */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        List<ItemStack> drops = List.of();
        if (be instanceof CondenserBlockEntity condenser) {
            Entity destroyer = builder.getOptionalParameter(LootContextParams.THIS_ENTITY);
            ItemStack tool = builder.getOptionalParameter(LootContextParams.TOOL);

            if (destroyer instanceof Player && !tool.isEmpty()) {
                condenser.dropAllItems();
            } else {
                ServerLevel level = builder.getLevel();
                HolderLookup.Provider lookup = level.registryAccess();

                ItemStack stack = new ItemStack(this);
                // The output of saveBackup is stored on the item as block entity data, so placing
                // the item back brings the contents with it.
                BlockItem.setBlockEntityData(stack, condenser.getType(), condenser.saveBackup(lookup));

                drops = List.of(stack);
            }
        }
        return drops;
    }

    /**
     * Destroys with drops enabled, so loot flows through getDrops.
     */
    public void dropSelf(Level level, BlockPos pos) {
        level.destroyBlock(pos, true);
    }

    @Override
    public boolean isEmitting(Level level, BlockPos pos, Gas gas) {
        if (level.getBlockEntity(pos) instanceof CondenserBlockEntity condenserBlockEntity) {
            return condenserBlockEntity.isEmitting(gas);
        }
        return false;
    }
}
