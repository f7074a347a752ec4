/*
 * Adds extra lines to item tooltips on the client. For each tooltip it adds armor insulation, the
 * item's property tags, the time left before spoiling, and a chemical formula, in that order, and
 * only when they apply to the stack. Each line is appended as a translatable text component at the
 * end of the tooltip list.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.armor.ArmorInsulation;
import com.gallalin.stoneworld.chem.ChemElements;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.data.SpoilData;
import com.gallalin.stoneworld.rules.SpoilingRule;
import com.mojang.datafixers.util.Either;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TooltipEventHandler {

    @SubscribeEvent
    public static void onTooltip(RenderTooltipEvent.GatherComponents event) {
        ItemStack stack = event.getItemStack();
        
        showInsulation(stack, event);
        showItemProperties(stack, event);
        showSpoilTag(stack, event);
        showElement(stack, event);
    }
    
    private static void showSpoilTag(ItemStack stack, RenderTooltipEvent.GatherComponents event) {
        // The spoil state is brought up to date with the client level's game time before it is
        // read, so the time shown is current.
        if(SpoilingRule.isSpoilable(stack)) {
        	Level level = Minecraft.getInstance().level;
        	SpoilingRule.updateSpoiling(level.getGameTime(), stack);
        	long remainingTicks = SpoilData.getCurrentTicks(stack);
    		String timeWord = "sec"; //seconds
    		long time = remainingTicks / 20; //to seconds
    		
    		// Ticks are turned into seconds at 20 per second and become minutes above 60 seconds,
    		// rounding down. For example, 2500 ticks gives 125 seconds, which shows as 2 min.
    		if(time > 60) { //if spoil time > 60 seconds, display in minutes
    			timeWord = "min"; //minutes
    			time = time / 60L;
    		}
    		addTextTooltip(event,
    					Component.translatable(
    							"tooltip.stoneworld.spoiling_in." + timeWord, time)
    					.withStyle(ChatFormatting.DARK_GRAY));        	
        }
    }
    
    public static void showItemProperties(ItemStack stack, RenderTooltipEvent.GatherComponents event) {
    
        // Each stored string becomes part of a translation key, "tooltip.stoneworld." followed by
        // the tag, and gets its own line.
        List<String> itemProperties = stack.get(ModDataComponents.ITEM_PROPERTIES.get());
        
        if(itemProperties != null && !itemProperties.isEmpty())
			for(String tag : itemProperties) {
				addTextTooltip(event,
						Component.translatable("tooltip.stoneworld." + tag)
						.withStyle(ChatFormatting.AQUA));
			}
    }
    
    private static void showElement(ItemStack stack, RenderTooltipEvent.GatherComponents event) {
		if(ChemElements.getChemFrom(stack) != null) {
			ChemElements element = ChemElements.getChemFrom(stack);
			addTextTooltip(event, 
					createLine(element.getFormula(), 
							ChatFormatting.DARK_GRAY));
		}
    }

	private static void showInsulation(ItemStack stack, RenderTooltipEvent.GatherComponents event) {
		if (stack.getItem() instanceof ArmorItem armorItem) {
			// Lines appear only for armor whose material has an insulation value above zero.
			int insulation = ArmorInsulation.getForMaterial(armorItem.getMaterial()).getValue();
			if (insulation > 0) {
				Component component = Component.translatable("tooltip.stoneworld.insulation", insulation).withStyle(ChatFormatting.BLUE);
				addTextTooltip(event, component);
			}
			
		}
	}

	private static MutableComponent createLine(String key, ChatFormatting color) {
		return Component.translatable(key).withStyle(color);
	}

	//createLine with argument 
	private static MutableComponent createLine(String key, String arg, ChatFormatting color) {
	    return Component.translatable(key, arg).withStyle(color);
	}
	
	private static void addTextTooltip(RenderTooltipEvent.GatherComponents event, Component text) {
		event.getTooltipElements().add(Either.left(text));
	}

	/**
	 * Inserts the line at the given position and shifts the later lines down, whereas the other
	 * version adds it at the end.
	 */
	private static void addTextTooltip(RenderTooltipEvent.GatherComponents event, Component text, int index) {
		event.getTooltipElements().add(index, Either.left(text));
	}
}
