/*
 * Applies named properties to item stacks and to storage blocks. Leather qualities go to
 * LeatherworkingHandler. Preservation properties lengthen an item's spoil time through the nested
 * handlers. Filter charge refills chargeable gear. Any other name is simply recorded on the stack.
 * applyToInventory runs apply over each slot of an item-storing block entity, spending one item of
 * the applying stack per success. It also adds the property name to a fluid-storing block's fluid
 * data.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.armor.FilterChargeable;
import com.gallalin.stoneworld.blockentity.ItemStoringBlockEntity;
import com.gallalin.stoneworld.crafting.LeatherworkingHandler;
import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.data.SpoilData;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.util.ModTags;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemPropertyHandler {
    /**
     * These factors are multiples of the item's base spoil time, added once when the property is
     * applied.
     */
    public static final int SALT_FACTOR = 5;
    public static final int PICKLE_FACTOR = 6;
    public static final int DRY_FACTOR = 7;
    public static final int SMOKE_FACTOR = 10;
    public static final int FILTER_CHARGE_FACTOR = Stoneworld.MIN;

    /**
     * Apply provided property to the item.
     * Returns false if application was unsuccessful.
     */
    public static boolean apply(ItemStack stack, Level level, String itemProperty) {
        // Leather qualities are checked first, so a quality name never reaches the switch below.
        if(LeatherworkingHandler.isLeatherQuality(itemProperty)) {
            return LeatherworkingHandler.applyLeatherQuality(stack, itemProperty);
        }

        return switch (itemProperty) {
            case "salted" -> Salting.apply(stack, level);
            case "dried" -> Drying.apply(stack, level);
            case "smoked" -> Smoking.apply(stack, level);
            case "pickled" -> Pickling.apply(stack, level);
            case "filter_charge" -> FilterCharge.apply(stack);
            default -> {
                // Unknown property names act as plain tags: they are added once, and applying the
                // same name again reports failure.
                if(ItemPropertyHelper.has(stack, itemProperty)) yield false;
                else {
                    ItemPropertyHelper.add(stack, itemProperty);
                    yield true;
                }
            }
        };
    }

    private static long evaluateTicks(ItemStack stack, int x) {
        // Multiplies the item's base spoil time by the factor. For example, a spoil time of 1000
        // with SALT_FACTOR 5 gives 5000 extra ticks.
        long baseTime = SpoilData.getFor(stack.getItem()).getSpoilTime();
        return Math.round(baseTime * x);
    }

    /**
     * Iterates through inventory slots, applying the property where possible
     */
    public static boolean applyToInventory(Level level, BlockPos pos, ItemStack stack, String itemProperty, SoundEvent sound, int color) {
        boolean changed = false;

        if(level.getBlockEntity(pos) instanceof ItemStoringBlockEntity storage) {
            // Each successful slot costs one item of the applying stack, so its count caps how
            // many slots are treated.
            int amount = stack.getCount();
            int usedAmmount = 0;

            for (int i = 0; i < storage.getSlotCount(); i++) {
                ItemStack storageItem = storage.getItem(i);
                if (usedAmmount >= amount) break;

                // apply changes the slot's stack in place. setItem writes it back so the storage
                // sees the change.
                if (ItemPropertyHandler.apply(storageItem, level, itemProperty)) {
                    storage.setItem(i, storageItem);
                    usedAmmount++;
                    changed = true;
                }
            }

            // Sound, particles and consumption happen only when at least one slot took the
            // property.
            if(changed) {
                storage.setChanged();
                // Shrinks by the number of slots actually changed. For example, 3 salt over 5
                // saltable slots salts the first 3 eligible slots and empties the salt stack.
                stack.shrink(usedAmmount);
                level.playSound(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
                ParticleHelper.spawnColoredParticles(level, pos, color);
            }
        }

        if(level.getBlockEntity(pos) instanceof FluidStoring fluidStoring) {
            // A fluid store gets each property name at most once. This branch neither consumes the
            // stack nor plays a sound, yet it still makes the method return true.
            if(!fluidStoring.getFluidStorage(null).getFluidStack().getData().contains(itemProperty)) {
                fluidStoring.getFluidStorage(null).getFluidStack().getData().add(itemProperty);
                changed = true;
            }
        }

        return changed;
    }


    /* HANDLERS */
    public static class FilterCharge {
        public static boolean apply(ItemStack stack) {
            // Success depends only on the tag; a tagged item that is not FilterChargeable still
            // returns true without being charged.
            if(!stack.is(ModTags.Items.NEEDS_ACTIVATED_CHARCOAL)) return false;

            if(stack.getItem() instanceof FilterChargeable filterCharge) {
                filterCharge.fillFilterCharge(stack, FILTER_CHARGE_FACTOR);
            }

            return true;
        }
    }

    public static class Salting {
        public static boolean apply(ItemStack stack, Level level) {
            if(!stack.is(ModTags.Items.SALTABLE)) return false;
            // Each preservation property applies at most once per stack, so salt cannot be stacked
            // to extend life repeatedly.
            if(ItemPropertyHelper.has(stack, "salted")) return false;

            long current = SpoilData.getCurrentTicks(stack);
            // Extends the current spoilage ticks by five times the base spoil time.
            current = current + evaluateTicks(stack, SALT_FACTOR);

            stack.set((DataComponentType) ModDataComponents.SPOILAGE_TICKS.get(), current);
            ItemPropertyHelper.add(stack, "salted");
            // Resets the last spoil check to now, so spoiling resumes from this moment with the
            // extended total.
            stack.set((DataComponentType) ModDataComponents.LAST_SPOIL_CHECK_TIME.get(), level.getGameTime());
            return true;
        }
    }

    /**
     * Same steps as salting, but adds seven times the base spoil time and marks the stack as
     * dried.
     */
    public static class Drying {
        public static boolean apply(ItemStack stack, Level level) {
            if(!stack.is(ModTags.Items.DRYABLE)) return false;
            if(ItemPropertyHelper.has(stack, "dried")) return false;

            long current = SpoilData.getCurrentTicks(stack);
            current = current + evaluateTicks(stack, DRY_FACTOR);

            stack.set((DataComponentType) ModDataComponents.SPOILAGE_TICKS.get(), current);
            ItemPropertyHelper.add(stack, "dried");
            stack.set((DataComponentType) ModDataComponents.LAST_SPOIL_CHECK_TIME.get(), level.getGameTime());
            return true;
        }
    }

    /**
     * Same steps as salting with the largest factor, ten times the base spoil time, and marks the
     * stack as smoked.
     */
    public static class Smoking {
        public static boolean apply(ItemStack stack, Level level) {
            if(!stack.is(ModTags.Items.SMOKABLE)) return false;
            if(ItemPropertyHelper.has(stack, "smoked")) return false;

            long current = SpoilData.getCurrentTicks(stack);
            current = current + evaluateTicks(stack, SMOKE_FACTOR);

            stack.set((DataComponentType) ModDataComponents.SPOILAGE_TICKS.get(), current);
            ItemPropertyHelper.add(stack, "smoked");
            stack.set((DataComponentType) ModDataComponents.LAST_SPOIL_CHECK_TIME.get(), level.getGameTime());
            return true;
        }
    }

    /**
     * Same steps as salting with six times the base spoil time, and marks the stack as pickled.
     */
    public static class Pickling {
        public static boolean apply(ItemStack stack, Level level) {
            if(!stack.is(ModTags.Items.CAN_BE_PICKLED)) return false;
            if(ItemPropertyHelper.has(stack, "pickled")) return false;

            long current = SpoilData.getCurrentTicks(stack);
            current = current + evaluateTicks(stack, PICKLE_FACTOR);

            stack.set((DataComponentType) ModDataComponents.SPOILAGE_TICKS.get(), current);
            ItemPropertyHelper.add(stack, "pickled");
            stack.set((DataComponentType) ModDataComponents.LAST_SPOIL_CHECK_TIME.get(), level.getGameTime());
            return true;
        }
    }
}
