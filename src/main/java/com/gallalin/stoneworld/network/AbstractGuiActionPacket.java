package com.gallalin.stoneworld.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * Packet for GUI button/action interactions with server-side handling.
 * 
 * Simplifies creating packets that send: position + action ID
 * Perfect for GUI buttons, dropdowns, toggles, etc.
 * 
 * Example usage:
 * <pre>
 * public class StartProcessButtonPacket extends AbstractGuiActionPacket {
 *     public StartProcessButtonPacket(BlockPos pos, int buttonId) {
 *         super(pos, buttonId);
 *     }
 *     
 *     public StartProcessButtonPacket(FriendlyByteBuf buf) {
 *         super(buf);
 *     }
 *     
 *     @Override
 *     protected void performAction(Level level, ServerPlayer player, BlockPos pos, int buttonId) {
 *         if (level.getBlockEntity(pos) instanceof FluidMixerBlockEntity mixer) {
 *             FluidMixingHandler.tryMixProcess(level, mixer);
 *         }
 *     }
 * }
 * </pre>
 */
public abstract class AbstractGuiActionPacket implements PlayerHandledPacket {
    
    /**
     * Both values come straight from the client and are only checked for reach and chunk load in
     * handle. Subclasses decide what buttonId means.
     */
    protected final BlockPos pos;
    protected final int buttonId;
    
    /**
     * Create a new GUI action packet.
     * 
     * @param pos BlockPos of the associated block entity
     * @param buttonId ID of the button/action being triggered
     */
    public AbstractGuiActionPacket(BlockPos pos, int buttonId) {
        this.pos = pos;
        this.buttonId = buttonId;
    }
    
    /**
     * Deserialization constructor - reads from network buffer.
     * 
     * @param buf The network buffer to read from
     */
    public AbstractGuiActionPacket(FriendlyByteBuf buf) {
        // Reads the block position first, then the int. This must match the write order in encode.
        this.pos = buf.readBlockPos();
        this.buttonId = buf.readInt();
    }
    
    @Override
    public void encode(FriendlyByteBuf buf) {
        // Written in the same order the buffer constructor reads them. Changing one side alone
        // shifts every field read after it.
        buf.writeBlockPos(pos);
        buf.writeInt(buttonId);
    }
    
    @Override
    public void handle(ServerPlayer player) {
        Level level = player.level();
        // Drops the packet silently if the chunk is not loaded, so a remote position is never
        // looked up. Also drops it if the position is beyond the player's reach plus 1.0 block of
        // margin.
        if (!level.isLoaded(pos) || !player.canInteractWithBlock(pos, 1.0)) {
            return;
        }
        // Runs only after both checks pass, so subclasses can assume a loaded, reachable position.
        performAction(level, player, pos, buttonId);
    }
    
    /**
     * Subclasses implement this to perform the actual GUI action.
     * 
     * @param level The server level
     * @param player The player who triggered the action
     * @param pos BlockPos of the block entity
     * @param buttonId ID of the button/action being triggered
     */
    protected abstract void performAction(Level level, ServerPlayer player, 
                                         BlockPos pos, int buttonId);
}
