package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.LightBulbBlockEntity;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Light bulb fed by the wire network; its block entity sets POWERED while it has power, and the
 * bulb gives light only then.
 */
public class LightBulbBlock extends Block implements EntityBlock {
    /**
     * Set by the block entity, never by a click. It also drives the light level.
     */
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");

    /**
     * The plain bulb, with its bamboo filament open to the air.
     */
    public LightBulbBlock() {
        // With sealing 0 the powered bulb glows at 10.
        this(0);
    }

    /**
     * sealing counts the seals around the filament: the powered bulb glows at 10, and 5 brighter
     * for each seal, up to the full 15 of the sealed bulb (1).
     */
    public LightBulbBlock(int sealing) {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.QUARTZ)
                .strength(0.3f)
                .noOcclusion()
                .sound(SoundType.GLASS)
                .lightLevel(state -> state.getValue(POWERED) ? Math.min(15, 10 + 5 * sealing) : 0));
        // A new bulb starts dark until its block entity finds power.
        this.registerDefaultState(this.stateDefinition.any().setValue(POWERED, false));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A 6x6 base, 9 pixels tall.
        return Block.box(5, 0, 5, 11, 9, 11);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWERED);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LightBulbBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Power is spent on the server only; POWERED reaches the client with the block update.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            if (be instanceof LightBulbBlockEntity lightBulb) {
                // The state passed here is the one the ticker was given. The block entity compares
                // it to decide when to flip POWERED.
                lightBulb.tick(lvl, pos, blockState, lightBulb);
            }
        };
    }
}
