/*
 * Keeps a fixed number of item slots in a Forge ItemStackHandler and keeps the saved data, the
 * client copy and the world in step with them. Each write made here calls setChanged and
 * updateClientState, whether it goes through setItem, through the handler's own callback or
 * through an in-place merge. On the server, updateClientState sends a block-entity data packet to
 * each player in the level, issues a block update and sets this entity back into its chunk. The
 * insert helpers merge into matching stacks and pop what does not fit at the block position. The
 * inventory is saved under an Inventory compound and read either directly or from a nested
 * BlockEntityTag compound, and client packets load through that same path.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.behavior.SleepAdvanceable;
import com.gallalin.stoneworld.rules.SpoilingRule;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

public class ItemStoringBlockEntity extends BlockEntity implements SleepAdvanceable {

    /**
     * Backing slots. Edits made through the handler's own methods fire onContentsChanged, but a
     * stack grown in place bypasses that callback.
     */
    protected final ItemStackHandler itemHandler;
    private final int slotCount;
    /**
     * Holds only the constructor's openTop flag; isOpen() also requires air above the block.
     */
    private final boolean isOpen;

    /**
     * slotCount fixes the handler size for the entity's lifetime, so slot arguments to the methods
     * below must lie in 0 to slotCount - 1.
     */
    public ItemStoringBlockEntity(BlockEntityType<?> pEntityType, BlockPos pPos, BlockState pBlockState, int slotCount, boolean openTop) {
        super(pEntityType, pPos, pBlockState);
        this.slotCount = slotCount;
        isOpen = openTop;

        this.itemHandler = new ItemStackHandler(slotCount) {
            @Override
            protected void onContentsChanged(int slot) {
                ItemStoringBlockEntity.this.setChanged();
                // Because the sync happens in the callback, writes from other code through
                // getItemHandler() also mark the entity dirty and reach clients.
                ItemStoringBlockEntity.this.updateClientState();
            }
        };
    }

    /**
     * Single-slot form; the helpers without a slot index (getItem, setItem, clearItem, dropItem,
     * hasItem) all work on slot 0.
     */
    public ItemStoringBlockEntity(BlockEntityType<?> pEntityType, BlockPos pPos, BlockState pBlockState, boolean openTop) {
        this(pEntityType, pPos, pBlockState, 1, openTop);
    }

    // region Slot Storage Interaction
    public ItemStack getItem(int slot) {
        return this.itemHandler.getStackInSlot(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        // The copy keeps later changes to the caller's stack out of the inventory.
        this.itemHandler.setStackInSlot(slot, stack.copy());
        this.setChanged();
        this.updateClientState();
    }

    public boolean hasItem(int slot) {
        return !getItem(slot).isEmpty();
    }

    public boolean hasItem() {
        return !getItem(0).isEmpty();
    }

    public boolean hasAnyItem() {
        for (int i = 0; i < getSlotCount(); i++) {
            if (!getItem(i).isEmpty())
                return true;
        }
        return false;
    }

    /**
     * Matches by item type alone through isSameItem, ignoring count and components; empty slots
     * are skipped, and an empty list gives false.
     */
    public boolean hasAnyOf(List<ItemStack> stacks) {
        for (int i = 0; i < getSlotCount(); i++) {
            ItemStack invStack = getItem(i);
            if (invStack.isEmpty() ) continue;
            for (ItemStack checkStack : stacks) {
                if (ItemStack.isSameItem(invStack, checkStack))
                    return true;
            }
        }
        return false;
    }

    /**
     * True when every non-empty slot holds an item found in allowedStacks, compared by Item
     * identity only; an empty inventory gives true, and any stored item with an empty list gives
     * false.
     */
    public boolean containsOnly(List<ItemStack> allowedStacks) {
        for (int i = 0; i < getSlotCount(); i++) {
            ItemStack stack = getItem(i);
            if (stack.isEmpty()) continue;
            Item item = stack.getItem();

            boolean allowed = false;
            for (ItemStack allowedStack : allowedStacks) {
                if (allowedStack.getItem() == item) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) return false;
        }
        return true;
    }

    public void clearItem(int slot) {
        setItem(slot, ItemStack.EMPTY);
    }

    /**
     * Does nothing without a level. Each stack is popped before its slot is cleared, so the
     * dropped entity gets the stored contents.
     */
    public void dropAllItems() {
        if (this.level == null) return;

        for (int i = 0; i < this.slotCount; i++) {
            ItemStack stack = getItem(i);
            if (!stack.isEmpty()) {
                Block.popResource(this.level, this.worldPosition, stack);
                clearItem(i);
            }
        }
    }

    public ItemStack getItem() {
        return getItem(0);
    }

    public void setItem(ItemStack stack) {
        setItem(0, stack);
    }

    public void clearItem() {
        clearItem(0);
    }

    public void dropItem(int slot) {
        if (this.level == null) return;

        ItemStack stack = getItem(slot);
        if (!stack.isEmpty()) {
            Block.popResource(this.level, this.worldPosition, stack);
            clearItem(slot);
        }
    }

    public void dropItem() {
        dropItem(0);
    }

    /**
     * Returns copies in slot order and skips empty slots, so changes to the list or its stacks do
     * not touch the inventory.
     */
    public List<ItemStack> getAllItems() {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < this.slotCount; i++) {
            ItemStack stack = getItem(i);
            if (!stack.isEmpty()) {
                items.add(stack.copy());
            }
        }
        return items;
    }

    public void clearAll() {
        for (int i = 0; i < this.slotCount; i++) {
            ItemStack stack = getItem(i);
            if (!stack.isEmpty()) {
                clearItem(i);
            }
        }
    }

    /**
     * The snapshot is taken before clearAll, so the returned copies survive the clear.
     */
    public List<ItemStack> pullAll() {
        List<ItemStack> all = getAllItems();
        clearAll();
        return all;
    }

    /**
     * Sums across all slots by Item identity, so 64 in one slot and 10 in another give 74,
     * whatever their components.
     */
    public int countItem(Item item) {
        return getAllItems().stream()
                .filter(stack -> stack.getItem() == item)
                .mapToInt(ItemStack::getCount)
                .sum();
    }

    /**
     * Walks the slots from 0 and stops at the first empty slot, which takes all that remains, so a
     * matching stack in a later slot is not filled first. A matching stack below its max absorbs
     * what fits, and the caller's stack shrinks by that amount. Anything left after the last slot
     * pops at the block position. Example: 20 items, slot 0 holds 60 of 64 and slot 1 is empty, so
     * 4 merge into slot 0 and 16 go into slot 1.
     */
    public void insertOrDrop(ItemStack stack) {
        if (stack.isEmpty() || level == null) return;

        for (int slot = 0; slot < this.getSlotCount(); slot++) {
            ItemStack target = getItem(slot);

            if (target.isEmpty()) {
                this.setItem(slot, stack.copy());
                return;
            }

            // Growing target in place edits the handler's own stack without calling
            // onContentsChanged, so this path marks the entity dirty and sends a client
            // update itself.
            if (ItemStack.isSameItemSameComponents(stack, target)
                    && target.getCount() < target.getMaxStackSize()) {

                // Room is the target's max minus its count, capped by what the caller holds.
                int transferable = Math.min(stack.getCount(), target.getMaxStackSize() - target.getCount());
                target.grow(transferable);
                stack.shrink(transferable);
                this.setChanged();
                this.updateClientState();

                if (stack.isEmpty())
                    return;
            }
        }

        Block.popResource(level, worldPosition, stack);
    }

    /**
     * Works on one slot only. An empty slot takes a copy, and a matching slot that is not full
     * absorbs what fits. Otherwise, or when part of the stack is left over, the slot's current
     * contents pop into the world and the rest of the stack replaces them. Example: the slot holds
     * 62 of 64 and the stack has 10, so 2 merge, the full 64 are popped and the slot then holds 8.
     */
    public void insertAndDrop(ItemStack stack, int slot) {
        if (stack.isEmpty() || level == null) return;

        ItemStack target = getItem(slot);

        if (target.isEmpty()) {
            setItem(slot, stack.copy());
            return;
        } else if (ItemStack.isSameItemSameComponents(stack, target)
                && target.getCount() < target.getMaxStackSize()) {

            int transferable = Math.min(stack.getCount(), target.getMaxStackSize() - target.getCount());
            target.grow(transferable);
            stack.shrink(transferable);
            this.setChanged();
            this.updateClientState();

            if (stack.isEmpty())
                return;
        }

        Block.popResource(level, worldPosition, target);
        setItem(slot, stack.copy());
    }

    // endregion

    public void updateClientState() {
        // Runs only on the server; on a client level nothing is sent.
        if (this.level instanceof ServerLevel serverLevel) {
            ClientboundBlockEntityDataPacket packet = ClientboundBlockEntityDataPacket.create(this);
            for (ServerPlayer player : serverLevel.players()) {
                player.connection.send(packet);
            }

            BlockState currentState = serverLevel.getBlockState(this.worldPosition);
            serverLevel.sendBlockUpdated(this.worldPosition, currentState, currentState, 3);

            // Sets this instance back into the chunk at its own position.
            serverLevel.getChunkAt(this.worldPosition).setBlockEntity(this);
        }
    }

    // region Serialization

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        // Tag type 10 is an NBT compound. Data nested under BlockEntityTag is read from there,
        // otherwise from the tag itself.
        if (tag.contains("BlockEntityTag", 10)) {
            this.loadBackup(tag.getCompound("BlockEntityTag"), provider);
        } else {
            this.loadBackup(tag, provider);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.put("Inventory", this.getItemHandler().serializeNBT(provider));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        CompoundTag tag = super.getUpdateTag(provider);
        // Adds the inventory to the update tag so clients receive slot contents along with the
        // base data.
        this.saveAdditional(tag, provider);
        return tag;
    }

    /**
     * Holds only the Inventory compound, the same shape loadBackup reads, so the two round-trip an
     * inventory apart from the entity's full save.
     */
    public CompoundTag saveBackup(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.put("Inventory", this.getItemHandler().serializeNBT(provider));
        return tag;
    }

    public void loadBackup(CompoundTag tag, HolderLookup.Provider provider) {
        // Without an Inventory compound, the current contents stay as they are.
        if (tag.contains("Inventory", 10)) {
            CompoundTag inventoryTag = tag.getCompound("Inventory");
            this.getItemHandler().deserializeNBT(provider, inventoryTag);
        }
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider provider) {
        // Routes client data through loadAdditional, so both the plain and the nested form load.
        this.loadAdditional(tag, provider);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookup) {
        this.handleUpdateTag(pkt.getTag(), lookup);
    }

    // endregion

    // region Getters

    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    public int getSlotCount() {
        return slotCount;
    }

    public SoundEvent getOpeningSound() {
        return SoundEvents.CHEST_OPEN;
    }
    public SoundEvent getClosingSound() {
        return SoundEvents.CHEST_CLOSE;
    }

    /**
     * Needs a level to be set. It is true only when built open and the block above is air.
     */
    public boolean isOpen() {
        return isOpen && level.getBlockState(this.worldPosition.above()).isAir();
    }

    // endregion

    @Override
    public void advanceGametime(int gametime) {
        // Game-time advancement is left to SpoilingRule, while advanceTicks below has no effect on
        // the stored items.
        SpoilingRule.spoilItemsIn(this, gametime);
    }
    @Override
    public void advanceTicks(Level level, int ticks) {

    }
}
