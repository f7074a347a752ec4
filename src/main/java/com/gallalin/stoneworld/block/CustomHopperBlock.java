/*
 * Wooden hopper block that sends each click through three checks in order: a flush, a fluid
 * container exchange, and then the menu. The block entity holds the tank, the filter slots and the
 * FILLED flag; this block only routes clicks to it, ticks it on the server, gives the funnel shape
 * and handles drops. Flushing and fluid exchange happen only on the server, so on the client every
 * click ends at the menu step, which opens nothing there, and returns SUCCESS.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.CustomHopperBlockEntity;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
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

/**
 * Wooden hopper: a tank with filter slots that drips its fluid into the tank below. FILLED is kept
 * by the block entity while it holds fluid.
 */
public class CustomHopperBlock extends Block implements EntityBlock {
    public static final BooleanProperty FILLED = BooleanProperty.create("filled");

    public CustomHopperBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(1.5f)
                .noOcclusion()
                .sound(SoundType.WOOD));
        // A newly placed hopper starts unfilled until its block entity sets FILLED.
        this.registerDefaultState(this.stateDefinition.any().setValue(FILLED, false));
    }

    /**
     * Flush first (sneaking with an empty hand), then a fluid container fills or empties the tank;
     * any other click opens the menu.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The flush check comes first because it needs an empty hand, which would otherwise fall
        // through to the menu.
        if (tryFlush(level, pos, player, stack)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        // A false result here, whether on the client or for an item the fluid handler refuses,
        // lets the click fall through to the menu.
        if (tryFluidInteraction(level, pos, stack)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        tryOpenMenu(level, pos, player);
        return ItemInteractionResult.SUCCESS;
    }

    private void tryOpenMenu(Level level, BlockPos pos, Player player) {
        if (level.getBlockEntity(pos) instanceof CustomHopperBlockEntity hopper) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.openMenu(new SimpleMenuProvider(hopper, hopper.getDisplayName()), pos);
            }
        }
    }

    private boolean tryFluidInteraction(Level level, BlockPos pos, ItemStack stack) {
        // The client check comes first, so the fluid handler is only ever consulted on the server.
        return !level.isClientSide && FluidHandler.canFluidInteract(level, pos, stack);
    }

    private boolean tryFlush(Level level, BlockPos pos, Player player, ItemStack stack) {
        // All four conditions must hold: server side, sneaking, empty hand, and a hopper block
        // entity at pos.
        if (!level.isClientSide && player.isShiftKeyDown() && stack.isEmpty()
                && level.getBlockEntity(pos) instanceof CustomHopperBlockEntity hopper) {
            // An empty tank is not flushed, so the click goes on to the menu.
            if (hopper.getFluidStorage(null).getAmount() > 0) {
                SoundHelper.playBufferedSound(SoundEvents.BUCKET_EMPTY);
                hopper.flush(null);
                // Runs after the flush so the block entity sees the emptied tank.
                hopper.onFluidChange(null);
                return true;
            }
        }
        return false;
    }

    /**
     * Box units are sixteenths of a block: the bowl spans the full 16x16 width from y 10 to 16,
     * the neck is 8x8 from y 4 to 10, and the spout is 4x4 from y 0 to 4, each centred.
     */
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A funnel: a wide bowl on top narrowing to a spout at the bottom.
        return Shapes.or(
                Block.box(0, 10, 0, 16, 16, 16),
                Block.box(4, 4, 4, 12, 10, 12),
                Block.box(6, 0, 6, 10, 4, 10)
        );
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FILLED is the only property, and Block declares none of its own, so no super call is
        // needed.
        builder.add(FILLED);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CustomHopperBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Dripping runs on the server only.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            // The guard skips any other block entity type handed to this ticker.
            if (be instanceof CustomHopperBlockEntity hopper) {
                hopper.tickServerOnly();
            }
        };
    }

    /**
     * The filters spill into the world and the hopper drops itself; its fluid is lost.
     */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Without a hopper block entity, nothing is spilled, but the hopper item is still dropped.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (be instanceof CustomHopperBlockEntity hopper) {
            hopper.dropAllItems();
        }
        return List.of(new ItemStack(this));
    }
}
