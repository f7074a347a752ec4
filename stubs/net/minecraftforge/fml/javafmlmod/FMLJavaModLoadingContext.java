// Stand-in for Forge's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext: plain, written from the mod's calls.
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext {
}
