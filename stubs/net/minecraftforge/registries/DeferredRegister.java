// Stand-in for Forge's net.minecraftforge.registries.DeferredRegister: plain, written from the mod's calls.
package net.minecraftforge.registries;

public class DeferredRegister<T> {
}
