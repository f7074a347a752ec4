/*
 * Draws one unit of power on each tick while hasEnoughPower(1) holds and mirrors that in the
 * block's POWERED property, so the bulb switches off as soon as storage runs short and back on
 * once power returns.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.block.LightBulbBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LightBulbBlockEntity extends PowerConsumerEntity {

    public LightBulbBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.LIGHT_BULB.get(), pos, blockState, Stoneworld.SEC * 20);
    }

    public void tick(Level lvl, BlockPos pos, BlockState blockState, LightBulbBlockEntity lightBulb) {
        if (hasEnoughPower(1)) {
            setPowered(blockState, true);
            powerStorage.consumePower(1);
        } else {
            setPowered(blockState, false);
        }
    }

    /**
     * Compares against the current state first, so setBlock runs only on a real change and not on
     * every tick.
     */
    private void setPowered(BlockState currentState, boolean powered) {
        boolean oldPowered = currentState.getValue(LightBulbBlock.POWERED);
        if (oldPowered != powered) {
            BlockState newState = currentState.setValue(LightBulbBlock.POWERED, powered);
            level.setBlock(worldPosition, newState, 3);
        }
    }

    @Override
    public boolean isExtended() {
        return true;
    }

}
