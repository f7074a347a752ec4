// Stand-in for Minecraft's net.minecraft.world.item.WrittenBookItem: plain, written from the mod's calls.
package net.minecraft.world.item;

public class WrittenBookItem extends Item {
    public WrittenBookItem(Properties properties) {
        super(properties);
    }
}
