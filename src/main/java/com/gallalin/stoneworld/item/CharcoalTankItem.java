/*
 * A single-item filter tank that starts full at MAX_FILTER_CHARGE through the FILTER_CHARGE data
 * component and reports it as FilterChargeable. Its tooltip shows the charge as a whole percentage
 * and adds a bold red empty warning once hasFilterChargeLeft reports none left.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.armor.FilterChargeable;
import com.gallalin.stoneworld.data.ModDataComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CharcoalTankItem extends Item implements FilterChargeable {
    public static final int MAX_FILTER_CHARGE = Stoneworld.MIN * 5;
    public CharcoalTankItem() {
        super(new Item.Properties().stacksTo(1)
                .component(ModDataComponents.FILTER_CHARGE.get(), MAX_FILTER_CHARGE));
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // A stack without the component counts as 0 charge and so shows 0%.
        Integer filterCharge = stack.getOrDefault(ModDataComponents.FILTER_CHARGE.get(), 0);
        // The float cast avoids integer division, and the int cast truncates, so a tank at
        // 999/1000 of its maximum shows 99, not 100.
        int percent = (int) ((filterCharge/(float)getMaxFilterCharge()) * 100);
        tooltip.add(Component.translatable("tooltip.stoneworld.gas_mask_fill_percent", percent).withStyle(ChatFormatting.GRAY));
        if (!hasFilterChargeLeft(stack)) {
            tooltip.add(Component.translatable("tooltip.stoneworld.gas_mask_empty")
                    .withStyle(ChatFormatting.RED, ChatFormatting.BOLD));
        }
    }


    @Override
    public int getMaxFilterCharge() { return MAX_FILTER_CHARGE; }
}
