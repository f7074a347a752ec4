/*
 * Deferred register for the mod's armor materials in the stoneworld namespace; it must be attached
 * to the mod event bus, as the mod constructor does, before the registry objects resolve. Each
 * supplier returns the shared INSTANCE of its material class, and each id becomes the registry
 * path.
 */
package com.gallalin.stoneworld.armor;

import com.gallalin.stoneworld.Stoneworld;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModArmorMaterials {

  public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS = DeferredRegister.create(Registries.ARMOR_MATERIAL, Stoneworld.MOD_ID);

  public static final RegistryObject<ArmorMaterial> AIR = ARMOR_MATERIALS.register("air", () -> AirArmorMaterial.INSTANCE);
  public static final RegistryObject<ArmorMaterial> GRASS = ARMOR_MATERIALS.register("grass", () -> GrassArmorMaterial.INSTANCE);
  public static final RegistryObject<ArmorMaterial> FUR = ARMOR_MATERIALS.register("fur", () -> FurArmorMaterial.INSTANCE);
  public static final RegistryObject<ArmorMaterial> GLASS = ARMOR_MATERIALS.register("glass", () -> GlassArmorMaterial.INSTANCE);
  public static final RegistryObject<ArmorMaterial> GASMASK = ARMOR_MATERIALS.register("gasmask", () -> GasMaskMaterial.INSTANCE);
}
