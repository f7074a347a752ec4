// Stand-in for Minecraft's net.minecraft.world.entity.npc.VillagerData: plain, written from the mod's calls.
package net.minecraft.world.entity.npc;

// A villager's profession and trade level; changes give a new value.
public class VillagerData {
    private final VillagerProfession profession;
    private final int level;

    public VillagerData(VillagerProfession profession, int level) {
        this.profession = profession;
        // Minecraft clamps levels below 1; this does not.
        this.level = level;
    }

    public VillagerProfession getProfession() {
        return profession;
    }

    public int getLevel() {
        return level;
    }

    public VillagerData setProfession(VillagerProfession profession) {
        return new VillagerData(profession, level);
    }

    public VillagerData setLevel(int level) {
        return new VillagerData(profession, level);
    }
}
