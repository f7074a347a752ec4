/*
 * Registers nine container menu types under the stoneworld namespace through a deferred register,
 * which must be given the mod event bus before any handle is resolved. Each type is built with
 * IForgeMenuType.create, so its menu constructor also receives the buffer the server writes when
 * opening it, letting the client rebuild matching state. ModScreens binds these same handles to
 * their screens on the client.
 */
package com.gallalin.stoneworld.screen;

import com.gallalin.stoneworld.screen.custom.FluidInventoryMenu;
import com.gallalin.stoneworld.screen.custom.FluidMixingMenu;
import com.gallalin.stoneworld.screen.custom.FurnaceMenu;
import com.gallalin.stoneworld.screen.custom.GrinderMenu;
import com.gallalin.stoneworld.screen.custom.NineSlotInventoryMenu;
import com.gallalin.stoneworld.screen.custom.ProcessingFluidInventoryMenu;
import com.gallalin.stoneworld.screen.custom.ProcessingFluidMenu;
import com.gallalin.stoneworld.screen.custom.SimpleFluidMenu;
import com.gallalin.stoneworld.screen.custom.SmelterFurnaceMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    /**
     * Entries exist only once the bus fires registration; calling get on a handle before then
     * fails.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "stoneworld");

    public static final RegistryObject<MenuType<NineSlotInventoryMenu>> NINE_SLOT_MENU =
            MENUS.register("nine_slot_inventory", () -> IForgeMenuType.create(NineSlotInventoryMenu::new));

    public static final RegistryObject<MenuType<FluidInventoryMenu>> FLUID_INVENTORY_MENU =
            MENUS.register("fluid_inventory_menu", () -> IForgeMenuType.create(FluidInventoryMenu::new));

    /**
     * The registry id is "barrel_menu", not the field name; server and client identify the type by
     * that id, so changing the string makes it a different entry.
     */
    public static final RegistryObject<MenuType<ProcessingFluidInventoryMenu>> PROCESSING_FLUID_INVENTORY_MENU =
            MENUS.register("barrel_menu", () -> IForgeMenuType.create(ProcessingFluidInventoryMenu::new));

    public static final RegistryObject<MenuType<ProcessingFluidMenu>> PROCESSING_FLUID_MENU =
            MENUS.register("processing_fluid_menu", () -> IForgeMenuType.create(ProcessingFluidMenu::new));

    public static final RegistryObject<MenuType<SimpleFluidMenu>> SIMPLE_FLUID_MENU =
            MENUS.register("simple_fluid_menu", () -> IForgeMenuType.create(SimpleFluidMenu::new));

    public static final RegistryObject<MenuType<FluidMixingMenu>> FLUID_MIXING_MENU =
            MENUS.register("fluid_mixing_menu", () -> IForgeMenuType.create(FluidMixingMenu::new));

    public static final RegistryObject<MenuType<SmelterFurnaceMenu>> SMELTER_FURNACE_MENU =
            MENUS.register("smelter_furnace_menu", () -> IForgeMenuType.create(SmelterFurnaceMenu::new));

    public static final RegistryObject<MenuType<FurnaceMenu>> FURNACE_MENU =
            MENUS.register("furnace_menu", () -> IForgeMenuType.create(FurnaceMenu::new));

    public static final RegistryObject<MenuType<GrinderMenu>> GRINDER_MENU =
            MENUS.register("grinder_menu", () -> IForgeMenuType.create(GrinderMenu::new));


    /**
     * Call once with the mod's event bus during mod construction, before registration runs.
     */
    public static void register(IEventBus bus) {
        MENUS.register(bus);
    }
}
