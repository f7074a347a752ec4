/*
 * A liquid block for sulfuric acid that hurts living entities and sets item entities burning on
 * contact, and reports emitting hydrogen sulfide and no other gas. The vanilla liquid behaviour
 * runs first on each contact.
 */
package com.gallalin.stoneworld.block.fluids;

import com.gallalin.stoneworld.block.behavior.GasEmitter;
import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.damage.ModDamageTypes;
import com.gallalin.stoneworld.fluid.ModWorldFluids;
import com.gallalin.stoneworld.util.SoundHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

public class SulfuricAcidBlock extends ModLiquidBlock implements GasEmitter {
    public SulfuricAcidBlock() {
        super((FlowingFluid) ModWorldFluids.SULFURIC_ACID.get());
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        super.entityInside(state, level, pos, entity);
        if (entity instanceof LivingEntity livingEntity) { // only damages mobs and players
            // Deals 5 points of acid damage on every entityInside call while the entity stays in
            // the acid.
            livingEntity.hurt(ModDamageTypes.acid(level), 5f);
        }
        if (entity instanceof ItemEntity itemEntity) { // items are set on fire instead
            if (!itemEntity.isOnFire()) {
                // The sound plays only when the item is not yet burning, not on every call.
                SoundHelper.playBufferedSound(SoundEvents.FIRE_EXTINGUISH);
            }
            // Fire time stacks: each call adds 20 ticks, so three calls add 60.
            itemEntity.setRemainingFireTicks(itemEntity.getRemainingFireTicks() + 20);
        }
    }

    @Override
    public boolean isEmitting(Level level, BlockPos pos, Gas gas) {
        // Position and level are ignored, so every acid block emits hydrogen sulfide.
        return gas.equals(Gas.HYDROGEN_SULFIDE);
    }
}
