/*
 * Registers colour tint handlers for seven container blocks on the client mod bus. Each handler
 * returns white when the lookup looks like a particle with no world context, the block entity's
 * own content colour when the entity at that position has the expected type, and a fixed brown
 * otherwise. isParticleContext decides the first case for all seven.
 */
package com.gallalin.stoneworld.client;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.blockentity.BoilerBlockEntity;
import com.gallalin.stoneworld.blockentity.CondenserBlockEntity;
import com.gallalin.stoneworld.blockentity.CookingPotBlockEntity;
import com.gallalin.stoneworld.blockentity.CustomHopperBlockEntity;
import com.gallalin.stoneworld.blockentity.GlassPotBlockEntity;
import com.gallalin.stoneworld.blockentity.ToiletBlockEntity;
import com.gallalin.stoneworld.blockentity.WickerBasketBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents {

    @SubscribeEvent
    public static void onBlockColorRegister(RegisterColorHandlersEvent.Block event) {
        Minecraft.getInstance().getBlockColors();

        // Rejestrujemy BlockColor dla naszego bloku
        event.register((state, level, pos, tintIndex) -> {
            // 0xFFFFFF is white, which leaves the texture untinted; all seven handlers use this
            // value.
            if(isParticleContext(level,pos)) return 0xFFFFFF;
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof WickerBasketBlockEntity basket) {
                return basket.getContentColor();
            }
            // Reached when the entity is missing or of another type, for example under a
            // non-client getter whose position holds no entity.
            return 0x8B5A2B; // domyślny brązowy
        }, ModBlocks.WICKER_BASKET.get());

        event.register((state, level, pos, tintIndex) -> {
            if (isParticleContext(level, pos)) return 0xFFFFFF;
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof CookingPotBlockEntity pot) {
                return pot.getContentColor();
            }
            return 0x8B5A2B;
        }, ModBlocks.COOKING_POT_BLOCK.get());

        event.register((state, level, pos, tintIndex) -> {
            if (isParticleContext(level, pos)) return 0xFFFFFF;
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof GlassPotBlockEntity pot) {
                return pot.getContentColor();
            }
            return 0x8B5A2B;
        }, ModBlocks.GLASS_POT.get());

        event.register((state, level, pos, tintIndex) -> {
            if (isParticleContext(level, pos)) return 0xFFFFFF;
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof ToiletBlockEntity toilet) {
                return toilet.getContentColor();
            }
            return 0x8B5A2B;
        }, ModBlocks.TOILET.get());

        event.register((state, level, pos, tintIndex) -> {
            if (isParticleContext(level, pos)) return 0xFFFFFF;
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof CustomHopperBlockEntity hopper) {
                return hopper.getContentColor();
            }
            return 0x8B5A2B;
        }, ModBlocks.WOODEN_HOPPER.get());

        event.register((state, level, pos, tintIndex) -> {
            if (isParticleContext(level, pos)) return 0xFFFFFF;
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof BoilerBlockEntity hopper) {
                return hopper.getContentColor();
            }
            return 0x8B5A2B;
        }, ModBlocks.BOILER.get());

        event.register((state, level, pos, tintIndex) -> {
            if (isParticleContext(level, pos)) return 0xFFFFFF;
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof CondenserBlockEntity condenser) {
                return condenser.getContentColor();
            }
            return 0x8B5A2B;
        }, ModBlocks.CONDENSER.get());

    }

    /**
     * Treats a null level or position as a particle, and on a ClientLevel any position without a
     * block entity; for every other getter it returns false so the handler goes on to query it.
     */
    private static boolean isParticleContext(BlockAndTintGetter level, BlockPos pos) {

        // Cząstki zazwyczaj nie mają kontekstu
        if (level == null || pos == null) {
            return true;
        }

        // Jeśli to ClientLevel i nie ma BlockEntity – prawdopodobnie cząstka
        if (level instanceof ClientLevel clientLevel) {
            return clientLevel.getBlockEntity(pos) == null;
        }

        return false;
    }

}
