/*
 * Decides whether an entity may be milked and fills a fluid container with milk. canBeMilked
 * requires the entity type to be in the stoneworld:milkable tag and at least 1200 game ticks since
 * the time stored in the entity's persistent data. milk, on the server only, fills the stack
 * completely, plays the fill sound, records the new milking time and puts the stack back in the
 * player's hand. milk does not call canBeMilked itself.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MilkHandler {
    private static final String NBT_LAST_MILKED = "stoneworld:last_milked";
    /**
     * At the standard 20 ticks per second, 1200 ticks is one minute between milkings.
     */
    private static final int MILK_COOLDOWN_TICKS = 1200;

    public static final TagKey<EntityType<?>> MILKABLE_ENTITIES = TagKey.create(
            Registries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("stoneworld", "milkable")
    );

    public static boolean canBeMilked(Entity entity, Level level) {
        if (!entity.getType().is(MILKABLE_ENTITIES)) return false;

        CompoundTag tag = entity.getPersistentData();
        // getLong yields 0 when the key is absent, so a never-milked entity passes once the
        // world's game time reaches 1200.
        long lastMilked = tag.getLong(NBT_LAST_MILKED);
        long now = level.getGameTime();

        // For example, an entity milked at 5000 is milkable again from game time 6200.
        return (now - lastMilked) >= MILK_COOLDOWN_TICKS;
    }

    public static void markMilked(Entity entity, Level level) {
        entity.getPersistentData().putLong(NBT_LAST_MILKED, level.getGameTime());
    }

    public static void milk(Level level, Player player, InteractionHand hand, FluidStorageItem fluidStorageItem, ItemStack stack, LivingEntity entity) {
        if(!level.isClientSide) {
            ModFluid milk = ModFluids.MILK.get();
            fluidStorageItem.fillCompleteWith(stack, milk);

            FluidHandler.playFluidSound(level, entity.blockPosition(), milk, true);

            markMilked(entity, level);
            // Putting the stack back makes the hand hold the filled container.
            player.setItemInHand(hand, stack);
        }
    }
}
