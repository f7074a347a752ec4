/*
 * Ages perishable item stacks. A stack with SpoilData carries remaining spoil ticks and a
 * last-check time as data components. updateSpoiling stamps both values the first time it sees a
 * stack. After that it subtracts whole multiples of MIN_SPOIL_STEP and swaps the stack for its
 * spoil item when the remaining ticks reach zero. A server player tick applies this to the
 * inventory, skipping the held and offhand slots. spoilItemsIn applies it to a block entity's
 * slots.
 */
package com.gallalin.stoneworld.rules;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.blockentity.ItemStoringBlockEntity;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.data.SpoilData;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class SpoilingRule {
	public static int MIN_SPOIL_STEP = Stoneworld.SEC * 30;
	
	public static boolean isSpoilable(ItemStack stack){
		return SpoilData.isSpoilable(stack.getItem());
	}
	
	public static ItemStack updateSpoiling(long now, ItemStack stack){
		Item item = stack.getItem();
		
		SpoilData spoilData = SpoilData.getFor(item);
		
		if (spoilData == null){
			return stack;
		}
		
		if (!stack.has(ModDataComponents.LAST_SPOIL_CHECK_TIME.get())){
			// On first sight the stack gets its full spoil time, and no ticks are removed yet.
			stack.set(ModDataComponents.SPOILAGE_TICKS.get(), spoilData.getSpoilTime());
			stack.set(ModDataComponents.LAST_SPOIL_CHECK_TIME.get(), now);
			return stack;
		}
		
		long lastCheck = stack.getOrDefault(ModDataComponents.LAST_SPOIL_CHECK_TIME.get(), now);
		long delta = now - lastCheck;
		
		if (delta < MIN_SPOIL_STEP){
			return stack; // too soon for meaningful spoilage
		}
		
		// Only whole steps count. For example, a delta of 2.5 steps removes 2 steps and moves the
		// last check to now minus 0.5 step.
		long steps = delta / MIN_SPOIL_STEP;
		long spoilReduction = steps * MIN_SPOIL_STEP;
		long currentSpoil = SpoilData.getCurrentTicks(stack);
		long newSpoil = Math.max(0, currentSpoil - spoilReduction);
		
		if (newSpoil <= 0){
			// The result is a new stack of the spoil item with the same count, and none of the
			// original components.
			return spoil(stack.copy());
		}
		
		stack.set(ModDataComponents.SPOILAGE_TICKS.get(), newSpoil);
		// Keeping the remainder means partial steps add up across checks and are not lost.
		stack.set(ModDataComponents.LAST_SPOIL_CHECK_TIME.get(), now - (delta % MIN_SPOIL_STEP)); // carry over remainder
		return stack;
	}
	
	private static ItemStack spoil(ItemStack stack){
		Item spoilItem = SpoilData.getFor(stack.getItem()).getSpoilItem();
		return new ItemStack(spoilItem, stack.getCount());
	}
	
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Runs once per tick, at END, on the server only.
		if (event.phase != TickEvent.Phase.END || event.player.level().isClientSide()) return;
		
		Player player = event.player;
		Level level = player.level();
		
		spoilItemInInventory(player, (int) level.getGameTime());
	}
	
	public static void spoilItemInInventory(Player player, int gametime){
		int mainHandIndex = player.getInventory().selected;
		// The container spans the main, armor and offhand slots, with the offhand last, so armor
		// slots are checked too.
		int offHandIndex = player.getInventory().getContainerSize() - 1;
		
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
			// selected is the hotbar slot in the main hand, so held items do not spoil here.
			if (i == mainHandIndex || i == offHandIndex) continue;
			
			ItemStack stack = player.getInventory().getItem(i);
			ItemStack updated = updateSpoiling(gametime, stack);
			
			// Stamps and reductions change the same stack in place, so it compares equal and needs
			// no setItem. Only a swap to the spoil item is written back.
			if (!ItemStack.isSameItemSameComponents(stack, updated)) {
				player.getInventory().setItem(i, updated);
			}
		}
	}
	
	public static void spoilItemsIn(ItemStoringBlockEntity entity, int gametime){
		for (int i = 0; i < entity.getSlotCount(); i++) {
			ItemStack stack = entity.getItem(i);
			ItemStack updated = updateSpoiling(gametime, stack);
			
			if (!ItemStack.isSameItemSameComponents(stack, updated)) {
				// As in the inventory, only a spoiled replacement is written back.
				entity.setItem(i, updated);
			}
		}
	}
}
