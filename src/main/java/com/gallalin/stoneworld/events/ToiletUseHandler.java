/*
 * Empties a player's bladder, either into a toilet they are sitting on or onto the ground. urinate
 * finds the block just under the player's seat. If that block is a toilet with fluid storage, the
 * urine goes in as ammonia fluid, and only the bladder share that the storage actually took is
 * drained. In every other case the whole bladder is emptied into the world. Feedback goes out as
 * queued client messages and a buffered sound.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.block.ToiletBlock;
import com.gallalin.stoneworld.blockentity.FluidStoringBlockEntity;
import com.gallalin.stoneworld.client.ClientMessageQueue;
import com.gallalin.stoneworld.entity.SeatEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.rules.BladderRule;
import com.gallalin.stoneworld.util.SoundHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ToiletUseHandler {

	public static void urinate(ServerPlayer player) {
		
		if(player.isPassenger() && player.getVehicle() instanceof SeatEntity seat) {
			Level level = player.level();
			// The seat entity sits above its block, so 0.4 is taken from its y to find the block
			// it rests on.
			BlockPos under = BlockPos.containing(seat.getX(), seat.getY() - 0.4, seat.getZ());
			BlockState state = level.getBlockState(under);
			
			if(state.getBlock() instanceof ToiletBlock && level.getBlockEntity(under) instanceof FluidStoringBlockEntity toilet) {
				tryUseToilet(player, toilet);
				// Once the player is on a toilet, the handler returns even if the toilet is full,
				// so there is no fallback to emptying into the world.
				return;
			}
		}
		
		urinateInWorld(player);
	}
	
	private static void tryUseToilet(ServerPlayer player, FluidStoringBlockEntity toilet) {
		int urinAmount = BladderRule.getUrineAmount(player);
		
		if(urinAmount <= 0)
			ClientMessageQueue.queueMessage(Component.translatable("message.stoneworld.noneedtopee"));
		
		else {
			ModFluidStack urin = new ModFluidStack(ModFluids.AMMONIA.get(), urinAmount);
			FluidStorage fluidStorage = toilet.getFluidStorage(null);

			if (fluidStorage.canAccept(urin)) {
				int drain = fluidStorage.fill(urin);
				// The amount drained from the bladder comes from the millibuckets that were
				// actually filled, not from the amount offered.
				BladderRule.drain(player, bladderTicksFromMillibuckets(drain));
				toilet.onFluidChange(null);
				playUrinateSound();
			} else
				ClientMessageQueue.queueMessage(Component.translatable("message.stoneworld.toilet_full"));
		}
	}
	
	public static void urinateInWorld(ServerPlayer player) {
		if (BladderRule.get(player) > 0) {
			BladderRule.empty(player);
			playUrinateSound();
		} else
			ClientMessageQueue.queueMessage(Component.translatable("message.stoneworld.noneedtopee"));
	}
	
	private static void playUrinateSound() {
		SoundHelper.playBufferedSound(SoundEvents.BUCKET_EMPTY);
	}
	
	/**
	 * Scales millibuckets so that 1000 mB equals a full bladder of MAX_BLADDER. Integer division
	 * rounds down, so 500 mB gives half of MAX_BLADDER.
	 */
	public static int bladderTicksFromMillibuckets(int mb) {
		return mb * BladderRule.MAX_BLADDER / 1000;
	}
	
}
