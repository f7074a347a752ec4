/*
 * Wall-mounted wire that sits flat against the face of a block and works out, for each of its four
 * in-plane sides, how it links to what surrounds it. Placement, every shape update and a one-tick
 * scheduled loop all call getConnectionState, which asks getConnectionType once per side.
 * getConnectionType tries, in a fixed priority, straight links, turns onto an adjacent solid face,
 * wraps round the wall's outer edge, power nodes and finally WireBlock links. getShape turns the
 * four resulting ConnectionType values into an outline built facing north and rotated to FACING.
 * The tick loop also breaks the wire once its supporting face is gone.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.power.PowerNode;
import com.gallalin.stoneworld.util.DirectionHelper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class WallWireBlock extends Block {
    /**
     * Points away from the wall; the supporting block is one step the opposite way (see
     * getAttachmentPos), and placement stores the clicked face here.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Each side property records how the wire leaves that edge; LEFT and RIGHT are derived from
     * FACING through DirectionHelper, while UP and DOWN are world up and down.
     */
    public static final EnumProperty<ConnectionType> LEFT = EnumProperty.create("left", ConnectionType.class);
    public static final EnumProperty<ConnectionType> RIGHT = EnumProperty.create("right", ConnectionType.class);
    public static final EnumProperty<ConnectionType> UP = EnumProperty.create("up", ConnectionType.class);
    public static final EnumProperty<ConnectionType> DOWN = EnumProperty.create("down", ConnectionType.class);

    public WallWireBlock(BlockBehaviour.Properties properties) {
        // Strength 0.2 and noOcclusion are applied on top of whatever properties the caller passes
        // in; the default state has no links and faces north.
        super(properties.strength(0.2F).noOcclusion());
        this.registerDefaultState(
                this.defaultBlockState()
                        .setValue(LEFT, ConnectionType.NONE)
                        .setValue(RIGHT, ConnectionType.NONE)
                        .setValue(UP, ConnectionType.NONE)
                        .setValue(DOWN, ConnectionType.NONE)
                        .setValue(FACING, Direction.NORTH)
        );
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEFT, RIGHT, UP, DOWN, FACING);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        LevelAccessor level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Direction clickedFace = context.getClickedFace();
        // Only clicks on a horizontal face are accepted; returning null for a floor or ceiling
        // click makes the placement fail.
        if (clickedFace.getAxis().isHorizontal()) {
            BlockState baseState = this.defaultBlockState().setValue(FACING, clickedFace);
            // Connections are computed immediately so the very first state already matches its
            // surroundings.
            return getConnectionState(level, baseState, pos);
        }
        return null;
    }

    @Override
    public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Any neighbour change, from any direction, recomputes all four sides from scratch rather
        // than only the side that changed.
        return getConnectionState(level, state, pos);
    }

    /*
       CALCULATORS
     */

    private BlockState getConnectionState(LevelAccessor level, BlockState state, BlockPos pos) {
        // The helpers read only FACING from the partly updated state, so filling in the sides one
        // after another does not make any side depend on another.
        Direction facing = state.getValue(FACING);
        Direction left = DirectionHelper.getLeftOf(facing);
        BlockPos leftPos = pos.relative(left);
        state = state.setValue(LEFT, getConnectionType(level, leftPos, pos, state, left));
        Direction right = DirectionHelper.getRightOf(facing);
        BlockPos rightPos = pos.relative(right);
        state = state.setValue(RIGHT, getConnectionType(level, rightPos, pos, state, right));
        state = state.setValue(UP, getConnectionType(level, pos.above(), pos, state, Direction.UP));
        state = state.setValue(DOWN, getConnectionType(level, pos.below(), pos, state, Direction.DOWN));
        return state;
    }

    /**
     * A straight link (SIDE) wins over a turn onto a solid neighbour (UP), which wins over a wrap
     * round the wall edge (DOWN); a power node or WireBlock is only considered when none of these
     * apply, e.g. a vertical WireBlock neighbour on a continuing wall already yields SIDE through
     * canConnectToSide.
     */
    private ConnectionType getConnectionType(LevelAccessor level, BlockPos neighborPos, BlockPos ownPos, BlockState ownState, Direction direction) {
        BlockState neighborState = level.getBlockState(neighborPos);
        if (canConnectToSide(level, neighborState, neighborPos, ownPos, ownState, direction)) {
            return ConnectionType.SIDE;
        }
        if (canClimbUp(level, neighborState, neighborPos, ownPos, ownState, direction)) {
            return ConnectionType.UP;
        }
        if (canClimbDown(level, neighborState, neighborPos, ownPos, ownState, direction)) {
            return ConnectionType.DOWN;
        }

        // A node result other than NONE is used directly; otherwise the WireBlock checks decide,
        // and they can still return NONE.
        ConnectionType entity = canConnectToEntity(level, neighborPos);
        return entity==ConnectionType.NONE ?
                canConnectToWireBlock(level, ownPos, ownState, direction)
                :
                entity;
    }

    private ConnectionType canConnectToEntity(LevelAccessor level, BlockPos neighborPos) {
        // A node counts only if it reports itself available; isExtended then selects EXTENDED,
        // whose arm in getShape reaches 9 pixels into the neighbouring cell, instead of an
        // edge-length SIDE arm.
        if (level.getBlockEntity(neighborPos) instanceof PowerNode node) {
            if (node.isAvailable())
                return node.isExtended() ? ConnectionType.EXTENDED : ConnectionType.SIDE;
        }
        return ConnectionType.NONE;
    }

    /**
     * A straight link needs a matching wire in the neighbour cell and a wall that continues there.
     * Example: facing north, the support is to the south, so a link in the east direction also
     * needs the south-east block to be sturdy on its north face.
     */
    private boolean canConnectToSide(LevelAccessor level, BlockState neighborState, BlockPos neighborPos, BlockPos ownPos, BlockState ownState, Direction direction) {
        Direction ownFacing = ownState.getValue(FACING);
        BlockPos directNeighborPos = getAttachmentPos(ownPos, ownState).relative(direction);
        BlockState directNeighbor = level.getBlockState(directNeighborPos);
        boolean isWire = this.isWire(neighborState.getBlock(), direction);
        boolean hasSturdyFace = directNeighbor.isFaceSturdy(level, directNeighborPos, ownFacing);
        return isWire && hasSturdyFace;
    }

    /**
     * Fallback used for vertical sides only; any horizontal direction falls through to NONE.
     */
    private ConnectionType canConnectToWireBlock(LevelAccessor level, BlockPos ownPos, BlockState ownState, Direction direction) {
        if (direction==Direction.UP) {
            BlockPos attachmentPos = getAttachmentPos(ownPos, ownState);
            // A WireBlock resting on top of the supporting block marks the up side as DOWN, drawn
            // as an arm overshooting the top edge by one pixel.
            if (isBaseWire(level.getBlockState(attachmentPos.above()).getBlock()))
                return ConnectionType.DOWN;
        }

        // A WireBlock directly in front of the wire, together with a block above or below that is
        // sturdy on the face toward the wire, gives UP, the shape that runs along that block's
        // face.
        if (direction==Direction.DOWN || direction==Direction.UP) {
            Direction ownFacing = ownState.getValue(FACING);
            BlockPos oppositePos = ownPos.relative(ownFacing);
            BlockState oppositeState = level.getBlockState(oppositePos);
            if (isBaseWire(oppositeState.getBlock())) {
                BlockPos climbPos = ownPos.relative(direction);
                BlockState climbState = level.getBlockState(climbPos);
                if (climbState.isFaceSturdy(level, climbPos, direction.getOpposite())) {
                    return ConnectionType.UP;
                }
            }
        }

        return ConnectionType.NONE;
    }

    private boolean canClimbUp(LevelAccessor level, BlockState neighborState, BlockPos neighborPos, BlockPos ownPos, BlockState ownState, Direction direction) {
        //Any vertical direction should be checked in canClimbDown only
        if (direction==Direction.UP || direction==Direction.DOWN)
            return false;
        // The side neighbour must itself be sturdy on the face toward this wire, so the wire can
        // turn onto it.
        boolean hasFaceSturdy = neighborState.isFaceSturdy(level, neighborPos, direction.getOpposite());

        // Another wall wire must sit perpendicular to the turn, looked for first around the
        // neighbour and then around this wire; none means no turn.
        BlockPos oneMorePos = findWire(level, ownPos, neighborPos, direction);
        if (oneMorePos == null) return false;

        // The cell one step back from the found wire, against direction, must be air. Example: own
        // at 0,0,0 and direction east give neighbour 1,0,0; a wire found at 1,0,1 makes 0,0,1 the
        // cell that has to be empty.
        BlockPos cornerPos = oneMorePos.relative(direction.getOpposite());
        boolean isFree = level.getBlockState(cornerPos).isAir();

        return hasFaceSturdy && isFree;
    }

    @Nullable
    private BlockPos findWire(LevelAccessor level, BlockPos ownPos, BlockPos neighborPos, Direction excludeDirection) {
        // Both loops skip the axis of excludeDirection, so only the two perpendicular horizontal
        // cells are tested, and the first wall wire met in Direction.Plane.HORIZONTAL order is
        // returned.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (dir==excludeDirection || dir==excludeDirection.getOpposite()) continue;
            BlockState state = level.getBlockState(neighborPos.relative(dir));
            if (isWallWire(state.getBlock()))
                return neighborPos.relative(dir);
        }
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (dir==excludeDirection || dir==excludeDirection.getOpposite()) continue;
            BlockState state = level.getBlockState(ownPos.relative(dir));
            if (isWallWire(state.getBlock()))
                return ownPos.relative(dir);
        }
        return null;
    }

    private boolean canClimbDown(LevelAccessor level, BlockState neighborState, BlockPos neighborPos, BlockPos ownPos, BlockState ownState, Direction direction) {
        // Applies to all four sides: the cell beside the wire must be air while the cell beside
        // the support in the same direction holds a wall wire. Example: facing north at 0,0,0, an
        // east wrap needs 1,0,0 empty and a wall wire at 1,0,1.
        boolean isFree = level.getBlockState(ownPos.relative(direction)).isAir();
        BlockPos attachmentPos = getAttachmentPos(ownPos, ownState);
        BlockPos belowPos = attachmentPos.relative(direction);
        boolean hasWireBelow = isWallWire(level.getBlockState(belowPos).getBlock());

        return hasWireBelow && isFree;
    }

    /*
      UTILITIES
     */
    private BlockPos getAttachmentPos(BlockPos ownPos, BlockState ownState) {
        // Since FACING points out of the wall, the support is one step back; facing north at 0,0,0
        // gives 0,0,1.
        Direction directionToWall = ownState.getValue(FACING);
        return ownPos.relative(directionToWall.getOpposite());
    }

    private boolean isWallWire(Block block) {
        return block instanceof WallWireBlock;
    }

    private boolean isWire(Block block, Direction direction) {
        // Sideways links accept only other wall wires; up and down also accept a WireBlock.
        if (Direction.Plane.HORIZONTAL.test(direction))
            return isWallWire(block);
        return isWallWire(block) || isBaseWire(block);
    }

    private boolean isBaseWire(Block block) {
        return block instanceof WireBlock;
    }

    /*
      SHAPING
     */

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Boxes are in pixels in the north-facing frame, where the wall side is the z 15 to 16
        // slab; this 2 by 2 centre stub is present in every state.
        VoxelShape shape = Block.box(7, 7, 15, 9, 9, 16);

        // SIDE arms run from the stub to the block edge, LEFT toward x 16 and RIGHT toward x 0.
        if (state.getValue(LEFT)== ConnectionType.SIDE)
            shape = Shapes.or(shape, Block.box(9, 7, 15, 16, 9, 16));
        if (state.getValue(RIGHT)== ConnectionType.SIDE)
            shape = Shapes.or(shape, Block.box(0, 7, 15, 7, 9, 16));

        if (state.getValue(UP)== ConnectionType.SIDE)
            shape = Shapes.or(shape, Block.box(7, 9, 15, 9, 16, 16));
        if (state.getValue(DOWN)== ConnectionType.SIDE)
            shape = Shapes.or(shape, Block.box(7, 0, 15, 9, 7, 16));


        // UP adds the edge arm plus a strip along the block's edge face from z 0 to 15, following
        // the wire onto the adjacent solid face.
        if (state.getValue(LEFT)== ConnectionType.UP) {
            shape = Shapes.or(shape, Block.box(9, 7, 15, 16, 9, 16));
            shape = Shapes.or(shape, Block.box(15, 7, 0, 16, 9, 15));
        }
        if (state.getValue(RIGHT)== ConnectionType.UP) {
            shape = Shapes.or(shape, Block.box(0, 7, 15, 7, 9, 16));
            shape = Shapes.or(shape, Block.box(0, 7, 0, 1, 9, 15));
        }

        if (state.getValue(UP)== ConnectionType.UP) {
            shape = Shapes.or(shape, Block.box(7, 9, 15, 9, 16, 16));
            shape = Shapes.or(shape, Block.box(7, 15, 0, 9, 16, 15));
        }
        if (state.getValue(DOWN)== ConnectionType.UP) {
            shape = Shapes.or(shape, Block.box(7, 0, 15, 9, 7, 16));
            shape = Shapes.or(shape, Block.box(7, 0, 0, 9, 1, 15));
        }


        // DOWN arms overshoot the edge by one pixel, to 17 or -1, reaching round the wall edge
        // toward the wire on the next face.
        if (state.getValue(LEFT)== ConnectionType.DOWN)
            shape = Shapes.or(shape, Block.box(9, 7, 15, 17, 9, 16));
        if (state.getValue(RIGHT)== ConnectionType.DOWN)
            shape = Shapes.or(shape, Block.box(-1, 7, 15, 7, 9, 16));

        if (state.getValue(UP)== ConnectionType.DOWN)
            shape = Shapes.or(shape, Block.box(7, 9, 15, 9, 17, 16));
        if (state.getValue(DOWN)== ConnectionType.DOWN)
            shape = Shapes.or(shape, Block.box(7, -1, 15, 9, 7, 16));


        // EXTENDED arms reach 9 pixels past the edge, to 25 or -9, into the neighbouring cell.
        if (state.getValue(LEFT)== ConnectionType.EXTENDED)
            shape = Shapes.or(shape, Block.box(9, 7, 15, 25, 9, 16));
        if (state.getValue(RIGHT)== ConnectionType.EXTENDED)
            shape = Shapes.or(shape, Block.box(-9, 7, 15, 7, 9, 16));

        if (state.getValue(UP)== ConnectionType.EXTENDED)
            shape = Shapes.or(shape, Block.box(7, 9, 15, 9, 25, 16));
        if (state.getValue(DOWN)== ConnectionType.EXTENDED)
            shape = Shapes.or(shape, Block.box(7, -9, 15, 9, 7, 16));

        Direction facing = state.getValue(FACING);
        // Rotating from NORTH to the real FACING means the boxes above only need to be written for
        // one orientation.
        return DirectionHelper.rotateShape(Direction.NORTH, facing, shape);
    }

    /*
      TICKING
     */

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        return true;
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource source) {
        if (!level.isClientSide) {
            // Recomputing every game tick picks up changes, such as a PowerNode's availability,
            // that need not come with a neighbour update; flag 3 notifies neighbours and sends the
            // new state to clients.
            BlockState newState = getConnectionState(level, state, pos);
            if (!state.equals(newState))
                level.setBlock(pos, newState, 3);
            // Scheduling one tick ahead each time keeps the loop running for as long as the block
            // exists.
            level.scheduleTick(pos, this, 1);
        }

        // Support is checked with the state from before this tick's update; destroyBlock with true
        // drops what getDrops returns.
        if (!this.canSurvive(state, level, pos))
            level.destroyBlock(pos, true);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.onPlace(state, level, pos, oldState, isMoving);
        // This first scheduled tick starts the loop that tick then keeps renewing.
        if (!level.isClientSide)
            level.scheduleTick(pos, this, 1);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        BlockPos supportPos = getAttachmentPos(pos, state);
        BlockState supportState = level.getBlockState(supportPos);
        // The support must be sturdy on its FACING side, the face that points back at the wire.
        return supportState.isFaceSturdy(level, supportPos, facing);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // The loot table is bypassed: exactly one copper wire item drops whatever the state.
        return Collections.singletonList(new ItemStack(ModItems.COPPER_WIRE.get()));
    }

    public static enum ConnectionType implements StringRepresentable {
        NONE,
        SIDE,
        UP,
        DOWN,
        EXTENDED;

        @Override
        public String getSerializedName() {
            // Lowercase names become the stored values of the four side properties, e.g. EXTENDED
            // is written as extended.
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
