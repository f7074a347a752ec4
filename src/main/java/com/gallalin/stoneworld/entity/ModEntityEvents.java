/*
 * Hooks entity joins on the Forge event bus and gives common animals, plus the brown bear, an
 * extra TrapTemptGoal. Each species is matched by its own instanceof test and gets an Ingredient
 * of its food items, speed 1.1 and priority 3. The tests are separate ifs, not else-ifs, so an
 * entity that is an instance of more than one listed class gets one goal for each match.
 */
package com.gallalin.stoneworld.entity;

import com.gallalin.stoneworld.entity.ai.TrapTemptGoal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered for both dists, so these goals are added wherever the mod runs, and on
 * every join of an entity, so each reload adds another goal.
 */
@Mod.EventBusSubscriber(modid = "stoneworld", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEntityEvents {
        @SubscribeEvent
        public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
                // The event covers every kind of entity, so most joins match none of the tests
                // below and leave without changes.
                Entity entity = event.getEntity();

                if (entity instanceof Pig pig) {
                        // An Ingredient matches a stack whose item is any of those listed. A new
                        // one is built for every join and not shared between entities.
                        Ingredient foods = Ingredient.of(Items.CARROT, Items.BEETROOT, Items.POTATO);
                        // Priority 3 matches the bear's TemptGoal from registerGoals, so these
                        // goals and the built-in ones compete at the same level.
                        pig.goalSelector.addGoal(3, new TrapTemptGoal(pig, 1.1D, foods));
                }
                if (entity instanceof Cow cow) {
                        Ingredient foods = Ingredient.of(Items.WHEAT);
                        cow.goalSelector.addGoal(3, new TrapTemptGoal(cow, 1.1D, foods));
                }
                if (entity instanceof Sheep sheep) {
                        Ingredient foods = Ingredient.of(Items.WHEAT);
                        sheep.goalSelector.addGoal(3, new TrapTemptGoal(sheep, 1.1D, foods));
                }
                if (entity instanceof Goat goat) {
                        Ingredient foods = Ingredient.of(Items.WHEAT);
                        goat.goalSelector.addGoal(3, new TrapTemptGoal(goat, 1.1D, foods));
                }
                if (entity instanceof Chicken chicken) {
                        // Chickens accept all four seed types, not just wheat seeds.
                        Ingredient foods = Ingredient.of(Items.WHEAT_SEEDS, Items.MELON_SEEDS, Items.PUMPKIN_SEEDS,
                                        Items.BEETROOT_SEEDS);
                        chicken.goalSelector.addGoal(3, new TrapTemptGoal(chicken, 1.1D, foods));
                }
                if (entity instanceof Rabbit rabbit) {
                        Ingredient foods = Ingredient.of(Items.CARROT, Items.GOLDEN_CARROT, Items.DANDELION);
                        rabbit.goalSelector.addGoal(3, new TrapTemptGoal(rabbit, 1.1D, foods));
                }
                if (entity instanceof Fox fox) {
                        Ingredient foods = Ingredient.of(Items.SWEET_BERRIES);
                        fox.goalSelector.addGoal(3, new TrapTemptGoal(fox, 1.1D, foods));
                }
                if (entity instanceof Cat cat) {
                        Ingredient foods = Ingredient.of(Items.COD, Items.SALMON);
                        cat.goalSelector.addGoal(3, new TrapTemptGoal(cat, 1.1D, foods));
                }
                if (entity instanceof Wolf wolf) {
                        Ingredient foods = Ingredient.of(Items.BONE);
                        // Wolves are tempted by bones, the item used to tame them.
                        wolf.goalSelector.addGoal(3, new TrapTemptGoal(wolf, 1.1D, foods));
                }
                if (entity instanceof Panda panda) {
                        Ingredient foods = Ingredient.of(Items.BAMBOO);
                        panda.goalSelector.addGoal(3, new TrapTemptGoal(panda, 1.1D, foods));
                }
                if (entity instanceof Turtle turtle) {
                        Ingredient foods = Ingredient.of(Items.KELP);
                        turtle.goalSelector.addGoal(3, new TrapTemptGoal(turtle, 1.1D, foods));
                }
                if (entity instanceof Horse horse) {
                        // The horse list holds both a single item and a block item. Either one in
                        // hand matches.
                        Ingredient foods = Ingredient.of(Items.GOLDEN_CARROT, Items.HAY_BLOCK);
                        horse.goalSelector.addGoal(3, new TrapTemptGoal(horse, 1.1D, foods));
                }
                if (entity instanceof Llama llama) {
                        Ingredient foods = Ingredient.of(Items.HAY_BLOCK);
                        llama.goalSelector.addGoal(3, new TrapTemptGoal(llama, 1.1D, foods));
                }

                if (entity instanceof BrownBearEntity bear) {
                        // These are the same three foods BrownBearEntity.isFood accepts, so the
                        // bear ends up with this goal and its own TemptGoal for the same items,
                        // both at priority 3.
                        Ingredient foods = Ingredient.of(Items.SALMON, Items.HONEYCOMB, Items.SWEET_BERRIES);
                        // The bear is matched by its own class, separately from the vanilla
                        // animals above.
                        bear.goalSelector.addGoal(3, new TrapTemptGoal(bear, 1.1D, foods));
                }
        }
}
