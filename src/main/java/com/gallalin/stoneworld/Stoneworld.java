/*
 * Mod entry point: when the loader builds it, it attaches every content registry to the mod event
 * bus, puts the loot handlers on the global Forge bus, sets up network packets and adds a
 * common-setup listener. The public timing constants give durations in game ticks and are read
 * elsewhere, for example by the gas mask's filter charge.
 */
package com.gallalin.stoneworld;

import com.gallalin.stoneworld.armor.ModArmorMaterials;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.blockentity.ModBlockEntities;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.entity.ModEntities;
import com.gallalin.stoneworld.events.CommonEvents;
import com.gallalin.stoneworld.fluid.ModFluidTypes;
import com.gallalin.stoneworld.fluid.ModWorldFluids;
import com.gallalin.stoneworld.generators.ModLootRemover;
import com.gallalin.stoneworld.item.ModCreativeModeTabs;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.loot.ModLootEvents;
import com.gallalin.stoneworld.network.ModPackets;
import com.gallalin.stoneworld.recipe.ModRecipes;
import com.gallalin.stoneworld.screen.ModMenuTypes;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Stoneworld.MOD_ID)
public class Stoneworld {
  public static final String MOD_ID = "stoneworld";
  /**
   * At twenty ticks per second, MIN is 1200 ticks and DAY is 24000 ticks, one full in-game day.
   */
  public static int SEC = 20;
  public static int MIN = SEC*60;
  public static int DAY = MIN*20;

  /**
   * Default loot tables are stripped only if this is true when the constructor runs.
   */
  public static boolean DEVMODE = false;

  public Stoneworld(){
    IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
    ModItems.register(modEventBus);
    ModBlocks.register(modEventBus);
    ModBlockEntities.register(modEventBus);
    ModCreativeModeTabs.register(modEventBus);
    ModDataComponents.DATA_COMPONENTS.register(modEventBus);
    ModArmorMaterials.ARMOR_MATERIALS.register(modEventBus);
    ModEntities.register(modEventBus);
    // Registered as a class, so its static handlers listen on the game-wide bus rather than the
    // mod bus.
    MinecraftForge.EVENT_BUS.register(ModLootEvents.class);
    ModRecipes.RECIPE_SERIALIZERS.register(modEventBus);
    ModMenuTypes.register(modEventBus);
    ModEffects.register(modEventBus);
    ModFluidTypes.register(modEventBus);
    ModWorldFluids.register(modEventBus);
    ModPackets.register();

    if (DEVMODE) {
      ModLootRemover.blockDefaultLoots();
    }

    modEventBus.addListener(CommonEvents::registerCommons);
  }
}
