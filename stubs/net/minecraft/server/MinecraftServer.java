// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: plain, written from the mod's calls.
package net.minecraft.server;

import java.util.function.BooleanSupplier;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

// The integrated server: its registries, recipes, game rules and one overworld.
public class MinecraftServer {
    private final RegistryAccess registryAccess;
    private final RecipeManager recipeManager;
    private final GameRules gameRules = new GameRules();
    private final ServerLevel overworld;

    public MinecraftServer(RegistryAccess registryAccess, RecipeManager recipeManager, Holder<Biome> overworldBiome) {
        this.registryAccess = registryAccess;
        this.recipeManager = recipeManager;
        this.overworld = new ServerLevel(this, Level.OVERWORLD, overworldBiome);
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public void tickServer(BooleanSupplier hasTimeLeft) {
        overworld.tick(hasTimeLeft);
    }
}
