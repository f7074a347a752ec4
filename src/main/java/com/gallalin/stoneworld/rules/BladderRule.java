/*
 * Tracks a per-player bladder level in memory, keyed by UUID, clamped to the range 0 to
 * MAX_BLADDER. add() raises the level and applies an endless incontinence effect once the level is
 * full. drain() lowers it, reports relief at zero and removes the effect whenever the level is
 * below full. Both methods then queue a percentage readout, and empty() drains exactly the current
 * level.
 */
package com.gallalin.stoneworld.rules;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.client.ClientMessageQueue;
import com.gallalin.stoneworld.effect.InfiniteEffectInstance;
import com.gallalin.stoneworld.effect.ModEffects;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class BladderRule {
	public static final int MAX_BLADDER = Stoneworld.MIN * 10;
	
	/**
	 * A static HashMap lives only in memory, so levels are lost when the server stops. A player
	 * with no entry reads as 0.
	 */
	private static final Map<UUID, Integer> bladderMap = new HashMap<>();
	
	public static void reset(ServerPlayer player){
		bladderMap.put(player.getUUID(), 0);
	}
	
	public static int get(ServerPlayer player){
		return bladderMap.getOrDefault(player.getUUID(), 0);
	}
	
	public static void add(ServerPlayer player, int amount){
		int current = get(player);
		// Overflow beyond the maximum is cut off, so adding past full still leaves the level at
		// MAX_BLADDER.
		int updated = Math.min(MAX_BLADDER, current + amount);
		bladderMap.put(player.getUUID(), updated);
		
		if (updated >= MAX_BLADDER){
			applyOverflowEffect(player);
		}
		
		show(player);
	}
	
	public static void drain(ServerPlayer player, int amount){
		int current = get(player);
		int updated = Math.max(0, current - amount);
		bladderMap.put(player.getUUID(), updated);
		
		if (updated <= 0){
			// This also fires when draining an already empty bladder, for example empty() at 0.
			ClientMessageQueue.queueMessage(Component.translatable("effect.stoneworld.incontinence_relief").withStyle(ChatFormatting.YELLOW));
		}
		
		// Any drain that ends below full clears the effect, but draining 0 at full keeps it.
		if (updated < MAX_BLADDER){
			removeOverflowEffect(player);
		}
		
		show(player);
	}
	
	public static void empty(ServerPlayer player){
		drain(player, get(player));
	}
	
	public static void show(ServerPlayer player){
		// For example, a level of 5 * MIN out of 10 * MIN gives 50. The cast truncates, so 99.9
		// shows as 99.
		int percent = (int)(100.0 * get(player) / MAX_BLADDER);
		ClientMessageQueue.queueMessage(Component.translatable("hud.stoneworld.bladder", percent, 100).withStyle(ChatFormatting.YELLOW));
	}
	
	private static void applyOverflowEffect(ServerPlayer player){
		// Apply the incontinence effect once the bladder is full
		if (!player.hasEffect(ModEffects.INCONTINENCE.getHolder().get())){
			player.addEffect(new InfiniteEffectInstance(ModEffects.INCONTINENCE.getHolder().get(), false, false, true));
			player.sendSystemMessage(Component.translatable("effect.stoneworld.incontinence_warning"));
		}
	}
	
	private static void removeOverflowEffect(ServerPlayer player){
		if (player.hasEffect(ModEffects.INCONTINENCE.getHolder().get())){
			player.removeEffect(ModEffects.INCONTINENCE.getHolder().get());
		}
	}
	
	public static int getUrineAmount(ServerPlayer player){
		// Scales the level to the range 0 to 1000, so a half-full bladder yields 500. Integer
		// division rounds down.
		return get(player) * 1000 / MAX_BLADDER;
	}
}
