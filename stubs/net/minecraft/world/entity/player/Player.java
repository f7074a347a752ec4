// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: plain, written from the mod's calls.
package net.minecraft.world.entity.player;

import com.mojang.datafixers.util.Either;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;

// A player: its items live in its Inventory; it eats, sleeps, uses menus. Each tick posts
// PlayerTickEvent before (START) and after (END) the player's own tick.
public abstract class Player extends LivingEntity {
    /**
     * The range is fixed at 4.5 in this stub, whereas Minecraft reads it from the player's block
     * interaction range attribute, whose default is 4.5.
     */
    private static final double BLOCK_INTERACTION_RANGE = 4.5;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    private int sleepCounter;

    public Player(Level level, BlockPos pos, float yRot, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
        this.containerMenu = inventoryMenu;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED);
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    // Sneaking makes a click skip the block's own interaction.
    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    // Creative play is having the build-instantly ability.
    public boolean isCreative() {
        return abilities.instabuild;
    }

    /**
     * This always gives false in this stub, unlike Minecraft, where the player's game mode
     * decides.
     */
    public boolean isSpectator() {
        return false;
    }

    @Override
    public boolean isInvulnerable() {
        return abilities.invulnerable;
    }

    // The client shows the message in chat, or above the hotbar when overlay is true.
    public void displayClientMessage(Component message, boolean overlay) {
    }

    // Statistics are not kept.
    public void awardStat(Stat<?> stat) {
    }

    // ---- ticking ----

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        // In Minecraft the server-side player tick also runs the food data. Nothing here ticks
        // foodData, so exhaustion from causeFoodExhaustion only builds up and never lowers the
        // food level.
        super.tick();
        if (isSleeping()) {
            if (sleepCounter < 100) {
                sleepCounter++;
            }
        } else {
            sleepCounter = 0;
        }
        if (!level().isClientSide && containerMenu != null && !containerMenu.stillValid(this)) {
            closeContainer();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        inventory.tick();
        cooldowns.tick();
        if (!level().isClientSide) {
            touchNearbyEntities();
        }
    }

