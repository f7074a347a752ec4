// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation: plain, written from the mod's calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// Walks the mob in a straight line to the goal, speed x its movement speed blocks a tick; there is
// no path finding around blocks.
public class PathNavigation {
    private static final double ARRIVED = 0.5;
    protected final Mob mob;
    protected final Level level;
    private Vec3 goal;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * Always true here, even for unreachable goals; the game's moveTo returns false when no path
     * is found.
     */
    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.goal = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
    }

    public boolean isDone() {
        return goal == null;
    }

    public void stop() {
        goal = null;
    }

    public void tick() {
        if (goal == null) {
            return;
        }
        Vec3 offset = goal.subtract(mob.position());
        double distance = offset.length();
        if (distance <= ARRIVED) {
            goal = null;
            return;
        }
        double step = Math.min(distance, speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
        Vec3 next = mob.position().add(offset.scale(step / distance));
        mob.setYRot((float) Math.toDegrees(Math.atan2(-offset.x, offset.z)));
        mob.setPos(next.x, next.y, next.z);
    }
}
