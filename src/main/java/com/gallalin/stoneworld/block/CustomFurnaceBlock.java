package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.blockentity.CustomFurnaceBlockEntity;
import com.gallalin.stoneworld.util.ParticleHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Stone furnace that is lit like a campfire and then burns the fuel in its block entity. FACING is
 * the side with the opening, turned toward the placing player.
 */
public class CustomFurnaceBlock extends IgnitableBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public CustomFurnaceBlock() {
        // Lit, the furnace warms like the campfire (5).
        super(5, BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_GRAY)
                .strength(3.5f)
                .sound(SoundType.STONE)
                .lightLevel(state -> state.getValue(LIT) ? 13 : 0));
        // LIT starts false, so a placed furnace gives no light (0) until it is lit. A lit furnace
        // gives 13.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(LIT, false)
                .setValue(FACING, Direction.NORTH));
    }

    /**
     * Reached when FireHandler had nothing to do with the held item, such as an empty hand or an
     * igniter on a furnace that already burns. The menu opens only on the server.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (level.getBlockEntity(pos) instanceof CustomFurnaceBlockEntity furnace) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.openMenu(new SimpleMenuProvider(furnace, furnace.getDisplayName()), pos);
            }
        }
        // SUCCESS is returned on both sides, even without a furnace entity, so the click is always
        // consumed.
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CustomFurnaceBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Fuel and cooking run on the server only; the client gets no ticker.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            // The ticker is typed for any block entity, so the furnace is matched before ticking.
            if (be instanceof CustomFurnaceBlockEntity furnace) {
                furnace.tick(lvl);
            }
        };
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The opening faces the placer. For example, a player looking north sets FACING to SOUTH.
        return this.defaultBlockState()
                .setValue(LIT, false)
                .setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent adds LIT, and FACING is added after it. Dropping the super call would break
        // LIT and the light level.
        super.createBlockStateDefinition(builder);
        builder.add(FACING);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Effects are client-side only. An unlit furnace shows and plays nothing.
        if (!state.getValue(LIT)) return;

        ParticleHelper.spawnFurnaceParticles(level, pos, state);
        // The crackle comes on about one call in ten (0.1).
        if (random.nextDouble() < 0.1) {
            // The sound plays at the bottom centre of the block. The final false means no distance
            // delay.
            level.playLocalSound(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                    SoundEvents.FURNACE_FIRE_CRACKLE, SoundSource.BLOCKS, 1.0f, 1.0f, false);
        }
    }

    /**
     * The slots spill into the world and the furnace drops itself, as the blast furnace core does.
     */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (be instanceof CustomFurnaceBlockEntity furnace) {
            // The slots are emptied into the world first, so the returned furnace item carries no
            // contents.
            furnace.dropAllItems();
        }
        // The furnace drops itself always, whatever the tool, and even without a block entity.
        return List.of(new ItemStack(this));
    }
}
