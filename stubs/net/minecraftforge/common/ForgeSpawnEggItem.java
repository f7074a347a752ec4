// Stand-in for Forge's net.minecraftforge.common.ForgeSpawnEggItem: plain, written from the mod's calls.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;

// A spawn egg whose entity type is looked up when used, so it may be registered after the item.
public class ForgeSpawnEggItem extends SpawnEggItem {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(null, backgroundColor, highlightColor, properties);
        this.type = type;
    }

    /**
     * Ignores the stack's entity data, which the game checks first.
     */
    @Override
    public EntityType<?> getType(ItemStack stack) {
        return type.get();
    }
}
