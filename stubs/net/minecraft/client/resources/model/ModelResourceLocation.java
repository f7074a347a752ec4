// Stand-in for Minecraft's net.minecraft.client.resources.model.ModelResourceLocation: plain, written from the mod's calls.
package net.minecraft.client.resources.model;

public class ModelResourceLocation {
}
