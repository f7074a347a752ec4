/*
 * Client-side startup wiring run once on the mod bus: it sets cutout render layers for blocks with
 * see-through textures, binds block-entity and entity renderers, and registers item properties.
 * All three steps are deferred with enqueueWork, so they run together on the main thread rather
 * than during parallel mod setup.
 */
package com.gallalin.stoneworld.client;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.blockentity.ModBlockEntities;
import com.gallalin.stoneworld.client.renderer.CarbonatorRenderer;
import com.gallalin.stoneworld.client.renderer.CustomCampfireRenderer;
import com.gallalin.stoneworld.client.renderer.DiskGeneratorRenderer;
import com.gallalin.stoneworld.client.renderer.FloorItemRenderer;
import com.gallalin.stoneworld.client.renderer.FluidMixerRenderer;
import com.gallalin.stoneworld.client.renderer.GrinderRenderer;
import com.gallalin.stoneworld.client.renderer.KnifeRenderer;
import com.gallalin.stoneworld.client.renderer.SeatRenderer;
import com.gallalin.stoneworld.client.renderer.SieveItemRenderer;
import com.gallalin.stoneworld.client.renderer.SpearRenderer;
import com.gallalin.stoneworld.client.renderer.UprightItemRenderer;
import com.gallalin.stoneworld.data.ModItemProperties;
import com.gallalin.stoneworld.entity.ModEntities;
import com.gallalin.stoneworld.entity.renderer.BrownBearRenderer;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client setup for Stoneworld.
 * Handles render layers, item properties, and entity renderers.
 */
@Mod.EventBusSubscriber(
        modid = "stoneworld",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD
)
public class ModClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Runs render layers, entity renderers and item properties in that sequence on the main
        // thread once the parallel setup work is done.
        event.enqueueWork(() -> {
            registerRenderLayers();
            registerEntityRenderers();
            ModItemProperties.registerItemProperties();
        });
    }

    /**
     * Binds six entity types to renderer factories; each factory is a constructor reference called
     * with the renderer context when renderers are built.
     */
    private static void registerEntityRenderers() {
        EntityRenderers.register(ModEntities.THROWN_SPEAR.get(), SpearRenderer::new);
        EntityRenderers.register(ModEntities.THROWN_KNIFE.get(), KnifeRenderer::new);
        // The thrown bottle and the bullet reuse vanilla ThrownItemRenderer, which draws the
        // entity as a flat sprite of the item it supplies, so they need no renderer class of their
        // own.
        EntityRenderers.register(ModEntities.THROWN_BOTTLE.get(), ThrownItemRenderer::new);
        EntityRenderers.register(ModEntities.BULLET.get(), ThrownItemRenderer::new);
        EntityRenderers.register(ModEntities.BROWN_BEAR.get(), BrownBearRenderer::new);
        EntityRenderers.register(ModEntities.SEAT.get(), SeatRenderer::new);
    }

    /**
     * This method also registers block-entity renderers, so any block-entity renderer added here
     * runs in the same enqueued step as the render layers.
     */
    private static void registerRenderLayers() {
        // Cutout discards fully transparent pixels without blending, which suits plants, torches,
        // the campfire and other blocks with holes in their textures; a block left off this list
        // uses the default solid layer.
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CUSTOM_CAMPFIRE.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CUSTOM_TORCH.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CUSTOM_WALL_TORCH.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GRAPE_BUSH.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.SIEVE.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.FOXTAIL.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CORIANDER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.ARTEMISIA_FLOWER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.ACONITUM_FLOWER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.MEADOWSWEET_FLOWER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.YARROW_FLOWER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CHAMOMILE_FLOWER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CAMELLIA_PLANT.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.SWEET_FLAG_PLANT.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GUANO_DRIPSTONE.get(), RenderType.cutout());

        // Block entities get renderers here so they can draw more than their static model;
        // FloorItemRenderer and UprightItemRenderer are attached to the rope trap and the drying
        // rack top.
        BlockEntityRenderers.register(ModBlockEntities.ROPE_TRAP.get(), FloorItemRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.DRYING_RACK_TOP.get(), UprightItemRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.CUSTOM_CAMPFIRE.get(), CustomCampfireRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.DISK_GENERATOR.get(), DiskGeneratorRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.GRINDER.get(), GrinderRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.SIEVE.get(), SieveItemRenderer::new);

        // The remaining blocks, including the boiler, condenser and glass pot that ClientModEvents
        // tints, also use cutout.
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.SEALED_LIGHT_BULB_BLOCK.get(), RenderType.cutout());

        ItemBlockRenderTypes.setRenderLayer(ModBlocks.BOILER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CONDENSER.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GLASS_POT.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.ADVANCED_FLUID_MIXER_BLOCK.get(), RenderType.cutout());
        // The advanced fluid mixer gets both a cutout layer for its block and a block-entity
        // renderer, so its model and the renderer's output are drawn separately.
        BlockEntityRenderers.register(ModBlockEntities.ADVANCED_FLUID_MIXER.get(), FluidMixerRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.WATER_CARBONATOR.get(), CarbonatorRenderer::new);
    }
}
