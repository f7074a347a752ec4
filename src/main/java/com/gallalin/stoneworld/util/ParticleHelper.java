/*
 * Spawns decorative particle effects for blocks, entities and machines through static methods. The
 * only state they share is one Random. Methods that check for a ServerLevel call sendParticles,
 * which sends the particles to nearby clients. Methods that check isClientSide, or that call
 * addParticle directly, draw only on the client that calls them. Positions start from the block's
 * minimum corner plus 0.5 to reach the horizontal centre, and callers pass offsets, counts or
 * packed RGB colours to shape each effect.
 */
package com.gallalin.stoneworld.util;

import com.gallalin.stoneworld.block.CustomFurnaceBlock;
import com.gallalin.stoneworld.blockentity.WaterCarbonatorEntity;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class ParticleHelper {
    /**
     * Only spawnSmokeParticles uses this generator; the other client-drawn methods use
     * level.random instead.
     */
    private static final Random RANDOM = new Random();
    /**
     * Spawns strength green sparkles centred 1 + yOffset blocks above the block base. Because the
     * count is positive, 0.3/0.2/0.3 act as Gaussian spread per axis and 0.0 is the speed. A
     * strength of 0 would put sendParticles into its single-particle velocity mode.
     */
    public static void showSuccessEffect(Level level, BlockPos pos, int strength, float yOffset) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.HAPPY_VILLAGER,
                    pos.getX() + 0.5, pos.getY() + (1.0 + yOffset), pos.getZ() + 0.5,
                    strength,
                    0.3, 0.2, 0.3,
                    0.0
            );
        }
    }

    /**
     * Sends five flames and five large smoke particles to the same point one block above the
     * centre, so the two layers overlap in one burst. Does nothing when called on the client.
     */
    public static void showBurnedEffect(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.FLAME,
                    pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                    5,
                    0.3, 0.2, 0.3,
                    0.0
            );
            serverLevel.sendParticles(
                    ParticleTypes.LARGE_SMOKE,
                    pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                    5,
                    0.3, 0.2, 0.3,
                    0.0
            );
        }
    }

    /**
     * Uses the given block state as the texture for break-style fragments one block above the
     * centre; the 0.05 speed makes them scatter slightly.
     */
    public static void showBlockBreakPaticles(Level level, BlockPos pos, BlockState particles, int strength) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    new BlockParticleOption(ParticleTypes.BLOCK, particles),
                    pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                    strength,
                    0.2, 0.2, 0.2,
                    0.05
            );
        }
    }


    public static void spawnItemCookingParticles(Level level, BlockPos pos, int slotIndex, float xOffset,float yOffset, float zOffset) {
        // Client-only, so it returns on the server.
        if (!level.isClientSide)
            return;
        // Set position where the item is physically rendered
        double baseX = pos.getX() + 0.5 + xOffset * 0.3;
        // The x and z offsets are scaled by 0.3 but yOffset is added unscaled, so xOffset 1 moves
        // the smoke 0.3 blocks east while yOffset 1 lifts it a full block.
        double baseY = pos.getY() + 0.1 + yOffset;
        double baseZ = pos.getZ() + 0.5 + zOffset * 0.3;


        // About one call in ten emits a slowly rising smoke puff, so calling this every tick gives
        // sparse smoke.
        if (level.random.nextFloat() < 0.1f) {
            level.addParticle(ParticleTypes.SMOKE, baseX, baseY, baseZ, 0.0, 0.02, 0.0);
        }
    }

    /**
     * Unpacks a 0xRRGGBB int into 0–1 floats; for example 0xFF8000 gives (1.0, 0.502, 0.0), and
     * bits above 23 are ignored. Six size-1 dust particles land at random spots across the central
     * 0.6×0.6 area, 1.0 to 1.3 blocks up, each sent as its own count-1 packet.
     */
    public static void spawnColoredParticles(Level level, BlockPos pos, int color) {
        if (level instanceof ServerLevel serverLevel) {
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            Vector3f rgb = new Vector3f(r / 255f, g / 255f, b / 255f);
            DustParticleOptions particle = new DustParticleOptions(rgb, 1.0f);
            for (int i = 0; i < 6; i++) {
                double x = pos.getX() + 0.2 + level.random.nextDouble() * 0.6;
                double y = pos.getY() + 1.0 + level.random.nextDouble() * 0.3;
                double z = pos.getZ() + 0.2 + level.random.nextDouble() * 0.6;

                serverLevel.sendParticles(
                        particle,
                        x, y, z,
                        1,     // count
                        0.0,   // dx
                        0.1,   // dy
                        0.0,   // dz
                        0.01   // extra
                );
            }
        }
    }

    /**
     * Client-only. Each call has a 30% chance of one cosy campfire smoke near the centre, with
     * Gaussian horizontal jitter (sigma 0.1) and an upward speed of 0.07–0.08. When isSignalFire
     * is true, an independent 7% roll adds signal smoke from exactly one block up. offset sets the
     * height of the cosy smoke above the block base.
     */
    public static void spawnSmokeParticles(Level level, BlockPos pos, double offset, boolean isSignalFire) {
        if (!level.isClientSide) return;
        // Spawn standard smoke with chance
        if (RANDOM.nextFloat() < 0.3F) {
            double x = (double) pos.getX() + (double) 0.5 + RANDOM.nextGaussian() * 0.1;
            double y = (double) pos.getY() + offset;
            double z = (double) pos.getZ() + (double) 0.5 + RANDOM.nextGaussian() * 0.1;
            double velY = 0.07 + RANDOM.nextFloat() * 0.01;
            level.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 0.0, velY, 0.0);
        }

        // Occasionally spawn signal smoke if signal fire
        if (isSignalFire && RANDOM.nextFloat() < 0.07F) {
            double x = (double) pos.getX() + 0.5;
            double y = (double) pos.getY() + 1.0;
            double z = (double) pos.getZ() + 0.5;
            level.addParticle(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE, x, y, z, 0.0, 0.07, 0.0);
        }
    }

    /**
     * Builds the same two-layer burst as showBurnedEffect, but with ordinary smoke, 0.2 horizontal
     * spread and a flatter 0.1 vertical spread.
     */
    public static void spawnFireParticles(net.minecraft.world.level.Level level, BlockPos pos, BlockState state) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    (double) pos.getX() + 0.5,
                    (double) pos.getY() + 1.0,
                    (double) pos.getZ() + 0.5,
                    5, 0.2, 0.1, 0.2, 0.0
            );
            serverLevel.sendParticles(
                    ParticleTypes.FLAME,
                    (double) pos.getX() + 0.5,
                    (double) pos.getY() + 1.0,
                    (double) pos.getZ() + 0.5,
                    5, 0.2, 0.1, 0.2, 0.0
            );
        }
    }

    public static void spawnSteamParticles(Level level, BlockPos pos, int strength, float offSetY) {
        if (level instanceof ServerLevel serverLevel) {
            // Clamps the count to at least one, so a zero or negative strength still gives one
            // puff and never reaches sendParticles with a non-positive count.
            int count = Math.max(1, strength);
            serverLevel.sendParticles(
                    ParticleTypes.CLOUD,
                    pos.getX() + 0.5,
                    pos.getY() + 1 + offSetY,
                    pos.getZ() + 0.5,
                    count,
                    0.05,
                    0.1,
                    0.05,
                    0.05
            );
        }
    }

    /**
     * Sends one honey-drip particle from 0.4 blocks up at the block centre, with no spread and no
     * speed.
     */
    public static void spawnAcidDripParticleBelow(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            double x = (double) pos.getX() + 0.5;
            double y = (double) pos.getY() + 0.4;
            double z = (double) pos.getZ() + 0.5;
            var acidDrop = ParticleTypes.DRIPPING_HONEY;
            serverLevel.sendParticles(acidDrop, x, y, z, 1, 0 , 0, 0, 0);
        }
    }

    public static void showDrip(ServerLevel level, BlockPos pos, Direction facing) {
        double x = pos.getX() + 0.5;
        double y = pos.getY() + 0.4;
        double z = pos.getZ() + 0.5;

        double offset = 1.0;

        // Moves the drip one whole block to the left of facing, as seen looking in that direction.
        // EAST moves it to z−1, NORTH to x−1, WEST to z+1 and SOUTH to x+1; UP and DOWN leave it
        // centred.
        switch (facing) {
            case EAST -> z -= offset;
            case WEST -> z += offset;
            case NORTH -> x -= offset;
            case SOUTH -> x += offset;
        }

        level.sendParticles(
                ParticleTypes.DRIPPING_WATER,
                x, y, z,     // pozice
                1,           // počet částic
                0, 0, 0,     // dx, dy, dz
                0            // speed
        );
    }

    /**
     * Draws up to three coloured dust specks at fixed spots, one per colour, where -1 means no
     * particle for that slot. Colours 1 and 2 sit at x 0.25 and x 0.75 on z 0.25 at height 0.4125,
     * and colour 3 sits at the centre of z 0.75, lower at 0.2875. Uses addParticle, so it shows
     * only when called on the client.
     */
    public static void spawnFluidParticles(
            Level level,
            BlockPos pos,
            int color1,
            int color2,
            int color3
    ) {
        if (color1 != -1) {
            spawnAtOffset(level, pos, color1, 0.25f, 0.4125, 0.25f);
        }

        if (color2 != -1) {
            spawnAtOffset(level, pos, color2, 0.75f, 0.4125, 0.25f);
        }

        if (color3 != -1) {
            spawnAtOffset(level, pos, color3, 0.5f, 0.2875, 0.75f);
        }
    }

    /**
     * Unpacks colours the same way as spawnColoredParticles. Here dx, dy and dz are positions
     * inside the block rather than spread, and each speck drifts upward at 0.01.
     */
    private static void spawnAtOffset(Level level, BlockPos pos, int color, double dx, double dy, double dz) {
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        Vec3 particlePos = new Vec3(pos.getX() + dx, pos.getY() + dy, pos.getZ() + dz);

        Vector3f rgb = new Vector3f(r, g, b);
        DustParticleOptions options = new DustParticleOptions(rgb, 1.0f);
        level.addParticle(options, particlePos.x, particlePos.y, particlePos.z, 0, 0.01, 0);
    }

    /**
     * Sends five hearts around a point offset +0.5 on x and z from the entity's position and one
     * block up, with 0.3/0.2/0.3 spread.
     */
    public static void showLoveParticles(LivingEntity entity) {
        Level level = entity.level();
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.HEART,
                    entity.getX() + 0.5, entity.getY() + 1.0, entity.getZ() + 0.5,
                    5,
                    0.3, 0.2, 0.3,
                    0.0
            );
        }
    }

    /**
     * Draws a flame and smoke pair for each listed side, 0.52 blocks from the centre so the pair
     * sits just outside that face. One random height between 0.1 and 0.4 is picked per call and
     * shared by every side. Vertical directions have zero x and z steps, so they land at the
     * centre; an empty list draws nothing.
     */
    public static void spawnFurnaceSideParticles(Level level, BlockPos pos, List<Direction> sides) {
        double baseY = pos.getY() + 0.1 + level.random.nextDouble() * 0.3; // nízko, jako campfire

        for (Direction dir : sides) {
            double x = pos.getX() + 0.5 + dir.getStepX() * 0.52;
            double z = pos.getZ() + 0.5 + dir.getStepZ() * 0.52;

            // The flame gets only a tiny Gaussian sideways velocity. The smoke starts 0.1 higher
            // and rises at 0.01.
            double offsetX = level.random.nextGaussian() * 0.01;
            double offsetZ = level.random.nextGaussian() * 0.01;

            // Plamen
            level.addParticle(ParticleTypes.FLAME, x, baseY, z, offsetX, 0, offsetZ);

            // Kouř
            level.addParticle(ParticleTypes.SMOKE, x, baseY + 0.1, z, 0, 0.01, 0);
        }
    }

    public static void spawnFurnaceParticles(Level level, BlockPos pos, BlockState state) {
        // Returns for any other block, because only a CustomFurnaceBlock state has the FACING
        // property read next. The pair is then placed on the front face only.
        if (!(state.getBlock() instanceof CustomFurnaceBlock)) return;
        Direction facing = state.getValue(CustomFurnaceBlock.FACING);
        double baseY = pos.getY() + 0.1 + level.random.nextDouble() * 0.3; // nízko, jako campfire
        double x = pos.getX() + 0.5 + facing.getStepX() * 0.52;
        double z = pos.getZ() + 0.5 + facing.getStepZ() * 0.52;

        double offsetX = level.random.nextGaussian() * 0.01;
        double offsetZ = level.random.nextGaussian() * 0.01;

        // Plamen
        level.addParticle(ParticleTypes.FLAME, x, baseY, z, offsetX, 0, offsetZ);

        // Kouř
        level.addParticle(ParticleTypes.SMOKE, x, baseY + 0.1, z, 0, 0.01, 0);
    }

    /**
     * Client-only. Makes 3 or 4 bubble pops within ±0.1 of the centre horizontally, in the bottom
     * 0.1 of the block, rising at 0.01–0.03.
     */
    public static void spawnBubbleParticles(Level level, BlockPos pos) {
        if (!level.isClientSide) return;

        int count = 3 + level.random.nextInt(2); // 3–4 bublinky

        for (int i = 0; i < count; i++) {
            double x = pos.getX() + 0.5 + (level.random.nextDouble() - 0.5) * 0.2;
            double y = pos.getY() + +0 + level.random.nextDouble() * 0.1;
            double z = pos.getZ() + 0.5 + (level.random.nextDouble() - 0.5) * 0.2;

            double ySpeed = 0.0 + 0.01 + level.random.nextDouble() * 0.02;
            level.addParticle(ParticleTypes.BUBBLE_POP, x, y, z, 0, ySpeed, 0);
        }
    }

    public static void spawnSparkParticles(ServerLevel level, BlockPos pos, float yOffset) {
        RandomSource random = level.getRandom();
        // nextInt(3) yields 0 to 2, so each call makes 3 to 5 sparks. They cover the full block
        // width around the centre, from 1 + yOffset up to 0.5 higher.
        int count = 3 + random.nextInt(3); // 3–5 jiskřiček

        for (int i = 0; i < count; i++) {
            double x = pos.getX() + 0.5 + (random.nextDouble() - 0.5);
            double y = pos.getY() + (1.0 + yOffset) + (random.nextDouble() * 0.5);
            double z = pos.getZ() + 0.5 + (random.nextDouble() - 0.5);

            double dx = (random.nextDouble() - 0.5) * 0.1;
            double dy = random.nextDouble() * 0.1;
            double dz = (random.nextDouble() - 0.5) * 0.1;

            // With a count of 1, sendParticles treats dx, dy and dz as per-axis random spread
            // widths rather than a velocity, and 0.01 as the speed.
            level.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y, z, 1, dx, dy, dz, 0.01);
        }
    }

    /**
     * Client-drawn, and returns at once for NONE. FRONT puts the splash on the facing side, and
     * every other flow direction puts it on the opposite side, 0.4 blocks from the centre. Three
     * droplets scatter ±0.15 around that point at 0.8 up and are thrown upward at 0.1–0.2.
     */
    public static void spawnSplashParticles(Level level, BlockPos pos, Direction facing, WaterCarbonatorEntity.FlowDirection flowDirection) {
        if (flowDirection == WaterCarbonatorEntity.FlowDirection.NONE) return;

        RandomSource random = level.getRandom();
        Direction offsetDir = flowDirection == WaterCarbonatorEntity.FlowDirection.FRONT
                ? facing
                : facing.getOpposite();

        double dx = offsetDir.getStepX() * 0.4;
        double dz = offsetDir.getStepZ() * 0.4;

        for (int i = 0; i < 3; i++) {
            double particleX = pos.getX() + 0.5 + dx + (random.nextFloat() - 0.5) * 0.3;
            double particleY = pos.getY() + 0.8;
            double particleZ = pos.getZ() + 0.5 + dz + (random.nextFloat() - 0.5) * 0.3;

            double motionX = (random.nextFloat() - 0.5) * 0.1;
            double motionY = 0.1 + random.nextFloat() * 0.1;
            double motionZ = (random.nextFloat() - 0.5) * 0.1;

            level.addParticle(
                    ParticleTypes.SPLASH,
                    particleX,
                    particleY,
                    particleZ,
                    motionX,
                    motionY,
                    motionZ
            );
        }
    }

}
