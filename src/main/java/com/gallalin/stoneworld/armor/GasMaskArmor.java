/*
 * Gas mask helmet whose filter charge, held on the stack through FilterChargeable, refills from
 * charcoal tanks in the wearer's inventory. On each server-side inventory tick for a player, a
 * mask that is not full takes one second of charge from the first non-empty tank.
 */
package com.gallalin.stoneworld.armor;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.item.CharcoalTankItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

public class GasMaskArmor extends ModArmorItem implements FilterChargeable {
  /**
   * Two minutes in ticks, 2400; new masks start full because the constructor sets the component to
   * this value.
   */
  public static final int MAX_FILTER_CHARGE = Stoneworld.MIN*2;


  public GasMaskArmor() {
    super(ModArmorMaterials.GASMASK.getHolder().get(), ArmorItem.Type.HELMET, new Properties().stacksTo(1)
            .component(ModDataComponents.FILTER_CHARGE.get(), MAX_FILTER_CHARGE));
  }

  @Override
  public void inventoryTick(ItemStack stack, Level level, Entity entity, int pSlotId, boolean pIsSelected) {
    super.inventoryTick(stack, level, entity, pSlotId, pIsSelected);
    if (!level.isClientSide() && entity instanceof Player player){
      // A full mask skips the scan, so no tank is drained while nothing can be added.
      if (getFilterCharge(stack) >= MAX_FILTER_CHARGE)
        return;
      // Refill from the first charcoal tank in the inventory that still has charge
      for (ItemStack s : player.getInventory().items) {
        if (!(s.getItem() instanceof CharcoalTankItem tank) || !tank.hasFilterChargeLeft(s))
          continue;
        // Only one tank pays per tick, and 20 charge moves each time, so an empty mask is full
        // after 120 ticks, six seconds.
        tank.drainFilterCharge(s, Stoneworld.SEC);
        fillFilterCharge(stack, Stoneworld.SEC);
        break;
      }
    }
  }

  @Override
  public void appendHoverText(ItemStack stack, TooltipContext pContext, List<Component> tooltipComponents, TooltipFlag pTooltipFlag) {
    int current = stack.getOrDefault(ModDataComponents.FILTER_CHARGE.get(), 0);
    // Float division keeps the fraction before it is truncated, e.g. 1200 of 2400 gives 50; a
    // missing component reads as 0 percent.
    int percent = (int) ((current / (float) getMaxFilterCharge()) * 100.0f);
    tooltipComponents.add(Component.translatable("tooltip.stoneworld.gas_mask_fill_percent", percent).withStyle(ChatFormatting.GRAY));
    if (!hasFilterChargeLeft(stack)) {
      tooltipComponents.add(Component.translatable("tooltip.stoneworld.gas_mask_empty").withStyle(ChatFormatting.RED, ChatFormatting.BOLD));
    }
  }

  @Override
  public ItemAttributeModifiers getDefaultAttributeModifiers() {
    // With no modifiers, wearing the mask gives no armor points.
    return ItemAttributeModifiers.EMPTY;
  }

  @Override
  public int getMaxFilterCharge() {
    return MAX_FILTER_CHARGE;
  }
}
