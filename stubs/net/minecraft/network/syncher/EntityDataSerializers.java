// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers: plain, written from the mod's calls.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = new EntityDataSerializer<>() {
    };
}
