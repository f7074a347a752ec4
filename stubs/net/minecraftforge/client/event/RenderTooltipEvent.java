// Stand-in for Forge's net.minecraftforge.client.event.RenderTooltipEvent: plain, written from the mod's calls.
package net.minecraftforge.client.event;

import com.mojang.datafixers.util.Either;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderTooltipEvent extends Event {
    private final ItemStack itemStack;

    public RenderTooltipEvent(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() { return itemStack; }

    // Posted with the lines of an item's tooltip before it is shown; listeners may add or remove lines.
    // A line is text (left) or another tooltip element (right, none in this host).
    public static class GatherComponents extends RenderTooltipEvent {
        private final List<Either<Component, ?>> tooltipElements;

        public GatherComponents(ItemStack itemStack, List<Either<Component, ?>> tooltipElements) {
            super(itemStack);
            this.tooltipElements = tooltipElements;
        }

        public List<Either<Component, ?>> getTooltipElements() { return tooltipElements; }
    }
}
