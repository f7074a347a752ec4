// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: plain, written from the mod's calls.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// The integrated server's changes reach the client at once: the blocks, block entities, entities
// and time are those of the server level shown.
public class ClientLevel extends Level {
    private final Level shown;

    public ClientLevel(Level shown, RegistryAccess registryAccess, Holder<Biome> biome) {
        super(shown.dimension(), registryAccess, biome, true);
        this.shown = shown;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return shown.getBlockState(pos);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return shown.getBlockEntity(pos);
    }

    @Override
    public List<Entity> getAllEntities() {
        return shown.getAllEntities();
    }

    @Override
    public long getGameTime() {
        return shown.getGameTime();
    }

    @Override
    public long getDayTime() {
        return shown.getDayTime();
    }
}
