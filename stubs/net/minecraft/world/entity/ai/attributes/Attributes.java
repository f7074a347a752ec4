// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attributes: plain, written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
}
