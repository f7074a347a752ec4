/*
 * Handles recipe-book clicks on the server for fluid and advanced shaped recipes, moving items
 * from the player's inventory into the crafting grid, and leaves all other recipes to vanilla.
 * onRecipeClicked clears the grid, then calls placeFluidRecipe or placeAdvancedRecipe, which both
 * place items through the shadowed moveItemToGrid and report whether every requirement found a
 * slot. On failure the client is sent a ghost recipe and the grid is cleared again so a partial
 * placement does not stay in it. The inventory field must be set before placement because both
 * helpers read it.
 */
package com.gallalin.stoneworld.mixin;

import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.recipe.FluidCraftingRecipe;
import com.gallalin.stoneworld.recipe.ShapedAdvancedRecipe;
import com.gallalin.stoneworld.util.CountedIngredient;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.protocol.game.ClientboundPlaceGhostRecipePacket;
import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlaceRecipe.class)
public abstract class ServerPlaceRecipeMixin {
    @Shadow protected RecipeBookMenu<?, ?> menu;
    @Shadow protected Inventory inventory;
    @Shadow protected StackedContents stackedContents;

    @Shadow protected abstract void clearGrid();
    @Shadow protected abstract int moveItemToGrid(Slot slot, ItemStack stack, int amount);

    @Inject(method = "recipeClicked", at = @At("HEAD"), cancellable = true)
    private void onRecipeClicked(ServerPlayer player, RecipeHolder<?> holder, boolean shift, CallbackInfo ci) {
        Recipe<?> recipe = holder.value();
        // Set from the clicking player because the placement helpers below read this.inventory
        // rather than the player.
        this.inventory = player.getInventory();

        if (recipe instanceof FluidCraftingRecipe fluidRecipe) {
            this.clearGrid();

            boolean placed = this.placeFluidRecipe(fluidRecipe);
            if (!placed) {
                // The ghost recipe shows the intended layout on the client; clearing afterwards
                // removes whatever was partly placed.
                player.connection.send(new ClientboundPlaceGhostRecipePacket(player.containerMenu.containerId, holder));
                this.clearGrid();
            }

            player.getInventory().setChanged();
            // Cancelling only inside these branches lets every other recipe type continue into the
            // vanilla method.
            ci.cancel();
        }
        else if (recipe instanceof ShapedAdvancedRecipe shapedRecipe) {
            this.clearGrid();
            boolean placed = this.placeAdvancedRecipe(shapedRecipe);
            if (!placed) {
                player.connection.send(new ClientboundPlaceGhostRecipePacket(player.containerMenu.containerId, holder));
                this.clearGrid();
            }
            player.getInventory().setChanged();
            ci.cancel();
        }
    }

    /**
     * Each non-empty cell of the row-major pattern is mapped into the grid and filled with one
     * item from the first inventory slot whose stack matches and whose move returns 0. A cell that
     * cannot be filled marks failure but the loop continues, leaving the caller to clear the grid.
     */
    private boolean placeAdvancedRecipe(ShapedAdvancedRecipe recipe) {
        int rWidth = recipe.pattern().width();
        int rHeight = recipe.pattern().height();
        NonNullList<Ingredient> ingredients = recipe.getIngredients();
        int gridWidth = this.menu.getGridWidth();
        int gridHeight = this.menu.getGridHeight();
        // A pattern wider or taller than the grid can never be placed, so it fails before anything
        // is moved.
        if (rWidth > gridWidth || rHeight > gridHeight) return false;
        // Center the pattern in the crafting grid
        int xOffset = (gridWidth - rWidth) / 2;
        // Example in a 3x3 grid: a 1x3 pattern gets xOffset (3-1)/2 = 1 and yOffset 0, filling the
        // middle column; a 2x2 pattern gets offsets 0 and sits top-left because integer division
        // rounds down.
        int yOffset = (gridHeight - rHeight) / 2;
        boolean success = true;

        for (int y = 0; y < rHeight; y++) {
            for (int x = 0; x < rWidth; x++) {
                int index = y * rWidth + x;
                Ingredient ingredient = ingredients.get(index);
                // Empty cells are compared by identity with Ingredient.EMPTY and left untouched.
                if (ingredient != Ingredient.EMPTY) {
                    int gridX = x + xOffset;
                    int gridY = y + yOffset;
                    // Example: the single cell of a 1x1 pattern in a 3x3 grid lands at gridX 1,
                    // gridY 1, slotIndex 4, which is menu slot 5 once the result slot is skipped.
                    int slotIndex = gridY * gridWidth + gridX;
                    // Slot 0 is the result slot
                    Slot slot = this.menu.getSlot(slotIndex + 1);
                    boolean placed = false;
                    for (int i = 0; i < this.inventory.getContainerSize(); i++) {
                        ItemStack invItem = this.inventory.getItem(i);
                        if (!invItem.isEmpty() && ingredient.test(invItem)) {
                            ItemStack copy = invItem.copy();
                            // A return value of 0 is taken as a successful move of one item.
                            if (this.moveItemToGrid(slot, copy, 1) == 0) {
                                placed = true;
                                break;
                            }
                        }
                    }
                    if (!placed) success = false;
                }
            }
        }
        return success;
    }

