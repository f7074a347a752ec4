// Stand-in for Forge's net.minecraftforge.event.level.ChunkEvent: plain, written from the mod's calls.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;

public class ChunkEvent extends LevelEvent {
    private final LevelChunk chunk;

    public ChunkEvent(LevelAccessor level, LevelChunk chunk) {
        super(level);
        this.chunk = chunk;
    }

    public LevelChunk getChunk() { return chunk; }

    // Posted when a chunk is loaded into its level.
    public static class Load extends ChunkEvent {
        public Load(LevelAccessor level, LevelChunk chunk) {
            super(level, chunk);
        }
    }
}
