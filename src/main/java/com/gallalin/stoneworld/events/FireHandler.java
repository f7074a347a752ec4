/*
 * Shared ignition and campfire logic for ignitable blocks and the TNT handler. hasIgniter decides
 * whether an item counts as a fire source, tryIgnite performs the chance-based attempt and applies
 * its wear, and useItemOnIgnitableBlock chains the two before falling back to campfire fuel,
 * cooking and take-out. tryIgnite swings the arm for any item and returns false for non-igniters,
 * so both callers check hasIgniter first.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.block.CustomCampfireBlock;
import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.recipe.CookingRecipe;
import com.gallalin.stoneworld.util.FuelHelper;
import com.gallalin.stoneworld.util.InventoryHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FireHandler {

    /**
     * Lit blocks skip ignition, so holding an igniter over a lit campfire goes on to the fuel,
     * cooking and take-out steps.
     */
    public static ItemInteractionResult useItemOnIgnitableBlock(IgnitableBlock ignitableBlock, ItemStack item, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand) {
        boolean hasIgniter = hasIgniter(level, item, player);

        // If the item is able to ignite the block, and the block is not lit
        if (hasIgniter && !state.getValue(IgnitableBlock.LIT)) {
            if (tryIgnite(item, level, pos, player, hand)) ignitableBlock.turnOn(level, pos, state);
            // The click is consumed even when the roll fails, so a missed strike does not fall
            // through to the campfire or default interaction.
            return ItemInteractionResult.CONSUME;
        }

        // Campfire interaction
        if (ignitableBlock instanceof CustomCampfireBlock campfireBlock)
            return useItemOnCampfire(campfireBlock, item, state, level, pos, player, hand);

        // If there is no custom interaction with the block, use the default one
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Each check returns on its own, so order doesn't change the result; a bow counts only while
     * the inventory holds a stick, and Boolean.TRUE.equals treats a missing lit component (null)
     * as unlit.
     */
    public static boolean hasIgniter(Level level, ItemStack item, Player player) {
        // Flint and steel tools
        if (item.is(Items.FLINT) || item.is(Items.FLINT_AND_STEEL)) return true;

        // Glass lenses during the day
        if (item.is(ModItems.GLASS_LENS.get()) && level.isDay()) return true;

        // Bows need a stick in the player's inventory
        if (item.is(Items.BOW) && player.getInventory().contains(new ItemStack(Items.STICK))) return true;

        // Any lit items
        if(Boolean.TRUE.equals(item.get(ModDataComponents.LIT.get()))) return true;

        return false;
    }

    /**
     * Flint succeeds 20% and a bow 30% of the time after a hit sound, and misses cost wear; flint
     * and steel succeeds for 1 durability, the lens only by day, and a lit item costs
     * Stoneworld.SEC durability.
     */
    public static boolean tryIgnite(ItemStack igniter, Level level, BlockPos pos, Player player, InteractionHand hand) {
        player.swing(hand);

        if (igniter.is(Items.FLINT)) {
            level.playSound(null, pos, SoundEvents.STONE_HIT , SoundSource.BLOCKS, 1f, 1f);
            if (level.random.nextFloat() < 0.2) return true;
            // Two separate rolls: a miss (80%) followed by a 10% break means about 8% of all flint
            // strikes lose one flint.
            if (!player.isCreative() && level.random.nextFloat() < 0.1f) igniter.shrink(1);

        } else if (igniter.is(Items.BOW)) {
            level.playSound(null, pos, SoundEvents.WOOD_HIT , SoundSource.BLOCKS, 1f, 1f);
            if (level.random.nextFloat() < 0.3) return true;
            if (!player.isCreative()) {
                // Wear happens only on a miss; a successful bow strike returns before costing
                // durability or a stick.
                igniter.hurtAndBreak(3, player, player.getEquipmentSlotForItem(igniter));
                InventoryHelper.removeItem(player, Items.STICK, 1);
            }

        } else if (igniter.is(Items.FLINT_AND_STEEL)) {
            igniter.hurtAndBreak(1, player, player.getEquipmentSlotForItem(igniter));
            return true;

        } else if (igniter.is(ModItems.GLASS_LENS.get()) && level.isDay()) {
            return true;

        } else if (Boolean.TRUE.equals(igniter.get(ModDataComponents.LIT.get()))) {
            // hurtAndConvertOnBreak returns the stack to keep, which is ash once durability runs
            // out, hence setItemInHand.
            player.setItemInHand(hand, igniter.hurtAndConvertOnBreak(Stoneworld.SEC, ModItems.ASH.get(), player, player.getEquipmentSlotForItem(igniter)));
            return true;
        }

        // Reached by non-igniters, e.g. a lens at night that carries no lit flag.
        return false;
    }

    /**
     * Tried in order fuel, cooking, take-out, and the first that applies consumes the click; fuel
     * only wins while the campfire isn't full, so an item that is both fuel and cookable is cooked
     * once fuel is full.
     */
    private static ItemInteractionResult useItemOnCampfire(
            CustomCampfireBlock campfireBlock,
            ItemStack item,
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand
    ) {
        boolean hasFuel = FuelHelper.isFuel(item);
        boolean hasCookable = CookingRecipe.canBeCooked(item.getItem());

        player.swing(hand);

        // Add fuel to campfire if the player attempts to interact with fuel item
        if (hasFuel && !campfireBlock.isFuelFull(state)) {
            // Shrink the item if needed
            if (campfireBlock.tryInsertFuel(level, pos, item) && !player.isCreative()) {
                // Shrinks only when insertion succeeded, though the click is consumed either way.
                item.shrink(1);
            }
            return ItemInteractionResult.CONSUME;
        }

        // Add item to campfire
        if (hasCookable && level.getBlockState(pos.above()).isAir() && campfireBlock.tryPlaceCookable(level, pos, item)) {
            // Shrink the item if needed
            if (!player.isCreative()) item.shrink(1);
            return ItemInteractionResult.CONSUME;
        }

        //Attempt to take any items from campfire, if needed
        if (campfireBlock.tryTakeCookable(level, pos, player)) return ItemInteractionResult.CONSUME;

        // Returned when no step applied, so the default block interaction isn't used, unlike the
        // PASS on the non-campfire path.
        return ItemInteractionResult.FAIL;
    }

    public static void setPlayerOnFire(Player player, int ticks) {
        // Adds to any fire time left rather than replacing it, e.g. 40 remaining plus 60 gives 100
        // ticks.
        player.setRemainingFireTicks(player.getRemainingFireTicks() + ticks);
    }
}
