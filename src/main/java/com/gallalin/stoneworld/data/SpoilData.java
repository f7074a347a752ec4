/*
 * Maps each perishable item to a spoil time in ticks and to the item it becomes once spoiled. Meat
 * and fish name rotten flesh explicitly, and the two-argument constructor gives every other entry
 * compost waste. A static map built at class initialization serves getFor and isSpoilable.
 * getCurrentTicks reads the stack's SPOILAGE_TICKS component and falls back to the full spoil
 * time.
 */
package com.gallalin.stoneworld.data;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.item.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public enum SpoilData {
    // Raw Meat
    BEEF(Items.BEEF, 5 * Stoneworld.MIN, Items.ROTTEN_FLESH),
    PORKCHOP(Items.PORKCHOP, 5 * Stoneworld.MIN, Items.ROTTEN_FLESH),
    MUTTON(Items.MUTTON, 5 * Stoneworld.MIN, Items.ROTTEN_FLESH),
    CHICKEN(Items.CHICKEN, 4 * Stoneworld.MIN, Items.ROTTEN_FLESH),
    RABBIT(Items.RABBIT, 4 * Stoneworld.MIN, Items.ROTTEN_FLESH),
    /**
     * The key is Items.COD, so getFor(Items.COD) returns FISH.
     */
    FISH(Items.COD, 3 * Stoneworld.MIN, Items.ROTTEN_FLESH),
    SALMON(Items.SALMON, 3 * Stoneworld.MIN, Items.ROTTEN_FLESH),

    // Cooked
    COOKED_BEEF(Items.COOKED_BEEF, 10 * Stoneworld.MIN, Items.ROTTEN_FLESH),
    COOKED_PORKCHOP(Items.COOKED_PORKCHOP, 10 * Stoneworld.MIN, Items.ROTTEN_FLESH),
    COOKED_MUTTON(Items.COOKED_MUTTON, 10 * Stoneworld.MIN, Items.ROTTEN_FLESH),
    COOKED_CHICKEN(Items.COOKED_CHICKEN, 8 * Stoneworld.MIN, Items.ROTTEN_FLESH),
    COOKED_RABBIT(Items.COOKED_RABBIT, 8 * Stoneworld.MIN, Items.ROTTEN_FLESH),
    COOKED_FISH(Items.COOKED_COD, 6 * Stoneworld.MIN, Items.ROTTEN_FLESH),
    COOKED_SALMON(Items.COOKED_SALMON, 6 * Stoneworld.MIN, Items.ROTTEN_FLESH),

    // Vegetables
    CARROT(Items.CARROT, 8 * Stoneworld.MIN),
    POTATO(Items.POTATO, 8 * Stoneworld.MIN),
    BEETROOT(Items.BEETROOT, 7 * Stoneworld.MIN),

    // Fruits / Berries
    APPLE(Items.APPLE, 7 * Stoneworld.MIN),
    SWEET_BERRIES(Items.SWEET_BERRIES, 5 * Stoneworld.MIN),
    GLOW_BERRIES(Items.GLOW_BERRIES, 5 * Stoneworld.MIN),
    /**
     * Mod items are resolved with get() while the enum class initializes. SpoilData must therefore
     * not be loaded before ModItems has been registered, or those get() calls fail.
     */
    GRAPES(ModItems.GRAPES.get(), 6 * Stoneworld.MIN),

    // Baked / Processed
    BREAD(Items.BREAD, 15 * Stoneworld.MIN),
    SWEET_BUN(ModItems.SWEET_BUN.get(), 10 * Stoneworld.MIN),
    NOODLES(ModItems.NOODLES.get(), 10 * Stoneworld.MIN),
    COOKIE(Items.COOKIE, 20 * Stoneworld.MIN),
    CAKE(Items.CAKE, 10 * Stoneworld.MIN),
    PUMPKIN_PIE(Items.PUMPKIN_PIE, 10 * Stoneworld.MIN),

    // Other
    CHEESE(ModItems.CHEESE.get(), 12 * Stoneworld.MIN),
    EGG(Items.EGG, 9 * Stoneworld.MIN),
    SUSPICIOUS_STEW(Items.SUSPICIOUS_STEW, 6 * Stoneworld.MIN);

    private final Item item;
    private final long spoilTime; // in ticks
    private final Item spoilItem;

    /**
     * Keyed by Item. If two constants named the same item, the later one would replace the earlier
     * one here.
     */
    private static final Map<Item, SpoilData> LOOKUP = new HashMap<>();

    static {
        // Runs after all constants are constructed, so values() sees the complete table.
        for (SpoilData data : SpoilData.values()) {
            if (data.item != null) {
                LOOKUP.put(data.item, data);
            }
        }
    }

    SpoilData(Item item, long spoilTime, Item spoilItem) {
        this.item = item;
        this.spoilTime = spoilTime;
        this.spoilItem = spoilItem;
    }

    /**
     * The int time is widened to long. The compost waste item is also resolved during class
     * initialization.
     */
    SpoilData(Item item, int spoilTime) {
        this(item, spoilTime, ModItems.COMPOST_WASTE.get());
    }

    public Item getItem() {
        return item;
    }

    public long getSpoilTime() {
        return spoilTime;
    }

    public Item getSpoilItem() {
        return spoilItem;
    }

    public static long getCurrentTicks(ItemStack stack) {
        // getFor returns null for items not in the table, and this call then throws. Callers
        // should check isSpoilable first. The default value is computed even when the stack
        // already has the component.
        return stack.getOrDefault(ModDataComponents.SPOILAGE_TICKS.get(), SpoilData.getFor(stack.getItem()).getSpoilTime());
    }

    public static SpoilData getFor(Item item) {
        return LOOKUP.get(item);
    }

    public static boolean isSpoilable(Item item) {
        return LOOKUP.containsKey(item);
    }
}
