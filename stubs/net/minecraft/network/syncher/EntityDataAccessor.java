// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor: plain, written from the mod's calls.
package net.minecraft.network.syncher;

// Names one synced value of an entity class; made by SynchedEntityData.defineId.
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
