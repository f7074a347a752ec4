/*
 * Launches a bullet entity after the player holds the weapon drawn. use() checks for ammunition
 * and gunpowder (or creative mode), plays a priming sound and starts the draw. onUseTick forces
 * the release one tick before the draw would run out. releaseUsing measures how long the weapon
 * was held and, on the server, spends one bullet and one gunpowder, wears the weapon and sets the
 * cooldown. shootBullet spawns the projectile at a muzzle point beside the eyes, with smoke and a
 * blast sound. The static gunpowder helpers are used both for the draw check and for spending
 * powder.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.client.ClientMessageQueue;
import com.gallalin.stoneworld.damage.BulletType;
import com.gallalin.stoneworld.entity.BulletEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * Firearms are ranged weapons that fire a bullet entity, using up one bullet and one gunpowder per shot.
 * Bullet velocity depends on the bullet type, and the weapon has a cooldown after each shot.
 */
public class FirearmItem extends TieredItem {

    private final float projectileSpeed;
    private final float accuracy; // higher values spread more
    private final float firePower;

    /**
     * Cooldown in ticks, applied after each non-creative shot.
     */
    private final int reloadTicks;

    public FirearmItem(Tier tier, float projectileSpeed, float accuracy, float firePower, int reloadTicks) {
        super(tier, new Item.Properties().durability(tier.getUses()).stacksTo(1));

        this.projectileSpeed = projectileSpeed;
        this.accuracy = accuracy;
        // The tier's attack bonus is added once here, so every bullet from this weapon gets the
        // same figure: a base of 4 with a tier bonus of 2 gives 6.
        this.firePower = firePower + tier.getAttackDamageBonus();
        this.reloadTicks = reloadTicks;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity livingEntity) {
        // This is the longest possible draw. releaseUsing subtracts the remaining ticks from it to
        // find how long the weapon was held.
        return 5 * Stoneworld.SEC;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player,
                                                           @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // && binds tighter than ||, so this reads (bullet and powder) or creative. A creative
        // player can draw with no ammunition at all.
        if (BulletType.hasBullet(player) && hasGunpowder(player) || player.isCreative()) {
            level.playSound(null, player.blockPosition(), SoundEvents.CREEPER_PRIMED,
                    SoundSource.PLAYERS, 1.5F, 1.0F);
            player.startUsingItem(hand);

            return InteractionResultHolder.consume(stack);
        } else {
            // Messages are queued only on the client. Both are queued when both bullet and powder
            // are missing.
            if (level.isClientSide) {
                if (!BulletType.hasBullet(player)) {
                    ClientMessageQueue.queueMessage(Component.translatable("message.stoneworld.no_ammo"));
                }
                if (!hasGunpowder(player)) {
                    ClientMessageQueue.queueMessage(Component.translatable("message.stoneworld.no_powder"));
                }
            }
            return InteractionResultHolder.fail(stack);
        }
    }

    @Override
    public void onUseTick(Level level, LivingEntity player, ItemStack stack, int remainingUseDuration) {
        if (player instanceof Player playerEntity) {
            // Releasing one tick early makes the draw end through releaseUsing, so a full draw
            // still fires.
            if (remainingUseDuration == 1) {
                playerEntity.releaseUsingItem();
            }
        }
    }

