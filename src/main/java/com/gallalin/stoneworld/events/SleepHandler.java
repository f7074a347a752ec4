/*
 * Ties sleeping to the mod's survival rules. When a player tries to sleep, the day time and bed
 * position go to SleepTracker. On waking, on the server, the elapsed day time speeds up tracked
 * effects and drains thirst by half as much. Items in the inventory spoil as if that time had
 * passed, and the world clock is advanced. trySleep lets a bed start sleep only at night, undoing
 * the occupied flag on failure and setting the respawn point on success.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.effect.EffectTracker;
import com.gallalin.stoneworld.rules.SleepTracker;
import com.gallalin.stoneworld.rules.SpoilingRule;
import com.gallalin.stoneworld.rules.ThirstRule;
import com.mojang.datafixers.util.Either;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SleepHandler {

    @SubscribeEvent
    public static void onPlayerTrySleep(PlayerSleepInBedEvent event) {
        Player player = event.getEntity();
        Level level = player.level();

        BlockPos bedPos = event.getPos();
        // Stored on every attempt, even one that later fails, so onWakeUp measures from the most
        // recent attempt.
        SleepTracker.storeSleep(player, level.getDayTime(), bedPos);
    }

    @SubscribeEvent
    public static void onWakeUp(PlayerWakeUpEvent event) {
        Player player = event.getEntity();
        Level level = player.level();
        if(level.isClientSide) return;

        // For example, sleeping from day time 13000 to 21000 yields 8000, which drains thirst by
        // 4000 and spoils items as of game time plus 8000.
        long slept = SleepTracker.elapsedDayTime(player, level.getDayTime());
        EffectTracker.boostAll(player, (int) slept);
        ThirstRule.drain((ServerPlayer) player, (int) slept / 2);
        SpoilingRule.spoilItemInInventory(player, (int) (level.getGameTime() + slept));

        TimeHandler.addWorldTime((ServerLevel) level, (int)slept, 8);
        // The recorded sleep is cleared only after all the rules above have used it.
        SleepTracker.clear();
    }

    public static boolean trySleep(Level level, Player player, BlockPos pos, BlockState state) {
        if (!isNight(level)) {
            // The denial message is shown only on the client; the server just returns false.
            if (level.isClientSide) {
                player.displayClientMessage(Component.translatable("message.stoneworld.sleep.denied"), true);
            }
            return false;
        }

        Either<Player.BedSleepingProblem, Unit> result = player.startSleepInBed(pos);
        if (result.left().isPresent()) {
            // On any bed problem the sleep is undone and OCCUPIED is reset with flag 3, which
            // updates neighbours and clients, so the bed does not stay marked as in use.
            player.stopSleeping();
            level.setBlock(pos, state.setValue(BlockStateProperties.OCCUPIED, false), 3);
            return false;
        } else {
            setSpawnPoint(player, pos);
            return true;
        }
    }


    private static boolean isNight(Level level) {
        long time = level.getDayTime() % 24000L;
        // Night is day-time 12541 through 23458 of each 24000-tick cycle, and the result does not
        // depend on which day it is.
        return time >= 12541L && time <= 23458L;
    }

    public static void setSpawnPoint(Player player, BlockPos pos) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Only server players get the bed as a forced respawn point, facing angle 0 and with
            // no chat message.
            serverPlayer.setRespawnPosition(serverPlayer.level().dimension(), pos, 0f, true, false);
        }
    }
}