    // Entities within a block around the player (half a block vertically) are touched.
    private void touchNearbyEntities() {
        if (isDeadOrDying() || isSpectator()) {
            return;
        }
        for (Entity entity : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0))) {
            if (!entity.isRemoved()) {
                entity.playerTouch(this);
            }
        }
    }

    // A dead player stays in the level until the host respawns it.
    @Override
    protected void tickDeath() {
        deathTime++;
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    // ---- food ----

    public void causeFoodExhaustion(float exhaustion) {
        if (!abilities.invulnerable && !level().isClientSide) {
            foodData.addExhaustion(exhaustion);
        }
    }

    // ---- items ----

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    // Throws the stack out from the player as an item entity.
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity entity = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack.copy());
        entity.setPickUpDelay(40);
        Vec3 look = getLookAngle();
        entity.setDeltaMovement(throwRandomly
                ? new Vec3(random.nextFloat() * 0.5 - 0.25, 0.2, random.nextFloat() * 0.5 - 0.25)
                : look.scale(0.3).add(0.0, 0.1, 0.0));
        stack.setCount(0);
        level().addFreshEntity(entity);
        return entity;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        return inventory.armor;
    }

    // Forge: the held item's mining speed on the block, as BreakSpeed listeners set it; -1 when
    // a listener cancels the mining.
    public float getDigSpeed(BlockState state, BlockPos pos) {
        // Unlike Forge's method, the base speed is the held item's raw destroy speed, with no
        // Efficiency, Haste, Mining Fatigue, underwater or off-ground changes before the event is
        // posted.
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, getMainHandItem().getDestroySpeed(state));
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    // ---- reach ----

    public boolean canInteractWithBlock(BlockPos pos, double extraRange) {
        double range = BLOCK_INTERACTION_RANGE + extraRange;
        Vec3 eye = getEyePosition();
        double dx = Math.max(pos.getX() - eye.x, Math.max(0.0, eye.x - (pos.getX() + 1)));
        double dy = Math.max(pos.getY() - eye.y, Math.max(0.0, eye.y - (pos.getY() + 1)));
        double dz = Math.max(pos.getZ() - eye.z, Math.max(0.0, eye.z - (pos.getZ() + 1)));
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    // ---- entity actions ----

    // Right click on an entity: Forge's EntityInteract event, then the entity's reaction, then the
    // held item's.
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, entity);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        InteractionResult result = entity.interact(this, hand);
        if (result.consumesAction()) {
            return result;
        }
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && entity instanceof LivingEntity living) {
            result = stack.interactLivingEntity(this, living, hand);
            if (result.consumesAction()) {
                return result;
            }
        }
        return InteractionResult.PASS;
    }

    // Left click on an entity: hurts it by the attack damage (with the held item's modifiers) and
    // lets the held item react.
    public void attack(Entity target) {
        ItemStack weapon = getMainHandItem();
        // This is much less than Minecraft's attack, which also applies the attack-strength
        // cooldown, critical hits, sweeping, knockback and Forge's AttackEntityEvent. Here the
        // damage is only the attribute value with the weapon's main-hand modifiers.
        float damage = (float) getAttackDamage(weapon);
        if (target.hurt(damageSources().playerAttack(this), damage) && target instanceof LivingEntity living && !weapon.isEmpty()) {
            weapon.hurtEnemy(living, this);
        }
        causeFoodExhaustion(0.1F);
    }

    private double getAttackDamage(ItemStack weapon) {
        AttributeInstance instance = getAttribute(Attributes.ATTACK_DAMAGE);
        double value = instance.getValue();
        if (!weapon.isEmpty()) {
            List<ItemAttributeModifiers.Entry> entries = weapon.getItem().getDefaultAttributeModifiers(weapon).modifiers();
            for (ItemAttributeModifiers.Entry entry : entries) {
                if (entry.attribute().equals(Attributes.ATTACK_DAMAGE) && entry.slot().test(EquipmentSlot.MAINHAND)) {
                    instance.addTransientModifier(entry.modifier());
                }
            }
            value = instance.getValue();
            for (ItemAttributeModifiers.Entry entry : entries) {
                if (entry.attribute().equals(Attributes.ATTACK_DAMAGE)) {
                    instance.removeModifier(entry.modifier().id());
                }
            }
        }
        return value;
    }

    // ---- sleeping ----

    // Posts Forge's PlayerSleepInBedEvent; the bed must be within 3 blocks sideways and 2 up or down.
    public Either<BedSleepingProblem, Unit> startSleepInBed(BlockPos pos) {
        // The event's outcome is not read, so a listener cannot refuse sleep here. Only the asleep
        // or dead check and the distance check can fail, so the other problems are never reported.
        MinecraftForge.EVENT_BUS.post(new PlayerSleepInBedEvent(this, pos));
        if (isSleeping() || !isAlive()) {
            return Either.left(BedSleepingProblem.OTHER_PROBLEM);
        }
        Vec3 center = new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        if (Math.abs(getX() - center.x) > 3.0 || Math.abs(getY() - center.y) > 2.0 || Math.abs(getZ() - center.z) > 3.0) {
            return Either.left(BedSleepingProblem.TOO_FAR_AWAY);
        }
        startSleeping(pos);
        sleepCounter = 0;
        return Either.right(Unit.INSTANCE);
    }

    /**
     * updateLevelForSleepingPlayers is ignored in this stub, whereas Minecraft uses it to refresh
     * the server level's list of sleeping players.
     */
    public void stopSleepInBed(boolean wakeImmediately, boolean updateLevelForSleepingPlayers) {
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(this));
        stopSleeping();
        sleepCounter = wakeImmediately ? 0 : 100;
    }

    public boolean isSleepingLongEnough() {
        return isSleeping() && sleepCounter >= 100;
    }

    public enum BedSleepingProblem {
        NOT_POSSIBLE_HERE,
        NOT_POSSIBLE_NOW,
        TOO_FAR_AWAY,
        OBSTRUCTED,
        OTHER_PROBLEM,
        NOT_SAFE
    }
}
