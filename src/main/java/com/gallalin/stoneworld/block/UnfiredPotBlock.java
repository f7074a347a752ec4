package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.ModBlockEntities;
import com.gallalin.stoneworld.blockentity.UnfiredBlockEntity;
import com.gallalin.stoneworld.client.ModBlockProperties;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Raw clay pot. Its UnfiredBlockEntity fires it in place into the fired pot, faster when warm or
 * set on a lit campfire. ON_CAMPFIRE works as on the fired pot and is carried over to it.
 */
public class UnfiredPotBlock extends Block implements EntityBlock {
    /**
     * This is the same property object the fired pot uses, so its value can be copied straight
     * across when firing.
     */
    public static final BooleanProperty ON_CAMPFIRE = ModBlockProperties.ON_CAMPFIRE;

    public UnfiredPotBlock() {
        // Copies the decorated pot's properties but is weaker, at strength 0.5.
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.DECORATED_POT)
                .strength(0.5f)
                .sound(SoundType.DECORATED_POT));
        this.registerDefaultState(this.stateDefinition.any().setValue(ON_CAMPFIRE, false));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Same outline as the fired pot: on a campfire it sinks 9 pixels into the fire.
        if (state.getValue(ON_CAMPFIRE)) return Block.box(0.0F, -9, 0.0F, 16.0F, 7.0F, 16.0F);
        // A full cube when it stands anywhere else.
        return Block.box(0.0F, 0.0F, 0.0F, 16.0F, 16.0F, 16.0F);
    }

    /**
     * Off a campfire it stands anywhere; on one it needs a clear campfire below.
     */
    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // A pot placed off a campfire never breaks for lack of support.
        if (!state.getValue(ON_CAMPFIRE)) return true;
        if (level.getBlockState(pos.below()).getBlock() instanceof CustomCampfireBlock campfire) {
            return campfire.isClear((Level) level, pos.below());
        }
        // Any other block below, including air, means it cannot stay.
        return false;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos below = context.getClickedPos().below();
        Level level = context.getLevel();
        // Only the custom campfire counts. A vanilla campfire below leaves ON_CAMPFIRE false.
        boolean onCampfire = level.getBlockState(below).getBlock() instanceof CustomCampfireBlock;
        // Lets the campfire notice the block set on top of it.
        level.updateNeighborsAt(below, this);
        // ON_CAMPFIRE is fixed at placement. It is never set later if a campfire appears
        // underneath.
        return this.defaultBlockState().setValue(ON_CAMPFIRE, onCampfire);
    }

    /**
     * A pot that loses its campfire breaks with its drops.
     */
    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only a change below is checked, and only for a pot placed on a campfire.
        if (direction == Direction.DOWN && state.getValue(ON_CAMPFIRE) && !canSurvive(state, level, pos)) {
            // true makes the broken pot drop its items.
            level.destroyBlock(pos, true);
            // Returning air keeps the shape update from putting the pot back.
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ON_CAMPFIRE);
    }

    /**
     * The registered type knows the firing time and the fired block.
     */
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A subclass with a different fired result overrides this with its own type.
        return ModBlockEntities.UNFIRED_POT_ENTITY.get().create(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Firing runs on the server only.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            // The ticker's type is unchecked, so only an UnfiredBlockEntity is fired.
            if (be instanceof UnfiredBlockEntity unfired) {
                UnfiredBlockEntity.tick(lvl, blockState, unfired);
            }
        };
    }
}