    /**
     * Shapeless placement in two passes. First, the earliest inventory slot holding a
     * FluidStorageItem whose fluid type name equals the recipe's fluid type, ignoring case, puts
     * one item into the first empty grid slot; only the type name is compared here, not the
     * amount. Then grid slots are walked in order and each still-empty slot receives the next
     * input, moving its full count from an inventory slot not yet used.
     */
    private boolean placeFluidRecipe(FluidCraftingRecipe recipe) {
        List<CountedIngredient> ingredients = recipe.inputs();
        int gridWidth = this.menu.getGridWidth();
        int gridHeight = this.menu.getGridHeight();
        // Marks inventory slots already drawn from, so the container and each input come from
        // distinct slots.
        boolean[] invSlotUsed = new boolean[this.inventory.getContainerSize()];
        boolean containerPlaced = false;
        // Place one container holding the required fluid first, then the other inputs in free slots
        for (int i = 0; i < this.inventory.getContainerSize(); i++) {
            ItemStack stack = this.inventory.getItem(i);
            if (stack.getItem() instanceof FluidStorageItem storageItem) {
                ModFluidStack fluid = storageItem.getFluidStorage(stack).getFluidStack();
                if (fluid.getFluidType().getName().equalsIgnoreCase(recipe.fluidType())) {
                    for (int slotIdx = 1; slotIdx <= gridWidth * gridHeight; slotIdx++) {
                        Slot slot = this.menu.getSlot(slotIdx);
                        if (!slot.hasItem()) {
                            if (this.moveItemToGrid(slot, stack.copy(), 1) == 0) {
                                invSlotUsed[i] = true;
                                containerPlaced = true;
                                break;
                            }
                        }
                    }
                    if (containerPlaced) break;
                }
            }
        }
        // Without a matching container nothing else is placed and the click fails.
        if (!containerPlaced) return false;

        int ingredientsPlaced = 0;
        for (int slotIdx = 1; slotIdx <= gridWidth * gridHeight; slotIdx++) {
            if (ingredientsPlaced >= ingredients.size()) break;
            Slot slot = this.menu.getSlot(slotIdx);
            // Occupied slots, such as the one holding the container, are skipped; example in a 3x3
            // grid with the container in slot 1: two inputs land in slots 2 and 3.
            if (slot.hasItem()) continue;
            CountedIngredient required = ingredients.get(ingredientsPlaced);
            boolean placed = false;
            for (int i = 0; i < this.inventory.getContainerSize(); i++) {
                if (invSlotUsed[i]) continue;
                ItemStack invItem = this.inventory.getItem(i);
                if (!invItem.isEmpty() && required.ingredient().test(invItem)) {
                    if (this.moveItemToGrid(slot, invItem.copy(), required.count()) == 0) {
                        invSlotUsed[i] = true;
                        placed = true;
                        break;
                    }
                }
            }
            // If no inventory slot could fill this grid slot, the counter stays put and the next
            // empty slot retries the same input.
            if (placed) ingredientsPlaced++;
        }

        // Success needs every input placed; running out of empty grid slots or inventory matches
        // leaves the count short.
        return ingredientsPlaced == ingredients.size();
    }
}
