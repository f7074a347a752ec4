/*
 * Shows queued chat components one at a time in the player's overlay: messages join a FIFO queue,
 * and at the end of each client tick the current one is resent until it has been shown for 2000
 * ms, then the next is polled.
 */
package com.gallalin.stoneworld.client;

import java.util.LinkedList;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld", value = Dist.CLIENT)
public class ClientMessageQueue {

    private static final Queue<Component> queue = new LinkedList<>();
    private static final long DISPLAY_TIME_MS = 2000;
    private static long lastMessageTime = 0;
    private static Component currentMessage = null;

    public static void queueMessage(Component message) {
        queue.add(message);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) tick();
    }

    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        // Without a player or world the queue is left untouched.
        if (mc.player == null || mc.level == null) return;

        long now = System.currentTimeMillis();

        // An empty queue makes poll return null, clearing the slot, so a later message is picked
        // up on the next tick; two messages queued together show for about 2 s each.
        if (currentMessage == null || (now - lastMessageTime) >= DISPLAY_TIME_MS) {
            currentMessage = queue.poll();
            lastMessageTime = now;
        }

        if (currentMessage != null) {
            mc.player.displayClientMessage(currentMessage, true);
        }
    }
}
