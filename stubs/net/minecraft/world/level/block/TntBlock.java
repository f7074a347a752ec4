// Stand-in for Minecraft's net.minecraft.world.level.block.TntBlock: plain, written from the mod's calls.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class TntBlock extends Block {
    public TntBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // Forge: lit TNT goes off (there is no primed-TNT entity in the stand-in, so it explodes at once).
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {
        if (level.isClientSide) return;
        level.explode(igniter, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 4.0F, Level.ExplosionInteraction.TNT);
    }
}
