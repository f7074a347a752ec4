package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.CookingPotBlockEntity;
import com.gallalin.stoneworld.fluid.VesselMaterial;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jetbrains.annotations.Nullable;

/**
 * Open cooking pot for soups and teas, in clay or copper: a PotBlock that cannot be corked, with a
 * FILLED flag in its state. Its block entity is a CookingPotBlockEntity, not a PotBlockEntity, so
 * the menu, the ticker and the drops are its own.
 */
public class CookingPotBlock extends PotBlock {
    public static final BooleanProperty FILLED = BooleanProperty.create("filled");

    public CookingPotBlock(VesselMaterial material) {
        // It is built as a PotBlock with false in the second argument. The default state below
        // still pins SEALED to false.
        super("Cooking Pot", false, material);
        // Every property is set explicitly, the inherited ON_CAMPFIRE and SEALED too, because
        // stateDefinition.any() makes no promise about their values.
        registerDefaultState(stateDefinition.any()
                .setValue(ON_CAMPFIRE, false)
                .setValue(SEALED, false)
                .setValue(FILLED, false)
        );
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // This is appended after the parent's properties. Without the super call, ON_CAMPFIRE and
        // SEALED would be missing and the constructor's setValue calls would throw.
        builder.add(FILLED);
    }

    @Override
    protected void tryOpenMenu(Level level, BlockPos pos, Player player) {
        // With no CookingPotBlockEntity at pos, nothing opens.
        if (level.getBlockEntity(pos) instanceof CookingPotBlockEntity pot) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                // The position is sent along so the client side of the menu can find this pot.
                serverPlayer.openMenu(new SimpleMenuProvider(pot, pot.getDisplayName()), pos);
            }
        }
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Cooking runs on the server only, as in the clay pot.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            // The ticker is typed for any block entity, so the pot is matched before ticking.
            if (be instanceof CookingPotBlockEntity pot) {
                pot.tickServerOnly(lvl);
            }
        };
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CookingPotBlockEntity(pos, state);
    }

    /**
     * As for the clay pot: a player breaking it with a tool spills the contents, any other break
     * keeps them inside the dropped pot.
     */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (be instanceof CookingPotBlockEntity pot) {
            Entity destroyer = builder.getOptionalParameter(LootContextParams.THIS_ENTITY);
            ItemStack tool = builder.getOptionalParameter(LootContextParams.TOOL);
            // Spilling needs both a player and a non-empty tool. An empty hand, or a break with no
            // player, keeps the contents in the item.
            if (destroyer instanceof Player && tool != null && !tool.isEmpty()) {
                pot.dropAllItems();
            } else {
                ServerLevel level = builder.getLevel();
                HolderLookup.Provider lookup = level.registryAccess();
                ItemStack stack = new ItemStack(this);
                // The saved block entity data rides on the item, so placing it again brings the
                // contents back.
                BlockItem.setBlockEntityData(stack, pot.getType(), pot.saveBackup(lookup));
                return List.of(stack);
            }
        }
        // Reached after spilling, or when there is no CookingPotBlockEntity. Neither path returns
        // the pot item.
        return List.of();
    }
}
