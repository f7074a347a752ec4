/*
 * Maps single vanilla blocks in a chunk to the mod's counterparts. Campfires and torches become
 * plain default states. Barrels, wall torches and every furnace-type block keep their FACING
 * value. The chunk-load handler only reacts on server levels.
 */
package com.gallalin.stoneworld.rules;

import com.gallalin.stoneworld.block.CustomBarrelBlock;
import com.gallalin.stoneworld.block.CustomFurnaceBlock;
import com.gallalin.stoneworld.block.CustomWallTorchBlock;
import com.gallalin.stoneworld.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class BlockReplacementRule {
	static final boolean REPLACE = false;
	
	@SubscribeEvent
	public static void onChunkLoad(ChunkEvent.Load event){
		// Client-side chunk loads leave here.
		if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
	}
	
	private static void replaceVanillaBlock(LevelChunk chunk, BlockPos pos){
		BlockState state = chunk.getBlockState(pos);
		Block block = state.getBlock();
		// This early exit lets only the five handled kinds reach the chain below. Each block is
		// one kind, so at most one branch runs.
		if (block != Blocks.CAMPFIRE &&
				block != Blocks.BARREL &&
				block != Blocks.TORCH &&
				block != Blocks.WALL_TORCH &&
				!(block instanceof AbstractFurnaceBlock)
		    )
			return;
		
		if (state.is(Blocks.CAMPFIRE)){
			// Only the default state is used, so properties of the old campfire such as lit are
			// not carried over.
			chunk.setBlockState(pos, ModBlocks.CUSTOM_CAMPFIRE.get().defaultBlockState(), false);
		}
		
		if (state.is(Blocks.BARREL)){
			// Only facing is copied, so a barrel that was open becomes the replacement's default
			// open state.
			Direction facing = state.getValue(BarrelBlock.FACING);
			
			chunk.setBlockState(pos, ModBlocks.CUSTOM_BARREL.get().defaultBlockState()
					.setValue(CustomBarrelBlock.FACING, facing),
					false);
		}
		
		if (state.is(Blocks.TORCH)){
			chunk.setBlockState(pos, ModBlocks.CUSTOM_TORCH.get().defaultBlockState(), false);
		}
		
		if (state.is(Blocks.WALL_TORCH)){
			Direction facing = state.getValue(WallTorchBlock.FACING);
			chunk.setBlockState(pos, ModBlocks.CUSTOM_WALL_TORCH.get().defaultBlockState().setValue(CustomWallTorchBlock.FACING, facing), false);
		}
		
		// AbstractFurnaceBlock also covers blast furnaces and smokers, so all three become
		// CUSTOM_FURNACE. The lit state is not kept.
		if (state.getBlock() instanceof AbstractFurnaceBlock){
			Direction facing = state.getValue(AbstractFurnaceBlock.FACING);
			chunk.setBlockState(pos, ModBlocks.CUSTOM_FURNACE.get().defaultBlockState().setValue(CustomFurnaceBlock.FACING, facing), false);
		}
	}
}
