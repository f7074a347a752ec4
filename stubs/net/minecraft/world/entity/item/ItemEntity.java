// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity: plain, written from the mod's calls.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

// A stack lying in the world: it falls, may be picked up once its delay is over, despawns after
// five minutes, and is destroyed once damage (fire included) has taken its 5 health.
public class ItemEntity extends Entity {
    private static final int LIFETIME = 6000;
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;
    private float health = 5.0F;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setItem(stack);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack stack) {
        this.item = stack;
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    public void setDefaultPickUpDelay() {
        setPickUpDelay(10);
    }

    public boolean hasPickUpDelay() {
        return pickupDelay > 0;
    }

    public int getAge() {
        return age;
    }

    @Override
    public void tick() {
        if (item.isEmpty()) {
            discard();
            return;
        }
        super.tick();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        if (!onGround() && !isInWater()) {
            setDeltaMovement(getDeltaMovement().add(0.0, -0.04, 0.0));
        }
        Vec3 next = position().add(getDeltaMovement());
        // Any block that is not air stops the stack dead here, water included, while Minecraft's
        // version moves it with collision and lets it float.
        if (!level().getBlockState(BlockPos.containing(next.x, next.y, next.z)).isAir()) {
            setDeltaMovement(Vec3.ZERO);
            setOnGround(true);
        } else {
            setPos(next);
            setOnGround(false);
        }
        if (!level().isClientSide && ++age >= LIFETIME) {
            discard();
        }
    }

    // A touching player takes the stack (or what fits of it) once the pickup delay is over.
    @Override
    public void playerTouch(Player player) {
        if (level().isClientSide || hasPickUpDelay() || item.isEmpty()) {
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this))) {
            return;
        }
        player.getInventory().add(item);
        if (item.isEmpty()) {
            discard();
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // The damage source is ignored and true is always returned, while Minecraft's version
        // refuses damage the item is immune to.
        health -= amount;
        if (health <= 0.0F) {
            discard();
        }
        return true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    /**
     * Nothing is saved or loaded here, so health, age, pickup delay and the stack are lost on
     * reload.
     */
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }
}
