// Stand-in for Forge's net.minecraftforge.event.entity.EntityJoinLevelEvent: plain, written from the mod's calls.
package net.minecraftforge.event.entity;

public class EntityJoinLevelEvent {
}
