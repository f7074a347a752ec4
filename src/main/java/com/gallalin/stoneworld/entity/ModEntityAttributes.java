/*
 * Gives the brown bear's entity type an attribute set on the mod event bus when entity attributes
 * are created. The set is the polar bear's, unchanged.
 */
package com.gallalin.stoneworld.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntityAttributes {
        @SubscribeEvent
        public static void registerEntityAttributes(EntityAttributeCreationEvent event) {
                AttributeSupplier.Builder brownBearAttributes = BrownBearEntity.createAttributes();
                // The raw cast gets round the event's generic bound on the entity type, and
                // build() turns the builder into the attribute set.
                event.put((EntityType) ModEntities.BROWN_BEAR.get(), brownBearAttributes.build());

                // Add more entities here when needed
        }
}
