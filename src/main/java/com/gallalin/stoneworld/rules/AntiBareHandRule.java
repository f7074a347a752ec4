/*
 * Stops players from hitting tool-requiring blocks without the right tool. On a left click, if the
 * block has a pickaxe, axe or tool-tier tag, the held item is not the correct tool for its drops,
 * the player is not in creative mode and the block's hardness is above 1.0, the player takes 1
 * damage and the click is cancelled.
 */
package com.gallalin.stoneworld.rules;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class AntiBareHandRule {
	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event){
		Player player = event.getEntity();
		BlockPos pos = event.getPos();
		BlockState state = player.level().getBlockState(pos);
		ItemStack heldItem = player.getMainHandItem();
		
		boolean requiresTool = state.is(BlockTags.MINEABLE_WITH_PICKAXE) || state.is(BlockTags.MINEABLE_WITH_AXE) ||
				state.is(BlockTags.NEEDS_STONE_TOOL) || state.is(BlockTags.NEEDS_IRON_TOOL) ||
				state.is(BlockTags.NEEDS_DIAMOND_TOOL);
		
		boolean hasTool = heldItem.isCorrectToolForDrops(state);
		float hardness = state.getDestroySpeed(player.level(), pos);
		// Hardness up to 1.0 counts as soft. For example, stone at 1.5 triggers the rule, while a
		// block at exactly 1.0 does not. Unbreakable blocks report -1, so they also count as soft
		// here.
		boolean isSoft = hardness <= 1.0f;
		
		if (requiresTool && !hasTool && !player.isCreative() && !isSoft){
			player.hurt(player.damageSources().generic(), 1.0f);
			// The damage is applied before the cancel, so each blocked click costs health.
			event.setCanceled(true);
		}
	}
}
