package com.gallalin.stoneworld.block.dummys;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Never placed in the world: it only holds the models of moving parts (disk, cranks, grinding
 * wheels, drum, mixer fluids), one per "facing=<dir>" variant, which the block entity renderers
 * draw themselves.
 */
public class DummyFacingBlock extends Block {
    /**
     * Horizontal only: the models exist for north, south, east and west, never up or down.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public DummyFacingBlock() {
        // No loot table and no occlusion, since the block never stands in the world and only lends
        // its models.
        super(BlockBehaviour.Properties.of()
                .noOcclusion()
                .noLootTable());
        // North is the variant used when no facing is chosen.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }
}
