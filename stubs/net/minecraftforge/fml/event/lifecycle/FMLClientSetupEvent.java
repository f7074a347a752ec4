// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent: plain, written from the mod's calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
