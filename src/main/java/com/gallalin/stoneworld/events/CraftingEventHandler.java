/*
 * When a server player crafts in a crafting grid, runs the leatherworking step and then copies
 * custom item properties from each input that carries them onto the result.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.crafting.LeatherworkingHandler;
import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.data.ModDataComponents;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class CraftingEventHandler {

    @SubscribeEvent
    public static void onCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Crafts from an inventory that is not a CraftingContainer are ignored.
        if (!(event.getInventory() instanceof CraftingContainer crafting)) return;
        ItemStack result = event.getCrafting();
        
        LeatherworkingHandler.handleCrafting(player, crafting, result);
        transferItemProperties(crafting, result);
    }
    
    public static void transferItemProperties(CraftingContainer crafting, ItemStack result) {
        if (result.isEmpty()) return;

        // Each grid slot holding properties calls copyProperties in slot order, so several such
        // inputs are applied to the same result one after another.
        for (int i = 0; i < crafting.getContainerSize(); i++) {
            ItemStack input = crafting.getItem(i);
            if (input.isEmpty()) continue;

            if (input.has(ModDataComponents.ITEM_PROPERTIES.get())) {
                ItemPropertyHelper.copyProperties(input, result);
            }
        }
    }
}
