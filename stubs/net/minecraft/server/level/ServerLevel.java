// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: plain, written from the mod's calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// The server's level: it runs scheduled ticks, random ticks, block-entity tickers and entity ticks.
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Holder<Biome> biome) {
        super(dimension, server.registryAccess(), biome, false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public GameRules getGameRules() {
        return server.getGameRules();
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof ServerPlayer player) players.add(player);
        }
        return players;
    }

    // Particles are not shown; the count of players they would go to is returned.
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        return players().size();
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        // clearTime and weatherTime are ignored here. The game stores them as the clear-weather
        // and rain/thunder durations.
        this.raining = raining;
        this.thundering = thundering;
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay));
    }

    // One game tick: the night skipped once every player has slept long enough, time, due
    // scheduled ticks, random ticks, block-entity tickers, then entities.
    public void tick(BooleanSupplier hasTimeLeft) {
        List<ServerPlayer> players = players();
        // Here every player must be asleep. The game goes by the playersSleepingPercentage rule
        // and moves the time to the next morning only when doDaylightCycle is on.
        if (!players.isEmpty() && players.stream().allMatch(ServerPlayer::isSleepingLongEnough)) {
            long nextDay = dayTime + 24000L;
            setDayTime(nextDay - nextDay % 24000L);
            for (ServerPlayer player : players) player.stopSleepInBed(false, false);
            setWeatherParameters(0, 0, false, false);
        }
        gameTime++;
        // Here day time advances on every tick. The game first checks the doDaylightCycle rule.
        dayTime++;
        runScheduledTicks();
        int randomTickSpeed = getGameRules().getInt(GameRules.RULE_RANDOMTICKING);
        for (BlockPos pos : randomlyTickingPositions()) {
            if (random.nextInt(4096) < randomTickSpeed) {
                BlockState state = getBlockState(pos);
                if (state.isRandomlyTicking()) state.randomTick(this, pos, random);
            }
        }
        tickBlockEntities();
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) entity.tick();
        }
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
            ScheduledTick tick = it.next();
            if (tick.triggerTick() <= gameTime) {
                due.add(tick);
                it.remove();
            }
        }
        for (ScheduledTick tick : due) {
            BlockState state = getBlockState(tick.pos());
            if (state.is(tick.block())) state.tick(this, tick.pos(), random);
        }
    }

    private record ScheduledTick(BlockPos pos, Block block, long triggerTick) {
    }
}
