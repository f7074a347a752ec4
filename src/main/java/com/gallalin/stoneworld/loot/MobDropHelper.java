/*
 * Rewrites the loot of killed animals by entity type: cows, horses and donkeys lose their vanilla
 * leather and iron golems lose all loot, then extra hide, fur, pelt, fat, meat and bone stacks are
 * rolled. Each roll goes through dropItem, which compares one shared Random's nextFloat against a
 * chance and appends an item entity at the mob's position to the event's drop list.
 */
package com.gallalin.stoneworld.loot;

import com.gallalin.stoneworld.entity.BrownBearEntity;
import com.gallalin.stoneworld.item.ModItems;

import java.util.Random;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public class MobDropHelper {
    /**
     * Shared by every roll in this class; nextFloat returns values in [0, 1), so a chance of 1.0
     * always succeeds and 0.3 succeeds about three kills in ten.
     */
    private static final Random random = new Random();
    public static void handleDrops(LivingDropsEvent event) {
            LivingEntity entity = event.getEntity();
            // Leather is stripped from hide-dropping animals before the per-type drops below are
            // added, so hide drops replace it.
            if (entity instanceof Cow || entity instanceof Horse || entity instanceof Donkey) {
                removeDrop(Items.LEATHER, event);
            }
            // No branch below adds anything for IronGolem itself.
            if (entity instanceof IronGolem) {
                removeAllDrops(event);
            }
            if (entity instanceof Cow || entity instanceof Horse || entity instanceof  Donkey) {
                // Counts use 1 + nextInt(n), giving 1 to n items: here raw hide is certain at 1 or
                // 2, and bone comes 30% of the time at 1 or 2.
                dropItem(1.0f, ModItems.RAW_HIDE.get(), 1 + random.nextInt(2), event);
                dropItem(0.3f, Items.BONE, 1 + random.nextInt(2), event);
            }
            if (entity instanceof Rabbit || entity instanceof Fox) {
                dropItem(1.0f, ModItems.FUR.get(), 1 + random.nextInt(2), event);
            }
            if (entity instanceof Wolf || entity instanceof Sheep || entity instanceof Goat) {
                dropItem(1.0f, ModItems.RAW_PELT.get(), 1 + random.nextInt(2), event);
                dropItem(0.1f, Items.BONE, 1, event);
            }
            // Pigs roll hide, fat and bone independently, each as a single item, so a pig may drop
            // any mix of the three or nothing.
            if (entity instanceof Pig) {
                dropItem(0.5f, ModItems.RAW_HIDE.get(), event);
                dropItem(0.3f, ModItems.ANIMAL_FAT.get(), event);
                dropItem(0.2f, Items.BONE, 1, event);
            }
            if (entity instanceof BrownBearEntity) {
                // Bear amounts: pelt 1-4 always, fat 1-2 at 70%, beef 1-3 always, bone 1-3 at 30%.
                dropItem(1.0f, ModItems.RAW_PELT.get(), 1 + random.nextInt(4), event);
                dropItem(0.7f, ModItems.ANIMAL_FAT.get(), 1 + random.nextInt(2), event);
                dropItem(1.0f, Items.BEEF, 1 + random.nextInt(3), event);
                dropItem(0.3f, Items.BONE, 1 + random.nextInt(3), event);
            }

    }

    private static void removeDrop(Item item, LivingDropsEvent event) {
        // Matches on item type only, so every leather stack is removed whatever its count.
        event.getDrops().removeIf(drop -> drop.getItem().getItem() == item);
    }

    private static void removeAllDrops(LivingDropsEvent event) {
        event.getDrops().removeAll(event.getDrops());
    }

    /**
     * The stack is spawned at the entity's current coordinates in its level and only appended to
     * the event's drop list.
     */
    private static void dropItem(float chance, Item item, int amount, LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        if (random.nextFloat() < chance) {
            ItemStack itemStack = new ItemStack(item, amount);
            event.getDrops().add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), itemStack));
        }
    }

    /**
     * Single-item shorthand used by the pig rolls.
     */
    private static void dropItem(float chance, Item item, LivingDropsEvent event) {
        dropItem(chance, item, 1, event);
    }
}
