/*
 * A brown bear built on the polar bear, with its attributes, behaviour goals and ambient sound.
 * Right-clicking with salmon, sweet berries or honeycomb feeds it when no feeding cooldown is
 * running: it heals, shows particles and starts the cooldown. Salmon also calms the bear, and a
 * calm bear's player-targeting goal cannot start or continue. Each tick counts the cooldown down,
 * and the tick after it reaches zero clears the calm state.
 */
package com.gallalin.stoneworld.entity;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class BrownBearEntity extends PolarBear {
    /**
     * Set only by calmDown and cleared by tick once the feeding cooldown has run out.
     */
    private boolean isCalm = false;
    /**
     * Ticks left before the bear can be fed again; zero means it is ready.
     */
    private int feedCooldownTicks = 0;
    /**
     * Five times Stoneworld.MIN ticks, counted down one per tick.
     */
    private final int feedCooldown = Stoneworld.MIN * 5;

    public BrownBearEntity(EntityType<? extends PolarBear> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PolarBear.createAttributes();
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.POLAR_BEAR_AMBIENT;
    }

    public boolean isFood(ItemStack stack) {
        return stack.is(Items.SALMON)
                || stack.is(Items.SWEET_BERRIES)
                || stack.is(Items.HONEYCOMB); // Add other feed items here

    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // During a cooldown, food is passed on to the polar bear's own interaction handling.
        if (isFood(stack) && feedCooldownTicks == 0) {
            return feed(player, stack);
        }

        return super.mobInteract(player, hand);
    }

    public InteractionResult feed(Player player, ItemStack stack) {
        if (!level().isClientSide) {
            // This is read before the stack shrinks: a single salmon becomes an empty stack after
            // shrink(1), and is(SALMON) would then be false.
            boolean isSalmon = stack.is(Items.SALMON);
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }

            feedCooldownTicks = feedCooldown;
            heal(4.0F);
            ParticleHelper.showLoveParticles(this);

            // Only salmon calms it down
            if (isSalmon) {
                calmDown();
            }
        }
        // Both sides return SUCCESS, but only the server changes the stack, health and cooldown.
        return InteractionResult.SUCCESS;
    }

    public void calmDown() {
        // Dropping the current target, any anger and the last attacking player, then halting the
        // path, stops an attack that is already under way.
        forgetCurrentTargetAndRefreshUniversalAnger();
        setLastHurtByPlayer(null);
        getNavigation().stop();
        isCalm = true;
        this.level().playSound(this, this.blockPosition(), this.getAmbientSound(), SoundSource.AMBIENT, 1.0F, 1.0F);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();

        // Ignore players if calm
        this.targetSelector.addGoal(1,
                new net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal<Player>(this, Player.class,
                        true) {
                    @Override
                    public boolean canUse() {
                        // Checking isCalm here and in canContinueToUse blocks both new targeting
                        // and a chase that is already running.
                        return !isCalm && super.canUse();
                    }

                    @Override
                    public boolean canContinueToUse() {
                        return !isCalm && super.canContinueToUse();
                    }
                });

        // Add tempt goal
        this.goalSelector.addGoal(3, new TemptGoal(this, 1.1D, this::isFood, false));
    }

    @Override
    public void tick() {
        super.tick();
        // Calm lasts as long as the cooldown. With a cooldown of N, the flag stays on for N ticks
        // and is cleared on tick N+1.
        if (feedCooldownTicks > 0) {
            feedCooldownTicks--;
        } else if (isCalm) {
            isCalm = false; // recover aggression after cooldown
        }
    }
}
