// Stand-in for Minecraft's net.minecraft.world.inventory.CraftingMenu: plain, written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

// The crafting table: result slot 0, the 3x3 grid 1-9, the player's main inventory 10-36 and hotbar 37-45.
public class CraftingMenu extends RecipeBookMenu<CraftingInput, CraftingRecipe> {
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerLevelAccess access;
    private final Player player;

    public CraftingMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.CRAFTING, containerId);
        this.access = access;
        this.player = inventory.player;
        addSlot(new ResultSlot(inventory.player, craftSlots, resultSlots, 0, 124, 35));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                addSlot(new Slot(craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
            }
        }
        addPlayerSlots(this, inventory, 84);
    }

    static void addPlayerSlots(AbstractContainerMenu menu, Inventory inventory, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                menu.addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            menu.addSlot(new Slot(inventory, col, 8 + col * 18, top + 58));
        }
    }

    // On the server, the result slot shows what the grid's matching crafting recipe makes.
    static void slotChangedCraftingGrid(Level level, CraftingContainer craftSlots, ResultContainer resultSlots) {
        if (level.isClientSide) {
            return;
        }
        CraftingInput input = craftSlots.asCraftInput();
        ItemStack result = level.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level)
                .map(holder -> holder.value().assemble(input, level.registryAccess()))
                .orElse(ItemStack.EMPTY);
        // Only the result container is set here; Minecraft's version also checks that the player
        // may use the recipe and sends the new result slot to the client.
        resultSlots.setItem(0, result);
    }

    @Override
    public void slotsChanged(Container container) {
        slotChangedCraftingGrid(player.level(), craftSlots, resultSlots);
    }

    // The grid's items go back to the player.
    static void clearContainer(Player player, Container container) {
        // Every stack goes back through the inventory; Minecraft's version instead drops the items
        // when the player is dead or has disconnected.
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.removeItemNoUpdate(i);
            if (!stack.isEmpty()) {
                player.getInventory().placeItemBackInInventory(stack);
            }
        }
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        access.execute((level, pos) -> clearContainer(player, craftSlots));
    }

    @Override
    public boolean stillValid(Player player) {
        // Only the distance is checked; Minecraft's crafting menu also closes once the block at
        // the position is no longer a crafting table.
        return access.evaluate((level, pos) -> player.canInteractWithBlock(pos, 4.0)).orElse(true);
    }

    // Result to the inventory (crafting as long as it can), grid to the inventory, inventory
    // and hotbar to each other.
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return quickMove(this, player, index, 0, 1, 10, 37, 46);
    }

    static ItemStack quickMove(AbstractContainerMenu menu, Player player, int index, int resultSlot, int gridStart,
                               int inventoryStart, int hotbarStart, int end) {
        Slot slot = menu.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index == resultSlot) {
            if (!menu.moveItemStackTo(stack, inventoryStart, end, true)) {
                return ItemStack.EMPTY;
            }
        } else if (index >= inventoryStart && index < hotbarStart) {
            if (!menu.moveItemStackTo(stack, hotbarStart, end, false)) {
                return ItemStack.EMPTY;
            }
        } else if (index >= hotbarStart && index < end) {
            if (!menu.moveItemStackTo(stack, inventoryStart, hotbarStart, false)) {
                return ItemStack.EMPTY;
            }
        } else if (!menu.moveItemStackTo(stack, inventoryStart, end, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        if (stack.getCount() == original.getCount()) {
            return ItemStack.EMPTY;
        }
        slot.onTake(player, original.copyWithCount(original.getCount() - stack.getCount()));
        return original;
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
        return 10;
    }
}
