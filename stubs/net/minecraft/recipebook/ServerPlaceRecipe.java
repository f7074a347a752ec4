// Stand-in for Minecraft's net.minecraft.recipebook.ServerPlaceRecipe: plain, written from the mod's calls.
package net.minecraft.recipebook;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;

// Fills a menu's crafting grid from the player's inventory when a recipe-book entry is clicked.
public class ServerPlaceRecipe<I extends RecipeInput, R extends Recipe<I>> {
    protected final StackedContents stackedContents = new StackedContents();
    protected Inventory inventory;
    protected RecipeBookMenu<I, R> menu;

    public ServerPlaceRecipe(RecipeBookMenu<I, R> menu) {
        this.menu = menu;
    }

    // Empties the grid, then puts one matching inventory item on the grid slot of each ingredient,
    // ingredients laid out row by row over the grid's width; if one is missing the grid is emptied again.
    public void recipeClicked(ServerPlayer player, RecipeHolder<R> holder, boolean placeAll) {
        // placeAll is ignored here and one item goes on each slot; Minecraft can fill more.
        this.inventory = player.getInventory();
        R recipe = holder.value();
        int width = menu.getGridWidth();
        int height = menu.getGridHeight();
        if (!recipe.canCraftInDimensions(width, height)) return;
        clearGrid();
        NonNullList<Ingredient> ingredients = recipe.getIngredients();
        boolean placed = true;
        for (int i = 0; i < ingredients.size() && i < width * height; i++) {
            Ingredient ingredient = ingredients.get(i);
            if (ingredient.isEmpty()) continue;
            ItemStack source = findMatching(ingredient);
            // Ingredient i goes to grid slot i, not by the recipe's own width as in Minecraft.
            if (source.isEmpty() || moveItemToGrid(menu.getSlot(firstGridSlot() + i), source.copy(), 1) != 0) {
                placed = false;
                break;
            }
        }
        // A missing item only empties the grid here; Minecraft also sends a ghost recipe.
        if (!placed) clearGrid();
        inventory.setChanged();
    }

    private ItemStack findMatching(Ingredient ingredient) {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && ingredient.test(stack)) return stack;
        }
        return ItemStack.EMPTY;
    }

    // Grid slots follow the result slot when it is slot 0.
    private int firstGridSlot() {
        return menu.getResultSlotIndex() == 0 ? 1 : 0;
    }

    // Puts every grid item back into the inventory.
    protected void clearGrid() {
        int first = firstGridSlot();
        for (int i = 0; i < menu.getGridWidth() * menu.getGridHeight(); i++) {
            Slot slot = menu.getSlot(first + i);
            if (slot.hasItem()) {
                inventory.placeItemBackInInventory(slot.getItem().copy());
                slot.set(ItemStack.EMPTY);
            }
        }
    }

    // Moves up to amount items like stack from one inventory slot onto the grid slot; returns how
    // many of the amount were not moved (0: all of them), or -1 when no inventory slot holds such items.
    protected int moveItemToGrid(Slot slot, ItemStack stack, int amount) {
        int from = inventory.findSlotMatchingItem(stack);
        if (from == -1) return -1;
        ItemStack source = inventory.getItem(from);
        ItemStack inGrid = slot.getItem();
        if (!inGrid.isEmpty() && !ItemStack.isSameItemSameComponents(inGrid, source)) return amount;
        int moved = Math.min(amount, source.getCount());
        if (inGrid.isEmpty()) slot.set(source.copyWithCount(moved));
        else inGrid.grow(moved);
        inventory.removeItem(from, moved);
        return amount - moved;
    }
}
