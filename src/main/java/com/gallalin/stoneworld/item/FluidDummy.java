/*
 * A fluid stack built on creative material and type. Its name shows the stored fluid's translated
 * name in the fluid's colour, and its tooltip shows only a separately set amount in mb.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.fluid.VesselType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public class FluidDummy extends FluidStorageItem{

    /**
     * Held on the Item instance, so one value is shared by every stack of this item. It is 0 until
     * setAmount is called.
     */
    private int amount;

    public FluidDummy() {
        super(new Item.Properties(), VesselMaterial.CREATIVE, VesselType.CREATIVE);
    }

    @Override
    public @NotNull Component getName(ItemStack stack) {
        ModFluidStack fluidStack = getFluidStorage(stack).getFluidStack();

        int rgb = fluidStack.getFluidType().getColor();
        String translationKey = fluidStack.getTranslationKey();

        return Component.translatable(translationKey)
                .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb)));
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        // super is not called, so the stored fluid's own tooltip lines from FluidStorageItem do
        // not appear; only this amount is shown.
        String s = amount + "mb";
        tooltip.add(Component.literal(s).withStyle(ChatFormatting.GRAY));
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
