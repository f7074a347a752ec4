// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: plain, written from the mod's calls.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;

// The integrated server: its registries, recipes, game rules and one overworld.
public class MinecraftServer {
    private final RegistryAccess registryAccess;
    private final RecipeManager recipeManager;
    private final GameRules gameRules = new GameRules();
    private final ServerLevel overworld;
    private final CommandDispatcher<CommandSourceStack> commandDispatcher = new CommandDispatcher<>();
    private Map<ResourceLocation, LootTable> lootTables = Map.of();

    public MinecraftServer(RegistryAccess registryAccess, RecipeManager recipeManager, Holder<Biome> overworldBiome) {
        this.registryAccess = registryAccess;
        this.recipeManager = recipeManager;
        // The stub builds only an overworld, while the game creates a level for each dimension.
        this.overworld = new ServerLevel(this, Level.OVERWORLD, overworldBiome);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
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

    public void setLootTables(Map<ResourceLocation, LootTable> lootTables) {
        this.lootTables = lootTables;
    }

    public LootTable getLootTable(ResourceLocation id) {
        return lootTables.getOrDefault(id, LootTable.EMPTY);
    }

    public CommandDispatcher<CommandSourceStack> getCommandDispatcher() {
        return commandDispatcher;
    }

    // Forge's level tick events go around the level's own tick.
    public void tickServer(BooleanSupplier hasTimeLeft) {
        // Only the overworld ticks here, between its level tick events. The game ticks each level
        // and also posts Forge's server tick events.
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, overworld));
        overworld.tick(hasTimeLeft);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent.Post(overworld));
    }
}
