/*
 * Base for items that hold a fluid on their stack. The stack holds a FLUID_ID component and,
 * optionally, an ITEM_PROPERTIES list. getFluidStorage rebuilds a FluidStorage on each call from
 * these plus the capacity and accepted fluids fixed at construction. Using the item on a block
 * works on the server only: an empty vessel draws from a fluid-storing block entity or a targeted
 * source block, and a filled one inserts into the block entity or places its fluid in the world.
 * An empty vessel can also milk a suitable living entity.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.events.MilkHandler;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.fluid.VesselType;
import com.gallalin.stoneworld.recipe.RecipeBookHandler;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

public class FluidStorageItem extends Item implements FluidStoring {

    /**
     * Base class used for all items that can store a fluid.
     *
     * The stored fluid is kept in data components on the stack. The capacity comes from the
     * VesselType, the accepted fluids from the VesselType and, unless it stores exclusively,
     * the VesselMaterial.
     */

    protected final int volume;
    /**
     * Also passed into each FluidStorage built by getFluidStorage.
     */
    protected final boolean exclusiveStoring;
    protected final ArrayList<String> acceptedFluids;

    public FluidStorageItem(Item.Properties properties, VesselMaterial material, VesselType type) {
        // Stacks are forced to size 1, so a stack's fluid components always belong to a single
        // vessel.
        super(properties.stacksTo(1));
        volume = type.getVolume();
        exclusiveStoring = type.isExclusive();

        // Gets the fluids that are stored in this vessel type, from vessel type and material.
        // The material tags are not used if exclusive storing is set to true.
        this.acceptedFluids = new ArrayList<>(type.getProperties());
        if (!exclusiveStoring) acceptedFluids.addAll(material.getProperties());
    }

    public boolean isFilled(ItemStack stack){
        // Only the fluid id is stored, never an amount, so any filled vessel counts as full.
        return stack.has(ModDataComponents.FLUID_ID.get());
    }

    public void fillCompleteWith(ItemStack stack, ModFluid fluidType){
        // Fills to the vessel's full volume.
        fillWith(stack, new ModFluidStack(fluidType, volume));
    }

    public void fillWith(ItemStack stack, ModFluidStack fluid){
        // A null fluid leaves the stack unchanged.
        if(fluid == null) return;

        stack.set(ModDataComponents.FLUID_ID.get(), fluid.getFluidType().getId());

        // ITEM_PROPERTIES is written only when the fluid carries data.
        if(!fluid.getData().isEmpty()) {
            stack.set(ModDataComponents.ITEM_PROPERTIES.get(), List.copyOf(fluid.getData()));
        }
    }

    public void clearFluid(ItemStack stack){
        // Both components are removed, so isFilled turns false and no properties stay behind.
        stack.remove(ModDataComponents.FLUID_ID.get());
        stack.remove(ModDataComponents.ITEM_PROPERTIES.get());
    }

    @Override
    public FluidStorage getFluidStorage(@Nullable ItemStack stack) {
        // A new object is built on each call, so changes to it do not reach the stack; fillWith
        // and clearFluid are what change the stack.
        FluidStorage storage = new FluidStorage(volume, exclusiveStoring, acceptedFluids);
        if(stack != null) {
            if(stack.has(ModDataComponents.FLUID_ID.get())){

                // The amount is always the full volume, since no amount is kept on the stack.
                ModFluidStack fresh = new ModFluidStack(getFluid(stack), volume);

                if(stack.has(ModDataComponents.ITEM_PROPERTIES.get())) {
                    List<String> props = stack.get(ModDataComponents.ITEM_PROPERTIES.get());
                    fresh.getData().addAll(props);
                }
                // A stored AIR id leaves the storage empty.
                if(!fresh.is(ModFluids.AIR.get())) storage.replaceWith(fresh);
            }
        }
        return storage;
    }

    public ModFluid getFluid(ItemStack stack) {
        // A stack without FLUID_ID is looked up with id 0.
        return ModFluids.getById(stack.getOrDefault(ModDataComponents.FLUID_ID.get(), 0)).get();
    }

    @Override
    public void onFluidChange(@Nullable ItemStack stack) {

    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();

        // Pickup and placement run only on the server.
        if (!level.isClientSide) {
            if (!isFilled(stack)) {
                return tryPickupFluid(level, stack, context, player);
            } else {
                return tryPlaceFluid(level, context, stack);
            }
        }

        // Reached only on the client. sidedSuccess(true) gives SUCCESS there while the server
        // decides the outcome.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public @NotNull InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity entity,
                                                           InteractionHand hand) {
        Level level = player.level();

        // Only an empty vessel can milk.
        if (!isFilled(stack) && MilkHandler.canBeMilked(entity, level)) {
            MilkHandler.milk(level, player, hand, this, stack, entity);
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        return InteractionResult.PASS;
    }

    /**
     * Uses the player's line of sight to find the targeted block, preferring a fluid source directly above it.
     * Returns BlockPos.ZERO if no block is targeted.
     */
    private BlockPos findFluidBlockPos(Level level, Player player){
        // The 5-block ray ignores fluids, so it stops on the block under a fluid. The check above
        // then picks up a source lying on top of it.
        HitResult trace = player.pick(5.0D, 0.0F, false);
        if (trace.getType() != HitResult.Type.BLOCK) {
            return BlockPos.ZERO;
        }
        BlockHitResult blockTrace = (BlockHitResult) trace;
        BlockPos base = blockTrace.getBlockPos();
        BlockPos above = base.above();
        BlockState aboveState = level.getBlockState(above);
        if (aboveState.getFluidState().isSource()) {
            return above;
        }
        return base;
    }

    /**
     * Tries extracting a fluid from a block entity if available or picking it up in front of the player otherwise.
     */
    private InteractionResult tryPickupFluid(Level level, ItemStack stack, UseOnContext context, Player player) {

        BlockPos pos = context.getClickedPos();

        if (level.getBlockEntity(pos) instanceof FluidStoring target) {
            // The fluid type is read before extraction, which may empty the block's storage.
            ModFluid fluid = target.getFluidStorage(null).getFluidStack().getFluidType();

            if (FluidHandler.tryExtractFluidFromBlock(level, pos, target, this, stack)) {
                // The vessel is filled to its own full volume once extraction succeeds.
                fillCompleteWith(stack, fluid);
                // The cast relies on running server-side, as useOn only calls this method on the
                // server.
                RecipeBookHandler.onFluidTake((ServerPlayer) player, fluid);
            } else return InteractionResult.FAIL;
            return InteractionResult.SUCCESS;
        }

        //try picking up fluid blocks
        pos = findFluidBlockPos(level, player);

        // From here on, the position comes from the line of sight, not from the clicked block.
        BlockState state = level.getBlockState(pos);
        FluidState fluidState = state.getFluidState();

        if (fluidState.isSource()) {
            ModFluid pickedUpFluid = FluidHandler.tryPickupFromWorld(level, pos, stack, state);
            if (pickedUpFluid != null) {
                RecipeBookHandler.onFluidTake((ServerPlayer) player, pickedUpFluid);
            }
            // Returns success whenever a source block was targeted, even if the pickup returned no
            // fluid.
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        // PASS leaves the interaction to other handlers.
        return InteractionResult.PASS;
    }

    /**
     * Tries inserting the fluid in the stack into the clicked block entity, or placing it in the world otherwise.
     */
    protected InteractionResult tryPlaceFluid(Level level, UseOnContext context, ItemStack stack) {
        BlockPos clickedPos = context.getClickedPos();

        if (level.getBlockEntity(clickedPos) instanceof FluidStoring target) { // insert into a fluid-storing block

            // Only whole contents are inserted. Since the amount is always the volume, a 1000mb
            // vessel fails against 600mb of free space, with nothing transferred.
            if (getFluidStorage(stack).getAmount() <= target.getFluidStorage(null).getFreeCapacity()
                    && FluidHandler.tryInsertFluidIntoBlock(level, clickedPos, stack, target)) {
                // The vessel is emptied only after the insert succeeds.
                this.clearFluid(stack);
            } else return InteractionResult.FAIL;

            return InteractionResult.SUCCESS;
        }

        return FluidHandler.tryPlaceInWorld(level, clickedPos, context, stack);
    }

    @Override
    public void flush(@Nullable ItemStack stack) {
        // The components are cleared first, then the interface's own flush runs.
        clearFluid(stack);
        FluidStoring.super.flush(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        if(!getFluidStorage(stack).isEmpty()){

            // The tooltip shows the fluid name in the fluid's colour, then the amount in grey,
            // before any lines from super.
            ModFluidStack fluidStack = getFluidStorage(stack).getFluidStack();

            int rgb = fluidStack.getFluidType().getColor();
            String translationKey = fluidStack.getTranslationKey();

            tooltip.add(Component.translatable(translationKey)
                    .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb))));

            String s = fluidStack.getAmount() + "mb";
            tooltip.add(Component.literal(s).withStyle(ChatFormatting.GRAY));
        }

        super.appendHoverText(stack, context, tooltip, flag);
    }

}
