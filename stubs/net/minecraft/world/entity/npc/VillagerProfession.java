// Stand-in for Minecraft's net.minecraft.world.entity.npc.VillagerProfession: plain, written from the mod's calls.
package net.minecraft.world.entity.npc;

/**
 * Only a name is kept here, while Minecraft's profession record also carries job-site predicates,
 * requested items and a work sound.
 */
public record VillagerProfession(String name) {
    public static final VillagerProfession NONE = new VillagerProfession("none");
    public static final VillagerProfession ARMORER = new VillagerProfession("armorer");
    public static final VillagerProfession BUTCHER = new VillagerProfession("butcher");
    public static final VillagerProfession CARTOGRAPHER = new VillagerProfession("cartographer");
    public static final VillagerProfession CLERIC = new VillagerProfession("cleric");
    public static final VillagerProfession FARMER = new VillagerProfession("farmer");
    public static final VillagerProfession FISHERMAN = new VillagerProfession("fisherman");
    public static final VillagerProfession FLETCHER = new VillagerProfession("fletcher");
    public static final VillagerProfession LEATHERWORKER = new VillagerProfession("leatherworker");
    public static final VillagerProfession LIBRARIAN = new VillagerProfession("librarian");
    public static final VillagerProfession MASON = new VillagerProfession("mason");
    public static final VillagerProfession SHEPHERD = new VillagerProfession("shepherd");
    public static final VillagerProfession TOOLSMITH = new VillagerProfession("toolsmith");
    public static final VillagerProfession WEAPONSMITH = new VillagerProfession("weaponsmith");

    @Override
    public String toString() {
        return name;
    }
}
