/*
 * An ore block with configurable hardness, map colour and drop item. It computes its own loot in
 * getDrops instead of using a loot table: the block itself with Silk Touch, otherwise 1 to
 * maxAmount of the item. The constructor passes maxAmount to both the experience range and the
 * drop roll, so the two always share the same upper bound.
 */
package com.gallalin.stoneworld.block;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class ModOreBlock extends DropExperienceBlock {
    private final Supplier<Item> dropItem;
    private final int maxAmount;

    public ModOreBlock(float strength, MapColor color, Supplier<Item> dropItem, int maxAmount) {
        // maxAmount must be at least 1, since getDrops calls nextInt(maxAmount); the same strength
        // value sets both hardness and blast resistance.
        super(UniformInt.of(1, maxAmount), BlockBehaviour.Properties.of()
                .mapColor(color)
                .strength(strength, strength)
                .requiresCorrectToolForDrops());
        this.dropItem = dropItem;
        this.maxAmount = maxAmount;
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Toucher de soie : le bloc lui-même tombe
        ItemStack tool = builder.getOptionalParameter(LootContextParams.TOOL);
        Entity entity = builder.getOptionalParameter(LootContextParams.THIS_ENTITY);
        // Needs both a tool and an entity, since the enchantment is looked up through the entity's
        // registry access; a break with no entity falls through to the normal drop.
        if (tool != null && entity != null && EnchantmentHelper.getItemEnchantmentLevel(Enchantments.SILK_TOUCH.getOrThrow(entity.registryAccess()), tool) > 0) {
            return Collections.singletonList(new ItemStack(this));
        }

        RandomSource random = builder.getLevel().getRandom();
        // nextInt(maxAmount) returns 0 to maxAmount-1, and the +1 shifts that to 1..maxAmount;
        // with maxAmount 4, a roll of 3 gives 4 items.
        int count = random.nextInt(maxAmount) + 1;

        return Collections.singletonList(new ItemStack(dropItem.get(), count));
    }

}
