/*
 * Block for the blast furnace chimney, backed by a ChimneyEntity that holds the tank and serves as
 * its menu. A right-click goes through three checks in order. On the server, a sneaking player
 * with an empty hand empties a tank that holds fluid. Otherwise FluidHandler may take the click as
 * a fluid exchange. Any other click opens the menu. The FILLED state starts false and is the
 * block's only state property.
 */
package com.gallalin.stoneworld.block.blast_furnace;

import com.gallalin.stoneworld.blockentity.ChimneyEntity;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Chimney stacked on the blast furnace core. Its tank collects the coal tar of the burnt fuel;
 * FILLED is set by the block entity once the tank is full.
 */
public class BlastFurnaceChimneyBlock extends Block implements EntityBlock {
    public static final BooleanProperty FILLED = BooleanProperty.create("filled");

    public BlastFurnaceChimneyBlock() {
        // Strength 1.5 sets both hardness and blast resistance. noOcclusion keeps the faces of
        // neighbouring blocks drawn behind the chimney's model.
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_BROWN)
                .strength(1.5F)
                .noOcclusion());
        // stateDefinition already includes FILLED at this point, because the Block constructor
        // builds it through createBlockStateDefinition.
        this.registerDefaultState(this.stateDefinition.any().setValue(FILLED, false));
    }

    /**
     * Flush first (sneaking with an empty hand), then a fluid container takes the tar out; any
     * other click opens the menu.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The flush is tried before the fluid check, so a sneaking empty hand always empties the
        // tank and is never treated as a container.
        if (tryFlush(level, pos, player, stack)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        if (tryFluidInteraction(level, pos, stack)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;

        // On the client both checks above return false, so the client always reaches this line and
        // answers SUCCESS, while only the server opens the menu.
        tryOpenMenu(level, pos, player);
        return ItemInteractionResult.SUCCESS;
    }

    private void tryOpenMenu(Level level, BlockPos pos, Player player) {
        if (level.getBlockEntity(pos) instanceof ChimneyEntity chimney) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                // Passing pos writes it into the opening packet, so the client menu can find the
                // same block entity there.
                serverPlayer.openMenu(new SimpleMenuProvider(chimney, chimney.getDisplayName()), pos);
            }
        }
    }

    private boolean tryFluidInteraction(Level level, BlockPos pos, ItemStack stack) {
        // Returns true only on the server when FluidHandler accepts the held stack at this
        // position; true ends the click before the menu is reached.
        return !level.isClientSide && FluidHandler.canFluidInteract(level, pos, stack);
    }

    private boolean tryFlush(Level level, BlockPos pos, Player player, ItemStack stack) {
        if (!level.isClientSide && player.isShiftKeyDown() && stack.isEmpty()
                && level.getBlockEntity(pos) instanceof FluidStoring fluidStoring) {
            // An empty tank is not flushed, so the click goes on to the menu.
            if (fluidStoring.getFluidStorage(null).getAmount() > 0) {
                SoundHelper.playBufferedSound(SoundEvents.BUCKET_EMPTY);
                fluidStoring.flush(null);
                // Notifies the block entity once the tank has been emptied; null is the same side
                // argument that getFluidStorage and flush receive.
                fluidStoring.onFluidChange(null);
                return true;
            }
        }
        // Also reached on the client, when not sneaking, with something in hand, or when the block
        // entity stores no fluid.
        return false;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FILLED);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each chimney gets its own ChimneyEntity.
        return new ChimneyEntity(pos, state);
    }

    /**
     * The chimney drops itself; the tar in it is lost.
     */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        return List.of(new ItemStack(this));
    }
}
