// Stand-in for Forge's net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions: plain, written from the mod's calls.
package net.minecraftforge.client.extensions.common;

public interface IClientFluidTypeExtensions {
}
