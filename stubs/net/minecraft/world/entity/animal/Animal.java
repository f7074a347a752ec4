// Stand-in for Minecraft's net.minecraft.world.entity.animal.Animal: plain, written from the mod's calls.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;

public abstract class Animal extends AgeableMob {
    private static final TagKey<Block> SPAWNABLE_ON = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("animals_spawnable_on"));

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    // The items that feed and breed this animal.
    public abstract boolean isFood(ItemStack stack);

    // Animals spawn standing on the blocks tagged minecraft:animals_spawnable_on.
    public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Light is ignored here; the game also needs enough light to spawn.
        return level.getBlockState(pos.below()).is(SPAWNABLE_ON);
    }
}
