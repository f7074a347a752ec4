// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeType: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

// A kind of recipe (crafting ...), registered as minecraft:<name>.
public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = register("crafting");

    static <T extends Recipe<?>> RecipeType<T> register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.RECIPE_TYPE, id, new RecipeType<T>() {
            @Override
            public String toString() {
                // Gives "minecraft:crafting"; Minecraft's gives just "crafting".
                return id.toString();
            }
        });
    }
}
