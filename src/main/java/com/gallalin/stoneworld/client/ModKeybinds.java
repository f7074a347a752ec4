/*
 * Adds a client-only key binding (default U) and turns each of its presses into a packet for the
 * server. The outer class listens on the mod bus, where the mapping must be registered before
 * Minecraft will report any presses for it. The nested class listens on the Forge bus and, once
 * per client tick, sends one packet for each queued click.
 */
package com.gallalin.stoneworld.client;

import com.gallalin.stoneworld.network.ModPackets;
import com.gallalin.stoneworld.network.UrinateKeyPressedPacket;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "stoneworld", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModKeybinds {
    /**
     * Translation key for the name, keyboard key type, GLFW key code for U, and the controls-menu
     * category key.
     */
    public static final KeyMapping URINATE_KEY = new KeyMapping(
            "key.stoneworld.urinate",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_U,
            "key.categories.stoneworld"
    );

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(URINATE_KEY);
    }

    // Key clicks are read on the Forge bus, once per client tick, and each one goes to the server.
    @Mod.EventBusSubscriber(modid = "stoneworld", value = Dist.CLIENT)
    public static class KeyInput {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // consumeClick takes one queued click at a time, so the loop sends a packet for every
            // press made since the last tick. The END check means nothing is sent in the START
            // phase of the tick.
            while (event.phase == TickEvent.Phase.END && URINATE_KEY.consumeClick()) {
                // A new packet is sent for each click, addressed to the server through
                // PacketDistributor.SERVER.
                ModPackets.getChannel().send(new UrinateKeyPressedPacket(), PacketDistributor.SERVER.noArg());
            }
        }
    }
}
