// Stand-in for Minecraft's net.minecraft.world.item.BoneMealItem: plain, written from the mod's calls.
package net.minecraft.world.item;

/**
 * Using it on a block only passes in this stub; the game's bone meal grows crops.
 */
public class BoneMealItem extends Item {
    public BoneMealItem(Properties properties) {
        super(properties);
    }
}
