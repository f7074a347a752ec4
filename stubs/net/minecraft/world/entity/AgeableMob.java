// Stand-in for Minecraft's net.minecraft.world.entity.AgeableMob: plain, written from the mod's calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

// A mob with an age: negative while a baby, counting up to grown.
public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isBaby() {
        return age < 0;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (age < 0) {
            age++;
        } else if (age > 0) {
            age--;
        }
    }
}
