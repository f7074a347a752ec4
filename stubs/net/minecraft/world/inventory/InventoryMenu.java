// Stand-in for Minecraft's net.minecraft.world.inventory.InventoryMenu: plain, written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;

// The player's own menu: result slot 0, the 2x2 grid 1-4, armor 5-8 (head first), main
// inventory 9-35, hotbar 36-44, offhand 45.
public class InventoryMenu extends RecipeBookMenu<CraftingInput, CraftingRecipe> {
    public static final int CONTAINER_ID = 0;
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    private final ResultContainer resultSlots = new ResultContainer();
    public final boolean active;
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, CONTAINER_ID);
        this.active = active;
        this.owner = owner;
        addSlot(new ResultSlot(inventory.player, craftSlots, resultSlots, 0, 154, 28));
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 2; col++) {
                addSlot(new Slot(craftSlots, col + row * 2, 98 + col * 18, 18 + row * 18));
            }
        }
        for (int i = 0; i < 4; i++) {
            // Plain slots take any item; Minecraft's armor slots accept only items for their slot
            // and hold items with Curse of Binding.
            addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        }
        CraftingMenu.addPlayerSlots(this, inventory, 84);
        addSlot(new Slot(inventory, Inventory.SLOT_OFFHAND, 77, 62));
    }

    @Override
    public void slotsChanged(Container container) {
        CraftingMenu.slotChangedCraftingGrid(owner.level(), craftSlots, resultSlots);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        resultSlots.clearContent();
        if (!player.level().isClientSide) {
            CraftingMenu.clearContainer(player, craftSlots);
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Unlike Minecraft, armor and offhand items are not shift-moved into their empty equipment
        // slots; only the crafting table's moves apply.
        return CraftingMenu.quickMove(this, player, index, 0, 1, 9, 36, 45);
    }

    @Override
    public void fillCraftSlotsStackedContents(StackedContents contents) {
        for (ItemStack stack : craftSlots.getItems()) {
            contents.accountStack(stack);
        }
    }

    @Override
    public void clearCraftingContent() {
        craftSlots.clearContent();
        resultSlots.clearContent();
    }

    @Override
    public int getResultSlotIndex() {
        return 0;
    }

    @Override
    public int getGridWidth() {
        return craftSlots.getWidth();
    }

    @Override
    public int getGridHeight() {
        return craftSlots.getHeight();
    }

    @Override
    public int getSize() {
        return 5;
    }
}
