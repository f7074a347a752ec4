/*
 * Extends the unfired pot's ON_CAMPFIRE state with a horizontal FACING and gives a taller outline.
 * Placement first takes the pot's state, which detects the campfire below and notifies it, and
 * then sets FACING toward the player. The campfire survival check and the firing ticker are
 * inherited from UnfiredPotBlock. The ticker only ticks the entity made here if it is an
 * UnfiredBlockEntity.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Raw clay distillation earthenware. It fires into the distillation earthenware, which keeps this
 * block's FACING, so the outlet stays on the side it was placed with.
 */
public class UnfiredDistillationBlock extends UnfiredPotBlock {
    /**
     * Vanilla's horizontal facing, limited to the four horizontal directions.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public UnfiredDistillationBlock() {
        super();
        // Registered again because this state definition also holds FACING. It sets both
        // properties explicitly rather than leaving FACING at its first value.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(ON_CAMPFIRE, false));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Same outline as the fired earthenware, which rises above one block.
        if (state.getValue(ON_CAMPFIRE)) return Block.box(0.0F, -9.0F, 0.0F, 16.0F, 16.0F, 16.0F);
        // 25 pixels tall, 9 above the block's top. On a campfire the same height is shifted down
        // 9, to run from -9 to 16.
        return Block.box(0.0F, 0.0F, 0.0F, 16.0F, 25.0F, 16.0F);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // super supplies ON_CAMPFIRE and notifies the campfire below. Setting FACING afterwards
        // keeps both. A player looking south places it facing north.
        return super.getStateForPlacement(context).setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's ON_CAMPFIRE must stay registered, or the parent's setValue calls and
        // canSurvive would throw.
        super.createBlockStateDefinition(builder);
        builder.add(FACING);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Uses the distillation's own registered entity type, not the pot's.
        return ModBlockEntities.UNFIRED_DISTILLATION_ENTITY.get().create(pos, state);
    }
}
