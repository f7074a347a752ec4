// Stand-in for Minecraft's net.minecraft.world.level.Level: plain, written from the mod's calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

// A world kept in maps: block states and block entities by position (air where unset), and a list of entities.
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    /**
     * Fixed for every dimension, unlike Minecraft, which takes the limits from the dimension type,
     * so the Nether and the End run from 0 to 256.
     */
    private static final int MIN_BUILD_HEIGHT = -64;
    private static final int MAX_BUILD_HEIGHT = 320;
    private static final int UPDATE_RECURSION = 512;

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final Holder<Biome> biome;
    private final GameRules gameRules = new GameRules();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    protected long gameTime;
    protected long dayTime;
    protected boolean raining;
    protected boolean thundering;

    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, Holder<Biome> biome, boolean isClientSide) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.biome = biome;
        this.isClientSide = isClientSide;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    @Nullable
    public MinecraftServer getServer() {
        return null;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    // Biomes are kept by the chunks, in cells of 4x4x4 blocks.
    public Holder<Biome> getBiome(BlockPos pos) {
        // Each position takes its own cell here, while Minecraft's BiomeManager picks among nearby
        // cells with a seeded, noisy offset, so biome edges differ.
        return getChunkAt(pos).getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2);
    }

    public int getMinBuildHeight() {
        return MIN_BUILD_HEIGHT;
    }

    public int getMaxBuildHeight() {
        return MAX_BUILD_HEIGHT;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight();
    }

    // Every position inside the build height is loaded.
    public boolean isLoaded(BlockPos pos) {
        return !isOutsideBuildHeight(pos);
    }

    // --- time and weather

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    // Day is the first half of each 24000-tick day.
    public boolean isDay() {
        // Minecraft instead counts it as day while the sky darkening is below 4 and the dimension
        // has no fixed time.
        return Math.floorMod(getDayTime(), 24000L) < 12000L;
    }

    public boolean isRaining() {
        return raining;
    }

    /**
     * Rain and thunder are plain flags here, while Minecraft reads rain and thunder levels that
     * fade in and out, raining above 0.2 and thundering above 0.9.
     */
    public boolean isThundering() {
        return raining && thundering;
    }

    public boolean isRainingAt(BlockPos pos) {
        // Temperature is not checked, so unlike Minecraft a cold biome where snow would fall
        // counts as raining.
        return isRaining() && canSeeSky(pos) && getBiome(pos).value().hasPrecipitation();
    }

    // Nothing but air from here up to the build limit.
    public boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY(); y < getMaxBuildHeight(); y++) {
            BlockState state = getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
            if (!state.isAir() && !state.canBeReplaced()) return false;
        }
        return true;
    }

    // --- blocks

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    // A chunk is made on first use, with the level's biome everywhere.
    public LevelChunk getChunkAt(BlockPos pos) {
        int x = pos.getX() >> 4;
        int z = pos.getZ() >> 4;
        return chunks.computeIfAbsent(((long) x << 32) | (z & 0xFFFFFFFFL), key -> new LevelChunk(this, x, z, biome));
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, UPDATE_RECURSION);
    }

    // Stores the state, calls the old block's onRemove and the new one's onPlace (server side),
    // keeps or makes the block entity, then updates neighbours (flag 1) and their shapes (unless flag 16).
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockPos at = pos.immutable();
        BlockState old = getBlockState(at);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(at);
        else blocks.put(at, state);

        boolean sameBlock = old.is(state.getBlock());
        if (!isClientSide) old.onRemove(this, at, state, false);
        else if (!sameBlock && old.hasBlockEntity()) removeBlockEntity(at);

        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity existing = blockEntities.get(at);
            if (existing != null && sameBlock) {
                existing.setBlockState(state);
            } else {
                BlockEntity created = entityBlock.newBlockEntity(at, state);
                if (created != null) setBlockEntity(created);
            }
        }
        if (!isClientSide) state.onPlace(this, at, old, false);

        if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(at, state.getBlock());
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            updateNeighbourShapes(at, state, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1,
                    (flags & Block.UPDATE_SUPPRESS_DROPS) == 0);
        }
        return true;
    }

    // Each neighbour's updateShape sees the new state; a neighbour that turns to air is destroyed.
    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int recursionLeft, boolean drops) {
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.relative(direction);
            BlockState neighbor = getBlockState(neighborPos);
            BlockState updated = neighbor.updateShape(direction.getOpposite(), state, this, neighborPos, pos);
            if (updated == neighbor) continue;
            if (updated.isAir() && !neighbor.isAir()) {
                if (drops) {
                    // destroyBlock restarts at the full depth of 512 here, while Minecraft's
                    // passes the remaining recursionLeft on.
                    destroyBlock(neighborPos, true, null);
                } else {
                    setBlock(neighborPos, updated, flags | Block.UPDATE_SUPPRESS_DROPS, recursionLeft);
                }
            } else {
                setBlock(neighborPos, updated, flags, recursionLeft);
            }
        }
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    @Override
    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock) {
            BlockEntity blockEntity = state.hasBlockEntity() ? getBlockEntity(pos) : null;
            Block.dropResources(state, this, pos, blockEntity, entity, ItemStack.EMPTY);
        }
        // This always leaves air and plays no break effect, unlike Minecraft, which leaves the
        // fluid's block where the block held a fluid (water after a waterlogged block) and plays
        // the break effect.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    // Calls neighborChanged on the six neighbours.
    public void updateNeighborsAt(BlockPos pos, Block block) {
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.relative(direction);
            getBlockState(neighborPos).handleNeighborChanged(this, neighborPos, block, pos, false);
        }
    }

    // Clients share this JVM and read the level directly, so there is nothing to send.
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    // Scheduled ticks run on the server only (ServerLevel).
    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
    }

    // Fluids do not spread in the stand-in, so their ticks have nothing to run.
    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
    }

    // --- block entities

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        if (!getBlockState(pos).hasBlockEntity()) return;
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        BlockEntity previous = blockEntities.put(pos, blockEntity);
        if (previous != null && previous != blockEntity) previous.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.setRemoved();
    }

    // Runs the ticker each EntityBlock gives for its block entity.
    @SuppressWarnings("unchecked")
    protected void tickBlockEntities() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            if (blockEntity.isRemoved()) continue;
            BlockPos pos = blockEntity.getBlockPos();
            BlockState state = getBlockState(pos);
            if (!(state.getBlock() instanceof EntityBlock entityBlock)) continue;
            BlockEntityTicker<BlockEntity> ticker = (BlockEntityTicker<BlockEntity>) entityBlock.getTicker(this, state, blockEntity.getType());
            if (ticker != null) ticker.tick(this, pos, state, blockEntity);
        }
    }

    // Positions of the blocks whose state says they tick randomly.
    protected List<BlockPos> randomlyTickingPositions() {
        List<BlockPos> found = new ArrayList<>();
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            if (entry.getValue().isRandomlyTicking()) found.add(entry.getKey());
        }
        return found;
    }

    // --- entities

    // Forge: a joining entity is announced first; a canceled EntityJoinLevelEvent keeps it out.
    public boolean addFreshEntity(Entity entity) {
        // An entity already present counts as added, while Minecraft's server level rejects one
        // whose UUID is already in use and returns false.
        if (entities.contains(entity)) return true;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    // Entities not yet removed, in the order they were added.
    public List<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB area) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity != except && entity.getBoundingBox().intersects(area)) found.add(entity);
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(area)) found.add(type.cast(entity));
        }
        return found;
    }

    // --- explosions

    // A block in the radius breaks (with drops) when the blast left at its distance,
    // radius - distance, beats (resistance + 0.3) * 0.3; NONE breaks nothing.
    public void explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        // Unlike Minecraft, there are no rays or randomness, and no entity damage, knockback or
        // fire; BLOCK, MOB and TNT break blocks alike, with no mobGriefing check.
        if (isClientSide || interaction == ExplosionInteraction.NONE) return;
        int r = (int) Math.ceil(radius);
        BlockPos center = BlockPos.containing(x, y, z);
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-r, -r, -r), center.offset(r, r, r))) {
            BlockPos at = pos.immutable();
            double dx = at.getX() + 0.5 - x, dy = at.getY() + 0.5 - y, dz = at.getZ() + 0.5 - z;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (distance > radius) continue;
            BlockState state = getBlockState(at);
            if (state.isAir() || !state.getFluidState().isEmpty()) continue;
            if (radius - distance > (state.getBlock().getExplosionResistance() + 0.3F) * 0.3F) {
                destroyBlock(at, true, source);
            }
        }
    }

    // --- sound and particles: nothing to hear or see in the stand-in

    public void playSound(@Nullable Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playSound(@Nullable Entity entity, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public void levelEvent(int type, BlockPos pos, int data) {
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }
}
