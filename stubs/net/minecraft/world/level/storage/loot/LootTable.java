// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable: plain, written from the mod's calls.
package net.minecraft.world.level.storage.loot;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

// A loot table. The stand-in reads no loot table files: a block's default table drops the block's
// own item; the empty table drops nothing.
public class LootTable {
    public static final LootTable EMPTY = new LootTable(null);
    @Nullable
    private final ItemLike drop;

    public LootTable(@Nullable ItemLike drop) {
        this.drop = drop;
    }

    public List<ItemStack> getRandomItems(LootParams.Builder params) {
        if (drop == null) return List.of();
        ItemStack stack = new ItemStack(drop);
        return stack.isEmpty() ? List.of() : List.of(stack);
    }
}
