// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeHolder: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

// A recipe with its id.
public record RecipeHolder<T extends Recipe<?>>(ResourceLocation id, T value) {
    /**
     * Equality compares id and recipe; Minecraft's compares ids only.
     */
    @Override
    public String toString() {
        return id.toString();
    }
}
