/*
 * Defines each cast shape by the fluid volume one use consumes and by the item each accepted
 * molten fluid becomes. CastItem asks canCast before getResult and drains fluidAmount per cast.
 */
package com.gallalin.stoneworld.crafting.casts;

import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.ModItems;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public enum CastType {
    /**
     * The fluid and item lookups run when the enum initialises, so the referenced fluids and items
     * must be registered before CastType is first used. Map.of rejects duplicate or null keys and
     * gives an unmodifiable map.
     */
    INGOT(100, Map.of(
            ModFluids.MOLTEN_IRON.get(), Items.IRON_INGOT,
            ModFluids.MOLTEN_COPPER.get(), Items.COPPER_INGOT,
            ModFluids.MOLTEN_GOLD.get(), Items.GOLD_INGOT,
            ModFluids.MOLTEN_LEAD.get(), ModItems.LEAD_INGOT.get(),
            ModFluids.MOLTEN_SILVER.get(), ModItems.SILVER_INGOT.get()
            )),

    PLATE(100, Map.of(
            ModFluids.MOLTEN_IRON.get(), ModItems.IRON_PLATE.get(),
            ModFluids.MOLTEN_COPPER.get(), ModItems.COPPER_PLATE.get(),
            ModFluids.MOLTEN_GLASS.get(), Items.GLASS_PANE,
            ModFluids.MOLTEN_STAINED_GLASS.get(), Items.WHITE_STAINED_GLASS_PANE
    )),

    ROD(200, Map.of(
            ModFluids.MOLTEN_IRON.get(), ModItems.IRON_ROD.get())
            ),

    WIRE(25, Map.of(
            ModFluids.MOLTEN_COPPER.get(), ModItems.COPPER_WIRE.get()
    )),

    BALL(25, Map.of(
            ModFluids.MOLTEN_IRON.get(), ModItems.IRON_BALL.get(),
            ModFluids.MOLTEN_LEAD.get(), ModItems.LEAD_BALL.get())
            ),

    /**
     * BLOCK's 900 equals nine INGOT casts of 100 each.
     */
    BLOCK(900, Map.of(
            ModFluids.MOLTEN_IRON.get(), Items.IRON_BLOCK,
            ModFluids.MOLTEN_COPPER.get(), Items.COPPER_BLOCK,
            ModFluids.MOLTEN_GOLD.get(), Items.GOLD_BLOCK,
            ModFluids.MOLTEN_GLASS.get(), Items.GLASS,
            ModFluids.MOLTEN_STAINED_GLASS.get(), Items.WHITE_STAINED_GLASS
    ));

    /**
     * Volume drained per cast, and the minimum a smelter must hold before casting.
     */
    public final int fluidAmount;
    public final Map<ModFluid, Item> results;

    CastType(int fluidAmount, Map<ModFluid, Item> results) {
        this.fluidAmount = fluidAmount;
        this.results = results;
    }

    /**
     * Returns null for a fluid this cast does not accept; check canCast first.
     */
    public Item getResult(ModFluid fluid) {
        return results.get(fluid);
    }

    public boolean canCast(ModFluid fluid) {
        return results.containsKey(fluid);
    }
}
