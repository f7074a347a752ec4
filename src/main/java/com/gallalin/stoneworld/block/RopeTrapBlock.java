/*
 * A ground block whose clicks all go to its RopeTrapStorageEntity, which returns the interaction
 * result itself. Without that entity the click passes to the default interaction. FACING is set
 * toward the placing player. Breaking asks the entity to drop its items and yields the trap as the
 * only drop. The block has no ticker, so any timed behaviour has to come from elsewhere.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.RopeTrapStorageEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Rope snare on the ground holding one bait item, which lures nearby animals. FACING turns the
 * bait as it lies on the floor.
 */
public class RopeTrapBlock extends Block implements EntityBlock {
    /**
     * Vanilla's horizontal facing, limited to the four horizontal directions.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public RopeTrapBlock() {
        // noCollission lets players and animals walk through the trap. Only its outline can be
        // targeted.
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(0.5f)
                .noCollission()
                .sound(SoundType.WOOL));
        // NORTH is the facing of any state made without a placement context.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    /**
     * Bait goes in, comes out or is swapped by the block entity; anything else passes to the
     * default interaction.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (level.getBlockEntity(pos) instanceof RopeTrapStorageEntity trap) {
            // The trap's result is returned unchanged, so the entity alone decides whether the
            // default interaction also runs.
            return trap.interact(level, player, hand);
        }
        // Reached when no block entity is present or it is of another type. The click then falls
        // through to the block's no-item interaction.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A 14×14 mat with a 1-pixel margin on each side, 2 pixels high.
        return Block.box(1, 0, 1, 15, 2, 15);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Opposite of the player's facing. A player looking east places the trap facing west.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this, the setValue calls on FACING in the constructor and placement would throw.
        builder.add(FACING);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RopeTrapStorageEntity(pos, state);
    }

    /**
     * The bait spills into the world and the trap drops itself.
     */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // BLOCK_ENTITY is optional in the loot parameters. When it is absent, only the trap itself
        // drops.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (be instanceof RopeTrapStorageEntity trap) {
            trap.dropAllItems();
        }
        // A fixed list, so no loot table is used for this block.
        return List.of(new ItemStack(this));
    }
}
