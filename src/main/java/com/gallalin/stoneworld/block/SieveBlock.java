/*
 * A sieve block whose SieveBlockEntity holds a mesh and siftable input. Right-clicks remove the
 * mesh, insert one, load a single item or sift, in that order of priority. A MESH state property
 * with the values NONE and BASIC defaults to NONE; nothing in this block's code changes it.
 * Breaking the sieve spills the entity's items and always yields the sieve itself.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.SieveBlockEntity;
import com.gallalin.stoneworld.item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class SieveBlock extends Block implements EntityBlock {

    /**
     * Mesh kinds exposed through the MESH state property; each serialized name is the string
     * passed to the constant.
     */
    public enum MeshType implements StringRepresentable {
        NONE("none"),
        BASIC("basic");

        private final String name;

        MeshType(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }

    /**
     * Only the default value is set in this class.
     */
    public static final EnumProperty<MeshType> MESH = EnumProperty.create("mesh", MeshType.class);

    public SieveBlock() {
        super(BlockBehaviour.Properties.of()
                .strength(1.0F)
                .sound(SoundType.WOOD));
        registerDefaultState(stateDefinition.any().setValue(MESH, MeshType.NONE));
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos blockPos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Priority: a sneak with a mesh fitted removes it. Holding a mesh item inserts one. A
        // fitted mesh with non-empty input space loads one item. A sieve ready to process sifts on
        // any click.
        BlockEntity entity = level.getBlockEntity(blockPos);
        if (entity instanceof SieveBlockEntity sieve) {
            // tryPickup checks hasMesh again before extracting.
            if (player.isShiftKeyDown() && sieve.hasMesh() && tryPickup(level, blockPos, player)) {
                return ItemInteractionResult.SUCCESS;
            } else if (isMeshItem(stack)) {
                // One mesh is inserted whenever a mesh item is held, and exactly one is taken from
                // the stack.
                sieve.insertMesh(stack.copyWithCount(1));
                stack.shrink(1);
                return ItemInteractionResult.SUCCESS;
            } else if (sieve.hasMesh() && !stack.isEmpty() && !sieve.canProcess()) {
                // Loading happens only while canProcess is false, so one item is accepted per
                // click. For example, a held stack of 10 accepted items leaves 9.
                if (sieve.tryInputSiftable(stack.copyWithCount(1))) {
                    stack.shrink(1);
                    return ItemInteractionResult.SUCCESS;
                } else {
                    // A rejected item still returns CONSUME, so the click is spent and nothing
                    // else runs.
                    return ItemInteractionResult.CONSUME;
                }
            } else if (sieve.canProcess()) {
                // Reached with any held stack, empty or not, once the sieve can process.
                sieve.sift(level, blockPos);
                return ItemInteractionResult.SUCCESS;
            }
        }
        // No sieve entity or no applicable action still consumes the click.
        return ItemInteractionResult.CONSUME;
    }

    private boolean tryPickup(Level level, BlockPos basePos, Player player) {
        BlockEntity entity = level.getBlockEntity(basePos);
        if (entity instanceof SieveBlockEntity sieve && sieve.hasMesh()) {
            // Hands extractItem the stack from slot 0 and reports success even if it ends up on
            // the ground.
            extractItem(level, sieve.getItem(0), player, basePos);
            return true;
        }
        return false;
    }

    private void extractItem(Level level, ItemStack item, Player player, BlockPos pos) {
        // If the player cannot take the item, it pops at the sieve's position. copyAndClear leaves
        // the passed stack empty.
        if (!player.addItem(item)) {
            Block.popResource(level, pos, item.copyAndClear());
        }
    }


    private boolean isMeshItem(ItemStack stack) {
        return stack.is(ModItems.MESH.get());
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SieveBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers MESH through the array form of builder.add.
        builder.add(new Property[]{MESH});
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> entityType) {
        // Unlike the pot's ticker, this one is returned on both client and server. It passes the
        // level, position and state on to tick.
        return (lvl, pos, blockState, be) -> {
            if (be instanceof SieveBlockEntity sieveBlockEntity) {
                sieveBlockEntity.tick(lvl, pos, blockState);
            }
        };
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter blockGetter, BlockPos pos, CollisionContext context) {
        // Outline of four 2x2 legs, 12 pixels tall, at the corners, plus a full-width tray filling
        // the top 4 pixels.
        return Shapes.or(
                // Legs
                Block.box(0.0, 0.0, 0.0, 2.0, 12.0, 2.0), // Bottom-left leg
                Block.box(0.0, 0.0, 14.0, 2.0, 12.0, 16.0), // Bottom-right leg
                Block.box(14.0, 0.0, 0.0, 16.0, 12.0, 2.0), // Top-left leg
                Block.box(14.0, 0.0, 14.0, 16.0, 12.0, 16.0), // Top-right leg

                // Tray
                Block.box(0.0, 12.0, 0.0, 16.0, 16.0, 16.0) // Wide tray at the top
        );
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // The entity's items are spilled via dropAllItems. The sieve item is returned whatever
        // tool or breaker was involved.
        BlockEntity entity = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (entity instanceof SieveBlockEntity sieveBlock) {
            sieveBlock.dropAllItems();
        }

        return List.of(new ItemStack(this));
    }

}
