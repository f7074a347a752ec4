// Stand-in for Minecraft's net.minecraft.world.entity.animal.PolarBear: plain, written from the mod's calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// A bear that can be angered: its anger is its target.
public class PolarBear extends Animal {
    public PolarBear(EntityType<? extends PolarBear> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 30.0).add(Attributes.FOLLOW_RANGE, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.ATTACK_DAMAGE, 6.0);
    }

    // Drops its target, and with it its anger.
    public void forgetCurrentTargetAndRefreshUniversalAnger() {
        // Only the target is cleared; the game also resets anger time.
        setTarget(null);
    }

    // Polar bears take no food.
    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }
}
