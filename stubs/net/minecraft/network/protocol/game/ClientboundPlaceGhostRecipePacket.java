// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundPlaceGhostRecipePacket: plain, written from the mod's calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.crafting.RecipeHolder;

// Tells the client to show a recipe as ghost items in the open crafting menu.
public record ClientboundPlaceGhostRecipePacket(int containerId, RecipeHolder<?> recipe) implements Packet<ClientGamePacketListener> {
}
