// Stand-in for Forge's net.minecraftforge.event.entity.SpawnPlacementRegisterEvent: plain, written from the mod's calls.
package net.minecraftforge.event.entity;

public class SpawnPlacementRegisterEvent {
}
