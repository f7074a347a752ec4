/*
 * Places wire by choosing between two blocks based on the clicked face: a floor or ceiling wire
 * for the top or bottom face, and a wall wire for side faces, each with FACING set to the clicked
 * face. Placement is refused if that spot is occupied or if the chosen state cannot survive there.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.WallWireBlock;
import com.gallalin.stoneworld.block.WireBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class WireItem extends BlockItem {
    /**
     * Both blocks are looked up once, when the item is constructed, so their registry entries must
     * already be available then.
     */
    private final Block wireBlock = ModBlocks.WIRE_BLOCK.get();
    private final Block wallWireBlock = ModBlocks.WALL_WIRE_BLOCK.get();

    public WireItem() {
        super(ModBlocks.WIRE_BLOCK.get(), new Properties());
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Direction clickedFace = context.getClickedFace();
        // The wire goes into the block next to the clicked face if that spot can be replaced.
        BlockPos placePos = pos.relative(clickedFace);
        BlockState stateToPlace;

        if (clickedFace == Direction.UP || clickedFace == Direction.DOWN) {
            stateToPlace = wireBlock.defaultBlockState().setValue(WireBlock.FACING, clickedFace);
        } else {
            stateToPlace = wallWireBlock.defaultBlockState().setValue(WallWireBlock.FACING, clickedFace);
        }

        if (!level.getBlockState(placePos).canBeReplaced()) {
            return InteractionResult.FAIL;
        }

        if (!stateToPlace.canSurvive(level, placePos)) {
            return InteractionResult.FAIL;
        }

        // UPDATE_ALL notifies neighbours and sends the change to clients.
        level.setBlock(placePos, stateToPlace, Block.UPDATE_ALL);
        ItemStack stack = context.getItemInHand();
        stack.shrink(1);
        return InteractionResult.SUCCESS;
    }



    private boolean hasSturdyNeighbor(Level level, BlockPos placePos, Direction viewAngle) {
        BlockPos neighborPos = placePos.relative(viewAngle);
        BlockState neighborState = level.getBlockState(neighborPos);
        return neighborState.isFaceSturdy(level, neighborPos, viewAngle.getOpposite());
    }
}
