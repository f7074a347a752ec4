// Stand-in for Minecraft's net.minecraft.server.Main: the example start of the host, as in single-player.
package net.minecraft.server;

import java.io.IOException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.network.Connection;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.minecraft.commands.CommandBuildContext;

// Loads the mods, starts the integrated server with one overworld and one player, runs some ticks
// and prints what loaded.
public class Main {
    /**
     * Minecraft's own Main parses command-line options and starts a dedicated server. This stub
     * instead builds the integrated setup from startServer and reads only an optional tick count
     * from args[0], which must parse as an integer.
     */
    public static void main(String[] args) {
        ModLoader.loadMods();
        MinecraftServer server = startServer();
        runTicks(server, args.length > 0 ? Integer.parseInt(args[0]) : 100);
        for (String modId : ModLoader.getModIds()) {
            System.out.println("Loaded mod " + modId + ":");
            for (var registry : BuiltInRegistries.REGISTRY) {
                long count = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).count();
                if (count > 0) System.out.println("  " + count + " " + registry.key().location());
            }
        }
        System.out.println("Subscribers registered: " + ModLoader.getSubscribers().size());
        for (Class<?> subscriber : ModLoader.getSubscribers()) System.out.println("  " + subscriber.getName());
        ServerPlayer player = server.overworld().players().getFirst();
        System.out.println("Player " + player.getName().getString() + " at " + player.blockPosition() + ", day time " + server.overworld().getDayTime() + ", inventory:");
        for (ItemStack stack : player.getInventory().items) {
            if (!stack.isEmpty()) System.out.println("  " + stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
        }
    }

    // Starts an integrated server on the loaded mods: the data is read, commands registered, the
    // server started, the client joined with one player who logs in. ModLoader.loadMods() comes first.
    public static MinecraftServer startServer() {
        ReloadableServerResources resources;
        try {
            resources = ReloadableServerResources.load();
        } catch (IOException e) {
            throw new IllegalStateException("Reading the data failed", e);
        }
        MinecraftServer server = new MinecraftServer(resources.registryAccess(), resources.getRecipeManager(),
                Holder.direct(new Biome(0.8F, true)));
        server.setLootTables(resources.getLootTables());
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommandDispatcher(),
                CommandBuildContext.simple(resources.registryAccess())));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));

        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(server, level, "Player");
        new ServerGamePacketListenerImpl(server, new Connection(packet -> {}), player);
        level.addFreshEntity(player);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = player;
        minecraft.level = new ClientLevel(level, resources.registryAccess(), level.getBiome(player.blockPosition()));
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true, resources.registryAccess()));
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return server;
    }

    // Game ticks: the client's, then the server's.
    public static void runTicks(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            Minecraft.getInstance().tick();
            server.tickServer(() -> true);
        }
    }
}
