// Stand-in for Minecraft's net.minecraft.world.entity.EquipmentSlotGroup: plain, written from the mod's calls.
package net.minecraft.world.entity;

public class EquipmentSlotGroup {
}
