package com.gallalin.stoneworld.generators;

import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;

/**
 * Blocks the default (vanilla) loot tables while developing, so only the mod's own drops remain.
 * Sibling of ModRecipeRemover, which strips vanilla recipes.
 */
public class ModLootRemover {
    /**
     * Called from the mod constructor in DEVMODE only: every "minecraft" loot table is replaced by
     * an empty one as it loads.
     */
    public static void blockDefaultLoots() {
        // Listens on the Forge bus, where loot tables load, not on the mod bus.
        MinecraftForge.EVENT_BUS.addListener(ModLootRemover::onLootTableLoad);
    }

    private static void onLootTableLoad(LootTableLoadEvent event) {
        // Only the minecraft namespace: this mod's and other mods' tables load unchanged.
        if (event.getName().getNamespace().equals("minecraft")) {
            // The empty table drops nothing.
            event.setTable(LootTable.EMPTY);
        }
    }
}
