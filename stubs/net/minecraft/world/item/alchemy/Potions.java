// Stand-in for Minecraft's net.minecraft.world.item.alchemy.Potions: plain, the potions the mod's data names, registered as minecraft:<id>.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Potions {
    public static final Holder<Potion> POISON = Registry.registerForHolder(BuiltInRegistries.POTION, ResourceLocation.withDefaultNamespace("poison"), new Potion());
}
