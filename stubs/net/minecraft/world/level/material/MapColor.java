// Stand-in for Minecraft's net.minecraft.world.level.material.MapColor: plain, written from the mod's calls.
package net.minecraft.world.level.material;

// A block's colour on maps: an id and an RGB colour (plain colours matching the names).
public class MapColor {
    /**
     * The ids here are this stub's own run from 0 to 17, whereas Minecraft numbers them otherwise:
     * for example, METAL is 6, STONE 11 and WATER 12.
     */
    public static final MapColor NONE = new MapColor(0, 0x000000);
    public static final MapColor GRASS = new MapColor(1, 0x7CBD3B);
    public static final MapColor SAND = new MapColor(2, 0xE2D6A4);
    public static final MapColor METAL = new MapColor(3, 0xA8A8A8);
    public static final MapColor QUARTZ = new MapColor(4, 0xF0ECE4);
    public static final MapColor WOOD = new MapColor(5, 0x8B6B3E);
    public static final MapColor COLOR_RED = new MapColor(6, 0xB02E26);
    public static final MapColor COLOR_YELLOW = new MapColor(7, 0xE5D23A);
    public static final MapColor COLOR_LIGHT_BLUE = new MapColor(8, 0x6CA6E0);
    public static final MapColor COLOR_GRAY = new MapColor(9, 0x555555);
    public static final MapColor COLOR_BROWN = new MapColor(10, 0x6B4A2B);
    public static final MapColor TERRACOTTA_ORANGE = new MapColor(11, 0xA15426);
    public static final MapColor TERRACOTTA_BROWN = new MapColor(12, 0x4F3424);
    public static final MapColor STONE = new MapColor(13, 0x7A7A7A);
    public static final MapColor DIRT = new MapColor(14, 0x8D6242);
    public static final MapColor PLANT = new MapColor(15, 0x2E7D1F);
    public static final MapColor FIRE = new MapColor(16, 0xFF4500);
    public static final MapColor WATER = new MapColor(17, 0x3F5FD8);

    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
