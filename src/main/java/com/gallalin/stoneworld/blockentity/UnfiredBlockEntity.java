/*
 * Turns this block into another block once enough firing progress has built up on the server, with
 * progress counting faster near warmth and fastest on a campfire. The static tick adds to
 * fireProgress each call, and when it reaches requiredTicks it swaps in result, then plays a sound
 * and shows particles. Only fireProgress is saved and loaded; requiredTicks and result come from
 * the constructor.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.rules.TemperatureRule;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class UnfiredBlockEntity extends BlockEntity {

    private int fireProgress = 0;
    private final int requiredTicks;
    private final Block result;

    public UnfiredBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int requiredTicks, Block result) {
        super(type, pos, state);
        this.requiredTicks = requiredTicks;
        this.result = result;
    }

    public static void tick(Level level, BlockState state, UnfiredBlockEntity entity) {
        if (level.isClientSide) return;

        boolean warm = TemperatureRule.isWarm(level, entity.getBlockPos(), 3);
        boolean campfire = TemperatureRule.isOnCampfire(level, entity.getBlockPos());

        // Gain per tick is 1 when not warm, 2 when warm, and 4 when warm and on a campfire, so
        // with requiredTicks 200 firing takes 200, 100 or 50 ticks; a campfire alone, without
        // warmth, still gives 1.
        entity.fireProgress += warm ? (campfire ? 4 : 2) : 1;

        // The check uses >=, so a gain of 4 that overshoots, e.g. 198 to 202 against 200, still
        // completes.
        if (entity.fireProgress >= entity.requiredTicks) {
            // withPropertiesOf carries over the properties that both blocks share, so for example
            // the facing stays the same after firing.
            level.setBlock(entity.getBlockPos(), entity.result.withPropertiesOf(entity.getBlockState()), Block.UPDATE_ALL);
            playFinishSound(level, entity.getBlockPos());
            ParticleHelper.showSuccessEffect(level, entity.getBlockPos(), 5, 0.2f);
        }
    }

    private static void playFinishSound(Level level, BlockPos pos) {
        level.playSound(null, pos, SoundEvents.STONE_PLACE, SoundSource.BLOCKS, 0.5f, 1f);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider lookupProvider) {
        tag.putInt("Progress", fireProgress);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider lookupProvider) {
        fireProgress = tag.getInt("Progress");
    }
}
