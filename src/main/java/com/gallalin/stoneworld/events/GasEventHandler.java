/*
 * Damages living entities that stand near an active gas source, or drains their gas filter
 * instead. On the server, once every 20 ticks, onLivingTick asks isAnyGasNearby for a gas. That
 * method tries each Gas in turn through isGasNearby, which scans the block box around the entity
 * for emitting source blocks. If the gas it finds is harmful, inhaleGas applies it. Unprotected
 * entities take damage and effects, while a masked player pays one unit of filter charge from a
 * tank or from the mask.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.armor.GasMaskArmor;
import com.gallalin.stoneworld.block.behavior.GasEmitter;
import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.chem.GasSource;
import com.gallalin.stoneworld.damage.ModDamageTypes;
import com.gallalin.stoneworld.item.CharcoalTankItem;
import com.gallalin.stoneworld.util.EffectHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class GasEventHandler {
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity.level().isClientSide) return;
        // Entity tick counts advance once per tick, so this lets only every twentieth tick
        // through, which throttles the costly block scan below.
        if (entity.tickCount % 20 != 0) return;

        Level level = entity.level();
        if (!level.isLoaded(entity.blockPosition())) return;

        // An offset of 0 keeps each source's radius exactly as configured.
        Gas gas = isAnyGasNearby(level, entity, 0);
        if(gas != null && gas.isHarmful())
            inhaleGas(level, entity, gas);
    }

    /**
     * Returns the first gas found nearby the entity, or null if there is none
     */
    public static Gas isAnyGasNearby(Level level, Entity entity, int offset) {
        // The declaration order of Gas decides which gas wins when several are present, because
        // only the first match is returned.
        for(Gas gas : Gas.values()) {
            if(isGasNearby(level, gas, entity, offset))
                return gas;
        }

        return null;
    }

    /**
     * Checks if specified gas is nearby entity
     */
    public static boolean isGasNearby(Level level, Gas gas, Entity entity, int offset) {
        if (!level.isLoaded(entity.blockPosition())) return false;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for(GasSource gasSource : GasSource.values()) {
            // The offset widens every source's radius equally, so callers can search further than
            // the gas actually reaches.
            int radius = gasSource.getRadius() + offset;
            AABB area = entity.getBoundingBox().inflate(radius);
            BlockPos min = BlockPos.containing(area.minX, area.minY, area.minZ);
            // The box is turned into whole block coordinates. For example, an entity spanning x
            // 10.2 to 10.8 with radius 2 inflates to 8.2 to 12.8, which covers block columns 8
            // through 12.
            BlockPos max = BlockPos.containing(area.maxX, area.maxY, area.maxZ);

            for (int x = min.getX(); x <= max.getX(); x++) {
                for (int y = min.getY(); y <= max.getY(); y++) {
                    for (int z = min.getZ(); z <= max.getZ(); z++) {
                        pos.set(x, y, z);
                        // Positions in unloaded chunks are skipped rather than read, so a scan at
                        // a chunk border does not load or query absent chunks.
                        if (!level.isLoaded(pos)) continue;

                        BlockState state = level.getBlockState(pos);
                        Block block = state.getBlock();

                        if (block == gasSource.getSourceBlock()) {
                            // The block must match this source and also report that it is emitting
                            // this particular gas; a matching block that is idle or emits another
                            // gas does not count.
                            if (block instanceof GasEmitter gasEmitter && gasEmitter.isEmitting(level, pos, gas)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Applies all effects of a certain gas if the entity isn't wearing a gas mask.
     * If they're wearing a gas mask, their filter charge will be reduced instead.
     */
    public static void inhaleGas(Level level, LivingEntity entity, Gas gas) {
        // isWearingGasMask is false for every non-player, so mobs always take the unprotected
        // path.
        if(!isWearingGasMask(entity)) {
            // A gas with zero damage per tick still applies its effects below.
            if (gas.getDamagePerTick() > 0)
                entity.hurt(ModDamageTypes.gas(level), gas.getDamagePerTick());

            if (gas.hasMobEffects()) {
                for (MobEffectInstance effect : gas.getMobEffects()) {
                    // Each effect goes through EffectHelper.getNewInstance rather than the stored
                    // instance, so the gas's own definitions are not shared with the entity.
                    entity.addEffect(EffectHelper.getNewInstance(effect));
                }
            }
        } else if(entity instanceof Player player) {
            useFilter(player);
        }
    }

    /**
     * Drains filter charge from a charged tank in the inventory, otherwise from the gas mask.
     */
    private static void useFilter(Player player) {
        ItemStack gasMaskStack = player.getInventory().armor.get(EquipmentSlot.HEAD.getIndex());
        ItemStack tankStack = findGasTank(player);

        // Creative players keep their charge. The lookups above still run, but nothing is drained.
        if(player.isCreative()) return;

        // A charged tank in the main inventory takes priority, so the mask's own charge is used
        // only once no tank has charge left.
        if(tankStack != null) {
            if(tankStack.getItem() instanceof CharcoalTankItem tank) {
                tank.drainFilterCharge(tankStack, 1);
            }
        } else {
            if(gasMaskStack.getItem() instanceof GasMaskArmor gasMask) {
                gasMask.drainFilterCharge(gasMaskStack, 1);
            }
        }
    }

    /**
     * Returns the first main-inventory stack that is a charcoal tank with charge remaining, or
     * null. Armor and offhand slots are not searched.
     */
    private static ItemStack findGasTank(Player player) {
        for(ItemStack invStack : player.getInventory().items) {
            if(invStack.getItem() instanceof CharcoalTankItem tank && tank.hasFilterChargeLeft(invStack)) {
                return invStack;
            }
        }

        return null;
    }

    private static boolean isWearingGasMask(LivingEntity entity) {
        if(entity instanceof Player player) {
            ItemStack headGear = player.getInventory().armor.get(EquipmentSlot.HEAD.getIndex());

            // A mask whose filter charge is used up counts as no mask, so the wearer breathes the
            // gas again.
            if(!headGear.isEmpty() && headGear.getItem() instanceof GasMaskArmor gasMask) {
                return gasMask.hasFilterChargeLeft(headGear);
            }
        }

        return false;
    }
}
