/*
 * A two-block stone villager statue built on BaseWithTopBlock, where PART tells base from top.
 * Using the top forwards to the base. Using a FluidStorageItem that holds revival fluid empties
 * that item and replaces the statue with a live villager: a sound and steam at the base, the block
 * destroyed with drops suppressed, and a server-side villager spawned facing the statue's way.
 * Other breaks drop pebbles, and the outline is the body shape rotated from north to FACING.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.block.multiblock.BaseWithTopBlock;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.DirectionHelper;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VillagerStatueBlock extends BaseWithTopBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public VillagerStatueBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).sound(SoundType.STONE).strength(1.5f).noOcclusion());
        registerDefaultState(defaultBlockState().setValue(PART, Part.BASE).setValue(FACING, Direction.NORTH));
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The top half has no handling of its own: the call recurses with the base's state and
        // position, so everything below runs on the base.
        if (state.getValue(PART) == Part.TOP) {
            return useItemOn(stack, level.getBlockState(pos.below()), level, pos.below(), player, hand, hitResult);
        }

        if (stack.getItem() instanceof FluidStorageItem fluidStorageItem) {
            if (tryRevivalFluid(stack, fluidStorageItem)) {
                curePetricfication(level, pos);
            }
        }

        // SUCCESS is returned even when the item is not a fluid container or holds another fluid,
        // so the use is consumed either way.
        return ItemInteractionResult.SUCCESS;
    }

    private boolean tryRevivalFluid(ItemStack stack, FluidStorageItem fluidStorageItem) {
        FluidStorage fluidStorage = fluidStorageItem.getFluidStorage(stack);
        // Only a non-empty store whose fluid is the revival fluid counts, and flush is called on
        // the held stack before the cure runs.
        if (!fluidStorage.isEmpty() && fluidStorage.getFluidType().isSame(ModFluids.REVIVAL_FLUID.get())) {
            fluidStorageItem.flush(stack);
            return true;
        }
        return false;
    }


    public static void curePetricfication(Level level, BlockPos basePos) {
        level.playSound(null, basePos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1F, 1F);
        ParticleHelper.spawnSteamParticles(level, basePos, 20, -1F);
        // Facing must be read before destroyBlock, because the base position holds a different
        // state afterwards and the villager would have no orientation to copy.
        Direction facing = level.getBlockState(basePos).getValue(FACING);
        // The drop-suppression calls surround only the destroy, so this removal yields no drops
        // while later drops are unaffected.
        startSuppressingDrops();
        level.destroyBlock(basePos, false);
        stopSuppressingDrops();
        spawnVillagerFromStatue(level, basePos, facing);
    }

    public static void spawnVillagerFromStatue(Level level, BlockPos basePos, Direction facing) {
        // Entities are spawned only on the server; on the client the block change and effects
        // above still happen, but no villager is created here.
        if(level.isClientSide) {
            return;
        }
        Villager villager = EntityType.VILLAGER.create(level);
        if (villager != null) {
            float yaw = facing.toYRot();
            // The villager stands at the horizontal centre of the base block: a base at (10, 64,
            // -3) gives (10.5, 64, -2.5). Overall, head and body yaw all take the statue's facing.
            villager.moveTo(basePos.getX() + 0.5, basePos.getY(), basePos.getZ() + 0.5);
            villager.setYRot(yaw);
            villager.setYHeadRot(yaw);
            villager.setYBodyRot(yaw);
            // The "cured" tag is attached before the entity is added to the level.
            villager.addTag("cured");
            level.addFreshEntity(villager);
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos basePos = context.getClickedPos();
        Direction facing = context.getHorizontalDirection().getOpposite();
        Level level = context.getLevel();
        // A null state cancels the placement when canPlaceMultiblock rejects this base position.
        if (!canPlaceMultiblock(level, basePos)) {
            return null;
        }
        return defaultBlockState().setValue(PART, Part.BASE).setValue(FACING, facing);
    }

    @Override
    protected void dropSelf(Level level, BlockPos basePos) {
        // nextInt(5) yields 0 to 4, so 4 to 8 pebbles drop; a roll of 2 gives 6. A new
        // RandomSource is created on each call instead of using the level's.
        int random = RandomSource.create().nextInt(5) + 4;
        ItemStack pebbles = new ItemStack(ModItems.PEBBLE.get(), random);
        Block.popResource(level, basePos, pebbles);
    }

    @Override
    protected VoxelShape getBaseShape(BlockState state) {
        Direction facing = state.getValue(FACING);
        // The body is modelled facing north, so it is rotated from north to the stored facing.
        return DirectionHelper.rotateShape(Direction.NORTH, facing, getBodyShape());
    }


    public VoxelShape getBodyShape() {
        // The union of five boxes in pixel units spans y 0 to 32, covering both blocks of the
        // statue; the widest box runs from x 3.9 to 12.1.
        VoxelShape shape = box(3.9, 22, 4, 12.1, 32, 12);
        shape = Shapes.or(shape, box(7, 21, 2, 9, 25, 4));
        shape = Shapes.or(shape, box(4, 12, 5, 12, 24, 11));
        shape = Shapes.or(shape, box(8, 0, 6, 12, 12, 10));
        shape = Shapes.or(shape, box(4, 0, 6, 8, 12, 10));
        return shape;
    }
}
