/*
 * Tracks a thrown spear that carries the stack it was thrown from in synced entity data, so
 * clients can render it and save data can restore it. An entity hit deals the arrow base damage
 * plus the tier bonus, tripled. Entity hits, block hits and water entry each wear the carried
 * stack. A server-side block hit pins the spear in place, and a player touching it then gets a
 * copy of that stack back.
 */
package com.gallalin.stoneworld.entity;

import com.gallalin.stoneworld.events.FishingHandler;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownSpearEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * Holds the spear stack, synced to clients; it starts as EMPTY and is filled only by the
	 * shooter constructor or by loading save data.
	 */
	private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.defineId(ThrownSpearEntity.class, EntityDataSerializers.ITEM_STACK);

    /**
     * Durability taken from the carried stack on each entity or block hit; entering water takes
     * half, 30 / 2 = 15.
     */
    private final int DURABILITY_LOSS = 30;
    public static final double THROW_DAMAGE_MULTIPLIER = 3.0;
    private boolean wasInWater = false;
    /**
     * Stays null for spears built by the type-only constructor and is not written to save data, so
     * a reloaded spear gets a zero tier bonus.
     */
    private Tier tier;

    public ThrownSpearEntity(Level level, LivingEntity shooter, ItemStack stack, Tier tier) {
    	super(ModEntities.THROWN_SPEAR.get(), level);
    	this.tier = tier;
    	this.setOwner(shooter); // ✅ pass true shooter
        this.pickup = Pickup.ALLOWED;
        this.entityData.set(DATA_ITEM, stack.copy());
    }

    public ThrownSpearEntity(EntityType<? extends ThrownSpearEntity> entityType, Level level) {
        super(entityType, level);
    }
    
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    	super.defineSynchedData(builder);
        builder.define(DATA_ITEM, ItemStack.EMPTY);
    }
    
    public ItemStack getSpearItem() {
        return this.entityData.get(DATA_ITEM);
    }

    @Override
    public ItemStack getItem() {
        // An empty synced stack, as on a spear whose data was never set, falls back to a fresh
        // stone spear for display.
        return getSpearItem().isEmpty() ? new ItemStack(ModItems.STONE_SPEAR.get()) : getSpearItem();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        if (!(result.getEntity() instanceof LivingEntity target)) return;
        float damage = (float) getThrowDamage();

        // Critical throws add a random 1 to 3 on top, since nextInt(3) yields 0, 1 or 2.
        if (this.isCritArrow()) {
            damage += 1F + this.level().random.nextInt(3);
        }

        // Durability loss and the hit sound follow only when hurt reports that the damage landed;
        // non-living targets returned above with no damage.
        boolean hit = target.hurt(this.damageSources().thrown(this, this.getOwner()), damage);

        if (hit) {
            this.playHitSound();

            // Hit effects (durability)
            this.doPostHurtEffects(target);
        }
    }

    @Override
    protected void doPostHurtEffects(LivingEntity target) {
        super.doPostHurtEffects(target);
        if (this.getOwner() instanceof Player player && getSpearItem().isDamageableItem()) {
            ItemStack stack = getSpearItem();
            // The synced stack is damaged in place, so the loss carries over to the copy the
            // player picks up later.
            stack.hurtAndBreak(DURABILITY_LOSS, player, player.getEquipmentSlotForItem(stack));

            if (stack.getDamageValue() >= stack.getMaxDamage()) {
                this.discard(); // Break it
            }
        }
    }
    
    @Override
    protected void onHitBlock(BlockHitResult hit) {
        super.onHitBlock(hit);
        if (this.getOwner() instanceof Player player && getSpearItem().isDamageableItem()) {
            ItemStack stack = getSpearItem();
            stack.hurtAndBreak(DURABILITY_LOSS, player, player.getEquipmentSlotForItem(stack));

            if (stack.getDamageValue() >= stack.getMaxDamage()) {
                this.discard();
            }
        }
    }
    
    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);

        if (result.getType() == HitResult.Type.BLOCK && !this.level().isClientSide) {
            if (this.pickup != Pickup.DISALLOWED) {
                // With no-physics set, tick returns early from then on, so a stuck spear skips
                // both the water check and the base arrow tick.
                this.setNoPhysics(true); // Stick unless pickup is disallowed
            } else {
                this.discard(); // Don't stick, break
            }
        }
    }
    
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Synced data is not saved on its own, so the spear stack is written here to survive a
        // reload.
        if (!getSpearItem().isEmpty()) tag.put("Spear", getSpearItem().save(registryAccess()));
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing "Spear" key reads as an empty compound, which parses to EMPTY and leaves
        // getItem showing the stone spear fallback.
        this.entityData.set(DATA_ITEM, ItemStack.parseOptional(registryAccess(), tag.getCompound("Spear")));
    }

    private double getThrowDamage() {
        double base = this.getBaseDamage();
        float toolBonus = tier != null ? tier.getAttackDamageBonus() : 0;
        // Example: base 2.0 with a tier bonus of 1.0 gives (2.0 + 1.0) * 3.0 = 9.0, before any
        // critical bonus.
        return (base + toolBonus) * THROW_DAMAGE_MULTIPLIER;
    }

    @Override
    public void playerTouch(Player player) {
        // Pickup is handled only on the server, only once the spear is in the ground, and only
        // when pickup is fully allowed.
        if (this.level().isClientSide || !this.inGround || this.pickup != Pickup.ALLOWED) return;

        ItemStack pickup = this.getPickupItem();
        boolean pickedUp = player.getInventory().add(pickup);

        if (pickedUp) {
            playPickupSound();
            this.discard();
        }
    }

    private void playHitSound() {
        if (!level().isClientSide) {
            level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.PLAYER_ATTACK_CRIT, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    private void playPickupSound() {
        // Pitch is (a - b) * 0.7 + 1, doubled, for two random floats in [0, 1), so it falls
        // between 0.6 and 3.4 around 2.0.
        this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.2F, ((this.random.nextFloat() - this.random.nextFloat()) * 0.7F + 1.0F) * 2.0F);
    }

    @SuppressWarnings("deprecation")
	@Override
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.TRIDENT_HIT_GROUND;
    }

    @Override
    protected ItemStack getPickupItem() {
        return this.getSpearItem().copy();
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return ItemStack.EMPTY;
    }
    
    
    @Override
    public void tick() {
        if (this.isNoPhysics()) return;

        boolean nowInWater = this.isInWater();

        // Comparing with the previous tick's flag fires this once per entry into water, not on
        // every tick spent submerged.
        if (!wasInWater && nowInWater) {
            // Just entered water
            FishingHandler.trySpearfishing(this.level(), this.getX(), this.getY(), this.getZ(), tier);

            if (this.getOwner() instanceof Player player && getSpearItem().isDamageableItem()) {
                ItemStack stack = getSpearItem();
                stack.hurtAndBreak(DURABILITY_LOSS / 2, player, player.getEquipmentSlotForItem(stack));
            }
        }

        wasInWater = nowInWater;

        super.tick(); // run base arrow tick
    }
}
