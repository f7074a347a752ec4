/*
 * Lights TNT by the mod's igniter rules: right-clicking a TNT block with an item FireHandler
 * counts as an igniter rolls for ignition on the server, and on success removes the block and
 * primes it. On the client the same click is claimed whenever an igniter is held, so the default
 * interaction doesn't run there.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.util.SoundHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ExplosiveHandler {

    // /////
    // Event Handling
    // /////
    @SubscribeEvent
    public static void onRightClick(final PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        ItemStack heldItem = event.getItemStack();
        InteractionHand hand = event.getHand();
        BlockState state = level.getBlockState(pos);
        Player player = event.getEntity();

        // Any other block leaves the event untouched.
        if (!(state.getBlock() instanceof TntBlock tnt)) return;

        // The ignition roll happens only on the server; the client just claims the click.
        if (level.isClientSide) {
            if (FireHandler.hasIgniter(level, heldItem, player)) {
                event.setCancellationResult(InteractionResult.SUCCESS);
                event.setCanceled(true);
            }
            return;
        }

        // hasIgniter is checked first so tryIgnite only sees items it handles; a failed roll
        // leaves the event uncanceled, so the remaining handling still proceeds.
        if (FireHandler.hasIgniter(level, heldItem, player) && FireHandler.tryIgnite(heldItem, level, pos, player, hand)) {
            SoundHelper.playSound(level, pos, SoundEvents.FLINTANDSTEEL_USE);
            // Removed before onCaughtFire, which primes the TNT at this position with the player
            // as the igniter.
            level.removeBlock(pos, false);
            tnt.onCaughtFire(state, level, pos, null, player);
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }
}
