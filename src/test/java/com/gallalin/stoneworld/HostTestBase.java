package com.gallalin.stoneworld;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod as the example start does (once per JVM) and starts a fresh integrated server
 * with one logged-in player for each test.
 */
public abstract class HostTestBase {
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void startHost() {
        ModLoader.loadMods();
        server = Main.startServer();
        level = server.overworld();
        player = level.players().getFirst();
    }

    protected void runTicks(int ticks) {
        Main.runTicks(server, ticks);
    }
}
