/*
 * Provides a wire that lies on a floor or a ceiling and records, for each horizontal side, how it
 * links to its neighbour (NONE, SIDE, UP, DOWN or EXTENDED). getConnectionState works out all four
 * sides and is called on placement, on horizontal neighbour updates and on a tick that reschedules
 * itself every game tick once onPlace has started it. getShape builds the outline from those four
 * values and flips it for ceiling wires. The wire breaks when its supporting face stops being
 * sturdy, and it always drops one copper wire item.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.power.PowerNode;
import com.gallalin.stoneworld.util.DirectionHelper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

public class WireBlock extends Block {

	/**
	 * Points away from the supporting surface: UP for a floor wire, DOWN for a ceiling wire.
	 */
	public static final DirectionProperty FACING = BlockStateProperties.FACING;

	public static final EnumProperty<ConnectionType> NORTH = EnumProperty.create("north", ConnectionType.class);
	public static final EnumProperty<ConnectionType> SOUTH = EnumProperty.create("south", ConnectionType.class);
	public static final EnumProperty<ConnectionType> EAST = EnumProperty.create("east", ConnectionType.class);
	public static final EnumProperty<ConnectionType> WEST = EnumProperty.create("west", ConnectionType.class);

	/**
	 * Holds only the four horizontal directions, so a lookup with UP or DOWN finds no key.
	 */
	public static final Map<Direction, EnumProperty<ConnectionType>> FACING_TO_PROPERTY_MAP = Map.of(Direction.NORTH, NORTH, Direction.SOUTH, SOUTH, Direction.EAST, EAST, Direction.WEST, WEST);

	public WireBlock(BlockBehaviour.Properties properties) {
		super(properties.strength(0.2F).noOcclusion());
		this.registerDefaultState(this.defaultBlockState().setValue(NORTH, ConnectionType.NONE).setValue(SOUTH, ConnectionType.NONE).setValue(EAST, ConnectionType.NONE).setValue(WEST, ConnectionType.NONE).setValue(FACING, Direction.UP));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(NORTH, SOUTH, EAST, WEST, FACING);
	}

	// Only floor or ceiling placement is allowed
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		LevelAccessor level = context.getLevel();
		BlockPos pos = context.getClickedPos();

		// Looking straight down gives DOWN, whose opposite UP makes a floor wire; a horizontal
		// look direction returns null, which refuses the placement.
		Direction placementFace = context.getNearestLookingDirection().getOpposite();
		if (placementFace != Direction.UP && placementFace != Direction.DOWN) {
			System.out.println("Nicht richtig platziert!!!");
			return null;
		}

		BlockState state = this.defaultBlockState().setValue(FACING, placementFace);
		return getConnectionState(level, state, pos);
	}

	@Override
	public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// Any horizontal neighbour change recomputes all four sides, while vertical changes keep
		// the state as it is.
		if (FACING_TO_PROPERTY_MAP.containsKey(direction)) {
			return getConnectionState(level, state, pos);
		}
		return state;
	}


	private BlockState getConnectionState(LevelAccessor level, BlockState state, BlockPos pos) {
				for (Direction direction : Direction.Plane.HORIZONTAL) {
						BlockPos neighborPos = pos.relative(direction);
						ConnectionType connectionType = getConnectionType(level, neighborPos, pos, state, direction);
						state = state.setValue(FACING_TO_PROPERTY_MAP.get(direction), connectionType);
				}
				return state;
		}

	/**
	 * The checks run in a fixed priority and the first match wins: a plain wire beside this one
	 * yields SIDE before the climb checks, and a power node is tried last.
	 */
	private ConnectionType getConnectionType(LevelAccessor level, BlockPos neighborPos, BlockPos pos, BlockState state, Direction direction) {
		BlockState neighborState = level.getBlockState(neighborPos);

		if (canConnectToSide(level, pos, state, neighborState, neighborPos, direction)) {
			return ConnectionType.SIDE;
		} else if (canClimbUp(level, neighborState, neighborPos, pos, state, direction)) {
			return ConnectionType.UP;
		} else if (canClimbDown(level, neighborState, neighborPos, pos, state, direction)) {
			return ConnectionType.DOWN;
		} else if (canConnectToWall(level, pos, state, neighborState, neighborPos, direction)) {
			return ConnectionType.UP;
		} else return canConnectToEntity(level, neighborPos);
	}

	private ConnectionType canConnectToEntity(LevelAccessor level, BlockPos neighborPos) {
		// An available power node gives EXTENDED or SIDE depending on isExtended, and anything
		// else gives NONE.
		if (level.getBlockEntity(neighborPos) instanceof PowerNode powerNode) {
			if (powerNode.isAvailable())  {
				return powerNode.isExtended() ? ConnectionType.EXTENDED : ConnectionType.SIDE;
			}
		} return ConnectionType.NONE;
	}

	// Horizontale Verbindung
	private boolean canConnectToSide(LevelAccessor level, BlockPos pos, BlockState state, BlockState neighborState, BlockPos neighborPos, Direction direction) {
		// The sturdiness test looks two blocks out in this direction; that flag only decides
		// whether a wall wire neighbour counts, since a plain WireBlock neighbour matches either
		// way.
		boolean sturdyFace = level.getBlockState(neighborPos.relative(direction)).isFaceSturdy(level, neighborPos.relative(direction), direction.getOpposite());
		return isWire(neighborState.getBlock(), sturdyFace);
	}

	private boolean canConnectToWall(LevelAccessor level, BlockPos pos, BlockState state, BlockState neighborState, BlockPos neighborPos, Direction direction) {
		// Needs the neighbour's face toward this wire to be sturdy, and the cell above (below on a
		// ceiling) to hold a wall wire facing back toward this wire, i.e. the opposite of
		// direction.
		if (!neighborState.isFaceSturdy(level, neighborPos, direction.getOpposite())) return false;

		BlockState blockStateAbove = level.getBlockState(isRoof(state) ? pos.below() : pos.above());
		// isWire also accepts plain wires here, but the following check only returns true for a
		// WallWireBlock, so a plain wire above ends in false.
		if (!isWire(blockStateAbove.getBlock(), true)) return false;
		if (blockStateAbove.getBlock() instanceof WallWireBlock) return blockStateAbove.getValue(WallWireBlock.FACING) == direction.getOpposite();

		return false;
	}

	// Raufklettern, UP
	private boolean canClimbUp(LevelAccessor level, BlockState neighborState, BlockPos neighborPos, BlockPos pos, BlockState blockState, Direction direction) {
		// Example: for a floor wire at y=64 with a solid block to the east at y=64, a wire on top
		// of it at y=65 and air at y=65 above this wire, all three flags are true and the east
		// side becomes UP.
		boolean blockSide = neighborState.isFaceSturdy(level, neighborPos, direction.getOpposite());
		boolean blockAbove = isWire(level.getBlockState(isRoof(blockState) ? neighborPos.below() : neighborPos.above()).getBlock(), true);
		boolean spaceAbove = level.getBlockState(isRoof(blockState) ? pos.below() : pos.above()).isAir();

		return blockAbove && blockSide && spaceAbove;
	}

	private boolean isRoof(BlockState blockState) {
		return blockState.getValue(FACING) == Direction.DOWN;
	}

	// Runterklettern, DOWN
	private boolean canClimbDown(LevelAccessor level, BlockState neighborState, BlockPos neighborPos, BlockPos pos, BlockState blockState, Direction direction) {
		// The neighbour cell itself must be air, and a wire must sit one block below it (above it
		// on a ceiling).
		boolean spaceAbove = level.getBlockState(pos.relative(direction)).isAir();
		boolean wireBelow = isWire(level.getBlockState(isRoof(blockState) ? neighborPos.above() : neighborPos.below()).getBlock(), true);

		return wireBelow && spaceAbove;
	}


	private boolean isWire(Block block, boolean connectToWall) {
		// The flag lets a WallWireBlock count as a wire; when it is false, only WireBlock
		// instances count.
		if (block instanceof WallWireBlock && connectToWall) return true;
		else	return block instanceof WireBlock;
	}

	// Gets the shape
	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext collisionContext) {
		// Coordinates are in sixteenths of a block: a 2x2 centre stub one pixel high, to which
		// each side adds an arm by connection type.
		VoxelShape shape = Block.box(7, 0, 7, 9, 1, 9);

		if (state.getValue(NORTH) == ConnectionType.SIDE) {
			shape = Shapes.or(shape, Block.box(7, 0, 0, 9, 1, 7));
		}
		if (state.getValue(SOUTH) == ConnectionType.SIDE) {
			shape = Shapes.or(shape, Block.box(7, 0, 9, 9, 1, 16));
		}
		if (state.getValue(EAST) == ConnectionType.SIDE) {
			shape = Shapes.or(shape, Block.box(9, 0, 7, 16, 1, 9));
		}
		if (state.getValue(WEST) == ConnectionType.SIDE) {
			shape = Shapes.or(shape, Block.box(0, 0, 7, 7, 1, 9));
		}

		// UP adds the floor arm and a one-pixel-thick strip rising the full height along that edge
		// of the block.
		if (state.getValue(NORTH) == ConnectionType.UP) {
			shape = Shapes.or(shape, Block.box(7, 0, 0, 9, 1, 7));
			shape = Shapes.or(shape, Block.box(7, 1, 0, 9, 16, 1));
		}
		if (state.getValue(SOUTH) == ConnectionType.UP) {
			shape = Shapes.or(shape, Block.box(7, 0, 9, 9, 1, 16));
			shape = Shapes.or(shape, Block.box(7, 1, 15, 9, 16, 16));
		}
		if (state.getValue(EAST) == ConnectionType.UP) {
			shape = Shapes.or(shape, Block.box(9, 0, 7, 16, 1, 9));
			shape = Shapes.or(shape, Block.box(15, 1, 7, 16, 16, 9));
		}
		if (state.getValue(WEST) == ConnectionType.UP) {
			shape = Shapes.or(shape, Block.box(0, 0, 7, 7, 1, 9));
			shape = Shapes.or(shape, Block.box(0, 1, 7, 1, 16, 9));
		}

		// DOWN arms reach one pixel past the block edge, for example from z=7 to z=-1 on the north
		// side.
		if (state.getValue(NORTH) == ConnectionType.DOWN) {
			shape = Shapes.or(shape, Block.box(7, 0, -1, 9, 1, 7));
		}
		if (state.getValue(SOUTH) == ConnectionType.DOWN) {
			shape = Shapes.or(shape, Block.box(7, 0, 9, 9, 1, 17));
		}
		if (state.getValue(EAST) == ConnectionType.DOWN) {
			shape = Shapes.or(shape, Block.box(9, 0, 7, 17, 1, 9));
		}
		if (state.getValue(WEST) == ConnectionType.DOWN) {
			shape = Shapes.or(shape, Block.box(-1, 0, 7, 7, 1, 9));
		}

		// Shapes für EXTENDED-Zustände
		if (state.getValue(NORTH) == ConnectionType.EXTENDED) {
			shape = Shapes.or(shape, Block.box(7, 0, -9, 9, 1, 7));
		}
		if (state.getValue(SOUTH) == ConnectionType.EXTENDED) {
			shape = Shapes.or(shape, Block.box(7, 0, 9, 9, 1, 25));
		}
		if (state.getValue(EAST) == ConnectionType.EXTENDED) {
			shape = Shapes.or(shape, Block.box(9, 0, 7, 25, 1, 9));
		}
		if (state.getValue(WEST) == ConnectionType.EXTENDED) {
			shape = Shapes.or(shape, Block.box(-9, 0, 7, 7, 1, 9));
		}

		// Every box above is built for a floor wire; ceiling wires pass the result through
		// DirectionHelper.invertShape.
		return isRoof(state) ? DirectionHelper.invertShape(shape) : shape;
	}


	@Override
	public boolean isRandomlyTicking(BlockState state) {
		return true;
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Writes the state only when a connection has changed, which avoids a block update on
		// every tick.
		if (!level.isClientSide) {
			BlockState updatedState = getConnectionState(level, state, pos);

			if (!state.equals(updatedState)) {
				// Flag 3 both notifies neighbours and sends the change to clients.
				level.setBlock(pos, updatedState, 3);
			}

			// Rescheduling one tick ahead keeps connections recomputed every game tick for as long
			// as the wire exists.
			level.scheduleTick(pos, this, 1);
		}

		// Breaks the wire with drops once its support is gone.
		if (!this.canSurvive(state, level, pos)) {
			level.destroyBlock(pos, true);
		}
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
		super.onPlace(state, level, pos, oldState, isMoving);
		if (!level.isClientSide) {
			// Starts the one-tick loop that tick keeps going.
			level.scheduleTick(pos, this, 1);
		}
	}

	@Override
	public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		Direction facing = state.getValue(WireBlock.FACING);
		// The support is the block behind the facing: below for a floor wire, where its top face
		// is tested, and above for a ceiling wire, where its bottom face is tested.
		BlockPos support = pos.relative(facing.getOpposite());
		BlockState connectedBlock = level.getBlockState(support);

		return connectedBlock.isFaceSturdy(level, support, facing);
	}

	@Override
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
		// Always a single copper wire, regardless of the state or the loot context.
		return Collections.singletonList(new ItemStack(ModItems.COPPER_WIRE.get()));
	}

	public enum ConnectionType implements StringRepresentable {
		NONE, SIDE, UP, DOWN, EXTENDED;

		@Override
		public String getSerializedName() {
			// The lowercase names are the property values written into block states, and
			// Locale.ROOT keeps them the same under any system locale.
			return name().toLowerCase(Locale.ROOT);
		}
	}
}
