package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.util.FuelHelper;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Base of the mod's block menus. The block entity's slots come first, then the player's 27
 * inventory slots and 9 hotbar slots; a shift-click moves a stack from one part to the other.
 */
public abstract class BlockEntityMenu<T extends BlockEntity> extends AbstractContainerMenu {
    protected final T blockEntity;
    /**
     * Counts all block slots, outputs included. The player slots start at this index.
     */
    private int blockSlotCount = 0;
    /**
     * Block slots up to the last added input; shift-clicks fill only indexes below it. All block
     * slots must be added before addPlayerInventory, or these counts no longer match the slot
     * indexes.
     */
    private int inputSlotCount = 0;
    /**
     * -1 means the menu has no fuel slot.
     */
    private int fuelSlot = -1;

    protected BlockEntityMenu(MenuType<?> menuType, int containerId, T blockEntity) {
        super(menuType, containerId);
        this.blockEntity = blockEntity;
    }

    /**
     * Client side: finds the block entity at the position that openMenu(provider, pos) wrote.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends BlockEntity> T readBlockEntity(Inventory inventory, RegistryFriendlyByteBuf buf) {
        // Unchecked: a block entity of another type fails only when the caller uses it, and an
        // empty position gives null.
        return (T) inventory.player.level().getBlockEntity(buf.readBlockPos());
    }

    protected void addBlockSlot(IItemHandler handler, int index, int x, int y) {
        this.addSlot(new SlotItemHandler(handler, index, x, y));
        // For example, two inputs and then an output give inputSlotCount 2 and blockSlotCount 3.
        inputSlotCount = ++blockSlotCount;
    }

    /**
     * The fuel slot: a block slot that a shift-clicked fuel goes to before the other input slots.
     */
    protected void addFuelSlot(IItemHandler handler, int index, int x, int y) {
        // The menu index of the slot about to be added.
        fuelSlot = blockSlotCount;
        addBlockSlot(handler, index, x, y);
    }

    /**
     * A slot the machine fills: the player takes from it but puts nothing in; added after the
     * other block slots, so a shift-click never moves a stack onto it.
     */
    protected void addOutputSlot(IItemHandler handler, int index, int x, int y) {
        this.addSlot(new SlotItemHandler(handler, index, x, y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        // Only blockSlotCount grows, so inputSlotCount stops before this slot.
        blockSlotCount++;
    }

    protected void addPlayerInventory(Inventory inventory) {
        addPlayerInventory(inventory, 84);
    }

    /**
     * The 27 inventory slots from y, the hotbar 58 pixels below (84 on a 166-pixel-tall screen).
     */
    protected void addPlayerInventory(Inventory inventory, int y) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indexes 9 to 35; 0 to 8 are the hotbar. Slots sit 18 pixels apart,
                // from x = 8.
                this.addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar uses inventory indexes 0 to 8.
            this.addSlot(new Slot(inventory, col, 8 + col * 18, y + 58));
        }
    }

    public T getBlockEntity() {
        return blockEntity;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // From a block slot, the stack goes to the player slots, filled from the end. From a
        // player slot, fuel tries the fuel slot first, then the input slots.
        boolean moved = index < blockSlotCount
                ? this.moveItemStackTo(stack, blockSlotCount, this.slots.size(), true)
                : fuelSlot >= 0 && FuelHelper.isFuel(stack) && this.moveItemStackTo(stack, fuelSlot, fuelSlot + 1, false)
                        || this.moveItemStackTo(stack, 0, inputSlotCount, false);
        // Returning EMPTY tells the container that nothing more can move.
        if (!moved) return ItemStack.EMPTY;

        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Returning the untouched copy tells the container that something moved, so it tries the
        // slot again.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes once the block entity is removed or the player is more than 4 blocks away.
        return !blockEntity.isRemoved() && player.canInteractWithBlock(blockEntity.getBlockPos(), 4.0);
    }
}
