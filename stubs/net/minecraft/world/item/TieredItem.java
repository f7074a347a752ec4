// Stand-in for Minecraft's net.minecraft.world.item.TieredItem: plain, written from the mod's calls.
package net.minecraft.world.item;

// An item made of a tool tier, with the tier's uses as its durability.
public class TieredItem extends Item {
    private final Tier tier;

    /**
     * Unlike the real class, the item does not use the tier's repair ingredient or enchantability.
     */
    public TieredItem(Tier tier, Properties properties) {
        super(properties.durability(tier.getUses()));
        this.tier = tier;
    }

    public Tier getTier() {
        return tier;
    }
}
