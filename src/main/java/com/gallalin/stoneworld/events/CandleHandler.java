package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.data.CandleBurnData;
import com.gallalin.stoneworld.data.ModDataComponents;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class CandleHandler {
	
	private static CandleBurnData getBurnData(Level level) {
	    // Burn data lives in server saved data; calling this from the client is a programming
	    // error, not a runtime case.
	    if (!(level instanceof ServerLevel serverLevel)) {
	        throw new IllegalStateException("Tried to access CandleBurnData on client or non-server world!");
	    }

	    return serverLevel.getChunkSource().getDataStorage().computeIfAbsent(CandleBurnData.FACTORY, "candle_burn_data");
	}

	
    /**
     * Unused candles get this much burn time, counted down one per overworld tick.
     */
    private static final int DEFAULT_BURN_TIME = 10 * (Stoneworld.SEC); // 10 seconds in ticks
    
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        Player player = event.getEntity();
        ItemStack heldItem = event.getItemStack();
        InteractionHand hand = event.getHand();

        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();

        // Check if we're clicking a candle block and the candles are not lit
        if (isCandleBlock(block) && !state.getValue(CandleBlock.LIT)) {
            // Check if the player is holding an item that can ignite
            if (FireHandler.hasIgniter(level, heldItem, player)) {
            	if (FireHandler.tryIgnite(heldItem, level, pos, player, hand)) {
            		
	            	// If the item can ignite, light the candles here
	                level.setBlock(pos, state.setValue(CandleBlock.LIT, true), 11);
	
	                // Set the cancellation result to SUCCESS and cancel the event (as needed)
	                event.setCancellationResult(InteractionResult.SUCCESS);
	                // Cancelling stops the vanilla interaction from running after this one.
	                event.setCanceled(true); // Prevent other handlers from processing the event
            	}
            }
        }
    }
    
    
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = event.getState();

        // Ensure we're only handling candles on the server side
        if (!level.isClientSide && state.getBlock() instanceof CandleBlock candleBlock) {
            // Get the remaining burn time from persistent data
            Integer burnTime = getBurnTime(level, pos);
            // Get the candle item based on the block type
            Item candleType = candleBlock.asItem();
            // Create a new candle item stack
            int amount = state.getValue(CandleBlock.CANDLES);
            ItemStack candleStack = new ItemStack(candleType, amount);
            // Compares boxed Integer to int, so the value is unboxed; only partly used candles get
            // the component and stack with fresh ones as a separate kind.
            if (burnTime != DEFAULT_BURN_TIME) {
	            // Save the burn time in the item's data components
	            candleStack.set(ModDataComponents.BURN_TIME.get(), burnTime);
            }
            // Drops the stack by hand and removes the block, so the block's own loot does not follow.
            Block.popResource(level, pos, candleStack);
            level.removeBlock(pos, false);
            // Remove the candle data from the world
            removeCandle(level, pos);
        }
    }
    
    
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        Level level = (Level)event.getLevel();
        BlockPos pos = event.getPos();
        BlockState placedState = event.getPlacedBlock();
        Entity entity = event.getEntity();

        if (!level.isClientSide && placedState.getBlock() instanceof CandleBlock && entity instanceof Player player) {
            // Reads the hand that holds the placed candle, checking the main hand first.
            ItemStack stack = player.getMainHandItem();
            if (!stack.is(placedState.getBlock().asItem())) stack = player.getOffhandItem();
            int burnTime = stack.getOrDefault(ModDataComponents.BURN_TIME.get(), DEFAULT_BURN_TIME);
            addCandle(level, pos, burnTime);
        }
    }

    
    private static Integer getBurnTime(Level level, BlockPos pos) {
        return getBurnData(level).getBurningCandles().getOrDefault(pos, DEFAULT_BURN_TIME);
    }
    
    private static boolean isCandleBlock(Block block) {
        return block instanceof CandleBlock;
    }

    public static void addCandle(Level level, BlockPos pos, int burnTime) {
        getBurnData(level).setBurnTime(pos, burnTime);
    }
    
    public static void addCandle(Level level, BlockPos pos) {
        addCandle(level, pos, DEFAULT_BURN_TIME);
    }

    private static void removeCandle(Level level, BlockPos pos) {
        getBurnData(level).removeCandle(pos);
    }

    /**
     * Must be called once per tick with the server level; lit candles lose one tick of time on
     * each call.
     */
    public static void overworldTick(Level level) {
        Iterator<Map.Entry<BlockPos, Integer>> iterator = getBurnData(level).getBurningCandles().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BlockPos, Integer> entry = iterator.next();
            BlockPos pos = entry.getKey();
            int time = entry.getValue();
            
           System.out.println(time);

            BlockState state = level.getBlockState(pos);
            
            // Remove from map if block has changed
            if (!isCandleBlock(state.getBlock())) {
                iterator.remove();
                continue;
            }

            // Unlit candles keep their remaining time, so relighting resumes where burning
            // stopped.
            if (!state.getValue(CandleBlock.LIT)) continue;

            // Burns out one tick after reaching zero; the entry is removed through the iterator so
            // the map is not changed mid-loop.
            if (time <= 0) {
                burnOut(level, pos, state);
                iterator.remove();
            } else {
                entry.setValue(time - 1);
            }
        }
    }

    private static void burnOut(Level level, BlockPos pos, BlockState state) {
        level.setBlock(pos, state.setValue(CandleBlock.LIT, false), 3);
        level.playSound(null, pos, SoundEvents.GENERIC_BURN, SoundSource.BLOCKS, 0.5F, 0.9F + level.random.nextFloat() * 0.2F);
        // The candle is destroyed outright when it burns out rather than left unlit.
        level.removeBlock(pos, false);
    }

}
