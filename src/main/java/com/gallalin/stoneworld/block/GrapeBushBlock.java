/*
 * A grape bush that ages from 0 to 3 on random ticks and can be picked by hand only when fully
 * grown. Picking gives 1 to 3 grapes and steps the bush back to age 1 so it can regrow, while
 * breaking it always drops grapes whatever its age.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public class GrapeBushBlock extends SweetBerryBushBlock {
    public GrapeBushBlock() {
        super(Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.SWEET_BERRY_BUSH));
        registerDefaultState(stateDefinition.any().setValue(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.getValue(AGE);
        // Each random tick has a 1 in 5 chance to advance one age step, stopping at 3; flag 2
        // sends the new state to clients without updating neighbours.
        if (age < 3 && random.nextInt(5) == 0) {
            level.setBlock(pos, state.setValue(AGE, age + 1), 2);
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        int age = state.getValue(AGE);
        boolean fullyGrown = age == 3;

        if (fullyGrown) {
            // nextInt(3) gives 0 to 2, so the player gets 1 to 3 grapes; placeItemBackInInventory
            // drops whatever does not fit near the player.
            int dropAmount = 1 + level.random.nextInt(3);
            player.getInventory().placeItemBackInInventory(new ItemStack(ModItems.GRAPES.get(), dropAmount));
            level.setBlock(pos, state.setValue(AGE, 1), 2);  // после сбора – откат к возрасту 1
            return InteractionResult.SUCCESS;
        }
        // Bushes that are not fully grown give nothing.
        return InteractionResult.PASS;
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Breaking yields 1 to 3 grapes and nothing else at any age, even 0, because this override
        // replaces the loot table result.
        int dropAmount = 1 + builder.getLevel().random.nextInt(3);
        return List.of(new ItemStack(ModItems.GRAPES.get(), dropAmount));
    }
}
