/*
 * Provides a basket block whose block entity supplies a menu and whose LEVEL state runs from 0 to
 * 3. Using an item on the block opens that menu on the server for the clicking player. Breaking it
 * drops one basket item that carries the entity's saved data, so the saved data goes with the item
 * instead of staying in the world.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.WickerBasketBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class WickerBasketBlock extends Block implements EntityBlock {

 /**
  * Allowed values are 0 to 3, and nothing in this class sets it to anything but the default of 0.
  */
 public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 3);

 public WickerBasketBlock() {
  super(BlockBehaviour.Properties.of().mapColor(MapColor.GRASS).strength(0.5F).sound(SoundType.GRASS).noOcclusion());
        // LEVEL must already be added in createBlockStateDefinition, or setting it on the default
        // state would fail.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(LEVEL, 0)); // Standardwert
    }
 @Override
 protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
  // Reports success on both sides, even when no basket entity is found and no menu opens, so the
  // interaction counts as handled.
  tryOpenMenu(level, pos, player);
  return ItemInteractionResult.SUCCESS;
 }

 private void tryOpenMenu(Level level, BlockPos pos, Player player) {
  if (level.getBlockEntity(pos) instanceof WickerBasketBlockEntity wickerBasketBlockEntity){
   // The menu opens only on the server and only for server-side players, and the block position is
   // sent along with the menu request.
   if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer){
    serverPlayer.openMenu(new SimpleMenuProvider(wickerBasketBlockEntity, Component.literal("Wicker Basket")), pos);
   }
  }
 }

 @Nullable
 @Override
 public BlockEntity newBlockEntity(BlockPos pos, BlockState blockState) {
  return new WickerBasketBlockEntity(pos, blockState);
 }

 @Override
 protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
  pBuilder.add(LEVEL);
 }


 @Override
 protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
  // The block entity is present only when the loot context supplies it; without it, the normal
  // loot table decides the drops.
  BlockEntity blockEntity = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
  if (blockEntity instanceof WickerBasketBlockEntity wickerBasketBlockEntity) {
   ServerLevel serverLevel = builder.getLevel();
   // Registry access is needed to serialise the entity's data into the dropped stack.
   HolderLookup.Provider provider = serverLevel.registryAccess();
   ItemStack itemStack = new ItemStack(this);
   BlockItem.setBlockEntityData(itemStack, wickerBasketBlockEntity.getType(), wickerBasketBlockEntity.saveBackup(provider));
   return List.of(itemStack);
  } else {
   return super.getDrops(state, builder);
  }
 }
}
