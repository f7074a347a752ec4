// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: plain, written from the mod's calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    public int invulnerableTime;
    protected float lastHurt;
    public float yBodyRot;
    public float yHeadRot;
    public boolean swinging;
    public InteractionHand swingingArm;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    protected Player lastHurtByPlayer;
    private BlockPos sleepingPos;
    protected boolean jumping;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        // Only max health and movement speed are added; vanilla also adds armour, armour
        // toughness, knockback resistance and other attributes.
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) {
            setHealth(tag.getFloat("Health"));
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Only health is saved; vanilla also saves active effects, attributes, absorption and hurt
        // and death time.
        tag.putFloat("Health", getHealth());
    }

    // ---- attributes and health ----

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        // No LivingHealEvent is posted here, unlike Forge, whose listeners can change or cancel a
        // heal.
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    // ---- damage and death ----

    // After a hit the entity is shielded for 10 ticks from hits no stronger than the last one;
    // a stronger hit deals only the difference.
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No LivingAttackEvent is posted, and fire resistance, shields and knockback are ignored,
        // unlike vanilla with Forge.
        if (isInvulnerable() || level().isClientSide || isDeadOrDying()) {
            return false;
        }
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            float extra = amount - lastHurt;
            lastHurt = amount;
            actuallyHurt(source, extra);
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            hurtTime = 10;
            actuallyHurt(source, amount);
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof Player player) {
            lastHurtByPlayer = player;
        }
        // Death follows with no totem check; vanilla first lets a totem of undying save the
        // entity.
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) {
            return;
        }
        // Armour, Resistance and absorption do not reduce the amount and no LivingDamageEvent
        // follows, as both do in Forge.
        setHealth(getHealth() - event.getAmount());
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) {
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            if (getHealth() <= 0.0F) {
                setHealth(1.0F);
            }
            return;
        }
        dead = true;
        if (!level().isClientSide) {
            dropAllDeathLoot(source);
        }
    }

    // Drops are gathered as item entities; listeners of LivingDropsEvent may change the list.
    protected void dropAllDeathLoot(DamageSource source) {
        List<ItemEntity> drops = new ArrayList<>();
        // Only dropCustomDeathLoot fills the list; vanilla also rolls the loot table and drops
        // equipment and experience.
        dropCustomDeathLoot(source, drops);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) {
            for (ItemEntity drop : drops) {
                level().addFreshEntity(drop);
            }
        }
    }

    protected void dropCustomDeathLoot(DamageSource source, Collection<ItemEntity> drops) {
    }

    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20 && !isRemoved()) {
            remove(RemovalReason.KILLED);
        }
    }

    public void setLastHurtByPlayer(Player player) {
        this.lastHurtByPlayer = player;
    }

    // ---- ticking ----

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.tick();
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (!level().isClientSide) {
            tickEffects();
        }
        updatingUsingItem();
        aiStep();
        if (isDeadOrDying()) {
            tickDeath();
        }
    }

    // A jump (the jump key held while on the ground) pushes the entity up; an entity in motion then
    // moves under gravity and drag until it lands on a block top. One at rest is left where it is.
    public void aiStep() {
        if (jumping && onGround()) {
            jumpFromGround();
        }
        if (!getDeltaMovement().equals(Vec3.ZERO)) {
            travel(getDeltaMovement());
        }
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    protected void jumpFromGround() {
        // Always 0.42 up; vanilla adds 0.1 per Jump Boost level and a forward push when sprinting.
        setDeltaMovement(getDeltaMovement().x, 0.42, getDeltaMovement().z);
        setOnGround(false);
    }

    // Falling adds to fallDistance; landing stops the fall and resets it.
    protected void travel(Vec3 motion) {
        double top = motion.y < 0 ? landingHeight(getY(), getY() + motion.y) : Double.NaN;
        if (!Double.isNaN(top)) {
            setPos(getX() + motion.x, top, getZ() + motion.z);
            setDeltaMovement(Vec3.ZERO);
            setOnGround(true);
            // Landing deals no fall damage; vanilla calls causeFallDamage with the fall distance
            // before resetting it.
            fallDistance = 0.0F;
            return;
        }
        if (motion.y < 0) {
            fallDistance -= (float) motion.y;
        }
        // Sideways motion goes through blocks, since only block tops below are checked, unlike
        // vanilla's move, which collides on every side.
        setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
        setOnGround(false);
        setDeltaMovement(motion.x * 0.91, (motion.y - 0.08) * 0.98, motion.z * 0.91);
    }

    // The highest block top under the feet between the two heights, or NaN if there is none.
    private double landingHeight(double from, double to) {
        for (int y = (int) Math.floor(from); y >= (int) Math.floor(to); y--) {
            BlockPos pos = BlockPos.containing(getX(), y, getZ());
            VoxelShape shape = level().getBlockState(pos).getCollisionShape(level(), pos);
            if (!shape.isEmpty()) {
                double top = y + shape.bounds().maxY;
                if (top <= from + 1.0E-7 && top >= to) return top;
            }
        }
        return Double.NaN;
    }

    // ---- effects ----

    protected void tickEffects() {
        for (Holder<MobEffect> effect : List.copyOf(activeEffects.keySet())) {
            MobEffectInstance instance = activeEffects.get(effect);
            if (instance != null && !instance.tick(this)) {
                activeEffects.remove(effect);
            }
        }
    }

    public boolean addEffect(MobEffectInstance instance) {
        return addEffect(instance, null);
    }

    // A new effect starts; the same effect again merges into the one already running.
    public boolean addEffect(MobEffectInstance instance, Entity source) {
        // Any entity takes any effect: there is no canBeAffected check or Forge MobEffectEvent,
        // unlike vanilla, which keeps poison and regeneration off undead.
        MobEffectInstance existing = activeEffects.get(instance.getEffect());
        if (existing == null) {
            activeEffects.put(instance.getEffect(), instance);
            instance.onEffectStarted(this);
            return true;
        }
        return existing.update(instance);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    // ---- equipment ----

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

    public abstract Iterable<ItemStack> getArmorSlots();

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    // Armor goes to its armor slot, anything else to the main hand.
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        if (stack.getItem() instanceof ArmorItem armor) {
            return armor.getEquipmentSlot();
        }
        return EquipmentSlot.MAINHAND;
    }

    public void swing(InteractionHand hand) {
        swing(hand, false);
    }

    // Only the arm-swing state is kept; the animation is not drawn.
    public void swing(InteractionHand hand, boolean updateSelf) {
        swinging = true;
        swingingArm = hand;
    }

    // ---- item use ----

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) {
            return;
        }
        // No LivingEntityUseItemEvent Start or Tick is posted, so listeners cannot change or
        // cancel the use as in Forge.
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedHand = hand;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    // Each tick the held use continues; when the remaining time runs out the use finishes.
    protected void updatingUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        if (getItemInHand(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        useItem.onUseTick(level(), this, useItemRemaining);
        // The item may have let go of its use in its tick.
        if (isUsingItem() && --useItemRemaining <= 0 && !level().isClientSide) {
            completeUsingItem();
        }
    }

    protected void completeUsingItem() {
        ItemStack used = useItem.copy();
        ItemStack result = useItem.finishUsingItem(level(), this);
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, used, result);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResultStack() != useItem) {
            setItemInHand(usedHand, event.getResultStack());
        }
        stopUsingItem();
    }

    public void releaseUsingItem() {
        if (isUsingItem()) {
            useItem.releaseUsing(level(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    // ---- sleeping ----

    public boolean isSleeping() {
        return sleepingPos != null;
    }

    public void startSleeping(BlockPos pos) {
        if (isPassenger()) {
            stopRiding();
        }
        sleepingPos = pos;
        setPose(Pose.SLEEPING);
        // Half a block above the bed's base; vanilla puts the sleeper 0.6875 up.
        setPos(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
        setDeltaMovement(Vec3.ZERO);
    }

    public void stopSleeping() {
        sleepingPos = null;
        setPose(Pose.STANDING);
    }

    // ---- rotation ----

    @Override
    public float getYHeadRot() {
        return yHeadRot;
    }

    @Override
    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    @Override
    public void setYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }
}
