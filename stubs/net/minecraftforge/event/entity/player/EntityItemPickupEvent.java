// Stand-in for Forge's net.minecraftforge.event.entity.player.EntityItemPickupEvent: plain, written from the mod's calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

// Posted when a player is about to pick up an item entity; canceling leaves it on the ground.
public class EntityItemPickupEvent extends PlayerEvent {
    private final ItemEntity item;

    public EntityItemPickupEvent(Player player, ItemEntity item) {
        super(player);
        this.item = item;
    }

    public ItemEntity getItem() { return item; }
}
