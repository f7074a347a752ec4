// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.TemptGoal: plain, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// The mob follows the nearest player within 10 blocks holding a tempting item, stopping 2.5 blocks off.
public class TemptGoal extends Goal {
    private static final double RANGE = 10.0;
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Predicate<ItemStack> items;
    /**
     * canScare is ignored here, whereas in Minecraft a scaring player who moves abruptly ends the
     * goal.
     */
    private final boolean canScare;
    protected Player player;

    public TemptGoal(PathfinderMob mob, double speedModifier, Predicate<ItemStack> items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.canScare = canScare;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        player = null;
        double best = RANGE * RANGE;
        for (Player candidate : mob.level().getEntitiesOfClass(Player.class, mob.getBoundingBox().inflate(RANGE))) {
            double distance = mob.distanceToSqr(candidate);
            if (candidate.isAlive() && !candidate.isSpectator() && distance <= best && shouldFollow(candidate)) {
                best = distance;
                player = candidate;
            }
        }
        return player != null;
    }

    private boolean shouldFollow(Player candidate) {
        return items.test(candidate.getMainHandItem()) || items.test(candidate.getOffhandItem());
    }

    @Override
    public void stop() {
        // No 100-tick calm-down follows, unlike Minecraft.
        player = null;
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (mob.distanceToSqr(player) < 6.25) {
            mob.getNavigation().stop();
        } else {
            mob.getNavigation().moveTo(player, speedModifier);
        }
    }
}
