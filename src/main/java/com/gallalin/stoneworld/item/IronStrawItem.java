/*
 * A metal fluid vessel used to blow glass. A new stack starts on the bottle shape, and sneak-using
 * it on the server steps to the next shape and shows the choice on the action bar. Using it while
 * filled with a glass-tagged fluid starts a 32-tick brush use. Finishing that use flushes the
 * vessel and gives the player the item for the selected shape. Any other use plays a breeze inhale
 * sound and fails.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.crafting.GlassShape;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.fluid.VesselType;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class IronStrawItem extends FluidStorageItem {

    public IronStrawItem(Item.Properties properties) {
        // The default shape component means a freshly made stack already has a shape to read.
        super(properties
                .component(ModDataComponents.GLASS_SHAPE.get(), GlassShape.BOTTLE), 
                VesselMaterial.METAL, VesselType.IRON_STRAW
        );
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Sneak-use cycles through the glass shapes
        if (player.isShiftKeyDown() && !level.isClientSide) {
            GlassShape shape = stack.get(ModDataComponents.GLASS_SHAPE.get());
            GlassShape nextShape = GlassShape.next(shape);
            stack.set(ModDataComponents.GLASS_SHAPE.get(), nextShape);
            player.displayClientMessage(
                    Component.translatable("message.stoneworld.selected_shape", nextShape.getDisplayName()), true);
            return InteractionResultHolder.success(stack);
        }
        // Both a filled vessel and a fluid tagged glass are required. An empty straw or any other
        // fluid falls through to the whistle.
        if (isFilled(stack) && this.getFluidStorage(stack).getFluidType().hasTag("glass")) {
            // Starts the timed use. finishUsingItem runs once getUseDuration ticks have passed.
            return ItemUtils.startUsingInstantly(level, player, hand);
        }
        whistle(level, player.blockPosition());
        return InteractionResultHolder.fail(stack);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // A non-player user gets the stack back unchanged.
        if (entity instanceof Player player) {
            return tryGlassblowing(level, player, stack);
        }
        return stack;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BRUSH;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 32;
    }

    private ItemStack tryGlassblowing(Level level, Player player, ItemStack stack) {
        if (stack.getItem() instanceof FluidStorageItem fluidStorage) {
            // Fill state is checked again when the use ends, so nothing is made or flushed if the
            // vessel is empty by then.
            if (fluidStorage.isFilled(stack)) {
                // The shape is read when the use ends, so it decides which item is produced.
                GlassShape glassShape = stack.get(ModDataComponents.GLASS_SHAPE.get());
                ItemStack result = glassShape.getResultItem();
                fluidStorage.flush(stack);
                // If the inventory has no room, the result is dropped into the world at the
                // player.
                if (!player.getInventory().add(result)) {
                    player.drop(result, false);
                }
                level.playSound(
                    null, 
                    player.blockPosition(), 
                    SoundEvents.FIRE_EXTINGUISH, 
                    SoundSource.PLAYERS, 
                    1.0F, 
                    1.0F
                );
            }
        }
        // The straw stack itself is returned, so the tool stays in hand.
        return stack;
    }

    private void whistle(Level level, BlockPos pos) {
        level.playSound(
            null,
            pos,
            SoundEvents.BREEZE_INHALE,
            SoundSource.BLOCKS,
            1.0F,
            1.0F
        );
    }

}
