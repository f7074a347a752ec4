// Stand-in for Minecraft's net.minecraft.util.Mth: plain, written from the mod's calls.
package net.minecraft.util;

public class Mth {
    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
