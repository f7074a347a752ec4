/*
 * A cooking pot block whose behaviour rests on two state flags, ON_CAMPFIRE and SEALED, and on a
 * PotBlockEntity built for each position with the block's VesselMaterial. A right-click runs
 * through a fixed chain of handlers: flush, fluid interaction, stirring, salting, corking and
 * pickup. If none of them claims the click, the block entity's menu opens. On the server the
 * ticker forwards to the entity's tickServerOnly. Placement, shape and survival checks tie the pot
 * to a CustomCampfireBlock beneath it. Drops either spill the entity's items or pack its saved
 * data into the pot item, and a sealed pot reports no gas emission.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.block.behavior.GasEmitter;
import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.blockentity.ItemAndFluidStoringBlockEntity;
import com.gallalin.stoneworld.blockentity.PotBlockEntity;
import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.client.ModBlockProperties;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.events.ItemPropertyHandler;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class PotBlock extends Block implements EntityBlock, GasEmitter {
    /**
     * Set only at placement, from whether a CustomCampfireBlock sits below. When true, the shape
     * is lowered and the pot can only survive while that campfire stays clear.
     */
    public static final BooleanProperty ON_CAMPFIRE = ModBlockProperties.ON_CAMPFIRE;
    /**
     * Set by a cork and cleared by a sneak-click with an empty hand. While true, isEmitting
     * returns false and the drops include a cork.
     */
    public static final BooleanProperty SEALED = BooleanProperty.create("sealed");

    private final String name;
    /**
     * Gates corking; useItemOn checks it and tryClose checks it again.
     */
    private final boolean canBeSealed;
    private final VesselMaterial material;

    public PotBlock(String name, boolean canBeSealed, VesselMaterial material) {
        // Starts from a full copy of the decorated pot's properties, then overrides map colour,
        // strength and sound from the material.
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.DECORATED_POT)
                .mapColor(material.getMapColor())
                .strength(material.getStrength())
                .sound(material.getSoundType()));
        this.name = name;
        this.canBeSealed = canBeSealed;
        this.material = material;
        // New pots start unsealed, because getStateForPlacement only sets ON_CAMPFIRE on top of
        // this default.
        this.registerDefaultState(this.stateDefinition.any().setValue(ON_CAMPFIRE, false).setValue(SEALED, false));
    }

    public VesselMaterial getMaterial() {
        return material;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The first handler that returns true ends the chain, so order matters. For example, a
        // sneak-click with an empty hand on a pot holding fluid flushes it, while the same click
        // on a dry pot falls through to tryPickup.
        if (tryFlush(level, pos, player, stack))
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;

        else if (tryFluidInteraction(level, pos, stack))
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;

        else if (tryStirring(level, stack))
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;

        else if (trySalting(level, pos, stack))
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;

        else if (canBeSealed && tryClose(level, pos, state, stack))
            return ItemInteractionResult.SUCCESS;

        else if (tryPickup(level, pos, state, player, stack))
            return ItemInteractionResult.SUCCESS;

        // Reached by any click that no handler claimed, including every client-side click except
        // corking and uncorking. On the client tryOpenMenu does nothing, yet SUCCESS is still
        // returned.
        tryOpenMenu(level, pos, player);
        return ItemInteractionResult.SUCCESS;
    }

    protected void tryOpenMenu(Level level, BlockPos pos, Player player) {
        // Only a processing block entity gets a menu, titled with the literal name string given to
        // the constructor.
        if (level.getBlockEntity(pos) instanceof ItemAndFluidProcessingBlockEntity potBlockEntity) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.openMenu(new SimpleMenuProvider(potBlockEntity, Component.literal(this.name)), pos);
            }
        }
    }

    private boolean trySalting(Level level, BlockPos pos, ItemStack stack) {
        // On the server, whether the click is consumed depends on what
        // ItemPropertyHandler.applyToInventory returns for the "salted" property.
        if (!level.isClientSide && stack.is(ModItems.SALT.get())) {
            return ItemPropertyHandler.applyToInventory(level, pos, stack, "salted", SoundEvents.SAND_FALL, -1);
        }
        return false;
    }


    private boolean tryStirring(Level level, ItemStack stack) {
        // Claims the click on the server so the rod never reaches salting, corking, pickup or the
        // menu. This method itself changes nothing.
        return !level.isClientSide && stack.is(ModItems.STIRRING_ROD.get());
    }

    private boolean tryFluidInteraction(Level level, BlockPos pos, ItemStack stack) {
        // Server-only; the click is claimed whenever FluidHandler.canFluidInteract returns true
        // for the held stack.
        return !level.isClientSide && FluidHandler.canFluidInteract(level, pos, stack);
    }

    private boolean tryFlush(Level level, BlockPos pos, Player player, ItemStack stack) {
        // Requires the server side, sneaking, an empty hand and a fluid-storing block entity.
        if (!level.isClientSide && player.isShiftKeyDown() && stack.isEmpty() &&
                level.getBlockEntity(pos) instanceof ItemAndFluidStoringBlockEntity potBlockEntity) {

            // Flushes only when fluid is present, so a sneak-click on a dry pot falls through to
            // tryPickup instead. Each fluid call here receives the same null argument.
            if (potBlockEntity.getFluidStorage(null).getAmount() > 0) {
                SoundHelper.playBufferedSound(SoundEvents.BUCKET_EMPTY);
                potBlockEntity.flush(null);
                // Called after flush so the entity can react to its emptied fluid storage.
                potBlockEntity.onFluidChange(null);
                return true;
            }
        }
        return false;
    }

    private boolean tryPickup(Level level, BlockPos pos, BlockState state, Player player, ItemStack stack) {
        if (player.isShiftKeyDown() && stack.isEmpty()) {
            // A sealed pot needs two sneak-clicks to remove: the first pops the cork above the pot
            // and unseals it, the second takes the pot. This branch has no client check. Flags
            // 0b0011 mean update neighbours and send the change to clients.
            if (state.getValue(SEALED)) {
                Block.popResource(level, pos.above(), new ItemStack(ModItems.CORK_ITEM.get()));
                level.setBlock(pos, state.setValue(SEALED, false), 0b0011);
                SoundHelper.playSound(level, pos, SoundEvents.ITEM_FRAME_REMOVE_ITEM);
                return true;
            } else if (!level.isClientSide) {
                // dropResources passes the block entity but no breaking entity and an empty tool.
                // getDrops therefore takes its packing branch, and the pot drops as an item
                // carrying its contents.
                BlockEntity be = level.getBlockEntity(pos);
                Block.dropResources(state, level, pos, be);
                level.removeBlock(pos, false);
                return true;
            }
        }
        return false;
    }

    private boolean tryClose(Level level, BlockPos pos, BlockState state, ItemStack stack) {
        // Only an unsealed pot accepts a cork.
        if (canBeSealed && !state.getValue(SEALED) && stack.is(ModItems.CORK_ITEM.get())) {
            level.setBlock(pos, state.setValue(SEALED, true), 0b0011);
            SoundHelper.playSound(level, pos, SoundEvents.ITEM_FRAME_ADD_ITEM);
            // One cork is consumed per sealing.
            stack.shrink(1);
            return true;
        }
        return false;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker. On the server, only processing block entities are ticked.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            if (be instanceof ItemAndFluidProcessingBlockEntity pot) {
                pot.tickServerOnly(lvl);
            }
        };
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // On a campfire the box spans y -9 to 7, sitting nine pixels lower so it reaches into the
        // campfire below. Otherwise the pot is a full cube.
        if (state.getValue(ON_CAMPFIRE)) return Block.box(0.0F, -9, 0.0F, 16.0F, 7.0F, 16.0F);
        return Block.box(0.0F, 0.0F, 0.0F, 16.0F, 16.0F, 16.0F);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Off a campfire the pot always survives. On one, it needs a CustomCampfireBlock directly
        // below that reports isClear; any other block below makes it fail.
        if (!state.getValue(ON_CAMPFIRE)) return true;
        BlockState below = level.getBlockState(pos.below());
        if (below.getBlock() instanceof CustomCampfireBlock campfire) {
            return campfire.isClear((Level)level, pos.below());
        }

        return false;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos below = context.getClickedPos().below();
        Level level = context.getLevel();
        boolean onCampfire = level.getBlockState(below).getBlock() instanceof CustomCampfireBlock;
        // Sends a neighbour update around the block below, with this pot as the source.
        level.updateNeighborsAt(below, this);

        return this.defaultBlockState().setValue(ON_CAMPFIRE, onCampfire);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ON_CAMPFIRE);
        builder.add(SEALED);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PotBlockEntity(pos, state, getMaterial());
    }


    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only a change from below is checked. When the campfire is gone or no longer clear, the
        // pot drops its resources through getDrops and removes itself.
        if (direction == Direction.DOWN && state.getValue(ON_CAMPFIRE) && !canSurvive(state, level, pos)) {
            if (level instanceof Level world) {
                BlockEntity be = world.getBlockEntity(pos);
                Block.dropResources(state, world, pos, be);
                world.removeBlock(pos, false);
            }

            // Air is returned even when the accessor is not a Level, in which case nothing is
            // dropped.
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // For example, a sealed pot broken by a player with a pickaxe spills its items and yields
        // only the cork. Broken by hand, the tool is the empty stack, so the packing branch yields
        // the cork plus a pot item carrying its contents.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        ArrayList<ItemStack> drops = new ArrayList<>();
        if (state.getValue(SEALED)) {
            drops.add(new ItemStack(ModItems.CORK_ITEM.get()));
        }
        if (be instanceof ItemAndFluidProcessingBlockEntity pot) {
            Entity destroyer = builder.getOptionalParameter(LootContextParams.THIS_ENTITY);
            ItemStack tool = builder.getOptionalParameter(LootContextParams.TOOL);
            if (destroyer instanceof Player && !tool.isEmpty()) {
                pot.dropAllItems();
            } else {
                ServerLevel level = builder.getLevel();
                HolderLookup.Provider lookup = level.registryAccess();
                ItemStack stack = new ItemStack(this);
                // The saveBackup output is stored under the pot's block entity type, so the stack
                // carries the pot's saved state.
                BlockItem.setBlockEntityData(stack, pot.getType(), pot.saveBackup(lookup));
                drops.add(stack);
            }
        }
        return drops;
    }

    @Override
    public boolean isEmitting(Level level, BlockPos pos, Gas gas) {
        // Sealing overrides the entity. An unsealed pot defers to its storing entity, and any
        // other entity reports no emission.
        if (level.getBlockState(pos).getValue(SEALED)) {
            return false;
        }
        if (level.getBlockEntity(pos) instanceof ItemAndFluidStoringBlockEntity pot) {
            return pot.isEmitting(gas);
        }
        return false;
    }
}
