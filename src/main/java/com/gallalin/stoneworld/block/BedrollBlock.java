/*
 * Two-cell sleeping block made of a head cell and a foot cell that share one FACING value and are
 * told apart by PART. Placement writes the foot into the world and returns the head state.
 * Right-clicks on the foot are passed to the head, which either packs the bedroll back into an
 * empty hand on sneak or hands off to SleepHandler. When either cell is replaced by another block,
 * onRemove clears its partner. Only the head drops an item and draws a model, so the pair acts as
 * one bed and yields one item.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.events.SleepHandler;
import com.gallalin.stoneworld.util.DirectionHelper;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BedrollBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<Part> PART = EnumProperty.create("part", Part.class);
    public static final BooleanProperty OCCUPIED = BlockStateProperties.OCCUPIED;

    /**
     * Serialized names are the lowercased constant names, so HEAD is written as head and FOOT as
     * foot in block state data.
     */
    public enum Part implements StringRepresentable {
        HEAD, FOOT;
        public String getSerializedName() {
            return name().toLowerCase();
        }
    }

    public BedrollBlock() {
        // noOcclusion keeps this two-pixel-thin block from hiding the faces of neighbouring
        // blocks.
        super(BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_BROWN)
            .sound(SoundType.WOOL)
            .strength(0.8f)
            .noOcclusion());

        // Defaults are a north-facing, unoccupied head; placement and the partner lookups
        // overwrite FACING and PART.
        registerDefaultState(stateDefinition.any()
        .setValue(FACING, Direction.NORTH)
        .setValue(PART, Part.HEAD)
        .setValue(OCCUPIED, false));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Level level = context.getLevel();
        Direction facing = context.getHorizontalDirection();
        BlockPos head = context.getClickedPos();
        // The foot goes in the cell DirectionHelper.getBehind gives for the player's facing; the
        // other methods find the head again one step along FACING from the foot.
        BlockPos foot = head.relative(DirectionHelper.getBehind(facing));

        // Returning null cancels the placement when the foot cell is occupied or the head has no
        // floor, so a lone head or foot is never placed.
        if (!level.getBlockState(foot).canBeReplaced() || !canSurvive(defaultBlockState(), level, head)) return null;

        // The foot is written before the head is set, with flag 3 so that neighbours are updated
        // and clients are notified.
        level.setBlock(foot, defaultBlockState().setValue(FACING, facing).setValue(PART, Part.FOOT), 3);
        return defaultBlockState().setValue(FACING, facing).setValue(PART, Part.HEAD);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hitResult) {
        // A sleeping or dead player gets FAIL before any other check, so neither pickup nor sleep
        // starts.
        if (player.isSleeping() || !player.isAlive()) return ItemInteractionResult.FAIL;

        // The foot does no work itself: it looks one step along FACING for a matching head and
        // reruns this method with the head's state and position, so pickup and sleep always run on
        // the head. A foot with no head beside it fails.
        if (state.getValue(PART) == Part.FOOT) {
            Direction facing = state.getValue(FACING);
            BlockPos headPos = pos.relative(facing);
            BlockState headState = level.getBlockState(headPos);

            if (headState.getBlock() == this && headState.getValue(PART) == Part.HEAD) {
                return useItemOn(stack, headState, level, headPos, player, hand, hitResult);
            }

            return ItemInteractionResult.FAIL;
        }

        // Sneaking with an empty hand packs the bedroll: both cells are removed without drops and
        // the item goes straight into that hand, which the check has shown to be empty.
        if (player.isShiftKeyDown() && stack.isEmpty()) {
            destroyBothParts(level, pos, state);
            player.setItemInHand(hand, new ItemStack(this));
            return ItemInteractionResult.SUCCESS;
        }

        // Sleeping is handed the head position and state, which matches isBed accepting only the
        // head.
        if (SleepHandler.trySleep(level, player, pos, state)) {
            return ItemInteractionResult.SUCCESS;
        }

        return ItemInteractionResult.FAIL;
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a change to a different block clears the partner; a state change on the same block,
        // such as OCCUPIED flipping, leaves both cells alone.
        if (state.getBlock() != newState.getBlock()) {
            Direction facing = state.getValue(FACING);
            Part part = state.getValue(PART);
            BlockPos other = part == Part.HEAD ? pos.relative(DirectionHelper.getBehind(facing)) :
                    pos.relative(facing);
            if (level.getBlockState(other).getBlock() == this) {
                // Breaking the foot destroys the head with drops, so the single item from the head
                // still appears; breaking the head only removes the foot, since the head's own
                // loot already supplies the item.
                if (part == Part.FOOT) {
                    level.destroyBlock(other, true);
                } else {
                    level.removeBlock(other, false);
                }
            }
        }
        super.onRemove(state, level, pos, newState, isMoving);
    }

    /**
     * Used by the sneak pickup: both cells go without drops because the caller hands the item over
     * directly. The partner is checked again after the first removal, since onRemove may already
     * have cleared it.
     */
    private void destroyBothParts(Level level, BlockPos pos, BlockState state) {
        Direction facing = state.getValue(FACING);
        Part part = state.getValue(PART);
        BlockPos other = part == Part.HEAD ? pos.relative(DirectionHelper.getBehind(facing)) :
                pos.relative(facing);
        
        level.destroyBlock(pos, false);
        if (level.getBlockState(other).getBlock() == this) {
            level.destroyBlock(other, false);
        }
    }

    @Override
    public boolean isBed(BlockState state, BlockGetter level, 
                         BlockPos pos, @Nullable Entity entity) {
        // Only the head counts as a bed, so bed checks target the head cell.
        return state.getValue(PART) == Part.HEAD;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // The foot draws nothing and only supplies its shape.
        return state.getValue(PART) == Part.FOOT ? RenderShape.INVISIBLE : RenderShape.MODEL;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, 
                               BlockPos pos, CollisionContext context) {
        // Each part returns one box two pixels high that spans both cells. Units are sixteenths of
        // a block: a north-facing foot gets z from -16 to 16, covering its own cell and the cell
        // to its north, where the head sits.
        if (state.getValue(PART) == Part.FOOT) {
            return switch (state.getValue(FACING)) {
                case NORTH -> box(0, 0, -16, 16, 2, 16);
                case SOUTH -> box(0, 0, 0, 16, 2, 32);
                case WEST -> box(-16, 0, 0, 16, 2, 16);
                case EAST -> box(0, 0, 0, 32, 2, 16);
                default -> box(0, 0, 0, 16, 2, 16);
            };
        }
        // The head's box mirrors the foot's: facing north gives z from 0 to 32, its own cell plus
        // the cell to the south.
        return switch (state.getValue(FACING)) {
            case NORTH -> box(0, 0, 0, 16, 2, 32);
            case SOUTH -> box(0, 0, -16, 16, 2, 16);
            case WEST -> box(0, 0, 0, 32, 2, 16);
            case EAST -> box(-16, 0, 0, 16, 2, 16);
            default -> box(0, 0, 0, 16, 2, 16);
        };
    }

    @Override
    public boolean useShapeForLightOcclusion(BlockState state) {
        return true;
    }

    @Override
    public boolean isCollisionShapeFullBlock(BlockState state, BlockGetter level, 
                                             BlockPos pos) {
        return false;
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Needs a solid block directly below; placement checks this for the head cell before
        // writing the foot.
        return level.getBlockState(pos.below()).isSolid();
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Only the head yields the item, so breaking the pair gives one bedroll.
        return state.getValue(PART) == Part.HEAD ? List.of(new ItemStack(this)) : List.of();
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // OCCUPIED is registered with a default of false; nothing in this class changes it.
        builder.add(FACING, PART, OCCUPIED);
    }
}
