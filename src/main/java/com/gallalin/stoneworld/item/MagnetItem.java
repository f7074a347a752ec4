/*
 * Implements a hold-to-use magnet that, once a use finishes on the server, checks water blocks
 * near the user and may drop iron sand at each one that sits on a block tagged IRON_SAND_SOURCES.
 * The rarity given to the constructor scales three values through one multiplier: search radius,
 * drop chance and the cooldown set after a scan. use starts the hold, the game calls
 * finishUsingItem after getUseDuration ticks, and that method calls collectIronSand once per
 * qualifying water block.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.util.ModTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class MagnetItem extends Item {

    private final Rarity rarity;

    /**
     * Base cooldown before rarity scaling; getCooldown divides it with integer division, so a
     * higher rarity recovers faster.
     */
    private static final int COOLDOWN = 20 * Stoneworld.SEC;
    private static final int RADIUS = 2;
    private static final float CHANCE = 0.2f;

    public MagnetItem(Rarity rarity) {
        super(new Properties().stacksTo(1).rarity(rarity));
        this.rarity = rarity;
    }

    /**
     * The item must be held in use for 32 ticks before finishUsingItem runs, so releasing it
     * earlier gives nothing.
     */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 32;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BRUSH;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
        if (!level.isClientSide && level instanceof ServerLevel serverLevel) {
            BlockPos center = user.blockPosition();
            int radius = getRadius();
            boolean foundAny = false;
            // Covers positions up to radius blocks away on X and Z and one block up or down; for a
            // RARE magnet the radius is 4, so X and Z span -4..4 around the user's block.
            for (BlockPos pos : BlockPos.withinManhattan(center, radius, 1, radius)) {
                BlockState state = level.getBlockState(pos);
                if (state.is(Blocks.WATER)) {
                    BlockState below = level.getBlockState(pos.below());
                    if (below.is(ModTags.Blocks.IRON_SAND_SOURCES)) {
                        collectIronSand(serverLevel, pos, user);
                        foundAny = true;
                    }
                }
            }
            // The cooldown applies whenever a qualifying water block was found, even if every drop
            // roll failed, and not when none was found.
            if (foundAny && user instanceof Player player) {
                player.getCooldowns().addCooldown(this, getCooldown());
            }
        }
        // The stack is returned unchanged, so using the magnet neither consumes nor damages it.
        return stack;
    }

    private void collectIronSand(ServerLevel level, BlockPos pos, LivingEntity user) {
        // Each qualifying block rolls on its own; an EPIC magnet has a chance of 0.2 × 3 = 0.6 per
        // block.
        boolean anyChance = level.random.nextFloat() < getDropChance();
        if (anyChance) {
            ItemStack drop = new ItemStack(ModItems.IRON_SAND.get());
            Block.popResource(level, pos, drop);

            level.sendParticles(ParticleTypes.CRIT,
                    pos.getX() + 0.5, pos.getY() + 0.8, pos.getZ() + 0.5,
                    3, 0.1, 0.1, 0.1, 0.01
            );
            // A null player makes the sound reach every nearby player, including the user.
            level.playSound(null, user.blockPosition(), SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.6f, 1.2f);
        }
    }

    private int getRarityMultiplier() {
        return switch (rarity) {
            case RARE -> 2;
            case EPIC -> 3;
            default -> 1;
        };
    }

    private int getCooldown() {
        return COOLDOWN / getRarityMultiplier();
    }

    private int getRadius() {
        return RADIUS * getRarityMultiplier();
    }

    private float getDropChance() {
        return CHANCE * getRarityMultiplier();
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
