// Stand-in for Forge's net.minecraftforge.common.extensions.IForgeMenuType: plain, written from the mod's calls.
package net.minecraftforge.common.extensions;

public interface IForgeMenuType {
}
