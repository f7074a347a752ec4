// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.Goal: plain, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

public class Goal {
}
