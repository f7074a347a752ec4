// Stand-in for Minecraft's net.minecraft.client.resources.model.BakedModel: plain, written from the mod's calls.
package net.minecraft.client.resources.model;

public interface BakedModel {
}
