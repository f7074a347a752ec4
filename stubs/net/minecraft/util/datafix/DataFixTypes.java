// Stand-in for Minecraft's net.minecraft.util.datafix.DataFixTypes: plain, written from the mod's calls.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    SAVED_DATA_MAP_DATA
}
