// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingHurtEvent: plain, written from the mod's calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

// Posted before damage is applied; canceling prevents it.
public class LivingHurtEvent extends LivingEvent {
    private final DamageSource source;
    /**
     * This is fixed here, while Forge's event has setAmount to change it.
     */
    private final float amount;

    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.source = source;
        this.amount = amount;
    }

    public DamageSource getSource() { return source; }

    public float getAmount() { return amount; }
}
