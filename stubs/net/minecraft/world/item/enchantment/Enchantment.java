// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment: plain, written from the mod's calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

// An enchantment of the data-driven enchantment registry, known by its name.
public record Enchantment(Component description) {
}
