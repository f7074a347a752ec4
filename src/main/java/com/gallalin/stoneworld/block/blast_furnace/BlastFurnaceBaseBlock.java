/*
 * Defines the base block of a blast furnace; its smelter block entity sits one block above it and
 * supplies the base's warmth. Clicking with a filled water container puts the fire out, lowers the
 * smelter's heat by the held amount and empties the container. An obsidian foam container instead
 * goes to a fluid transform that turns the base into a crucible furnace base. A lit base glows at
 * light level 13 and gives off side particles and occasional crackles.
 */
package com.gallalin.stoneworld.block.blast_furnace;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.util.ParticleHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlastFurnaceBaseBlock extends IgnitableBlock implements PumpableBlock
{
	public BlastFurnaceBaseBlock()
	{
		super(0, BlockBehaviour.Properties
			.of()
			.mapColor(MapColor.COLOR_BROWN)
			.strength(1.5f)
			.lightLevel(state -> state.getValue(LIT) ? 13 : 0)
			.noOcclusion());
		
		// Starts unlit, so it gives no light until ignited.
		this.registerDefaultState(this.defaultBlockState().setValue(LIT, false));
	}
	
	@Override
	protected ItemInteractionResult useItemOn(ItemStack item, BlockState state, Level level, BlockPos pos,
											  Player player, InteractionHand hand, BlockHitResult hitResult)
	{
		// Water is tried first, and only when the block entity above is a blast furnace; a
		// successful cooldown skips the default block interaction.
		if(level.getBlockEntity(pos.above()) instanceof BlastFurnaceBlockEntity blastFurnace)
		{
			if(tryCooldown(level, pos, state, item, blastFurnace))
			{
				return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
			}
		}
		// Obsidian foam is checked only when no water cooldown happened, and the transform's
		// result is returned directly.
		if(item.getItem() instanceof FluidStorageItem fli && fli.getFluid(item).isSame(ModFluids.OBSIDIAN_FOAM.get()))
		{
			return FluidHandler.tryApplyFluidToTransform(level, pos, state, item, ModFluids.OBSIDIAN_FOAM.get(), ModBlocks.CRUCIBLE_FURNACE_BASE.get());
		}
			
		return super.useItemOn(item, state, level, pos, player, hand, hitResult);
	}
	
	private boolean tryCooldown(Level level, BlockPos pos, BlockState state, ItemStack stack, SmelterBlockEntity smelterBlock)
	{
		if(stack.getItem() instanceof FluidStorageItem fluidStorageItem)
		{
			// Both conditions are needed: an empty or non-water container leaves the furnace
			// untouched and returns false.
			if(fluidStorageItem.isFilled(stack) && fluidStorageItem.getFluid(stack).isSame(ModFluids.WATER.get()))
			{
				turnOff(level, pos, state, true);
				
				// Heat drops by the stored fluid amount; e.g. 1000 units of water lower heat by
				// 1000. The amount is read before flush empties the container.
				int coolAmount = fluidStorageItem.getFluidStorage(stack).getAmount();
				smelterBlock.getHeat().decrease(coolAmount);
				
				// deplete source and return it
				fluidStorageItem.flush(stack);
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void turnOff(Level level, BlockPos pos, BlockState state, boolean withWater)
	{
		if(level.getBlockEntity(pos.above()) instanceof BlastFurnaceBlockEntity blastFurnace)
		{
			// Puts the fire out only when the base is burning or the smelter is still warm;
			// otherwise there is no state change, sound or steam.
			if(isOnFire(state) || blastFurnace.isWarm())
			{
				level.setBlock(pos, state.setValue(LIT, false), 3);
				level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1f, 1f);
				
				// Steam appears at the first non-chimney block above the chimney stack, and only
				// on the server.
				if(withWater && !level.isClientSide)
				{
					ParticleHelper.spawnSteamParticles(level, getChimneyPos(level, pos), 20, 0.0f);
				}
			}
		}
	}
	
	/**
	 * Starts two blocks up, past the smelter block, and climbs through consecutive chimney blocks.
	 * For example, a base at y=10 with chimneys at y=12 and y=13 returns y=14. A null level
	 * returns the starting position.
	 */
	public BlockPos getChimneyPos(Level level, BlockPos pos)
	{
		BlockPos checkPos = pos.above().above();

		while(level != null && level.getBlockState(checkPos).is(ModBlocks.BLAST_FURNACE_CHIMNEY.get()))
		{
			checkPos = checkPos.above();
		}
		
		return checkPos;
	}
	
	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random)
	{
		// The crackle has a 10% chance per display tick, with volume from 0.9 to 1.2 and pitch
		// from 0.9 to 1.1.
		if(state.getValue(LIT))
		{
			ParticleHelper.spawnFurnaceSideParticles(level, pos, getAvailableDirections(state));
			
			if(random.nextDouble() < 0.1)
			{
				level.playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
					SoundEvents.FURNACE_FIRE_CRACKLE, SoundSource.BLOCKS,
					0.9f + random.nextFloat() * 0.3f,
					1 + (random.nextFloat() - 0.5f) * 0.2f,
					false);
			}
		}
	}
	
	@Override
	public int getWarmth(Level level, BlockPos pos, BlockState state)
	{
		// Warmth comes from the heat of the smelter above; without one, the base reports 0.
		if(level.getBlockEntity(pos.above()) instanceof SmelterBlockEntity smelter)
		{
			return smelter.getHeat().getWarmth();
		}
		return 0;
	}
	
	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context)
	{
		return Shapes.box(0, 0, 0, 1, 1, 1);
	}
	
	@Override
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder)
	{
		// Always drops one of itself, ignoring loot tables.
		return List.of(new ItemStack(this));
	}
}
