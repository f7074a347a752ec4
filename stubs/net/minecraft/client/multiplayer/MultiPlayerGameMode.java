// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode: the client's side of the player's actions.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // A right-click in the air: the held item's use on the client's level (none while the item
    // cools down), then the use goes to the server (in this JVM at once), whose result counts.
    public InteractionResult useItem(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // No spectator check here; Minecraft's client passes at once for a spectator.
        if (player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        stack.use(minecraft.level, player, hand);
        ServerPlayer serverPlayer = (ServerPlayer) player;
        return serverPlayer.gameMode.useItem(serverPlayer, serverPlayer.level(), player.getItemInHand(hand), hand);
    }
}
