// Stand-in for Forge's net.minecraftforge.network.PacketDistributor: plain, written from the mod's calls.
package net.minecraftforge.network;

public class PacketDistributor {
}
