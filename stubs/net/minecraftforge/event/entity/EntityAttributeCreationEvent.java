// Stand-in for Forge's net.minecraftforge.event.entity.EntityAttributeCreationEvent: plain, written from the mod's calls.
package net.minecraftforge.event.entity;

public class EntityAttributeCreationEvent {
}
