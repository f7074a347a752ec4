/*
 * Acts as a horizontally facing block that fills two columns, each two blocks high. Placing the
 * BASE cell writes TOP, BACK and BACK_TOP cells around it, each with the same FACING and its own
 * PART. getBasePos maps any cell back to its BASE, and canSurvive and onRemove depend on that.
 * Breaking any cell clears all four positions through destroyMultiblock. Only the BASE cell
 * renders a model. The outline is defined once facing NORTH, rotated to FACING, then shifted so
 * every cell reports the same combined shape.
 */
package com.gallalin.stoneworld.block.multiblock;

import com.gallalin.stoneworld.util.DirectionHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class OneByTwoByTwoBlock extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /**
     * Records which of the four cells a state represents; values serialize as their lowercase
     * names, e.g. back_top.
     */
    public static final EnumProperty<Part> PART = EnumProperty.create("part", Part.class);

    public OneByTwoByTwoBlock(BlockBehaviour.Properties properties) {
        // noOcclusion is needed because the model reaches past the BASE cell and three cells
        // render nothing, so they must not cull neighbouring faces.
        super(properties.requiresCorrectToolForDrops().noOcclusion());
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {

        Direction facing = state.getValue(FACING);
        Part part = state.getValue(PART);

        // Collision-Shape relativ zum BASE:
        VoxelShape fullShape = getBaseShape();

        // Shape von NORTH in die Blickrichtung drehen
        VoxelShape rotated = DirectionHelper.rotateShape(Direction.NORTH, facing, fullShape);

        // Position relativ zum BASE berechnen
        BlockPos basePos = switch (part) {
            // Each case undoes the offset that onPlace used to put that cell, so all four cells
            // resolve to the same BASE.
            case BASE -> pos;
            case TOP -> pos.below();
            case BACK -> pos.relative(facing.getOpposite());
            case BACK_TOP -> pos.relative(facing.getOpposite()).below();
        };

        // Example: BACK_TOP facing NORTH at (5,65,3) gives a base at (5,64,4). That makes dx=0,
        // dy=1 and dz=-1, so the shape moves by (0,-1,1), down and back onto the BASE.
        double dx = pos.getX() - basePos.getX();
        double dy = pos.getY() - basePos.getY();
        double dz = pos.getZ() - basePos.getZ();

        return rotated.move(-dx, -dy, -dz);
    }

    // Hilfsmethode: Standard-Shape im NORTH-System
    protected VoxelShape getBaseShape() {
        // From z=-16 to 16 the box covers the BASE cell and the cell north of it, which is where
        // BACK sits when facing NORTH. Height 32 also covers TOP.
        return Block.box(0, 0, -16, 16, 32, 16); // 1 Breite, 2 Höhen, 2 Tiefen
    }

    public enum Part implements StringRepresentable {
        BASE,
        TOP,
        BACK,
        BACK_TOP;

        @Override
        public String getSerializedName() {
            return this.name().toLowerCase();
        }
    }


    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces the player: looking north places the block facing SOUTH, so BACK goes one block
        // south.
        Direction facing = context.getHorizontalDirection().getOpposite();
        BlockPos basePos = context.getClickedPos();
        Level level = context.getLevel();

        // Prüfen, ob alle Positionen frei sind
        if (!canPlaceMultiblock(level, basePos, facing)) {
            return null; // Platzierung verweigern
        }

        return this.defaultBlockState()
                .setValue(FACING, facing)
                .setValue(PART, Part.BASE);
    }

    /**
     * Checks the three cells besides the clicked one. Every one of them must be air, or placement
     * returns null.
     */
    private boolean canPlaceMultiblock(Level level, BlockPos pos, Direction facing) {
        BlockPos backPos = pos.relative(facing);
        BlockPos topPos = pos.above();
        BlockPos backTopPos = backPos.above();

        return level.getBlockState(backPos).isAir()
                && level.getBlockState(topPos).isAir()
                && level.getBlockState(backTopPos).isAir();
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Only the server spawns the parts. Only a BASE state triggers it, so the TOP, BACK and
        // BACK_TOP states written below do not spawn parts again.
        if (!level.isClientSide && state.getValue(PART) == Part.BASE) {
            Direction facing = state.getValue(FACING);
            BlockPos backPos = pos.relative(facing);
            BlockPos topPos = pos.above();
            BlockPos backTopPos = backPos.above();

            // Derived from state, so every part keeps the BASE's FACING; only PART is changed.
            BlockState backState = state.setValue(PART, Part.BACK);
            level.setBlock(backPos, backState, Block.UPDATE_ALL);
            level.setBlock(topPos, backState.setValue(PART, Part.TOP), Block.UPDATE_ALL);
            level.setBlock(backTopPos, backState.setValue(PART, Part.BACK_TOP), Block.UPDATE_ALL);
        }
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        Part part = state.getValue(PART);

        // BASE-Teil: Platz für die übrigen Teile prüfen
        if (part == Part.BASE) {
            return canPlaceMultiblock((Level) level, pos, facing);
        }

        BlockPos basePos = getBasePos(state, pos);
        // A non-BASE cell survives only while a BASE of this class is at the position getBasePos
        // computes.
        return level.getBlockState(basePos).getBlock() instanceof OneByTwoByTwoBlock &&
                level.getBlockState(basePos).getValue(PART) == Part.BASE;
    }

    /**
     * The default branch covers BASE itself, which returns its own position.
     */
    public BlockPos getBasePos(BlockState state, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        Part part = state.getValue(PART);

        return switch (part) {
            case TOP -> pos.below();
            case BACK -> pos.relative(facing.getOpposite());
            case BACK_TOP -> pos.relative(facing.getOpposite()).below();
            default -> pos;
        };
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Skipped when only the state changes within this block, e.g. FACING or PART, so the
        // structure is only torn down when a different block replaces the cell.
        if (!state.is(newState.getBlock())) {
            Direction facing = state.getValue(FACING);
            Part part = state.getValue(PART);
            BlockPos basePos = part == Part.BASE ? pos : getBasePos(state, pos);

            destroyMultiblock(level, basePos, facing, part);

            // Only the BASE cell passes removal on to the superclass; the other cells return after
            // clearing the structure.
            if(part == Part.BASE) {
                super.onRemove(state, level, pos, newState, movedByPiston);
            }
        } else {
            super.onRemove(state, level, pos, newState, movedByPiston);
        }
    }

    private void destroyMultiblock(Level level, BlockPos basePos, Direction facing, Part part) {
        BlockPos backPos = basePos.relative(facing);
        BlockPos topPos = basePos.above();
        BlockPos backTopPos = backPos.above();

        // Only BASE removal drops what the base holds; the one item for the whole multiblock
        // comes from getDrops of the broken cell.
        // UPDATE_SUPPRESS_DROPS stops the four air replacements from dropping anything more.
        if(part == Part.BASE) {
            // Called only when the BASE cell is the one removed, before any cell is cleared to
            // air.
            dropItself(level, basePos);
        }

        // All four cells, the broken one included, are set to air in this fixed order, with block
        // drops suppressed.
        level.setBlock(basePos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
        level.setBlock(backPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
        level.setBlock(topPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
        level.setBlock(backTopPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Only the BASE cell draws the model; the shape from getShape still covers the full
        // structure.
        return state.getValue(PART) == Part.BASE ? RenderShape.MODEL : RenderShape.INVISIBLE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here or the setValue calls on FACING and PART fail.
        builder.add(FACING, PART);
    }

    /**
     * Hook with an empty body, called from destroyMultiblock when the BASE is removed.
     */
    protected void dropItself(Level level, BlockPos basePos) {
    }

    /**
     * Returns exactly one item of this block whatever the PART or loot parameters.
     */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Drops come only from a harvest with the right tool (or a blast), so a wrong tool or
        // creative mode gives no item.
        return List.of(new ItemStack(this));
    }
}
