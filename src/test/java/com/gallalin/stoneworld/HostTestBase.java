package com.gallalin.stoneworld;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod as the example start does (once per JVM) and starts a fresh integrated server
 * with one logged-in player for each test; the player's actions go through the host's game mode.
 */
public abstract class HostTestBase {
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void startHost() {
        ModLoader.loadMods();
        // A new server per test, so blocks, entities and inventory from earlier tests do not carry
        // over.
        server = Main.startServer();
        level = server.overworld();
        // getFirst throws if no player has logged in, so a test never runs without one.
        player = level.players().getFirst();
    }

    protected void runTicks(int ticks) {
        Main.runTicks(server, ticks);
    }

    protected void place(BlockPos pos, BlockState state) {
        // Flag 3 updates neighbours and sends the change to clients, as a normal placement would.
        level.setBlock(pos, state, 3);
    }

    /** Right-clicks the top face of the block at pos with the stack in the main hand. */
    protected InteractionResult useOn(BlockPos pos, ItemStack stack) {
        return useOn(pos, Direction.UP, stack);
    }

    protected InteractionResult useOn(BlockPos pos, Direction face, ItemStack stack) {
        // The same stack object goes in the hand, so tests can check its count and damage
        // afterwards.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Vec3 center = Vec3.atCenterOf(pos);
        // The hit point lies on the clicked face: for UP at (1, 0, 1) the centre (1.5, 0.5, 1.5)
        // becomes (1.5, 1.0, 1.5).
        BlockHitResult hit = new BlockHitResult(center.add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5), face, pos, false);
        return player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, hit);
    }

    /** Right-clicks in the air with the stack in the main hand. */
    protected InteractionResult use(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItem(player, level, stack, InteractionHand.MAIN_HAND);
    }
}
