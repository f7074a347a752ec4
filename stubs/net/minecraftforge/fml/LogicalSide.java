// Stand-in for Forge's net.minecraftforge.fml.LogicalSide: plain, written from the mod's calls.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT,
    SERVER
}