    @Override
    public void releaseUsing(@NotNull ItemStack stack, Level level, LivingEntity entity, int useTime) {
        if (entity instanceof Player player) {
            // useTime is the number of ticks left, so usedTime is the number of ticks held. A
            // forced release at one tick left gives 5*SEC - 1.
            int usedTime = this.getUseDuration(stack, entity) - useTime;

            // A draw shorter than one second fires nothing and spends nothing; the server only
            // plays a low note.
            if (usedTime < Stoneworld.SEC) {
                if (!level.isClientSide) {
                    level.playSound(null, player.blockPosition(), (SoundEvent) SoundEvents.NOTE_BLOCK_BASS.get(),
                            SoundSource.PLAYERS, 0.7F, 0.5F);
                }
                return;
            }

            if (!level.isClientSide) {
                if (!player.isCreative()) {
                    ItemStack bullet = BulletType.findBulletStack(player);
                    // findGunpowderStack returns the stack from the inventory list itself, so
                    // shrinking it below removes gunpowder from the player.
                    ItemStack powder = findGunpowderStack(player);

                    // Without a bullet stack nothing is fired, spent or worn.
                    if (bullet.isEmpty()) return;

                    // The projectile gets a copy, so the shrink that follows does not change its
                    // item.
                    shootBullet(level, player, bullet.copy());

                    bullet.shrink(1);
                    powder.shrink(1);

                    // Wear counts whole seconds held, using integer division: 1.9 seconds costs 1,
                    // and a forced release at 5*SEC - 1 ticks costs 4.
                    stack.hurtAndBreak((usedTime / Stoneworld.SEC), player,
                            player.getEquipmentSlotForItem(stack));

                    player.getCooldowns().addCooldown(this, reloadTicks);
                } else {
                    // Creative shots fire a new pebble bullet. They cause no wear and no cooldown,
                    // and spend nothing.
                    shootBullet(level, player, new ItemStack(BulletType.PEBBLE.getItem()));
                }
            }

        }
    }

    private void shootBullet(Level level, Player shooter, ItemStack bullet) {
        if (level.isClientSide) return;

        BulletType type = BulletType.getBulletTypeForItem(bullet.getItem());
        InteractionHand hand = shooter.getUsedItemHand();
        Vec3 firePoint = getMuzzlePosition(shooter, hand);
        BulletEntity projectile = new BulletEntity(level, shooter, bullet, firePower);
        projectile.setPos(firePoint);

        // The weapon's base speed is added to the bullet type's velocity. accuracy is passed as
        // the shot's inaccuracy.
        final float velocity = projectileSpeed + type.getVelocity();

        projectile.shoot(shooter.getLookAngle().x, shooter.getLookAngle().y, shooter.getLookAngle().z,
                velocity, accuracy);

        level.addFreshEntity(projectile);

        spawnMuzzleParticle(level, firePoint);

        level.playSound(null, shooter.blockPosition(), SoundEvents.FIREWORK_ROCKET_BLAST,
                SoundSource.PLAYERS, 2F, 1F);
    }

    private Vec3 getMuzzlePosition(Player player, InteractionHand hand) {
        Vec3 eyePos = player.getEyePosition();
        Vec3 look = player.getLookAngle();

        // sideways offset towards the hand holding the weapon
        Vec3 side = look.cross(new Vec3(0, 1, 0)).normalize().scale(hand == InteractionHand.MAIN_HAND
            ? 0.5 : -0.5);
        // The muzzle is one block ahead of the eyes along the look vector, half a block to the
        // side of the hand holding the weapon, and 0.1 lower.
        return eyePos.add(look.scale(1)).add(side).add(0, -0.1, 0);
    }

    private void spawnMuzzleParticle(Level level, Vec3 pos) {
        if (level.isClientSide) return;

        ServerLevel serverLevel = (ServerLevel) level;
        // The server sends four smoke particles with a small spread to nearby clients.
        serverLevel.sendParticles(ParticleTypes.SMOKE, pos.x, pos.y, pos.z, 4, 0.05, 0.02, 0.05, 0.01);
    }

    /**
     * Only inv.items is scanned, so gunpowder in the offhand slot is not found. Returns the first
     * gunpowder stack, or ItemStack.EMPTY.
     */
    public static ItemStack findGunpowderStack(Player player) {
        Inventory inv = player.getInventory();

        for (ItemStack stack : inv.items) {
            if (!stack.isEmpty() && stack.is(Items.GUNPOWDER)) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    public static boolean hasGunpowder(Player player) {
        return !findGunpowderStack(player).isEmpty();
    }
}
