/*
 * Checks that loading the mod filled the game's registries and client tables and that its network
 * channel reaches the server-side handler. Each test reads state after HostTestBase has loaded the
 * mods and started a server. The checks are registry lookups by id, the creative tab's display
 * list, the tables of menu screens and block entity renderers, and a fluid mixer started by a
 * StartProcessButtonPacket. The packet test reads the active recipe straight after sending, with
 * no tick run, so delivery must happen within the send call.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.blockentity.FluidMixerBlockEntity;
import com.gallalin.stoneworld.blockentity.GrinderBlockEntity;
import com.gallalin.stoneworld.blockentity.ModBlockEntities;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.network.ModPackets;
import com.gallalin.stoneworld.network.StartProcessButtonPacket;
import com.gallalin.stoneworld.recipe.FluidMixingRecipe;
import com.gallalin.stoneworld.screen.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/**
 * Jobs A1-A4: the mod loads on the host as the start loads it.
 */
class LoadTest extends HostTestBase {
    /**
     * The grinder block and its item are registered under this same id in their two registries.
     */
    private static final ResourceLocation GRINDER = ResourceLocation.fromNamespaceAndPath("stoneworld", "grinder");

    @Test
    void a1RegistriesHoldTheModsEntries() {
        assertInstanceOf(com.gallalin.stoneworld.block.GrinderBlock.class, BuiltInRegistries.BLOCK.get(GRINDER));
        assertEquals(ModItems.GRINDER_ITEM.get(), BuiltInRegistries.ITEM.get(GRINDER));
        assertInstanceOf(GrinderBlockEntity.class,
                ModBlockEntities.GRINDER.get().create(BlockPos.ZERO, ModBlocks.GRINDER.get().defaultBlockState()));
        // Effects register before items, so their holders resolve when the items use them.
        assertTrue(ModEffects.ACID.getHolder().isPresent());
        // Exactly 16 mob effects carry the stoneworld namespace, so adding or removing an effect
        // means changing this count.
        assertEquals(16, BuiltInRegistries.MOB_EFFECT.keySet().stream().filter(id -> id.getNamespace().equals("stoneworld")).count());
    }

    @Test
    void a2CreativeTabListsTheModsItemsOnce() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("stoneworld", "stoneworld"));
        Set<Object> items = new HashSet<>();
        for (ItemStack stack : tab.getDisplayItems()) {
            assertEquals("stoneworld", BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace());
            // Every listed stack must be from the mod's namespace. Set.add returns false for a
            // second entry of the same item, which fails the test and names that stack.
            assertTrue(items.add(stack.getItem()), "listed twice: " + stack);
        }
        assertTrue(items.contains(ModItems.GRAPES.get()));
    }

    @Test
    void a3ClientSetupRegistersScreensAndRenderers() {
        for (RegistryObject<?> menu : List.of(ModMenuTypes.NINE_SLOT_MENU, ModMenuTypes.FLUID_INVENTORY_MENU,
                ModMenuTypes.PROCESSING_FLUID_INVENTORY_MENU, ModMenuTypes.PROCESSING_FLUID_MENU, ModMenuTypes.SIMPLE_FLUID_MENU,
                ModMenuTypes.FLUID_MIXING_MENU, ModMenuTypes.SMELTER_FURNACE_MENU, ModMenuTypes.FURNACE_MENU, ModMenuTypes.GRINDER_MENU)) {
            // Each of the nine menu types needs a registered screen constructor; the menu's id is
            // the failure message.
            assertNotNull(MenuScreens.getConstructor((net.minecraft.world.inventory.MenuType<?>) menu.get()), menu.getId().toString());
        }
        assertNotNull(BlockEntityRenderers.getProvider(ModBlockEntities.GRINDER.get()));
        assertNotNull(BlockEntityRenderers.getProvider(ModBlockEntities.DRYING_RACK_TOP.get()));
    }

    @Test
    void a4MixButtonPacketReachesTheServerHandler() {
        // The mixer goes one block east of the player.
        BlockPos pos = player.blockPosition().relative(net.minecraft.core.Direction.EAST);
        level.setBlock(pos, ModBlocks.ADVANCED_FLUID_MIXER_BLOCK.get().defaultBlockState(), 3);
        FluidMixerBlockEntity mixer = (FluidMixerBlockEntity) level.getBlockEntity(pos);
        // Slots 0 and 1 get 100 of ethanol and 100 of acetic acid, which the test expects to match
        // the ETHYL_ACETATE recipe.
        mixer.setItem(0, filledTestTube(new ModFluidStack(ModFluids.ETHANOL.get(), 100)));
        mixer.setItem(1, filledTestTube(new ModFluidStack(ModFluids.ACETIC_ACID.get(), 100)));
        assertFalse(mixer.isProcessing());

        // The packet carries the mixer's position and 0 and goes to PacketDistributor.SERVER, the
        // same way a client button press would send it.
        ModPackets.getChannel().send(new StartProcessButtonPacket(pos, 0), PacketDistributor.SERVER.noArg());

        assertEquals(FluidMixingRecipe.ETHYL_ACETATE, mixer.getActiveRecipe());
    }

    private static ItemStack filledTestTube(ModFluidStack fluid) {
        // Fills a new glass test tube in place through its FluidStorageItem and returns the same
        // stack.
        ItemStack tube = new ItemStack(ModItems.GLASS_TEST_TUBE.get());
        ((FluidStorageItem) tube.getItem()).fillWith(tube, fluid);
        return tube;
    }
}
