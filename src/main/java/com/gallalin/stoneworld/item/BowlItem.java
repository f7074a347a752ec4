/*
 * A wooden bowl vessel with durability that does two jobs. Right-clicking air while it holds a
 * soup-tagged fluid starts a 32-tick eating animation that ends in tryEatSoup from EatableSoup,
 * which reads the contents through getFluidSource. Clicking a block that has water directly above
 * it and gravel or sand within one block rolls a sifting recipe's outputs into the player's
 * inventory and costs one durability. Any other block click falls through to
 * FluidStorageItem.useOn.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.fluid.VesselType;
import com.gallalin.stoneworld.nutrition.EatableSoup;
import com.gallalin.stoneworld.recipe.SiftingRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BowlItem extends FluidStorageItem implements EatableSoup {

    public BowlItem(Item.Properties properties, int durability) {
        super(properties.durability(durability), VesselMaterial.WOOD, VesselType.BOWL);
    }

    @Override
    public FluidStorage getFluidSource(ItemStack stack) { return getFluidStorage(stack); }

    // Eat contents.

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // This reads the stack in the hand that is used.
        ItemStack itemStack = player.getItemInHand(hand);

        // The short-circuit means the fluid type is only read from a filled bowl; an empty or
        // non-soup bowl fails and no use starts.
        if (!isFilled(itemStack) || !getFluidSource(itemStack).getFluidType().hasTag("soup")) {
            return InteractionResultHolder.fail(itemStack);
        }

        // Use begins this tick; after getUseDuration (32 ticks) the game calls finishUsingItem.
        return ItemUtils.startUsingInstantly(level, player, hand);
    }



    @Override
    public ItemStack finishUsingItem(ItemStack itemStack, Level level, LivingEntity entity) {
        // The used-hand lookup lets tryEatSoup act on the stack actually being eaten from;
        // non-player entities get the stack back unchanged.
        if (entity instanceof Player player) { return tryEatSoup(level, player, player.getUsedItemHand()); }
        return itemStack;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.EAT; }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 32;
    }

    // Prospect gravel or sand under water.


    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos blockPos = context.getClickedPos();
        Player player = context.getPlayer();
        ItemStack bowl = context.getItemInHand();
        InteractionHand hand = context.getHand();

        // Only the block directly above the clicked one is tested, and it must be the water block
        // itself; a waterlogged block above does not count because its block is not WATER.
        if (level.getBlockState(blockPos.above()).getBlock() == Blocks.WATER) {
            // The inclusive box covers 27 positions, the clicked block among them; the first
            // gravel or sand met ends the search, so only one prospect happens per click.
            for (BlockPos pos : BlockPos.betweenClosed(
                    blockPos.offset(-1, -1, -1),
                    blockPos.offset(1, 1, 1)
            )) {
                if (level.getBlockState(pos).getBlock() == Blocks.GRAVEL ||
                    level.getBlockState(pos).getBlock() == Blocks.SAND) {
                    // The clicked position is passed for the sound, not the position of the found
                    // block, and the gravel or sand itself is left in place.
                    return prospect(level, player, blockPos, hand, bowl, level.getBlockState(pos).getBlock());
                }
            }
        }

        return super.useOn(context);
    }

    private InteractionResult prospect(
            Level level, Player player, BlockPos blockPos, InteractionHand hand, ItemStack bowl, Block block)
    {

        ItemStack nearbyBlock = new ItemStack(block.asItem());
        SiftingRecipe recipe = SiftingRecipe.getRecipeFor(nearbyBlock);

        // With no recipe for that block the click fails on both sides and no durability is used.
        if (recipe == null) { return InteractionResult.FAIL; }

        if (!level.isClientSide) {
            // Each output is rolled independently against its own chance, e.g. a chance of 0.25
            // passes about one roll in four; copies are handed out so the recipe's stacks are
            // never given away, and anything that does not fit in the inventory is dropped at the
            // player.
            recipe.outputs().forEach((itemStack, chance) -> {
                if (level.random.nextFloat() < chance) {
                    if (!player.addItem(itemStack.copy())) {
                        player.drop(itemStack.copy(), false);
                    }
                }
            });
        }

        // Swing and sound run on both sides; only the loot roll is limited to the server.
        player.swing(hand);

        level.playSound(
                null,
                blockPos,
                SoundEvents.BUCKET_FILL,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );

        // This damages the slot of the hand holding the bowl, which matches the stack read in useOn.
        bowl.hurtAndBreak(1, player, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
        return InteractionResult.SUCCESS;
    }

}
