// Stand-in for Minecraft's net.minecraft.world.inventory.ResultSlot: plain, written from the mod's calls.
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

// The crafting output: nothing can be put in; taking the result posts Forge's ItemCraftedEvent and
// uses up one of each input, leaving the recipe's remaining items in the grid.
public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;
    private final Player player;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container resultContainer, int slot, int x, int y) {
        super(resultContainer, slot, x, y);
        this.player = player;
        this.craftSlots = craftSlots;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    @Override
    public void onTake(Player player, ItemStack stack) {
        // Only the Forge event fires here; Minecraft also calls the crafted stack's onCraftedBy
        // and awards the used recipe to the player.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, stack, craftSlots));
        if (player.level().isClientSide) {
            return;
        }
        CraftingInput input = craftSlots.asCraftInput();
        List<ItemStack> remaining = player.level().getServer().getRecipeManager()
                .getRecipeFor(RecipeType.CRAFTING, input, player.level())
                .<List<ItemStack>>map(holder -> holder.value().getRemainingItems(input))
                .orElse(List.of());
        List<ItemStack> before = craftSlots.getItems();
        for (int i = 0; i < before.size(); i++) {
            if (!before.get(i).isEmpty()) {
                craftSlots.removeItem(i, 1);
            }
            ItemStack leftover = i < remaining.size() ? remaining.get(i) : ItemStack.EMPTY;
            if (!leftover.isEmpty()) {
                ItemStack current = craftSlots.getItem(i);
                if (current.isEmpty()) {
                    craftSlots.setItem(i, leftover);
                } else if (ItemStack.isSameItemSameComponents(current, leftover)) {
                    current.grow(leftover.getCount());
                    craftSlots.setItem(i, current);
                } else if (!this.player.getInventory().add(leftover)) {
                    this.player.drop(leftover, false);
                }
            }
        }
    }
}
