/*
 * Runs a fuel-burning campfire whose block entity holds fuel and cookable items, while the block
 * state carries lit, facing, a 0–3 fuel level and whether the space above is occupied. When a
 * campfire first appears on the server with no filled fuel slots, it gets one thatch block as
 * fuel. The ticker hands every tick to the block entity. The public try* helpers look up the block
 * entity at a position and delegate to it, answering false when no campfire entity is there. Lit
 * campfires set living entities that step on them on fire, and breaking the block makes the entity
 * drop its contents before the normal loot.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.blockentity.CustomCampfireBlockEntity;
import com.gallalin.stoneworld.item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CustomCampfireBlock extends IgnitableBlock {
    /**
     * Ranges 0 to 3, so isFuelFull treats the top value 3 as full.
     */
    public static final IntegerProperty FUEL_LEVEL = IntegerProperty.create("fuel_level", 0, 3);
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * True while the block directly above is anything but air; kept current only by
     * neighborChanged.
     */
    public static final BooleanProperty TOPPED = BooleanProperty.create("topped");

    public CustomCampfireBlock(BlockBehaviour.Properties pProperties) {
        super(5, pProperties);
        // A fresh campfire is unlit, faces north, shows no fuel and has nothing on top.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(LIT, false)
                .setValue(FACING, Direction.NORTH)
                .setValue(FUEL_LEVEL, 0)
                .setValue(TOPPED, false));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Same shape for every state: full 16x16 footprint but only 7 of 16 pixels tall, which the
        // distillation vessel's lowered shape sits on.
        return Block.box(0.0F, 0.0F, 0.0F, 16.0F, 7.0F, 16.0F);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.onPlace(state, level, pos, oldState, isMoving);

        // The oldState check skips changes where only this campfire's own state changes, such as
        // lighting or a fuel level update, so fuel is seeded only when the block is newly placed
        // over a different block.
        if (!level.isClientSide && !oldState.is(state.getBlock())) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity instanceof CustomCampfireBlockEntity campfire &&
                    campfire.getFilledFuelSlots() == 0) {
                ItemStack defaultFuel = new ItemStack(ModItems.THATCH_BLOCK.get());
                // The boolean result is ignored. The visual update then lets FUEL_LEVEL follow the
                // new fuel.
                campfire.tryInsertFuel(defaultFuel);
                campfire.updateFuelVisualLevel();
            }
        }
    }

    /**
     * False when there is no campfire block entity, otherwise true only if nothing cookable is
     * held; DistillationEarthenwareBlock uses this to decide whether a vessel may stay on top.
     */
    public boolean isClear(Level level, BlockPos pos) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity instanceof CustomCampfireBlockEntity campfire) {
            return !campfire.hasCookable();
        }
        return false;
    }

    public boolean isFuelFull(BlockState state) {
        return state.getValue(FUEL_LEVEL) == 3;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CustomCampfireBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is returned on both client and server, and the instanceof check makes it do
        // nothing for any other entity type.
        return (lvl, pos, blockState, be) -> {
            if (be instanceof CustomCampfireBlockEntity campfire) {
                campfire.tick(lvl);
            }
        };
    }

    public boolean tryInsertFuel(Level level, BlockPos pos, ItemStack stack) {
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof CustomCampfireBlockEntity campfire) {
            return campfire.tryInsertFuel(stack);
        }
        return false;
    }

    public boolean tryPlaceCookable(Level level, BlockPos pos, ItemStack stack) {
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof CustomCampfireBlockEntity campfire) {
            return campfire.tryInsertCookable(stack);
        }
        return false;
    }

    public boolean tryTakeCookable(Level level, BlockPos pos, Player player) {
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof CustomCampfireBlockEntity campfire) {
            return campfire.tryTakeCookedItem(level, pos, player);
        }
        return false;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(FUEL_LEVEL);
        builder.add(FACING);
        builder.add(TOPPED);
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.neighborChanged(state, level, pos, block, fromPos, isMoving);
        // Changes at any neighbour other than the block directly above are ignored after the super
        // call.
        if (!fromPos.equals(pos.above())) return;
        BlockState aboveState = level.getBlockState(pos.above());
        // Any non-air block counts, so placing a vessel above flips TOPPED to true and breaking it
        // flips it back.
        boolean isTopped = !aboveState.isAir();
        if (state.getValue(TOPPED) != isTopped) {
            // Writes only on a real change, with flag 3 (neighbour update plus client sync), so
            // repeated notifications don't churn the state.
            level.setBlock(pos, state.setValue(TOPPED, isTopped), 3);
        }
    }

    public void animateTick(BlockState stateIn, Level worldIn, BlockPos pos, RandomSource rand)
    {
        if (!stateIn.getValue(LIT)) {
            return;
        }
        // About one animation tick in five crackles, with volume between 0.5 and 0.7 and pitch
        // between 0.9 and 1.1.
        if (rand.nextDouble() < 0.2D) {
            worldIn.playLocalSound(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, SoundEvents.CAMPFIRE_CRACKLE, SoundSource.BLOCKS, 0.5F + rand.nextFloat() * 0.2F, 0.9F + rand.nextFloat() * 0.2F, false);
        }

    }

    public void stepOn(Level pLevel, BlockPos pPos, BlockState pState, Entity pEntity) {
        // Server side only. Math.max keeps a longer existing burn, so an entity already burning
        // longer than three times Stoneworld.SEC is not shortened.
        if (!pLevel.isClientSide && pState.getValue(LIT) && pEntity instanceof LivingEntity livingEntity) {
            int currentFire = pEntity.getRemainingFireTicks();
            livingEntity.setRemainingFireTicks(Math.max(currentFire, Stoneworld.SEC * 3));
        }
        super.stepOn(pLevel, pPos, pState, pEntity);
    }

    public BlockState getStateForPlacement(BlockPlaceContext pContext) {
        // Faces back toward the placing player; fuel level and TOPPED stay at their defaults until
        // neighbours or the block entity change them.
        return this.defaultBlockState()
                .setValue(LIT, false)
                .setValue(FACING, pContext.getHorizontalDirection().getOpposite());
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder)  {
        // The block entity comes from the loot context and spills its stored items into the world
        // as a side effect; the returned list is still the ordinary block loot.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (be instanceof CustomCampfireBlockEntity campfire) {
            campfire.dropAllItems();
        }
        return super.getDrops(state, builder);
    }
}
