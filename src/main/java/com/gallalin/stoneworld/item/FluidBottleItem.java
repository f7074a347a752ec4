/*
 * A bottle that holds a fluid through FluidStorageItem and is either thrown or drunk. Sneak-using
 * it with a throwable fluid launches a copy as a ThrownBottleEntity. Otherwise a drinkable fluid
 * starts a 32-tick drink, which finishUsingItem hands to tryDrink. The vessel material also
 * supplies the bottle's breaking sound.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.entity.ThrownBottleEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.fluid.VesselType;
import com.gallalin.stoneworld.nutrition.Drinkable;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.ProjectileItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FluidBottleItem extends FluidStorageItem implements Drinkable, ProjectileItem {

    /**
     * Kept for getBreakingSound; the superclass only reads the material in its constructor.
     */
    private final VesselMaterial material;

    public FluidBottleItem(Item.Properties properties, VesselMaterial material) {
        super(properties, material, VesselType.BOTTLE);
        this.material = material;
    }

    @Override
    public FluidStorage getFluidSource(ItemStack stack) {
        // The fluid that Drinkable drinks from is the one stored on this stack.
        return getFluidStorage(stack);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, @NotNull Player player,
                                                           @NotNull InteractionHand hand) {
        ItemStack bottle = player.getItemInHand(hand);

        // Throwing is checked before drinking. A fluid that is both throwable and drinkable is
        // thrown when sneaking and drunk otherwise.
        if (isFilled(bottle) && getFluidSource(bottle).getFluidType().canBeThrown() && player.isShiftKeyDown()) {
            if (!level.isClientSide) {
                // The entity gets a copy, so shrinking the held bottle next does not empty the
                // thrown item. In instabuild mode the held bottle is kept.
                throwBottle(level, player, bottle.copy());

                if (!player.getAbilities().instabuild) {
                    bottle.shrink(1);
                }
            }
            // Returns success on both sides, though the entity is spawned only on the server.
            return InteractionResultHolder.success(bottle);
        }

        if (isFilled(bottle) && getFluidSource(bottle).getFluidType().canBeDrunk()) {
            return ItemUtils.startUsingInstantly(level, player, hand);
        }

        // Reached by empty bottles, and by filled ones that cannot be thrown now or drunk.
        return InteractionResultHolder.fail(bottle);
    }

    private void throwBottle(Level level, Player player, ItemStack stack){
        ThrownBottleEntity thrownBottle = new ThrownBottleEntity(level, player, stack);
        thrownBottle.setItem(stack);

        // The -20 pitch offset lobs the bottle upward. It flies at speed 0.5 with inaccuracy 1.
        thrownBottle.shootFromRotation(player, player.getXRot(), player.getYRot(), -20.0F, 0.5F, 1.0F);
        level.addFreshEntity(thrownBottle);

        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.SPLASH_POTION_THROW,
                SoundSource.PLAYERS, 0.5F, 1F);

    }

    @Override
    public @NotNull ItemStack finishUsingItem(@NotNull ItemStack stack, @NotNull Level level,
                                              @NotNull LivingEntity entity) {
        if (entity instanceof Player player) {
            // The stack returned by tryDrink replaces the one held; a non-player gets its stack
            // back unchanged.
            return tryDrink(level, player, player.getUsedItemHand());
        }

        return stack;
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
        return 32;
    }

    @Override
    public SoundEvent getBreakingSound() {
        return material.getBreakSound();
    }

    @Override
    public @Nullable Projectile asProjectile(Level level, Position position, ItemStack stack, Direction direction) {
        // No projectile is produced here; throwing goes through use() only.
        return null;
    }
}
