/*
 * Ore block that poisons whoever breaks it: in survival and on the server, the breaking player
 * gets Poison for Stoneworld.SEC * 3 ticks before the normal ore handling runs.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.item.ModItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class CinnabarOreBlock extends ModOreBlock {
    public CinnabarOreBlock() {
        super(3f, MapColor.COLOR_RED, ModItems.RAW_CINNABAR::get, 3);
    }
    
    @Override
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
        // Prints the tool and whether the player can harvest this state to standard output on
        // every break.
        System.out.println("Tool: " + tool + ", CanHarvest: " + state.canHarvestBlock(level, pos, player));
        if (!level.isClientSide && !player.isCreative()) {
            // Amplifier 0 is the first Poison level; creative players and client-side calls get no
            // effect.
            player.addEffect(new MobEffectInstance(MobEffects.POISON, Stoneworld.SEC * 3, 0));
        }
        super.playerDestroy(level, player, pos, state, blockEntity, tool);
    }
}
