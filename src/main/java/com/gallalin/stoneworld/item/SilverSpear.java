/*
 * Silver-tier spear that becomes tarnished when it is carried near hydrogen sulfide gas.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.events.GasEventHandler;
import com.gallalin.stoneworld.tiers.SilverTier;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SilverSpear extends SpearItem {
    public SilverSpear() {
        super(SilverTier.INSTANCE);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Checked on every inventory tick, and skipped once the stack carries the "tarnished"
        // property. Setting the component replaces the whole property list with that single entry.
        if (!ItemPropertyHelper.has(stack, "tarnished") && GasEventHandler.isGasNearby(level, Gas.HYDROGEN_SULFIDE, entity, 1)) {
            stack.set(ModDataComponents.ITEM_PROPERTIES.get(), List.of("tarnished"));
        }
    }
}
