/*
 * Routes clicks on the mixer block in a fixed order. Sneaking with an empty hand flushes a tank
 * that holds fluid; otherwise FluidHandler may act on the held item; otherwise the menu opens, on
 * the server only. Each hook creates or reaches the block entity at the position and acts only
 * when it is a FluidMixerBlockEntity, though newBlockEntity creates a SimpleMixerBlockEntity.
 * Placement turns FACING toward the player. Breaking has the block entity drop its items and
 * yields the block itself as the only drop.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.FluidMixerBlockEntity;
import com.gallalin.stoneworld.blockentity.SimpleMixerBlockEntity;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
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
 * Clay fluid mixer: two fluid vessels go in through the menu and the mixed fluid collects in the
 * block's own tank. FACING turns the model and the fluid layers the renderer draws.
 */
public class FluidMixerBlock extends Block implements EntityBlock {
    /**
     * Vanilla's horizontal facing property, so FACING can only take the four horizontal
     * directions.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public FluidMixerBlock() {
        // Starts from the decorated pot's properties and overrides colour, strength and sound.
        // noOcclusion keeps this non-full model from hiding the faces of neighbouring blocks.
        this(BlockBehaviour.Properties.ofFullCopy(Blocks.DECORATED_POT)
                .mapColor(MapColor.TERRACOTTA_BROWN)
                .strength(1.0f)
                .sound(SoundType.DECORATED_POT)
                .noOcclusion());
    }

    /**
     * Subclasses pass their own properties here. The default state faces NORTH for any state built
     * without a placement context.
     */
    protected FluidMixerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    /**
     * Flush first (sneaking with an empty hand), then a fluid container takes the mixed fluid out
     * or pours in; any other click opens the menu.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Flushing is tried first, so a sneaking empty-hand click on a tank holding fluid always
        // flushes and never reaches the fluid handler or the menu.
        if (tryFlush(level, pos, player, stack)) {
            // SKIP_DEFAULT_BLOCK_INTERACTION marks the click as used, so the game does not also
            // run the block's no-item interaction.
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        if (tryFluidInteraction(level, pos, stack)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        // On the client both tries above return false, so every client click ends here with
        // SUCCESS while the server does the real work.
        tryOpenMenu(level, pos, player);
        return ItemInteractionResult.SUCCESS;
    }

    private void tryOpenMenu(Level level, BlockPos pos, Player player) {
        if (level.getBlockEntity(pos) instanceof FluidMixerBlockEntity mixer) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                // The block position is passed along with the menu provider when the menu opens.
                serverPlayer.openMenu(new SimpleMenuProvider(mixer, mixer.getDisplayName()), pos);
            }
        }
    }

    private boolean tryFluidInteraction(Level level, BlockPos pos, ItemStack stack) {
        // On the client this returns false without asking FluidHandler, so containers are only
        // changed on the server.
        return !level.isClientSide && FluidHandler.canFluidInteract(level, pos, stack);
    }

    private boolean tryFlush(Level level, BlockPos pos, Player player, ItemStack stack) {
        if (!level.isClientSide && player.isShiftKeyDown() && stack.isEmpty()
                && level.getBlockEntity(pos) instanceof FluidMixerBlockEntity mixer) {
            // An empty tank is not flushed, so the click goes on to the menu.
            if (mixer.getFluidStorage(null).getAmount() > 0) {
                SoundHelper.playBufferedSound(SoundEvents.BUCKET_EMPTY);
                mixer.flush(null);
                mixer.onFluidChange(null);
                return true;
            }
        }
        // False lets useItemOn go on to the fluid container check and then the menu.
        return false;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Opposite of the player's facing, so the front faces the player. A player looking north
        // places a mixer facing south.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be registered here, or the setValue calls on it in the constructor and
        // placement would throw.
        builder.add(FACING);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SimpleMixerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The mixing process advances on the server only.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            // The lambda ignores the type argument, so this instanceof check is what limits
            // ticking to mixers.
            if (be instanceof FluidMixerBlockEntity mixer) {
                mixer.tickServerOnly(lvl);
            }
        };
    }

    /**
     * The two vessels spill into the world and the mixer drops itself; the mixed fluid is lost.
     */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // BLOCK_ENTITY is optional in loot parameters. When it is absent, no vessels spill and
        // only the block is dropped.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (be instanceof FluidMixerBlockEntity mixer) {
            mixer.dropAllItems();
        }
        // A fixed drop list, so any loot table for this block is not consulted.
        return List.of(new ItemStack(this));
    }
}
