/*
 * Turns a two-slot item holder into a hand-cranked power source: crankUp works only when a disk is
 * in slot 0 and a crank is in slot 1, and sets Stoneworld.SEC ticks of turning. While ticks
 * remain, the disk and crank angles advance on both sides. The server also counts the ticks down
 * and calls producePower with 800 each tick. Inserting either part stops turning and resets that
 * part's angle. The angles and remaining ticks are saved in NBT, and the node reports itself as a
 * producer only.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.power.PowerNode;
import com.gallalin.stoneworld.util.SoundHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class DiskGeneratorBlockEntity extends ItemStoringBlockEntity implements PowerNode {

    // Slot 0 holds the disk, slot 1 holds the crank; both are needed to turn and produce power.

    private int turnTicks = 0;
    /**
     * Angles are in degrees and are kept below 360 by rotateParts.
     */
    private float diskRotationAngle = 0;
    private float crankRotationAngle = 0;

    public DiskGeneratorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.DISK_GENERATOR.get(), pPos, pBlockState, 2, false);
    }

    public void tick(Level level, BlockPos blockPos, BlockState blockState) {
        // Only the server decrements turnTicks, so the client's count changes only through loaded
        // or synced data.
        if (turnTicks > 0) {
            rotateParts();
            if (!level.isClientSide) {
                setTurnTicks(getTurnTicks() - 1);
                producePower(level, blockPos, 800);
                setChanged();
            }
        }
    }

    private void rotateParts() {
        // The crank turns twice as fast as the disk. For example, a crank at 350 gains 20 to reach
        // 370, then wraps to 10.
        diskRotationAngle += 10f;
        crankRotationAngle += 20f;
        if (diskRotationAngle >= 360.0f)
            diskRotationAngle -= 360f;
        if (crankRotationAngle >= 360.0f)
            crankRotationAngle -= 360f;

        setChanged();
    }

    public void crankUp() {
        if(!isAssembled())
            return;

        // This sets a full Stoneworld.SEC of turning rather than adding to it, so repeated
        // cranking refills the timer instead of stacking it.
        setTurnTicks(Stoneworld.SEC);
        setChanged();
    }


    public void insertDisk(ItemStack stack) {
        this.setItem(0, stack);
        SoundHelper.playSound(level, worldPosition, SoundEvents.METAL_PLACE);
        diskRotationAngle = 0;
        // Inserting a disk stops any turn in progress, so the generator must be cranked again.
        turnTicks = 0;
        this.setChanged();
    }

    public void insertCrank(ItemStack stack) {
        this.setItem(1, stack);
        SoundHelper.playSound(level, worldPosition, SoundEvents.WOOD_PLACE);
        crankRotationAngle = 0;
        turnTicks = 0;
        this.setChanged();
    }


    public boolean hasDisk() {
        return !getItem(0).isEmpty();
    }

    public boolean hasCrank() {
        return !getItem(1).isEmpty();
    }


    public boolean isAssembled() {
        return hasCrank() && hasDisk();
    }


    /**
     * The partialTicks argument is ignored, so the angle from the last tick is returned without
     * interpolation.
     */
    public float getDiskRotationAngle(float partialTicks) {
        return diskRotationAngle;
    }

    public float getCrankRotationAngle(float partialTicks) {
        return crankRotationAngle;
    }

    public int getTurnTicks() {
        return turnTicks;
    }

    public void setTurnTicks(int turnTicks) {
        this.turnTicks = turnTicks;
        updateClientState();
    }

    @Override
    protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);
        // Uses setTurnTicks so that loading also calls updateClientState. A missing key reads as
        // 0, which leaves the generator idle.
        setTurnTicks(pTag.getInt("TurnTicks"));
        diskRotationAngle = pTag.getFloat("DiskRotation");
        crankRotationAngle = pTag.getFloat("CrankRotation");
    }

    @Override
    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        super.saveAdditional(pTag, pRegistries);
        pTag.putInt("TurnTicks", turnTicks);
        pTag.putFloat("DiskRotation", diskRotationAngle);
        pTag.putFloat("CrankRotation", crankRotationAngle);
    }

    @Override
    public boolean isProducer() {
        return true;
    }

    @Override
    public boolean isConsumer() {
        return false;
    }

    @Override
    public boolean isExtended() {
        return false;
    }
}
