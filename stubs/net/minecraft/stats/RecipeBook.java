// Stand-in for Minecraft's net.minecraft.stats.RecipeBook: plain, written from the mod's calls.
package net.minecraft.stats;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

// The ids of the recipes a player knows.
public class RecipeBook {
    protected final Set<ResourceLocation> known = new LinkedHashSet<>();

    public void add(ResourceLocation id) { known.add(id); }

    public void remove(ResourceLocation id) { known.remove(id); }

    public boolean contains(ResourceLocation id) { return known.contains(id); }

    public boolean contains(RecipeHolder<?> holder) { return known.contains(holder.id()); }
}
