// Stand-in for Minecraft's net.minecraft.world.item.Tiers: plain, written from the mod's calls.
package net.minecraft.world.item;

import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

// The game's tool tiers with their uses, mining speed, damage bonus and enchantability.
public enum Tiers implements Tier {
    WOOD("incorrect_for_wooden_tool", 59, 2.0F, 0.0F, 15, "#planks"),
    STONE("incorrect_for_stone_tool", 131, 4.0F, 1.0F, 5, "#stone_tool_materials"),
    IRON("incorrect_for_iron_tool", 250, 6.0F, 2.0F, 14, "iron_ingot"),
    DIAMOND("incorrect_for_diamond_tool", 1561, 8.0F, 3.0F, 10, "diamond"),
    GOLD("incorrect_for_gold_tool", 32, 12.0F, 0.0F, 22, "gold_ingot"),
    NETHERITE("incorrect_for_netherite_tool", 2031, 9.0F, 4.0F, 15, "netherite_ingot");

    private final TagKey<Block> incorrectBlocks;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    private final String repairId;
    private Ingredient repairIngredient;

    Tiers(String incorrectBlocks, int uses, float speed, float damage, int enchantmentValue, String repairId) {
        this.incorrectBlocks = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(incorrectBlocks));
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.repairId = repairId;
    }

    @Override public int getUses() { return uses; }

    @Override public float getSpeed() { return speed; }

    @Override public float getAttackDamageBonus() { return damage; }

    @Override public TagKey<Block> getIncorrectBlocksForDrops() { return incorrectBlocks; }

    @Override public int getEnchantmentValue() { return enchantmentValue; }

    // "#id" is an item tag, otherwise an item id; resolved on first use (items register later).
    @Override
    public Ingredient getRepairIngredient() {
        if (repairIngredient == null) {
            if (repairId.startsWith("#")) {
                repairIngredient = Ingredient.of(TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(repairId.substring(1))));
            } else {
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(repairId));
                repairIngredient = Ingredient.fromValues(Stream.ofNullable(item).map(i -> new Ingredient.ItemValue(new ItemStack(i))));
            }
        }
        return repairIngredient;
    }
}
