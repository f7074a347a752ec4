/*
 * Drives a multiblock generator in which only the base part owns a block entity holding a copper
 * disk and a hand crank. Every click is first mapped to the base position. Sneaking with something
 * installed takes out the disk, or the crank if there is no disk. Holding a disk or crank installs
 * one from the stack. Once assembled, clicking close to the crank hub while facing the right way
 * turns it, costing hunger and playing a grinding sound. Breaking drops the stored items before
 * the block itself.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.block.multiblock.OneByTwoByTwoBlock;
import com.gallalin.stoneworld.blockentity.DiskGeneratorBlockEntity;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.DirectionHelper;
import com.gallalin.stoneworld.util.SoundHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class DiskGeneratorBlock extends OneByTwoByTwoBlock implements EntityBlock {

    public DiskGeneratorBlock() {
        super(BlockBehaviour.Properties.of()
                .strength(1.0F)
                .sound(SoundType.WOOD)
        );
    }

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state,
                                              Level level, BlockPos blockPos,
                                              Player player, InteractionHand hand,
                                              BlockHitResult hitResult) {
        // Clicks can land on any part, but only the base has a block entity (see newBlockEntity),
        // so lookups go through the base position.
        BlockPos basePos = getBasePos(state, blockPos);
        BlockEntity entity = level.getBlockEntity(basePos);

        if (entity instanceof DiskGeneratorBlockEntity generator) {
            // If sneaking removal fails, control falls through to the insert and crank checks
            // below.
            if (player.isShiftKeyDown() && (generator.hasDisk() || generator.hasCrank())) {
                if (tryPickup(level, basePos, player)) {
                    return ItemInteractionResult.SUCCESS;
                }
            }
            if (isDiskItem(stack) && !generator.hasDisk()) {
                // Exactly one item is copied in and the held stack loses one, so a stack of disks
                // installs just one.
                generator.insertDisk(stack.copyWithCount(1));
                stack.shrink(1);
                return ItemInteractionResult.SUCCESS;
            }
            else if (isCrankItem(stack) && !generator.hasCrank()) {
                generator.insertCrank(stack.copyWithCount(1));
                stack.shrink(1);
                return ItemInteractionResult.SUCCESS;
            }
            else if (generator.isAssembled() && isAimingForHandCrank(player, state, basePos, hitResult)) {
                crankUp(level, player, blockPos, generator);
                return ItemInteractionResult.SUCCESS;
            }
        }
        // CONSUME is returned even when nothing applied, so no other interaction runs for this
        // click.
        return ItemInteractionResult.CONSUME;
    }

    private boolean tryPickup(Level level, BlockPos basePos, Player player) {
        BlockEntity entity =  level.getBlockEntity(basePos);
        if (entity instanceof DiskGeneratorBlockEntity generator) {
            // Disk comes out before crank, one item per sneak-click, so emptying a fully loaded
            // generator takes two clicks.
            if (generator.hasDisk()) {
                extractItem(level, generator.getItem(0), player, basePos);
                return true;
            }
            else if (generator.hasCrank()) {
                extractItem(level, generator.getItem(1), player, basePos);
                return true;
            }
        }
        return false;
    }

    private void extractItem(Level level, ItemStack item, Player player, BlockPos pos) {
        // The generator's own slot stack is passed in, so whatever addItem cannot take is spawned
        // at the base and copyAndClear empties the stored stack.
        if (!player.addItem(item)) {
            Block.popResource(level, pos, item.copyAndClear());
        }
    }

    public boolean isAimingForHandCrank(Player player, BlockState state, BlockPos basePos, BlockHitResult hitResult) {
        Direction ownFacing = state.getValue(FACING);
        // The player must look in the direction DirectionHelper.getLeftOf gives for the block's
        // facing, otherwise no crank.
        Direction neededFacing = DirectionHelper.getLeftOf(ownFacing);
        if (neededFacing != player.getDirection()) return false;
        Vec3 hitLocation = hitResult.getLocation();
        // Hub is one block above the base's lower corner, moved +1 on z when facing south and +1
        // on x when facing east. Example: base (10,64,20) facing south gives hub (10,65,21), and a
        // hit within 0.7 blocks of it counts.
        Vec3 crankCenter = Vec3.atLowerCornerOf(basePos).add(0, 1, 0);
        if (ownFacing == Direction.SOUTH) {
            crankCenter = crankCenter.add(0, 0, 1);
        }
        else if (ownFacing == Direction.EAST) {
            crankCenter = crankCenter.add(1, 0, 0);
        }
        double distance = hitLocation.distanceTo(crankCenter);
        return distance < 0.7;
    }

    public void crankUp(Level level, Player player, BlockPos pos, DiskGeneratorBlockEntity generator) {
        // Each crank uses a pitch between 0.9 and 1.1 and 0.1 food exhaustion.
        float pitch = 0.9F + level.random.nextFloat() * 0.2F;
        SoundHelper.playBufferedSound(SoundEvents.GRINDSTONE_USE, 0.7f, pitch);
        player.causeFoodExhaustion(0.1f);
        generator.crankUp();
    }

    private boolean isDiskItem(ItemStack stack) {
        return stack.is(ModItems.COPPER_DISK.get());
    }

    private boolean isCrankItem(ItemStack stack) {
        return stack.is(ModItems.HAND_CRANK.get());
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        Part part = state.getValue(PART);
        // Non-base parts return null, which is why callers must resolve to the base position
        // first.
        return part == Part.BASE ? new DiskGeneratorBlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> entityType) {
        if (state.getValue(PART) != Part.BASE) return null;
        return (lvl, pos, blockState, be) -> {
            if (be instanceof DiskGeneratorBlockEntity diskGenerator) {
                diskGenerator.tick(lvl, pos, blockState);
            }
        };
    }

    @Override
    protected VoxelShape getBaseShape() {
        // A 4-pixel-thick slab (x 6 to 10) that runs from z -16 to 16, two blocks deep into the
        // neighbouring space, and 30 pixels high.
        return box(6.0, 0.0, -16.0, 10.0, 30.0, 16.0);
    }

    @Override
    protected void dropItself(Level level, BlockPos basePos) {
        BlockEntity entity = level.getBlockEntity(basePos);
        if (entity instanceof DiskGeneratorBlockEntity generator) {
            // Contents are dropped before super.dropItself handles the block itself.
            generator.dropAllItems();
        }
        super.dropItself(level, basePos);
    }
}
