// Stand-in for Minecraft's net.minecraft.world.item.ProjectileItem: plain, written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

// An item a dispenser can shoot as a projectile.
public interface ProjectileItem {
    Projectile asProjectile(Level level, Position position, ItemStack stack, Direction direction);
}
