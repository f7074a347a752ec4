// Stand-in for Minecraft's net.minecraft.network.protocol.game.ServerboundPlayerActionPacket: plain, written from the tests' calls.
package net.minecraft.network.protocol.game;

// The client's report of what the player does with a block: only the mining actions are kept.
public class ServerboundPlayerActionPacket {
    /**
     * Minecraft's enum also has ABORT_DESTROY_BLOCK.
     */
    public enum Action {
        START_DESTROY_BLOCK,
        STOP_DESTROY_BLOCK
    }
}
