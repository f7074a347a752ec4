/*
 * A glass pot block of glass vessel material that adds a filled flag to the parent pot's campfire
 * and sealed flags, all off by default, and backs each placed block with a GlassPotBlockEntity.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.GlassPotBlockEntity;
import com.gallalin.stoneworld.fluid.VesselMaterial;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.Nullable;

public class GlassPot extends PotBlock {
    public static final BooleanProperty FILLED = BooleanProperty.create("filled");

    public GlassPot() {
        super("Glass Pot", true, VesselMaterial.GLASS);
        // ON_CAMPFIRE and SEALED come from the parent class; setting FILLED here only works
        // because createBlockStateDefinition registers it, and that runs before this line.
        registerDefaultState(stateDefinition.any()
                .setValue(ON_CAMPFIRE, false)
                .setValue(SEALED, false)
                .setValue(FILLED, false)
        );
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Calling super first keeps the parent's properties in the state definition; leaving it
        // out would make setting ON_CAMPFIRE or SEALED throw.
        super.createBlockStateDefinition(builder);
        builder.add(FILLED);
    }

    // BE
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GlassPotBlockEntity(pos, state);
    }
}
