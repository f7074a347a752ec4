// Stand-in for Minecraft's net.minecraft.world.entity.npc.AbstractVillager: plain, written from the mod's calls.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

// A mob that trades: it keeps its list of offers.
public abstract class AbstractVillager extends AgeableMob {
    protected MerchantOffers offers;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    public MerchantOffers getOffers() {
        // Stays empty; the game adds trades first.
        if (offers == null) {
            offers = new MerchantOffers();
        }
        return offers;
    }

    public void setOffers(MerchantOffers offers) {
        this.offers = offers;
    }
}
