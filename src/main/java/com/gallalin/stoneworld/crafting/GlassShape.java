/*
 * Maps each glass shape to the item it produces, looking that item up only when a result is
 * requested rather than when the enum loads. Shapes cycle in declaration order through next, and
 * the codec stores a shape by its constant name.
 */
package com.gallalin.stoneworld.crafting;

import com.gallalin.stoneworld.item.ModItems;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public enum GlassShape {
    POT(()-> ModItems.GLASS_POT_ITEM.get()),
    BOILER(()-> ModItems.BOILER_ITEM.get()),
    CONDENSER (()-> ModItems.CONDENSER_ITEM.get()),
    BOTTLE(()-> ModItems.GLASS_BOTTLE.get()),
    VIAL(()-> ModItems.GLASS_VIAL.get()),
    JAR(()-> ModItems.GLASS_JAR.get()),
    BEAKER(()-> ModItems.GLASS_BEAKER.get()),
    TEST_TUBE(()-> ModItems.GLASS_TEST_TUBE.get());

    private final Supplier<Item> resultSupplier;

    /**
     * The supplier defers the ModItems lookup until getResultItem runs, so the item must be
     * registered by then.
     */
    GlassShape(Supplier<Item> resultSupplier) {
        this.resultSupplier = resultSupplier;
    }

    public ItemStack getResultItem(){
        // Builds a new stack of one item on every call, so callers may change it without affecting
        // other callers.
        return new ItemStack(resultSupplier.get()).copy();
    }

    public Component getDisplayName(){
        return getResultItem().getDisplayName();
    }

    public static GlassShape next(GlassShape shape) {
        GlassShape[] values = values();
        int index = shape.ordinal();
        // Wraps at the end of the list: TEST_TUBE has ordinal 7, and (7 + 1) % 8 = 0 gives POT.
        return values[(index + 1) % values.length];
    }

    /**
     * Decoding goes through valueOf, so a stored name that matches no constant throws
     * IllegalArgumentException, and renaming a constant breaks previously saved values.
     */
    public static final Codec<GlassShape> CODEC = Codec.STRING.xmap(GlassShape::valueOf, Enum::name);
}
