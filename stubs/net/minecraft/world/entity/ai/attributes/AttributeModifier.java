// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeModifier: plain, written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
}
