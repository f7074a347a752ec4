/*
 * Plays mod sounds along two paths. The client helpers play through the local player from
 * Minecraft.getInstance() and do nothing without one; the Level helpers play in the world. Tool
 * and item sounds are picked by item type or tag and then pass through a per-sound throttle kept
 * in a static map. The same sound can start at most once every 200 ms, while different sounds
 * never block each other.
 */
package com.gallalin.stoneworld.util;

import com.gallalin.stoneworld.damage.ModDamageTypes;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.HammerItem;
import com.gallalin.stoneworld.item.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class SoundHelper {
    /**
     * Stores the last accepted start time, in milliseconds, for each sound; entries are only added
     * or overwritten.
     */
    private static final Map<SoundEvent, Long> lastPlayTime = new HashMap<>();
    private static final long MIN_DELAY_MS = 200;

    public static void playToolSound(ItemStack toolStack) {

        if (toolStack == null || toolStack.isEmpty()) return;

        Item tool = toolStack.getItem();

        SoundEvent sound = getToolUseSound(tool);
        playBufferedSound(sound);

    }

    public static void playBufferedSound(SoundEvent sound, float volume, float pitch) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        long now = System.currentTimeMillis();
        long lastTime = lastPlayTime.getOrDefault(sound, 0L);

        // A sound that has never played defaults to time 0 and so always passes. A call within 200
        // ms of the last accepted one is dropped, not queued, and does not reset the timer.
        if (now - lastTime >= MIN_DELAY_MS) {
            mc.player.playSound(sound, volume, pitch);
            lastPlayTime.put(sound, now);
        }
    }

    public static void playBufferedSound(SoundEvent sound) {
        playBufferedSound(sound, 1.0f, 1.0f);
    }

    public static void playItemSound(ItemStack itemStack) {
        if (itemStack == null || itemStack.isEmpty()) return;

        SoundEvent sound = getItemUseSound(itemStack);
        playBufferedSound(sound);
    }

    /**
     * Shears, any HammerItem and any FluidStorageItem each get a specific sound; every other tool
     * falls back to the crafter sound.
     */
    private static SoundEvent getToolUseSound(Item tool) {
        if (tool == Items.SHEARS) {
            return SoundEvents.SHEEP_SHEAR;
        } else if (tool instanceof HammerItem) {
            return SoundEvents.ANVIL_LAND;
        } else if (tool instanceof FluidStorageItem) {
            return SoundEvents.BUCKET_EMPTY;
        } else {
            return SoundEvents.CRAFTER_CRAFT;
        }
    }

    /**
     * Checks run in order, so an item in several tags gets the first match. Salt and coal ashes
     * share the sand sound.
     */
    private static SoundEvent getItemUseSound(ItemStack stack) {
        Item item = stack.getItem();

        if (item == ModItems.SALT.get()) {
            return SoundEvents.SAND_FALL;
        } else if (stack.is(ModTags.Items.OIL_SOURCE)) {
            return SoundEvents.HONEY_BLOCK_HIT;
        } else if (stack.is(ModTags.Items.COAL_ASHES)) {
            return SoundEvents.SAND_FALL;
        } else if (stack.is(ModTags.Items.SEALING_AGENTS)) {
            return SoundEvents.HONEYCOMB_WAX_ON;
        } else {
            return SoundEvents.ITEM_PICKUP;
        }
    }

    /**
     * Only acid damage has a sound; any other source returns null, so playDamageSound stays
     * silent.
     */
    private static SoundEvent getDamageSound(DamageSource source) {
        if (source.is(ModDamageTypes.ACID)) {
            return SoundEvents.FIRE_EXTINGUISH;
        }

        return null;
    }

    public static void playDamageSound(LivingEntity target, DamageSource source) {
        Level level = target.level();
        BlockPos blockPos = target.blockPosition();

        SoundEvent sound = getDamageSound(source);
        if (sound != null) {
            // The sound is placed at the block corner under the entity, and no player is excluded
            // from hearing it.
            level.playSound(null, blockPos.getX(), blockPos.getY(), blockPos.getZ(), sound, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }

    public static void playToolBreakSound() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            mc.player.playSound(SoundEvents.ITEM_BREAK, 1.0f, 1.0f);
        }
    }

    public static void playSound(Level level, BlockPos pos, SoundEvent sound) {
        playSound(level, pos, sound, 1.0f, 1.0f);
    }

    public static void playSound(Level level, BlockPos pos, SoundEvent sound, float volume, float pitch) {
        // Runs only on the server. Passing null as the player sends the sound to every nearby
        // player, including the one who caused it.
        if (level == null || level.isClientSide) return;

        level.playSound(null, pos, sound, SoundSource.BLOCKS, volume, pitch);
    }
}
