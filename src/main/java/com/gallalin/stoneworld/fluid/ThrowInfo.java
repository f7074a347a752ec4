/*
 * Describes how each thrown fluid acts on what it hits, holding per constant an impact damage, a
 * damage type key, status effects and string tags. applyEffectToEntity reads these in a fixed
 * order: damage first, then listed effects, then tag-driven reactions ("acid", "water",
 * "flammable", "base"). applyEffectToBlock reacts by tag and singles out two constants by
 * identity. getWithName maps a constant name, in any letter case, to a fluid.
 */
package com.gallalin.stoneworld.fluid;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.VillagerStatueBlock;
import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.damage.ModDamageTypes;
import com.gallalin.stoneworld.effect.HiddenEffectInstance;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.util.EffectHelper;
import com.gallalin.stoneworld.util.ParticleHelper;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public enum ThrowInfo {

    /** Simple liquids. */
    WATER(List.of("water")),
    DISTILLED_WATER(List.of("water")),
    FILTERED_WATER(List.of("water")),
    CARBONATED_WATER(List.of("water")),
    ETHANOL(List.of("flammable")),
    WHISKEY(List.of("flammable")),
    PLANT_OIL(List.of("flammable")),
    ETHYL_ACETATE(List.of("flammable")),
    LACQUER(List.of("flammable")),
    AMMONIA(List.of("base")),
    AMINE_SOLUTION(List.of("base")),

    /** Mixed liquids. */
    ANILINE(
            1.5f,
            ModDamageTypes.TOXIC,
            List.of(
                    new MobEffectInstance(MobEffects.POISON, 200)
            ),
            List.of("flammable", "base")
    ),
    MORTAR(
            List.of(
                    new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200)
            ),
            List.of("base")
    ),

    /** Acids. */
    NITRIC_ACID(
            1.5f,
            ModDamageTypes.ACID,
            List.of(
                    new MobEffectInstance(MobEffects.POISON, 200)
            ),
            List.of("acid")
    ),
    SODIUM_HYDROXIDE(
            1.5f,
            ModDamageTypes.ACID,
            List.of(),
            List.of("base")
    ),
    REVIVAL_FLUID(
            2f,
            ModDamageTypes.ACID,
            List.of(
                    new MobEffectInstance(MobEffects.POISON, 200)
            ),
            List.of("acid", "flammable")
    ),
    SULFURIC_ACID(
            2f,
            ModDamageTypes.ACID,
            Gas.HYDROGEN_SULFIDE.getMobEffects(),
            List.of("acid")
    ),
    HYDROCHLORIC_ACID(
            1.25f,
            ModDamageTypes.ACID,
            Gas.HYDROGEN_CHLORIDE.getMobEffects(),
            List.of("acid")
    ),
    CHLOROSULFURIC_ACID(
            3f,
            ModDamageTypes.ACID,
            Gas.HYDROGEN_CHLORIDE.getMobEffects(),
            List.of("acid")
    );

    private final float damage;
    /**
     * Null for constants built by the two shorter constructors; only read when damage is above
     * zero.
     */
    private final ResourceKey<DamageType> damageSource;
    private final List<MobEffectInstance> effects;
    /**
     * Free-form strings checked by exact match in hasTag; a fluid can carry several, such as
     * ANILINE with "flammable" and "base".
     */
    private final List<String> tags;

    /**
     * Constructor of a fluid that has no damage or special effects.
     */
    ThrowInfo(
            List<String> tags
    ) {
        // Zero damage and a null damage type, so applyEffectToEntity skips the damage step for
        // these fluids.
        this(
                0,
                null,
                List.of(),
                tags
        );
    }

    /**
     * Constructor of a fluid that can give status effects.
     */
    ThrowInfo(
            List<MobEffectInstance> effects,
            List<String> tags
    ) {
        this(
                0,
                null,
                effects,
                tags
        );
    }

    /**
     * Constructor of a fluid.
     * @param damage The initial damage dealt on impact
     * @param damageSource The type of damage
     * @param effects The status effects awarded to the target. Does not include acid effects
     * @param tags Inclusive tagging
     */
    ThrowInfo(
            float damage,
            ResourceKey<DamageType> damageSource,
            List<MobEffectInstance> effects,
            List<String> tags
    ) {
        this.damage = damage;
        this.damageSource = damageSource;
        this.effects = effects;
        this.tags = tags;
    }

    public boolean hasTag(String tag) {
        return this.tags.contains(tag);
    }

    public float getDamage() { return damage; }

    public ResourceKey<DamageType> getDamageSource() { return damageSource; }

    /**
     * Returns the status effect instances applied by this fluid.
     */
    public List<MobEffectInstance> getEffects() {
        return EffectHelper.getNewInstance(effects);
    }

    /*
     * Shows whether this fluid applies any status effects.
     */
    public boolean hasEffects() {
        return !effects.isEmpty();
    }

    /*
     * Tries to return a ThrowInfo with a matching name.
     */
    public static ThrowInfo getWithName(String name) {
        try {
            // Upper-cases with the root locale so lookups do not depend on the default locale,
            // e.g. "sulfuric_acid" finds SULFURIC_ACID; only IllegalArgumentException is caught,
            // so a null name still throws.
            return ThrowInfo.valueOf(name.toUpperCase(Locale.ROOT));
        }
        catch (IllegalArgumentException e) {
            // Unknown names give null, so callers must check the result.
            return null;
        }
    }

    /**
     * Applies the effect of this fluid to an entity.
     */
    public void applyEffectToEntity(LivingEntity target) {
        Level level = target.level();
        // Zero-damage fluids never reach ModDamageTypes.fromKey, which keeps their null damage
        // type from being used.
        if (getDamage() > 0) {
            DamageSource source = ModDamageTypes.fromKey(level, getDamageSource());
            target.hurt(source, getDamage());
            SoundHelper.playDamageSound(target, source);
        }
        if (hasEffects()) {
            for (MobEffectInstance effect : getEffects()) target.addEffect(effect);
        }
        if (hasTag("acid")) {
            // The acid level is the impact damage cut to an int: 1.25f and 1.5f give 1, 2f gives
            // 2, 3f gives 3. SODIUM_HYDROXIDE deals acid damage but has no acid tag, so it gets no
            // acid effect.
            target.addEffect(new HiddenEffectInstance(ModEffects.ACID.getHolder().get(), Stoneworld.SEC * 10, (int)getDamage()));
        }
        if (hasTag("water")) {
            target.clearFire();
            target.addEffect(new HiddenEffectInstance(ModEffects.WET.getHolder().get(), Stoneworld.MIN, 0));
        }
        if (hasTag("flammable")) {
            // Doubles the burn time left rather than igniting: a target with 0 fire ticks stays at
            // 0, while one with 100 goes to 200.
            target.setRemainingFireTicks(target.getRemainingFireTicks() * 2);
        }

        // Bases neutralize an active acid effect
        if (target.hasEffect(ModEffects.ACID.getHolder().get()) && hasTag("base")) {
            target.removeEffect(ModEffects.ACID.getHolder().get());
            SoundHelper.playBufferedSound(SoundEvents.FIRE_EXTINGUISH);
        }
    }

    /**
     * Applies the effect of this fluid to a block.
     */
    public void applyEffectToBlock(Level level, BlockPos pos) {
        // The state is read once, so every check below sees the block as it was when hit, even if
        // an earlier step changed it.
        BlockState state = level.getBlockState(pos);
        if (hasTag("water")) tryExtinguish(level, pos, state);
        if (hasTag("flammable")) expandFlames(level, pos, state);
        // Identity check on the constant, not a tag: only chlorosulfuric acid landing on a water
        // block explodes, with radius 2.5 and mob-style block interaction.
        if (this.equals(CHLOROSULFURIC_ACID) && state.getBlock() == Blocks.WATER) {
            causeExplosion(level, pos, 2.5f, Level.ExplosionInteraction.MOB);
        }
        if (this.equals(REVIVAL_FLUID) && state.getBlock() == ModBlocks.VILLAGER_STATUE.get()) {
            VillagerStatueBlock.curePetricfication(level, pos);
        }
    }

    /**
     * Causes an explosion in this level at this position. May destroy blocks, depending on the ExplosionInteraction.
     */
    private void causeExplosion(Level level, BlockPos pos, float radius, Level.ExplosionInteraction type) {
        // No source entity, and placed at the block's integer corner coordinates rather than its
        // middle.
        level.explode(null, pos.getX(), pos.getY(), pos.getZ(), radius, type);
    }

    /**
     * Lets fire naturally expand when hit by flammables.
     */
    private void expandFlames(Level level, BlockPos pos, BlockState state) {
        // Only acts when the hit block is fire; each of the four horizontal neighbours that is air
        // becomes fire, while blocks above, below or on non-air sides are left alone.
        if (state.getBlock() == Blocks.FIRE) for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (level.getBlockState(pos.relative(direction)).isAir()) {
                // Flag 3 both notifies neighbours and sends the change to clients.
                level.setBlock(pos.relative(direction), Blocks.FIRE.defaultBlockState(), 3);
            }
        }
    }

    /**
     * Attempts to extinguish a fire or turn off an ignitable block.
     */
    private void tryExtinguish(Level level, BlockPos pos, BlockState state) {
        if (state.getBlock() == Blocks.FIRE) {
            level.removeBlock(pos, false);
            SoundHelper.playBufferedSound(SoundEvents.FIRE_EXTINGUISH);
            ParticleHelper.spawnSteamParticles(level, pos, 5, -0.5f);
        }
        else if (state.getBlock() instanceof IgnitableBlock ignitableBlock) {
            ignitableBlock.turnOff(level, pos, state, true);
        }
    }
}
