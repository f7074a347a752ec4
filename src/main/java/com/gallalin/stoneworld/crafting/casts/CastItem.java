/*
 * Lets a cast be used on a smelter to turn stored molten fluid into an item. useOn runs tryCast on
 * the server only. tryCast checks that the cast's CastType accepts the stored fluid and that
 * enough of it is stored, then drains the cast's volume, notifies the smelter and hands the result
 * to the player. It ends with a hiss and steam on the block in front of the smelter. The held cast
 * is not used up; only fluid is spent.
 */
package com.gallalin.stoneworld.crafting.casts;

import com.gallalin.stoneworld.block.blast_furnace.SmelterBlockEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class CastItem extends Item {
    private final CastType castType;

    public CastItem(Item.Properties properties, CastType castType) {
        super(properties);
        this.castType = castType;
    }

    public CastType getCastType() {
        return castType;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        InteractionHand hand = context.getHand();

        // The fluid change and item reward happen on the server alone. Success is reported on both
        // sides whether or not a cast took place.
        if (!level.isClientSide) {
            tryCast(level, pos, player, stack, state, hand);
        }

        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    private void tryCast(Level level, BlockPos pos, Player player, ItemStack stack, BlockState state, InteractionHand hand) {
        // The clicked block must have a SmelterBlockEntity, otherwise nothing happens.
        if (!(level.getBlockEntity(pos) instanceof SmelterBlockEntity smelter)) return;
        FluidStorage storage = smelter.getFluidStorage(null);

        if (storage.isEmpty()) return;

        int neededVolume = this.getCastType().fluidAmount;

        // Example: an INGOT cast on a smelter holding 150 of molten iron passes both checks. It
        // drains 100, leaving 50, and yields one iron ingot. With 80 stored, or with a fluid
        // absent from the cast's map, it stops here.
        if (!this.getCastType().canCast(storage.getFluidType()) || storage.getAmount() < neededVolume) return;

        ItemStack result = new ItemStack(this.getCastType().getResult(storage.getFluidType()));

        storage.drain(this.getCastType().fluidAmount); // Remove used fluid

        // Called after draining so the smelter can react to the lowered fluid level.
        smelter.onFluidChange(null);

        // The result drops at the smelter's position when the inventory cannot take it.
        if (!player.getInventory().add(result)) {
            Block.popResource(level, pos, result); // Drop in world
        }

        // Reads the horizontal facing from the clicked block's state, so that block must have that
        // property.
        BlockPos frontBlockPos = pos.relative(state.getValue(BlockStateProperties.HORIZONTAL_FACING));
        level.playSound(null, frontBlockPos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 1.0F);
        ParticleHelper.spawnSteamParticles(level, frontBlockPos, 10, -0.2f);

    }

}
