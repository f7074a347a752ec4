// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantments: plain, written from the mod's calls.
package net.minecraft.world.item.enchantment;

public class Enchantments {
}
