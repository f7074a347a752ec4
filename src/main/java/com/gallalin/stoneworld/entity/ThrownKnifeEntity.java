/*
 * A thrown knife built on the arrow projectile. It carries a copy of the thrown stack in synced
 * entity data, so clients can render it and the same item can be returned on pickup. A living
 * target takes (base damage + tier bonus) × 2, plus 1 to 3 on a critical throw. Each hit on a
 * living target that takes damage, and each block hit, costs a player owner 40 durability on the
 * knife's stack, and the knife is removed once the stack reaches its maximum damage. On a
 * server-side block hit it either stops and waits to be picked up, or is removed if pickup is
 * disallowed. Its stack is saved under "Knife".
 */
package com.gallalin.stoneworld.entity;

import com.gallalin.stoneworld.item.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownKnifeEntity extends AbstractArrow implements ItemSupplier {

    /**
     * Defined with an empty default in defineSynchedData, so the constructors can set it.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.defineId(ThrownKnifeEntity.class,
            EntityDataSerializers.ITEM_STACK);

    /**
     * Durability charged per hit on a living target that takes damage, and per block hit.
     */
    private final int DURABILITY_LOSS = 40;
    public static final double THROW_DAMAGE_MULTIPLIER = 2.0;
    /**
     * Null when the knife is created with the (type, level) constructor. getThrowDamage then adds
     * no bonus.
     */
    private Tier tier;

    public ThrownKnifeEntity(Level level, LivingEntity shooter, ItemStack knifeItem, Tier tier) {
        super((EntityType) ModEntities.THROWN_KNIFE.get(), level);
        this.tier = tier;
        this.setOwner(shooter);
        this.pickup = Pickup.ALLOWED;
        // The copy keeps later changes to the thrower's own stack out of the knife's stack.
        this.entityData.set(DATA_ITEM, knifeItem.copy());
    }

    public ThrownKnifeEntity(EntityType<? extends ThrownKnifeEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_ITEM, ItemStack.EMPTY);
    }

    public ItemStack getKnifeItem() {
        return this.entityData.get(DATA_ITEM);
    }

    @Override
    public ItemStack getItem() {
        // An empty synced stack still renders as a stone knife.
        return getKnifeItem().isEmpty() ? new ItemStack((ItemLike) ModItems.STONE_KNIFE.get()) : getKnifeItem();
    }

    @Override
    protected void onHitEntity(EntityHitResult hitResult) {
        // Only living targets take damage; a boat, minecart or item frame is ignored.
        if (!(hitResult.getEntity() instanceof LivingEntity target)) return;
        // With base damage 2.0 and a tier bonus of 1.0, the damage is (2.0 + 1.0) × 2 = 6.
        float knifeDamage = (float) getThrowDamage();

        if (this.isCritArrow()) {
            // nextInt(3) + 1 adds 1 to 3, so the example becomes 7 to 9.
            knifeDamage += this.level().random.nextInt(3) + 1;
        }

        // Apply damage as thrown projectile
        boolean hurt = target.hurt(damageSources().thrown(this, getOwner()), knifeDamage);

        // A hit that deals no damage plays no sound and costs no durability.
        if (hurt) {
            playHitSound();
            this.doPostHurtEffects(target);
        }
    }

    @Override
    protected void doPostHurtEffects(LivingEntity target) {
        super.doPostHurtEffects(target);
        // Only a player owner pays durability, and only for items that can take damage. The check
        // reads the synced stack after hurtAndBreak has changed it.
        if (this.getOwner() instanceof Player player && getKnifeItem().isDamageableItem()) {
            ItemStack stack = getKnifeItem();
            stack.hurtAndBreak(DURABILITY_LOSS, player, player.getEquipmentSlotForItem(stack));
            if (stack.getDamageValue() >= stack.getMaxDamage()) {
                this.discard();
            }
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult blockHitResult) {
        super.onHitBlock(blockHitResult);
        // Block hits wear the knife the same way as entity hits.
        if (this.getOwner() instanceof Player player && getKnifeItem().isDamageableItem()) {
            ItemStack stack = getKnifeItem();
            stack.hurtAndBreak(DURABILITY_LOSS, player, player.getEquipmentSlotForItem(stack));
            if (stack.getDamageValue() >= stack.getMaxDamage()) {
                this.discard();
            }
        }
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        HitResult.Type resultType = result.getType();
       // super.onHit has already run onHitBlock, so a knife worn out by this hit may already have
       // been removed.
       if (resultType==HitResult.Type.BLOCK) {
            if (!this.level().isClientSide) {
                if (this.pickup!=Pickup.DISALLOWED) {
                        // No-physics makes tick skip everything, so the knife freezes where it
                        // struck and waits in the block for pickup.
                        this.setNoPhysics(true);
                } else {
                    this.discard();
                }

            }
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Synced data is not saved on its own, so the knife stack is written here to survive a
        // reload.
        if (!getKnifeItem().isEmpty()) tag.put("Knife", getKnifeItem().save(registryAccess()));
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing "Knife" tag reads back as an empty stack. The knife then renders as a stone
        // knife, and pickup gives an empty stack.
        this.entityData.set(DATA_ITEM, ItemStack.parseOptional(registryAccess(), tag.getCompound("Knife")));
    }

    private double getThrowDamage() {
        // getAttackDamageBonus returns a float, which is widened before the multiplier.
        return (this.getBaseDamage() + (tier != null ? tier.getAttackDamageBonus() : 0.0F))
                * THROW_DAMAGE_MULTIPLIER;
    }

    // ------------------- PICKUP LOGIC -------------------

    @Override
    public void playerTouch(Player player) {
        // Collection needs the server, a knife resting in the ground and ALLOWED pickup.
        // Creative-only pickup does not count.
        if (!this.level().isClientSide && this.inGround && this.pickup == Pickup.ALLOWED) {
            ItemStack pickupStack = getPickupItem();
            boolean added = player.getInventory().add(pickupStack);
            // When the inventory refuses the stack, the knife stays put and is checked again on
            // the next touch.
            if (added) {
                playPickupSound();
                this.discard();
            }
        }
    }

    // ------------------- SOUND LOGIC -------------------

    private void playHitSound() {
        if (!this.level().isClientSide) {
            this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                    SoundEvents.PLAYER_ATTACK_CRIT, SoundSource.PLAYERS, 1f, 1f);
        }
    }

    private void playPickupSound() {
        this.level().playSound(
                null,
                this.getX(), this.getY(), this.getZ(),
                SoundEvents.ITEM_PICKUP,
                SoundSource.PLAYERS,
                0.2f,
                ((this.random.nextFloat() - this.random.nextFloat()) * 0.7f + 1f) * 2f);
    }

    // ------------------- AbstractArrow Overrides -------------------
    @Override
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.TRIDENT_HIT_GROUND;
    }

    @Override
    protected ItemStack getPickupItem() {
        // The copy gives the inventory its own stack, apart from the synced one.
        return this.getKnifeItem().copy();
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        // Used only by the base arrow code. The knife's real pickup stack comes from
        // getPickupItem.
        return ItemStack.EMPTY;
    }

    @Override
    public void tick() {
        // While no-physics is on, none of the arrow's movement or ground logic runs, so a stuck
        // knife stays where it landed.
        if (this.isNoPhysics()) {
            return;
        }
        super.tick();
    }

}
