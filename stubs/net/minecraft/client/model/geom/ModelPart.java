// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart: plain, written from the mod's calls.
package net.minecraft.client.model.geom;

// A baked model part; no geometry is loaded, so it has no cubes or children.
public class ModelPart {
}
