// Stand-in for Minecraft's net.minecraft.world.entity.Entity: plain, written from the mod's calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final TagKey<Fluid> WATER = TagKey.create(Registries.FLUID, ResourceLocation.withDefaultNamespace("water"));
    private static final TagKey<Fluid> LAVA = TagKey.create(Registries.FLUID, ResourceLocation.withDefaultNamespace("lava"));

    private final EntityType<?> type;
    private Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private EntityDimensions dimensions;

    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private AABB bb;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    public double xo;
    public double yo;
    public double zo;

    public int tickCount;
    public boolean noPhysics;
    public float fallDistance;
    private boolean onGround;
    protected boolean wasTouchingWater;
    private boolean inLava;
    private int remainingFireTicks;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private Pose pose = Pose.STANDING;

    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.bb = dimensions.makeBoundingBox(position);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    // Saving writes the entity's own data only; the position is the caller's to keep.
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Minecraft's saveWithoutId also writes the UUID, motion, rotation, fire ticks, fall
        // distance and tags around the subclass data. This stub writes only the subclass data, so
        // none of those fields survive a save.
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        // Likewise reads only the subclass data, where Minecraft also restores position, UUID and
        // the other common fields.
        readAdditionalSaveData(tag);
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public DamageSources damageSources() {
        return new DamageSources(registryAccess());
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public Component getName() {
        // Minecraft returns the custom name when one is set; this stub always gives the type's
        // description.
        return type.getDescription();
    }

    public Component getDisplayName() {
        return getName();
    }

    // The entity as the source of a command it runs, at its place, with permission level 0.
    public CommandSourceStack createCommandSourceStack() {
        // Minecraft also passes the entity's rotation, its name and its own permission level,
        // which for a player is its operator level. Here rotation and name are left out and the
        // level is always 0.
        return new CommandSourceStack(this, position(), level() instanceof ServerLevel serverLevel ? serverLevel : null, 0, this);
    }

    // Feedback of the commands the entity runs; it goes nowhere unless a subclass shows it.
    @Override
    public void sendSystemMessage(Component message) {
    }

    // ---- position, motion and rotation ----

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public double getEyeY() {
        return position.y + getEyeHeight();
    }

    public BlockPos blockPosition() {
        return blockPosition;
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.containing(x, y, z);
        this.bb = dimensions.makeBoundingBox(position);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        setYRot(yRot);
        setXRot(xRot);
        this.yRotO = yRot;
        this.xRotO = xRot;
    }

    public void moveTo(double x, double y, double z) {
        moveTo(x, y, z, yRot, xRot);
    }

    public void moveTo(Vec3 pos) {
        moveTo(pos.x, pos.y, pos.z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    // Head and body turn separately only for living entities.
    public void setYHeadRot(float yHeadRot) {
    }

    public float getYHeadRot() {
        return 0.0F;
    }

    public void setYBodyRot(float yBodyRot) {
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    // Unit vector from the pitch (xRot) and yaw (yRot) in degrees.
    public Vec3 getLookAngle() {
        return calculateViewVector(xRot, yRot);
    }

    protected Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cosPitch = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    // What the entity looks at within the distance: the first non-air block (liquids only when
    // includeFluids), else a miss at the end of the reach.
    public HitResult pick(double distance, float partialTick, boolean includeFluids) {
        // Minecraft traces exact block shapes through the level's clip. This stub samples points
        // every 0.05 blocks and treats any non-air block as solid, so the hit location is a sample
        // point rather than the exact crossing, and a corner thinner than a step can be skipped.
        Vec3 start = getEyePosition();
        Vec3 look = getLookAngle();
        int steps = (int) Math.ceil(distance / 0.05);
        Vec3 previous = start;
        for (int i = 1; i <= steps; i++) {
            Vec3 point = start.add(look.scale(distance * i / steps));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            BlockState state = level.getBlockState(pos);
            boolean liquid = state.getBlock() instanceof LiquidBlock;
            if (!state.isAir() && (!liquid || includeFluids)) {
                return new BlockHitResult(point, faceEntered(previous, pos), pos, false);
            }
            previous = point;
        }
        Vec3 end = start.add(look.scale(distance));
        return BlockHitResult.miss(end, Direction.getNearest(look.x, look.y, look.z), BlockPos.containing(end.x, end.y, end.z));
    }

    // The face of the block at pos nearest to a point just outside it.
    protected static Direction faceEntered(Vec3 from, BlockPos pos) {
        double dx = from.x - (pos.getX() + 0.5);
        double dy = from.y - (pos.getY() + 0.5);
        double dz = from.z - (pos.getZ() + 0.5);
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ay >= ax && ay >= az) return dy > 0 ? Direction.UP : Direction.DOWN;
        if (ax >= az) return dx > 0 ? Direction.EAST : Direction.WEST;
        return dz > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    public Vec3 getEyePosition() {
        return new Vec3(position.x, getEyeY(), position.z);
    }

    public Vec3 getEyePosition(float partialTick) {
        // partialTick is ignored here, whereas Minecraft interpolates between the previous and
        // current position.
        return getEyePosition();
    }

    public float getEyeHeight() {
        return dimensions.eyeHeight();
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public AABB getBoundingBoxForCulling() {
        return getBoundingBox();
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = position.x - x;
        double dy = position.y - y;
        double dz = position.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 pos) {
        return distanceToSqr(pos.x, pos.y, pos.z);
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.position());
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    // ---- ticking ----

    public void tick() {
        baseTick();
        if (vehicle != null) {
            vehicle.positionRider(this);
        }
    }

    public void baseTick() {
        xo = position.x;
        yo = position.y;
        zo = position.z;
        yRotO = yRot;
        xRotO = xRot;
        updateFluidState();
        if (remainingFireTicks > 0) {
            if (isInWaterRainOrBubble()) {
                clearFire();
            } else {
                if (remainingFireTicks % 20 == 0 && !level.isClientSide) {
                    hurt(damageSources().onFire(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
        if (inLava && !level.isClientSide) {
            igniteForSeconds(15.0F);
            hurt(damageSources().lava(), 4.0F);
        }
        checkInsideBlocks();
        tickCount++;
    }

    // Each block the entity's box reaches into is told the entity is inside it.
    protected void checkInsideBlocks() {
        AABB box = getBoundingBox();
        BlockPos from = BlockPos.containing(box.minX + 1.0E-7, box.minY + 1.0E-7, box.minZ + 1.0E-7);
        BlockPos to = BlockPos.containing(box.maxX - 1.0E-7, box.maxY - 1.0E-7, box.maxZ - 1.0E-7);
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) {
            level.getBlockState(pos).entityInside(level, pos, this);
        }
    }

    protected void updateFluidState() {
        // Minecraft measures fluid over the whole bounding box and pushes the entity along with
        // the current. This stub checks only the fluid at the block position and applies no push.
        wasTouchingWater = level.getFluidState(blockPosition).is(WATER);
        inLava = level.getFluidState(blockPosition).is(LAVA);
        if (wasTouchingWater) {
            fallDistance = 0.0F;
        }
    }

    public boolean isInWater() {
        return wasTouchingWater;
    }

    public boolean isInLava() {
        return inLava;
    }

    public boolean isInWaterOrRain() {
        return isInWater() || level.isRainingAt(blockPosition);
    }

    public boolean isInWaterRainOrBubble() {
        // Bubble columns are not counted here, unlike in Minecraft.
        return isInWaterOrRain();
    }

    // ---- fire ----

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public void igniteForTicks(int ticks) {
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    public void igniteForSeconds(float seconds) {
        igniteForTicks((int) (seconds * 20.0F));
    }

    public void clearFire() {
        remainingFireTicks = 0;
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    // ---- damage ----

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isInvulnerable() {
        return false;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    // ---- flags and pose ----

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
        // Minecraft's setShiftKeyDown only sets the shared flag, and a player's pose follows later
        // in its tick. This stub switches the pose at once, so isCrouching changes immediately.
        setPose(down ? Pose.CROUCHING : Pose.STANDING);
    }

    public boolean isCrouching() {
        return pose == Pose.CROUCHING;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isInvisible() {
        return false;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public boolean isPickable() {
        return false;
    }

    // A player's right click on this entity.
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // A player's box touches this entity.
    public void playerTouch(Player player) {
    }

    // ---- tags and data ----

    public Set<String> getTags() {
        return tags;
    }

    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    // Forge: mod data kept with the entity.
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // ---- riding ----

    public boolean startRiding(Entity vehicle) {
        return startRiding(vehicle, false);
    }

    public boolean startRiding(Entity vehicle, boolean force) {
        // Minecraft also refuses a ride when the vehicle cannot take this passenger or the ride
        // would form a loop. This stub checks only for riding itself and for the same vehicle.
        if (vehicle == this || this.vehicle == vehicle) {
            return false;
        }
        if (isPassenger()) {
            stopRiding();
        }
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void ejectPassengers() {
        for (Entity passenger : List.copyOf(passengers)) {
            passenger.stopRiding();
        }
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    public final void positionRider(Entity passenger) {
        positionRider(passenger, Entity::setPos);
    }

    // The rider sits at the vehicle's position.
    protected void positionRider(Entity passenger, MoveFunction callback) {
        // Minecraft places the rider at the vehicle's passenger attachment point rather than at
        // its origin.
        callback.accept(passenger, getX(), getY(), getZ());
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    // ---- sound ----

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    public void playSound(SoundEvent sound) {
        playSound(sound, 1.0F, 1.0F);
    }

    // ---- removal ----

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void setRemoved(RemovalReason reason) {
        // Minecraft also tells the level's entity callback, so the entity leaves the level. This
        // stub only records the reason and detaches riders.
        if (removalReason == null) {
            removalReason = reason;
        }
        ejectPassengers();
        stopRiding();
    }

    public void remove(RemovalReason reason) {
        setRemoved(reason);
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void kill() {
        remove(RemovalReason.KILLED);
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION;
    }
}
