// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities: plain, written from the mod's calls.
package net.minecraft.world.entity.player;

// What a player may do: creative players build instantly and take no damage.
public class Abilities {
    public boolean invulnerable;
    public boolean instabuild;
}
