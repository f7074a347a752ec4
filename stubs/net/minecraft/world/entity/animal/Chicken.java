// Stand-in for Minecraft's net.minecraft.world.entity.animal.Chicken: plain, written from the mod's calls.
package net.minecraft.world.entity.animal;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    private static final TagKey<Item> FOOD = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("chicken_food"));

    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(FOOD);
    }
}
