package com.gallalin.stoneworld.block.multiblock;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Two-block-tall block. BASE sits at the placed position and TOP directly above it. Both positions
 * hold this same block, told apart only by PART.
 */
public abstract class BaseWithTopBlock extends Block {

    public static final EnumProperty<Part> PART = EnumProperty.create("part", Part.class);

    public enum Part implements StringRepresentable {
        BASE,
        TOP;

        @Override
        public String getSerializedName() {
            // Serializes as "base" or "top", so blockstate files and commands use these lowercase
            // names.
            return this.name().toLowerCase();
        }
    }

    public BaseWithTopBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state is BASE, so a freshly placed block is always the bottom part.
        this.registerDefaultState(this.stateDefinition.any().setValue(PART, Part.BASE));
    }

    // ---------- BlockState-Registrierung ----------

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(PART);
    }

    // ---------- Platzierung / Voraussetzungen ----------

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos basePos = context.getClickedPos();
        Level level = context.getLevel();

        // Returning null cancels the placement entirely, so no half-built multiblock appears.
        if (!canPlaceMultiblock(level, basePos)) {
            return null;
        }

        // Base-Teil immer als BASE zurückgeben
        return this.defaultBlockState().setValue(PART, Part.BASE);
    }

    /**
     * Prüft, ob über der Basisposition genug Platz ist (z. B. AIR für eine zweite Höhe).
     * Kann von Subklassen überschrieben werden.
     */
    protected boolean canPlaceMultiblock(Level level, BlockPos basePos) {
        // By default only the one position above must be air. Subclasses may widen this check.
        BlockPos topPos = basePos.above();
        return level.getBlockState(topPos).isAir();
    }

    /**
     * Wird beim Platzieren des Base-Blocks aufgerufen.
     * Setzt den TOP-Teil über dem Base-Block.
     */
    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos,
                        BlockState oldState, boolean isMoving) {
        // Runs on the server only, and only for BASE. If placing TOP also triggered this, it would
        // place another TOP above itself and stack upwards without end.
        if (!level.isClientSide && state.getValue(PART) == Part.BASE) {
            BlockPos topPos = pos.above();
            // TOP is derived from the BASE state, so any extra properties a subclass adds carry
            // over unchanged.
            BlockState topState = state.setValue(PART, Part.TOP);
            level.setBlock(topPos, topState, Block.UPDATE_ALL);
        }
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        if (state.getValue(PART) == Part.BASE) {
            // Base-Teil: Platz über diesem Block prüfen
            if (level instanceof Level realLevel) {
                return canPlaceMultiblock(realLevel, pos);
            }
            return true;
        } else {
            // TOP-Teil braucht einen BaseWithTop-Block darunter
            BlockPos basePos = pos.below();
            BlockState belowState = level.getBlockState(basePos);
            // TOP survives only above the BASE of some BaseWithTopBlock, not necessarily this
            // exact subclass.
            return belowState.getBlock() instanceof BaseWithTopBlock
                    && belowState.getValue(PART) == Part.BASE;
        }
    }

    // ---------- Destruktion ----------

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos,
                         BlockState newState, boolean movedByPiston) {
        // Cleanup runs only when the block type changes. A state change that keeps this block,
        // such as a PART change, leaves the multiblock intact.
        if (!state.is(newState.getBlock())) {

            // Wenn wir den TOP-Teil abbauen, Position auf BASE verschieben
            Part part = state.getValue(PART);
            // Breaking either part resolves to the BASE position, so both parts are removed
            // whichever one is hit.
            BlockPos basePos = part == Part.BASE ? pos : pos.below();

            // Alle Teile entfernen
            destroyMultiblock(level, basePos);

            // Drop ist an den BASE-Block gebunden
            if (part == Part.BASE && !suppressDrops.get()) {
                // Only the BASE removal drops an item, so the whole multiblock yields exactly one
                // item. The thread-local flag can switch this off.
                dropSelf(level, basePos);
            }

            super.onRemove(state, level, pos, newState, movedByPiston);
        } else {
            super.onRemove(state, level, pos, newState, movedByPiston);
        }
    }

    /**
     * Entfernt alle Blöcke dieses Multiblocks.
     */
    protected void destroyMultiblock(Level level, BlockPos basePos) {
        BlockPos topPos = basePos.above();
        // UPDATE_SUPPRESS_DROPS keeps the replacement with air from dropping loot again on top of
        // dropSelf.
        level.setBlock(basePos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
        level.setBlock(topPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
    }

    /**
     * Droppt den Multiblock als ein Item am Base-Block.
     */
    protected void dropSelf(Level level, BlockPos basePos) {
        popResource(level, basePos, new ItemStack(this));
    }

    /**
     * The flag is per thread. Callers must pair startSuppressingDrops with stopSuppressingDrops,
     * or drops stay off on that thread.
     */
    private static final ThreadLocal<Boolean> suppressDrops = ThreadLocal.withInitial(() -> false);

    public static void startSuppressingDrops() {
        suppressDrops.set(true);
    }

    public static void stopSuppressingDrops() {
        suppressDrops.set(false);
    }

    // ---------- Rendering / Shape ----------

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Nur den BASE-Teil rendern, TOP ist unsichtbar
        return state.getValue(PART) == Part.BASE ? RenderShape.MODEL : RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level,
                               BlockPos pos, CollisionContext context) {

        VoxelShape fullShape = getBaseShape(state);

        // Jeder Teil bekommt denselben Shape, nur relativ zum BASE versetzt
        BlockPos basePos = state.getValue(PART) == Part.BASE ? pos : pos.below();

        // Example: TOP at y=65 with BASE at y=64 gives dy=1. The 0..32 box moves down by 16
        // pixels, so seen from TOP it spans -16..16 and still outlines the same two-block volume.
        double dx = pos.getX() - basePos.getX();
        double dy = pos.getY() - basePos.getY();
        double dz = pos.getZ() - basePos.getZ();

        return fullShape.move(-dx, -dy, -dz);
    }

    /**
     * Standard: 1x2x1 Block (16 Breite/Tiefe, 32 Höhe).
     * Subklassen können das überschreiben (z. B. 2x2).
     */
    protected VoxelShape getBaseShape(BlockState state) {
        // Extends 32 pixels upward, so the shape from BASE covers the TOP position as well.
        return Block.box(0, 0, 0, 16, 32, 16); // 1 Breite, 2 Höhen, 1 Tiefe
    }
}
