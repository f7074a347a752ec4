/*
 * Removes hostile and trading mobs from the world. On every server level load, it switches off the
 * mob-spawning game rule. FinalizeSpawn cancels monsters, villagers not tagged "cured", wandering
 * traders, trader llamas and iron golems. When such an entity joins a level anyway, it is killed.
 * A killed villager is queued as a statue, which that level's next post-tick places on the first
 * ground below it.
 */
package com.gallalin.stoneworld.rules;

import com.gallalin.stoneworld.block.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class SpawningRule {
	
	@SubscribeEvent
	public static void onWorldLoad(LevelEvent.Load event) {
		if (!(event.getLevel() instanceof ServerLevel level)) return;
		
		// Отключить спавн мобов
		level.getGameRules().getRule(GameRules.RULE_DOMOBSPAWNING).set(false, level.getServer());
	}
	
	@SubscribeEvent
	public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
		// Запретить спавн враждебной толпы
		if (event.getEntity() instanceof Monster) {
			event.setCanceled(true);
		}
		
		// Запретить обычных жителей
		if (event.getEntity() instanceof Villager villager) {
			// Villagers carrying the "cured" tag are the only ones allowed to spawn.
			if (!villager.getTags().contains("cured")) {
				event.setCanceled(true);
			}
		}
		
		// Запретить торговцев, их лам и железных големов
		if (
				event.getEntity() instanceof WanderingTrader ||
						event.getEntity() instanceof TraderLlama ||
						event.getEntity() instanceof IronGolem
		) {
			event.setCanceled(true);
		}
	}
	
	/**
	 * Shared across all levels; each statue is placed on the next tick of the level the villager
	 * joined.
	 */
	private static final List<PendingStatue> pendingStatues = new ArrayList<>();
	
	/**
	 * Holding the level lets onLevelTick place each statue only in the level where its villager
	 * joined.
	 */
	private record PendingStatue(ServerLevel level, BlockPos pos, Direction facing){}
	
	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level))
		    return;
		
		if (event.getEntity() instanceof Villager villager) {
			if (villager.getTags().contains("cured"))
				return;
			
			// Save position, then schedule a statue in its place
			BlockPos pos = villager.blockPosition();
			// getDirection gives a horizontal direction, which HORIZONTAL_FACING requires.
			Direction facing = villager.getDirection();
			villager.kill();
			// The statue is not placed here. It is queued, and onLevelTick places it.
			pendingStatues.add(new PendingStatue(level, pos, facing));
		}
		
		if (event.getEntity() instanceof WanderingTrader trader){
			trader.kill();
		}
		
		if (event.getEntity() instanceof TraderLlama llama){
			llama.kill();
		}
		
		if (event.getEntity() instanceof IronGolem golem){
			golem.kill();
		}
	}
	
	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent.Post event) {
		if (!(event.level instanceof ServerLevel level)) return;
		if (pendingStatues.isEmpty()) return;
		
		// Process pending statues
		// Only entries queued for this level are taken; the rest wait for their own level's tick.
		List<PendingStatue> statuesToPlace = pendingStatues.stream().filter(statue -> statue.level() == level).toList();
		// Records compare by value, so identical entries are all removed and each one is placed at
		// the same spot.
		pendingStatues.removeAll(statuesToPlace);
		for (PendingStatue statue : statuesToPlace) {
			placeVillagerStatue(level, statue.pos(), statue.facing());
		}
	}
	
	private static void placeVillagerStatue(ServerLevel level, BlockPos pos, Direction facing) {
		BlockState baseState = ModBlocks.VILLAGER_STATUE.get().defaultBlockState()
				.setValue(BlockStateProperties.HORIZONTAL_FACING, facing);
		
		BlockPos groundPos = findGround(level, pos);
		// Flag 3 notifies neighbours and sends the change to clients. Whatever block was at
		// groundPos is overwritten.
		level.setBlock(groundPos, baseState, 3);
	}
	
	/**
	 * Walks down from the villager's position and returns the block above the first dirt path or
	 * the first non-air block with a sturdy top. For example, a villager at y=70 over grass at
	 * y=69 gets y=70. The minimum build height itself is never checked. If nothing is found, the
	 * starting position is returned.
	 */
	private static BlockPos findGround(ServerLevel level, BlockPos pos) {
		BlockPos.MutableBlockPos mutable = pos.mutable();
		
		while (mutable.getY() > level.getMinBuildHeight()) {
			BlockState state = level.getBlockState(mutable);
			// Dirt path is shorter than a full block, so its top face is not sturdy and needs its
			// own check.
			if (state.getBlock() == Blocks.DIRT_PATH) {
				return mutable.above();
			}
			if (!state.isAir() && state.isFaceSturdy(level, mutable, Direction.UP)) {
				return mutable.above();
			}
			mutable.move(Direction.DOWN);
		}
		return pos;
	}
}
