// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ItemSupplier: plain, written from the mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

// An entity drawn as an item.
public interface ItemSupplier {
    ItemStack getItem();
}
