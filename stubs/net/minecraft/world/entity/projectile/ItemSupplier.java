// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ItemSupplier: plain, written from the mod's calls.
package net.minecraft.world.entity.projectile;

public interface ItemSupplier {
}
