package com.gallalin.stoneworld.block.behavior;

import com.gallalin.stoneworld.events.FireHandler;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * A block that can burn: LIT says whether it is on fire. Clicks go to FireHandler, which lights it
 * with an igniter, and a lit block warms its surroundings for the temperature rule.
 */
public abstract class IgnitableBlock extends Block implements EntityBlock {
    /**
     * This is vanilla's lit property itself, not a new one, so code reading
     * BlockStateProperties.LIT on these blocks (the torch block entity) sees the same value.
     */
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    /**
     * Warmth given off while lit. Only the strongest block near a player counts, and 2 or more
     * makes a spot warm.
     */
    private final int warmth;

    /**
     * warmth is fixed per block. Whether it counts depends only on LIT.
     */
    public IgnitableBlock(int warmth, BlockBehaviour.Properties properties) {
        super(properties);
        this.warmth = warmth;
        // Every ignitable block starts out unlit.
        this.registerDefaultState(this.stateDefinition.any().setValue(LIT, false));
    }

    /**
     * Lighting and, for campfires, fuel and food are handled by FireHandler. Anything it does not
     * use passes to the default interaction.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The handler decides the result itself, including passing to the default interaction.
        return FireHandler.useItemOnIgnitableBlock(this, stack, state, level, pos, player, hand);
    }

    /**
     * Does not check LIT first, so calling it on a lit block only replays the particles.
     */
    public void turnOn(Level level, BlockPos pos, BlockState state) {
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(pos, state.setValue(LIT, true), 3);
        ParticleHelper.spawnFireParticles(level, pos, state);
    }

    /**
     * Does nothing when the block is not burning. Water also raises steam, on the server only.
     */
    public void turnOff(Level level, BlockPos pos, BlockState state, boolean withWater) {
        if (isOnFire(state)) {
            // Flag 3 updates neighbours and sends the change to clients.
            level.setBlock(pos, state.setValue(LIT, false), 3);
            // A null player means no listener is excluded from hearing the sound.
            level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1f, 1f);

            if (withWater && !level.isClientSide) {
                // Five steam particles are raised, on the server side only.
                ParticleHelper.spawnSteamParticles(level, pos, 5, -0.5f);
            }
        }
    }

    public boolean isOnFire(BlockState state) {
        return state.getValue(LIT);
    }

    /**
     * The warmth given to the constructor while lit, 0 otherwise.
     */
    public int getWarmth(Level level, BlockPos pos, BlockState state) {
        // An unlit block gives 0 warmth and so never counts for the temperature rule.
        return isOnFire(state) ? warmth : 0;
    }

    /**
     * Ignitable blocks have no block entity of their own; subclasses that need one override this
     * and getTicker.
     */
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // With no entity, no ticker ever runs for this block.
        return null;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Subclasses that add properties must call super, or LIT is missing and the default state
        // fails.
        builder.add(LIT);
    }
}
