// Stand-in for Minecraft's net.minecraft.world.level.saveddata.SavedData: plain, written from the mod's calls.
package net.minecraft.world.level.saveddata;

public class SavedData {
}
