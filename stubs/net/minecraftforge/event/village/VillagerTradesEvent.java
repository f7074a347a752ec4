// Stand-in for Forge's net.minecraftforge.event.village.VillagerTradesEvent: plain, written from the mod's calls.
package net.minecraftforge.event.village;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.eventbus.api.Event;

// Posted once per villager profession when the trade tables are built.
public class VillagerTradesEvent extends Event {
    private final VillagerProfession type;

    public VillagerTradesEvent(VillagerProfession type) {
        this.type = type;
    }

    public VillagerProfession getType() { return type; }
}
