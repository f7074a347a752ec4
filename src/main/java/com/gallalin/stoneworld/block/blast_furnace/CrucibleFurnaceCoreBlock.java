/*
 * Implements the crucible furnace core, a facing block with a smelting flag. Its structure counts
 * as complete as soon as a crucible furnace base lies directly below it. Right-clicks on an
 * assembled core pass cast items on, then try a sneak-flush of stored fluid, then a
 * fluid-container transfer, and finally open the block entity's menu. The ticker runs the block
 * entity's tick and copies its isSmelting result into SMELTING. Losing the base destroys the core
 * and spills its stored items.
 */
package com.gallalin.stoneworld.block.blast_furnace;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.blockentity.ItemAndFluidStoringBlockEntity;
import com.gallalin.stoneworld.crafting.casts.CastItem;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class CrucibleFurnaceCoreBlock extends Block implements EntityBlock {
    /**
     * Set from the player's facing on placement and carried unchanged through every SMELTING
     * update.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Holds the block entity's last isSmelting value, kept current by updateState during ticks.
     */
    public static final BooleanProperty SMELTING = BooleanProperty.create("smelting");

    public CrucibleFurnaceCoreBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_BROWN)
                .strength(2.0F).noOcclusion()
        );
        this.registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(SMELTING, false)
        );
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Every branch, casts included, requires the base. A core without one returns FAIL for any
        // item, and there is no obsidian-foam path here.
        if (isAssembled(level, pos)) {
            if (stack.getItem() instanceof CastItem) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
            // On the client, this and the fluid check both return false, so client calls end at
            // tryOpenMenu, which does nothing there, and report SUCCESS.
            if (tryFlush(level, pos, player, stack)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
            if (stack.getItem() instanceof FluidStorageItem && tryFluidInteraction(level, pos, stack)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;

            tryOpenMenu(level, pos, player);
            return ItemInteractionResult.SUCCESS;
        }

        return ItemInteractionResult.FAIL;
    }

    private void tryOpenMenu(Level level, BlockPos pos, Player player) {
        // Only a CrucibleFurnaceBlockEntity, on the server and for a ServerPlayer, gets a menu; it
        // serves as the menu constructor, with pos sent as extra data.
        if (level.getBlockEntity(pos) instanceof CrucibleFurnaceBlockEntity crucibleFurnace) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.openMenu(
                        new SimpleMenuProvider(crucibleFurnace, Component.literal("Crucible Furnace")), pos
                );
            }
        }
    }

    private boolean tryFluidInteraction(Level level, BlockPos pos, ItemStack stack) {
        // Succeeds only on the server when FluidHandler accepts the held container here; success
        // makes useItemOn skip opening the menu.
        return !level.isClientSide && FluidHandler.canFluidInteract(level, pos, stack);
    }

    private boolean tryFlush(Level level, BlockPos pos, Player player, ItemStack stack) {
        // Needs the server side, sneaking, an empty hand, and an ItemAndFluidStoringBlockEntity.
        // The sound is queued before the tank is cleared.
        if (!level.isClientSide && player.isShiftKeyDown() && stack.isEmpty() && level.getBlockEntity(pos) instanceof ItemAndFluidStoringBlockEntity fluidStoring) {
            SoundHelper.playBufferedSound(SoundEvents.BUCKET_EMPTY);
            fluidStoring.flush(null);
            // Follows flush with the same null argument, so the change handling runs against the
            // already emptied store.
            fluidStoring.onFluidChange(null);
            return true;
        }
        return false;
    }

    public boolean isAssembled(Level level, BlockPos pos) {
        // Checks the same condition as canSurvive. Since updateShape removes a core that fails it,
        // a standing core is normally assembled.
        return level.getBlockState(pos.below()).is(ModBlocks.CRUCIBLE_FURNACE_BASE.get());
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CrucibleFurnaceBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
        builder.add(SMELTING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction facing = context.getHorizontalDirection().getOpposite();
        // Facing is reversed from the placer's look, so a player looking east places a core whose
        // front faces west.
        return defaultBlockState().setValue(FACING, facing).setValue(SMELTING, false);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        return below.is(ModBlocks.CRUCIBLE_FURNACE_BASE.get());
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (!this.canSurvive(state, level, pos)) {
            // Checked on every neighbour update, whichever side changed. Dropping through
            // destroyBlock routes the core's loot through getDrops.
            level.destroyBlock(pos, true);
        }

        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // BLOCK_ENTITY may be absent from the loot params; in that case only the core item is
        // dropped.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (be instanceof CrucibleFurnaceBlockEntity crucibleFurnace) {
            crucibleFurnace.dropAllItems();
        }
        // One core item is returned in every case, independent of loot tables or tools.
        return List.of(new ItemStack(this));
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Created for both sides and any block entity type; the instanceof test restricts ticking
        // to this furnace's block entity.
        return ((lvl, pos, blockState, be) -> {
            if (!(be instanceof CrucibleFurnaceBlockEntity crucibleFurnace) || !isAssembled(lvl, pos)) return;

            crucibleFurnace.tick(lvl);
            // Passes the level and state captured in getTicker rather than the lambda's lvl and
            // blockState.
            updateState(level, state, pos);
        });
    }

    public void updateState(Level level, BlockState state, BlockPos pos) {
        if (!(level.getBlockEntity(pos) instanceof CrucibleFurnaceBlockEntity crucibleFurnace)) return;
        boolean smelting = crucibleFurnace.isSmelting();
        // Sets the block only when SMELTING actually changes. Flag 3 updates neighbours and syncs
        // clients.
        if (state.getValue(SMELTING).booleanValue() != smelting) {
            level.setBlock(pos, state.setValue(SMELTING, smelting), 3);
        }
    }
}
