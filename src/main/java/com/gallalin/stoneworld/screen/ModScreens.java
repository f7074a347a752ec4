/*
 * Client-only binding of each ModMenuTypes handle to the factory that builds its screen, so the
 * client knows which GUI to show when the server opens a container. It runs in FMLClientSetupEvent
 * on the mod bus, after registration, so get on each handle resolves.
 */
package com.gallalin.stoneworld.screen;

import com.gallalin.stoneworld.screen.custom.FluidInventoryScreen;
import com.gallalin.stoneworld.screen.custom.FluidMixingScreen;
import com.gallalin.stoneworld.screen.custom.FurnaceScreen;
import com.gallalin.stoneworld.screen.custom.GrinderScreen;
import com.gallalin.stoneworld.screen.custom.NineSlotInventoryScreen;
import com.gallalin.stoneworld.screen.custom.ProcessingFluidInventoryScreen;
import com.gallalin.stoneworld.screen.custom.ProcessingFluidScreen;
import com.gallalin.stoneworld.screen.custom.SimpleFluidScreen;
import com.gallalin.stoneworld.screen.custom.SmelterFurnaceScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "stoneworld", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModScreens {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {

        // Client setup handlers can run in parallel across mods, so the MenuScreens.register calls
        // are deferred to the main thread with enqueueWork.
        event.enqueueWork(() -> {

            // Register custom screens
            MenuScreens.register(ModMenuTypes.NINE_SLOT_MENU.get(),
                    (menu, inv, title) -> new NineSlotInventoryScreen(menu, inv, title));

            // Each factory gets the menu built from the server's buffer, the player's inventory
            // and the title, and passes them straight to the screen constructor.
            MenuScreens.register(ModMenuTypes.FLUID_INVENTORY_MENU.get(),
                    (menu, inv, title) -> new FluidInventoryScreen(menu, inv, title));

            MenuScreens.register(ModMenuTypes.PROCESSING_FLUID_INVENTORY_MENU.get(),
                    (menu, inv, title) -> new ProcessingFluidInventoryScreen(menu, inv, title));

            MenuScreens.register(ModMenuTypes.PROCESSING_FLUID_MENU.get(),
                    (menu, inv, title) -> new ProcessingFluidScreen(menu, inv, title));

            MenuScreens.register(ModMenuTypes.SIMPLE_FLUID_MENU.get(),
                    (menu, inv, title) -> new SimpleFluidScreen(menu, inv, title));

            MenuScreens.register(ModMenuTypes.FLUID_MIXING_MENU.get(),
                    (menu, inv, title) -> new FluidMixingScreen(menu, inv, title));

            MenuScreens.register(ModMenuTypes.SMELTER_FURNACE_MENU.get(),
                    (menu, inv, title) -> new SmelterFurnaceScreen(menu, inv, title));

            MenuScreens.register(ModMenuTypes.FURNACE_MENU.get(),
                    (menu, inv, title) -> new FurnaceScreen(menu, inv, title));

            // All nine types are bound here; a type added to ModMenuTypes without a matching line
            // has no screen to open on the client.
            MenuScreens.register(ModMenuTypes.GRINDER_MENU.get(),
                    (menu, inv, title) -> new GrinderScreen(menu, inv, title));
        });
    }
}
