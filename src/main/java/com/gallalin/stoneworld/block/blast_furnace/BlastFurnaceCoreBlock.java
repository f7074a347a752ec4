/*
 * Implements the blast furnace core. It is a facing block with a smelting flag, and it only works
 * while a blast furnace base sits directly below it and a chimney directly above it. Right-clicks
 * go through useItemOn. Cast items pass on to the default interaction. Containers of obsidian foam
 * are handed to FluidHandler with the crucible furnace core as the target. An assembled core then
 * tries a sneak-flush, then a fluid transfer, and finally opens its block entity's menu. While the
 * core is assembled, the ticker advances the block entity and copies its isSmelting result into
 * SMELTING.
 */
package com.gallalin.stoneworld.block.blast_furnace;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.crafting.casts.CastItem;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.ModFluids;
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

public class BlastFurnaceCoreBlock extends Block implements EntityBlock {
    /**
     * Chosen once on placement from the player's facing; updateState keeps it when it rewrites the
     * state.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Copy of the block entity's isSmelting result, written only by updateState; it records the
     * smelting status and does not drive it.
     */
    public static final BooleanProperty SMELTING = BooleanProperty.create("smelting");

    public BlastFurnaceCoreBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_BROWN)
                .strength(1.5F).noOcclusion()
        );
        this.registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(SMELTING, false)
        );
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Checked before assembly, so a cast always gets the default block interaction, even on a
        // bare core.
        if (stack.getItem() instanceof CastItem) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        // A container holding obsidian foam takes this path whether or not the structure is
        // assembled; containers of any other fluid fall through to the assembled-only transfer
        // below.
        if (stack.getItem() instanceof FluidStorageItem fli && fli.getFluid(stack).isSame(ModFluids.OBSIDIAN_FOAM.get())) {
            return FluidHandler.tryApplyFluidToTransform(level, pos, state, stack, ModFluids.OBSIDIAN_FOAM.get(), ModBlocks.CRUCIBLE_FURNACE_CORE.get());
        }

        // Without both a base and a chimney, every other item, including an empty hand, gets FAIL.
        if (isAssembled(level, pos)) {
            // On the client, tryFlush and tryFluidInteraction both return false. Client calls
            // therefore reach tryOpenMenu, which does nothing there, and report SUCCESS.
            if (tryFlush(level, pos, player, stack)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
            if (stack.getItem() instanceof FluidStorageItem && tryFluidInteraction(level, pos, stack)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;

            tryOpenMenu(level, pos, player);
            return ItemInteractionResult.SUCCESS;
        }

        return ItemInteractionResult.FAIL;
    }

    private void tryOpenMenu(Level level, BlockPos pos, Player player) {
        // Opens the menu on the server only. The block entity acts as the menu constructor, and
        // pos goes along as the menu's extra data.
        if (level.getBlockEntity(pos) instanceof BlastFurnaceBlockEntity blastFurnace) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.openMenu(
                        new SimpleMenuProvider(blastFurnace, Component.literal("Blast Furnace")), pos
                );
            }
        }
    }

    private boolean tryFluidInteraction(Level level, BlockPos pos, ItemStack stack) {
        // True only on the server, and only when FluidHandler accepts the held container at this
        // position; a true result makes useItemOn skip the menu.
        return !level.isClientSide && FluidHandler.canFluidInteract(level, pos, stack);
    }

    private boolean tryFlush(Level level, BlockPos pos, Player player, ItemStack stack) {
        // A flush needs four things at once: the server side, sneaking, an empty hand, and a block
        // entity implementing FluidStoring.
        if (!level.isClientSide && player.isShiftKeyDown() && stack.isEmpty() && level.getBlockEntity(pos) instanceof FluidStoring fluidStoring) {
            SoundHelper.playBufferedSound(SoundEvents.BUCKET_EMPTY);
            fluidStoring.flush(null);
            // Called after flush, with the same null argument, so its handling sees the contents
            // already cleared.
            fluidStoring.onFluidChange(null);
            return true;
        }
        return false;
    }

    public boolean isAssembled(Level level, BlockPos pos) {
        // Looks only at the single block below and the single block above; the sides and FACING
        // play no part.
        boolean hasBase = level.getBlockState(pos.below()).is(ModBlocks.BLAST_FURNACE_BASE.get());
        boolean hasChimney = level.getBlockState(pos.above()).is(ModBlocks.BLAST_FURNACE_CHIMNEY.get());
        return hasBase && hasChimney;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlastFurnaceBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
        builder.add(SMELTING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Opposite of the player's horizontal look. For example, a player looking north places a
        // core whose front faces south, toward them.
        Direction facing = context.getHorizontalDirection().getOpposite();
        return defaultBlockState().setValue(FACING, facing).setValue(SMELTING, false);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        // Requires only the base. A core that is missing its chimney stays in place but is
        // unassembled, so it neither ticks nor opens its menu.
        return below.is(ModBlocks.BLAST_FURNACE_BASE.get());
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Runs on any neighbour change, from whichever direction. With drop set to true,
        // destroyBlock spills items through getDrops.
        if (!this.canSurvive(state, level, pos)) {
            level.destroyBlock(pos, true);
        }

        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // The block entity is an optional loot parameter; when it is absent, no contents are
        // spilled but the core item is still returned.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (be instanceof BlastFurnaceBlockEntity blastFurnace) {
            blastFurnace.dropAllItems();
        }
        // Always exactly one core item, regardless of any loot table, tool or explosion.
        return List.of(new ItemStack(this));
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returned on both sides and for any type argument; the instanceof test inside filters out
        // any other block entity.
        return ((lvl, pos, blockState, be) -> {
            if (!(be instanceof BlastFurnaceBlockEntity blastFurnace) || !isAssembled(lvl, pos)) return;

            blastFurnace.tick(lvl);
            // Uses the level and state captured when getTicker was called, not the per-tick lvl
            // and blockState arguments.
            updateState(level, state, pos);
        });
    }

    public void updateState(Level level, BlockState state, BlockPos pos) {
        if (!(level.getBlockEntity(pos) instanceof BlastFurnaceBlockEntity blastFurnace)) return;
        boolean smelting = blastFurnace.isSmelting();
        // Writes only when the value differs, so ticks with no change cause no block update. Flag
        // 3 notifies neighbours and sends the change to clients.
        if (state.getValue(SMELTING).booleanValue() != smelting) {
            level.setBlock(pos, state.setValue(SMELTING, smelting), 3);
        }
    }
}
