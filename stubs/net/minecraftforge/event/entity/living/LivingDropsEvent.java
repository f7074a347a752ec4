// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingDropsEvent: plain, written from the mod's calls.
package net.minecraftforge.event.entity.living;

public class LivingDropsEvent {
}
