// Stand-in for Minecraft's net.minecraft.world.Containers: plain, written from the mod's calls.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    // Drops the stack as an item entity in the middle of the block at (x, y, z).
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.isEmpty()) {
            return;
        }
        // One still entity at the block's centre. Minecraft splits the stack and scatters the
        // pieces with random offsets and speeds.
        ItemEntity entity = new ItemEntity(level, Math.floor(x) + 0.5, Math.floor(y) + 0.5, Math.floor(z) + 0.5, stack.copy());
        entity.setDefaultPickUpDelay();
        stack.setCount(0);
        level.addFreshEntity(entity);
    }
}
