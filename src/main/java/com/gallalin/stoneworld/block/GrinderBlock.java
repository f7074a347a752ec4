/*
 * A horizontally facing grinder whose block entity holds a grinding wheel and a hand crank. A
 * right-click goes through useItemOn: sneaking pulls parts out, holding a wheel or crank inserts
 * one, and clicking the crank spot of an assembled grinder grinds for Stoneworld.SEC at a small
 * hunger cost. Any other click opens the inventory menu on the server. The ticker forwards ticks
 * to the block entity, and breaking the block spills the entity's items and drops the block
 * itself.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.blockentity.GrinderBlockEntity;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.DirectionHelper;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class GrinderBlock extends Block implements EntityBlock {
    /**
     * The vanilla horizontal facing property allows only the four horizontal directions; it sets
     * both the hitbox rotation and the side the crank is reached from.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public GrinderBlock() {
        super(Properties.of()
                .strength(1.0f)
                .sound(SoundType.WOOD)
        );
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
        );
    }

    // INTERACTION
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos blockPos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        BlockEntity be = level.getBlockEntity(blockPos);
        // A sneak click only removes a part when one is present; if nothing is taken it falls
        // through to the checks below.
        if (be instanceof GrinderBlockEntity grinder) {

            // pickup wheel or crank
            if (player.isShiftKeyDown() && (grinder.hasWheel() || grinder.hasCrank())) if (tryPickup(level, blockPos, player))
                return ItemInteractionResult.SUCCESS;

            // WHEEL
            if (isWheelItem(stack)) {
                // Only one item goes into the grinder and exactly one is taken from the held
                // stack, so a stack of wheels loses one per click.
                grinder.insertWheel(stack.copyWithCount(1));
                stack.shrink(1);
                return ItemInteractionResult.SUCCESS;
            }

            // CRANK
            if (isCrankItem(stack)) {
                grinder.insertCrank(stack.copyWithCount(1));
                stack.shrink(1);
                return ItemInteractionResult.SUCCESS;
            }

            // GRINDING
            if (grinder.isAssembled() && isAimingForHandCrank(blockPos, state, player, hitResult)) {
                crankUp(level, player, stack, grinder);
                return ItemInteractionResult.SUCCESS;
            }

            // OPEN MENU to look at the inventory
            tryOpenMenu(level, blockPos, player);
        }
        // Returned even when no grinder entity is found, so the click is always reported as
        // handled.
        return ItemInteractionResult.CONSUME;
    }

    // open menu
    private void tryOpenMenu(Level level, BlockPos pos, Player player) {
        BlockEntity be = level.getBlockEntity(pos);
        // The menu is opened only on the server; on the client this call does nothing.
        if (be instanceof GrinderBlockEntity grinderBlock)
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer)
                serverPlayer.openMenu(
                        new SimpleMenuProvider(
                                grinderBlock,
                                Component.literal("Grinder")
                        ),
                        pos
                );
    }

    /**
     * Removes at most one part per call, taking the wheel in slot 0 before the crank in slot 1. It
     * returns false when neither is present or the entity is not a grinder.
     */
    private boolean tryPickup(Level level, BlockPos basePos, Player player) {
        BlockEntity be = level.getBlockEntity(basePos);
        if (be instanceof GrinderBlockEntity grinder) {
            if (grinder.hasWheel()) {
                extractItem(level, grinder.getItem(0), player, basePos);
                return true;
            }
            else if (grinder.hasCrank()) {
                extractItem(level, grinder.getItem(1), player, basePos);
                return true;
            }
        }
        return false;
    }

    private void extractItem(Level level, ItemStack item, Player player, BlockPos pos) {
        // When the inventory cannot take the stack, what is left drops at the block; copyAndClear
        // passes a copy and empties the original.
        if (!player.addItem(item))
            Block.popResource(level, pos, item.copyAndClear());
    }






    // items
    public boolean isAimingForHandCrank(BlockPos pos, BlockState state, Player player, BlockHitResult hitResult) {
        Direction ownFacing = state.getValue(DiskGeneratorBlock.FACING);
        Direction neededFacing = DirectionHelper.getLeftOf(ownFacing);
        // The player's horizontal facing must equal the side to the left of the block's facing,
        // where the crank sits.
        if (neededFacing != player.getDirection()) return false;
        Vec3 hitLocation = hitResult.getLocation();
        Vec3 crankCenter = Vec3.atCenterOf(pos);
        double distance = hitLocation.distanceTo(crankCenter);
        // The hit must land within 0.3 blocks of the block centre. On the unrotated slab, whose
        // side faces lie 0.125 from centre, a hit 0.2 above centre is about 0.24 away and counts,
        // while one 0.3 above is about 0.32 away and does not.
        return distance < 0.3;
    }
    public void crankUp(Level level, Player player, ItemStack stack, GrinderBlockEntity grinder) {
        // nextFloat gives 0 to under 1, so the pitch varies from 0.9 up to just under 1.1.
        float pitch = 0.9f + level.random.nextFloat() * 0.2f;
        SoundHelper.playBufferedSound(SoundEvents.GRINDSTONE_USE, 0.7f, pitch);
        player.causeFoodExhaustion(0.1f);
        grinder.grind(Stoneworld.SEC);
    }

    private boolean isWheelItem(ItemStack stack) {
        // Any of the three wheel items counts as a wheel.
        return (stack.is(ModItems.GRINDING_WHEEL.get()) || stack.is(ModItems.GRINDING_WHEEL_HARDENED.get()) || stack.is(ModItems.GRINDING_WHEEL_PRECISION.get()));
    }

    private boolean isCrankItem(ItemStack stack) {
        return stack.is(ModItems.HAND_CRANK.get());
    }


    // BLOCK ENTITY
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GrinderBlockEntity(pos, state);
    }

    // ticker
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> entityType) {
        // The same ticker is returned for every level, client and server alike, and it checks the
        // entity's type itself rather than comparing entityType.
        return (lvl, pos, blockState, be) -> {
            if (be instanceof GrinderBlockEntity grinderBlock) grinderBlock.tick(lvl, pos, blockState);
        };
    }




    // SHAPE
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter blockGetter, BlockPos pos, CollisionContext context) {
        Direction ownFacing = state.getValue(FACING);
        // For a north-facing block the box is a 4-pixel-thick slab, full height and full depth,
        // centred on x; it is rotated from NORTH to the actual facing.
        return DirectionHelper.rotateShape(Direction.NORTH, ownFacing, Block.box(6, 0, 0, 10, 16, 16));
    }



    // DROP
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        // Spilling the contents happens while drops are computed; it is skipped when the loot
        // context carries no grinder entity, and the returned list only ever holds the grinder
        // block.
        if (be instanceof GrinderBlockEntity grinderBlock) grinderBlock.dropAllItems();
        return List.of(new ItemStack(this));
    }




    // PLACEMENT and BLOCKSTATES
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The facing is the opposite of the placer's look direction, so the block's front points
        // back at the player.
        Direction facing = context.getHorizontalDirection().getOpposite();
        return defaultBlockState().setValue(FACING, facing);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }
}
