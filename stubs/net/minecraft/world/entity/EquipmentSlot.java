// Stand-in for Minecraft's net.minecraft.world.entity.EquipmentSlot: plain, written from the mod's calls.
package net.minecraft.world.entity;

// Hand slots index 0-1; armor slots index 0-3 from the feet up, as in the inventory's armor list.
public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0, "mainhand"),
    OFFHAND(Type.HAND, 1, "offhand"),
    FEET(Type.ARMOR, 0, "feet"),
    LEGS(Type.ARMOR, 1, "legs"),
    CHEST(Type.ARMOR, 2, "chest"),
    HEAD(Type.ARMOR, 3, "head");

    private final Type type;
    private final int index;
    private final String name;

    EquipmentSlot(Type type, int index, String name) {
        this.type = type;
        this.index = index;
        this.name = name;
    }

    public Type getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isArmor() {
        return type == Type.ARMOR;
    }

    public enum Type {
        HAND,
        ARMOR
    }
}
