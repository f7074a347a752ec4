// Stand-in for Minecraft's net.minecraft.world.food.FoodProperties: plain, written from the mod's calls.
package net.minecraft.world.food;

public class FoodProperties {
}
