/*
 * Changes how trees are felled, cleaned up and stripped. If a player sneaks while breaking a log
 * with a tiered tool, the whole connected tree is felled. It is walked breadth-first through
 * matching logs and their touching leaves, up to the tool's remaining durability, and the tool is
 * then damaged once per log. Sneaking also makes logs ten times slower to mine. Each player's
 * server tick clears nearby leaves that have decayed. Stripping a natural overworld log with an
 * axe drops tree bark.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TreeHandler {

    private static final int MAX_CHOP = 128;
    private static final int DECAY_RADIUS = 32;

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        BlockState state = event.getState();

        if (!player.isShiftKeyDown())
			return;

        if (!state.is(BlockTags.LOGS))
			return;

        float originalSpeed = event.getOriginalSpeed();
        // Sneaking on a log cuts mining speed to a tenth, for example from 8.0 to 0.8.
        event.setNewSpeed(originalSpeed * 0.1f);
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        
        // Tree felling needs all three at once: sneaking, a tiered tool in the main hand and a log
        // block. Any other break goes ahead as normal.
        if (!player.isShiftKeyDown())
			return;

        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);
        
        ItemStack tool = player.getMainHandItem();
        if(!(tool.getItem() instanceof TieredItem))
			return;

        if (!state.is(BlockTags.LOGS))
			return;

        chopTree(level, pos, player, tool);
    }
    
    /**
     * Removes decayed leaves around the player
     */
    @SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if(event.phase != TickEvent.Phase.END)
			return;

		Player player = event.player;
		Level level = player.level();

		if (level.isClientSide)
			return;

		BlockPos center = player.blockPosition();
		BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
		// The box is 33 blocks wide and deep and runs from 2 below the player to 32 above, which
		// is 33 × 35 × 33 = 38115 positions checked every tick.
		int radius = 16;

		for (int x = -radius; x <= radius; x++) {
			for (int y = -2; y <= DECAY_RADIUS; y++) { // Search from a bit below player to max height
				for (int z = -radius; z <= radius; z++) {
					mutable.set(center.getX() + x, center.getY() + y, center.getZ() + z);
					BlockState state = level.getBlockState(mutable);

					if (state.getBlock() instanceof LeavesBlock leaves)
						if (!state.getValue(LeavesBlock.PERSISTENT)  && 
								state.getValue(LeavesBlock.DISTANCE) >= 7){
							// Drop items and remove block manually
							Block.dropResources(state, level, mutable);
							level.removeBlock(mutable, false);
						}
				}
			}
		}

	}
    
    /** Drop tree bark when a log is stripped by an axe. */
	@SubscribeEvent
	public static void onLogStripped(BlockEvent.BlockToolModificationEvent event) {
	    if (event.getToolAction() != ToolActions.AXE_STRIP)
			return;

	    BlockState original = event.getState();
	    BlockPos pos = event.getPos();
	    Level level = (Level) event.getLevel();

	    //vanilla strip already handled
	    if (original.is(BlockTags.OVERWORLD_NATURAL_LOGS)) {
	        // Adds bark to the normal strip result. Logs outside this tag drop nothing extra.
	        Block.popResource(level, pos, new ItemStack(ModItems.TREE_BARK.get()));
	    }
	}



    /** Chop whole tree with tiered tool */
    public static void chopTree(Level level, BlockPos origin, Player player, ItemStack tool) {
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> toVisit = new ArrayDeque<>();
        BlockState originState = level.getBlockState(origin);

        if (!originState.is(BlockTags.LOGS))
			return;

        // Only the exact block type of the log that was broken is followed, so a different log
        // type touching the tree stays in place.
        Block logType = originState.getBlock();
        Block leaveType = findLeaveTypeNear(level, origin);

        toVisit.add(origin);
        // Positions are marked as visited when they are queued, so each one is queued and broken
        // at most once.
        visited.add(origin);

        // The felling limit is the tool's remaining durability. Only logs count toward it, so
        // leaves never use it up.
        int maxBlocks = tool.getMaxDamage() - tool.getDamageValue();
        int brokenLogs = 0;

        while (!toVisit.isEmpty() && brokenLogs < maxBlocks) {
            BlockPos current = toVisit.poll();
            BlockState state = level.getBlockState(current);
            Block currentBlock = state.getBlock();

            boolean isLog = currentBlock == logType;
            boolean isLeaf = currentBlock == leaveType;

            if(!isLog && !isLeaf)
            	continue;

            // Blocks are broken only on the server, but the walk itself runs on both sides.
            if (!level.isClientSide) {
                Block.dropResources(state, level, current, null, player, tool);
                level.removeBlock(current, false);
            }

            if (isLog)
				brokenLogs++;

            // Only the six face neighbours of a log are followed, so diagonally connected branches
            // are not reached and the fill never crosses leaves into a neighbouring tree.
            for (Direction dir : Direction.values()) {
                BlockPos offset = current.relative(dir);

                if (visited.contains(offset))
                    continue;

                BlockState neighborState = level.getBlockState(offset);
                Block neighborBlock = neighborState.getBlock();

                // Leaves are broken when they touch a log, but they never add their own neighbors
                // to the queue.
                if (isLog && (neighborBlock == logType || neighborBlock == leaveType)) {
                    toVisit.add(offset);
                    visited.add(offset);
                }
            }
        }

        if (!level.isClientSide && brokenLogs > 0)
            SoundHelper.playBufferedSound(SoundEvents.WOOD_BREAK);

        if(tool.getItem() instanceof TieredItem)
        	tool.hurtAndBreak(brokenLogs, player, player.getEquipmentSlotForItem(tool));
    }
    
    //Find the leave type based on the leaves near the origin
    private static Block findLeaveTypeNear(Level level, BlockPos origin) {
        int radius = 2;
        int height = DECAY_RADIUS;

        for (int y = 0; y <= height; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos offset = origin.offset(x, y, z);
                    BlockState state = level.getBlockState(offset);

                    if (state.is(BlockTags.LEAVES))
						return state.getBlock();
                }
            }
        }
        
        return null;
    }
}
