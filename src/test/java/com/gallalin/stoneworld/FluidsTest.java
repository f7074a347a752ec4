/*
 * Tests vessels and fluids through player actions. Items implementing FluidStorageItem are filled
 * from pots and world water, then poured, drunk, thrown, eaten or saved, and the player milks
 * animals and drinks from water directly. The helpers make full item stacks, read an item's
 * FluidStorage, place a pot block preset with a fluid, and aim the player straight down at a stone
 * block at FLOOR. The tests then check fluid amounts, ThirstRule values, effects, block states and
 * nearby entities after runTicks. There is no shared setup method; each test places the blocks it
 * needs.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.blockentity.PotBlockEntity;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.entity.ThrownBottleEntity;
import com.gallalin.stoneworld.events.DrinkHandler;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluidTypes;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.fluid.ModWorldFluids;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.nutrition.DrinkInfo;
import com.gallalin.stoneworld.rules.ThirstRule;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/**
 * Jobs C1-C8: vessels, drinking, throwing, soups, milking, world fluids, fluid storage.
 */
class FluidsTest extends HostTestBase {
    /**
     * Directly under the origin. Tests put water or other blocks at BlockPos.ZERO, on top of it.
     */
    private static final BlockPos FLOOR = new BlockPos(0, -1, 0);

    /**
     * The cast requires the item to implement FluidStorageItem. fillCompleteWith fills the stack
     * with the given fluid.
     */
    private ItemStack filled(RegistryObject<Item> item, ModFluids fluid) {
        ItemStack stack = new ItemStack(item.get());
        ((FluidStorageItem) stack.getItem()).fillCompleteWith(stack, fluid.get());
        return stack;
    }

    private FluidStorage contents(ItemStack stack) {
        return ((FluidStorageItem) stack.getItem()).getFluidStorage(stack);
    }

    /**
     * Places the block straight into the world and then fills its block entity's storage. The cast
     * requires the pot block to create a PotBlockEntity.
     */
    private PotBlockEntity pot(BlockPos pos, ModFluids fluid, int amount) {
        place(pos, ModBlocks.POT_BLOCK.get().defaultBlockState());
        PotBlockEntity pot = (PotBlockEntity) level.getBlockEntity(pos);
        pot.getFluidStorage(null).fill(new ModFluidStack(fluid.get(), amount));
        return pot;
    }

    /** The player looks straight down at the floor block under its feet. */
    private void lookDown() {
        place(FLOOR, Blocks.STONE.defaultBlockState());
        // A pitch of 90 degrees points the view straight down at FLOOR.
        player.setXRot(90.0F);
    }

    @Test
    void c1VesselFillsFromTankAndWaterAndPours() {
        PotBlockEntity pot = pot(new BlockPos(2, 0, 0), ModFluids.WATER, 1000);
        ItemStack bottle = new ItemStack(ModItems.GLASS_BOTTLE.get());
        useOn(new BlockPos(2, 0, 0), bottle);
        assertTrue(contents(bottle).getFluidStack().is(ModFluids.WATER.get()));
        // The pot drops from 1000 to 700, so one bottle takes 300. Pouring it back restores 1000.
        assertEquals(700, pot.getFluidStorage(null).getAmount());
        useOn(new BlockPos(2, 0, 0), bottle);
        assertTrue(contents(bottle).isEmpty());
        assertEquals(1000, pot.getFluidStorage(null).getAmount());

        lookDown();
        place(BlockPos.ZERO, Blocks.WATER.defaultBlockState());
        ItemStack bucket = new ItemStack(ModItems.WOOD_BUCKET.get());
        useOn(FLOOR, bucket);
        // The bucket takes a full 1000 from the water source at ZERO and leaves air. Used again,
        // it puts the water block back.
        assertEquals(1000, contents(bucket).getAmount());
        assertTrue(level.getBlockState(BlockPos.ZERO).isAir());
        useOn(FLOOR, bucket);
        assertTrue(contents(bucket).isEmpty());
        assertEquals(Blocks.WATER, level.getBlockState(BlockPos.ZERO).getBlock());
    }

    @Test
    void vesselsRefuseWhatDoesNotFit() {
        pot(new BlockPos(2, 0, 0), ModFluids.WATER, 4000);
        ItemStack bottle = filled(ModItems.GLASS_BOTTLE, ModFluids.WATER);
        // The pot already holds 4000, and the full bottle is refused with FAIL.
        assertEquals(InteractionResult.FAIL, useOn(new BlockPos(2, 0, 0), bottle));
        lookDown();
        // Pouring onto the floor with air above also fails, and the bottle keeps its fluid.
        assertEquals(InteractionResult.FAIL, useOn(FLOOR, bottle));
        assertFalse(contents(bottle).isEmpty());
        assertTrue(level.getBlockState(BlockPos.ZERO).isAir());

        place(BlockPos.ZERO, Blocks.WATER.defaultBlockState());
        ItemStack bowl = new ItemStack(ModItems.BOWL.get());
        useOn(FLOOR, bowl);
        // A bowl takes nothing from a water source; the block is still water afterwards.
        assertTrue(contents(bowl).isEmpty());
        assertEquals(Blocks.WATER, level.getBlockState(BlockPos.ZERO).getBlock());
        // Lacquer cannot be drunk, so use fails and no item use begins.
        assertEquals(InteractionResult.FAIL, use(filled(ModItems.GLASS_BOTTLE, ModFluids.LACQUER)));
        assertFalse(player.isUsingItem());
    }

    @Test
    void c2DrinkingABottleQuenchesAndEmptiesIt() {
        ThirstRule.forceEmpty(player);
        ItemStack bottle = filled(ModItems.GLASS_BOTTLE, ModFluids.APPLE_JUICE);
        use(bottle);
        // Drinking finishes over the 32 ticks waited here.
        runTicks(32);
        assertTrue(ThirstRule.get(player.getUUID()) > 0);
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        assertTrue(contents(player.getMainHandItem()).isEmpty());
    }

    @Test
    void drinkEffectsApplyByTheirChance() {
        int hungry = 0;
        // Each round, removeEffect both reports whether hunger was applied and clears it, so every
        // drink is counted on its own.
        for (int i = 0; i < 200; i++) {
            DrinkHandler.drink(player, DrinkInfo.WATER);
            if (player.removeEffect(MobEffects.HUNGER)) hungry++;
        }
        // Water gives hunger 60% of the time, which is about 120 of 200 drinks. The accepted range
        // of 80 to 160 allows for chance.
        assertTrue(hungry > 80 && hungry < 160, "hunger 60%: " + hungry);
    }

    @Test
    void c3CrouchingDrinksWaterAboveWithACooldown() {
        runTicks(60);
        place(FLOOR, Blocks.STONE.defaultBlockState());
        place(BlockPos.ZERO, Blocks.WATER.defaultBlockState());
        ThirstRule.forceEmpty(player);
        player.setShiftKeyDown(true);
        useOn(FLOOR, ItemStack.EMPTY);
        int afterOne = ThirstRule.get(player.getUUID());
        assertTrue(afterOne > 0);
        // A second crouched use straight after the first leaves thirst unchanged, so the first use
        // started a cooldown.
        useOn(FLOOR, ItemStack.EMPTY);
        assertEquals(afterOne, ThirstRule.get(player.getUUID()));
    }

    @Test
    void drinkingAndMilkingNeedTheirSource() {
        runTicks(1200);
        place(FLOOR, Blocks.STONE.defaultBlockState());
        ThirstRule.forceEmpty(player);
        player.setShiftKeyDown(true);
        // Crouching with no water above FLOOR gives nothing. Water is then placed but the player
        // is not crouching, so thirst stays at 0.
        useOn(FLOOR, ItemStack.EMPTY);
        player.setShiftKeyDown(false);
        place(BlockPos.ZERO, Blocks.WATER.defaultBlockState());
        useOn(FLOOR, ItemStack.EMPTY);
        assertEquals(0, ThirstRule.get(player.getUUID()));

        Villager villager = EntityType.VILLAGER.create(level);
        ItemStack bucket = new ItemStack(ModItems.WOOD_BUCKET.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, bucket);
        // The villager is created but never added to the level. Interacting with it leaves the
        // empty bucket empty.
        player.interactOn(villager, InteractionHand.MAIN_HAND);
        assertTrue(contents(bucket).isEmpty());
        ItemStack water = filled(ModItems.WOOD_BUCKET, ModFluids.WATER);
        player.setItemInHand(InteractionHand.MAIN_HAND, water);
        // A bucket already full of water is not milked by the cow, so it keeps its water.
        player.interactOn(EntityType.COW.create(level), InteractionHand.MAIN_HAND);
        assertTrue(contents(water).getFluidStack().is(ModFluids.WATER.get()));
    }

    @Test
    void c4ThrownWaterBottlePutsOutFireAndWets() {
        lookDown();
        BlockPos campfire = new BlockPos(1, 0, 0);
        place(campfire, ModBlocks.CUSTOM_CAMPFIRE.get().defaultBlockState().setValue(IgnitableBlock.LIT, true));
        player.setRemainingFireTicks(100);
        player.setShiftKeyDown(true);
        // Sneaking makes use throw the bottle, not drink it: the hand empties and one
        // ThrownBottleEntity appears near the player.
        use(filled(ModItems.GLASS_BOTTLE, ModFluids.WATER));
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(1, level.getEntitiesOfClass(ThrownBottleEntity.class, player.getBoundingBox().inflate(2)).size());
        runTicks(5);
        // Five ticks later the splash has put out the campfire at (1, 0, 0) and the player's fire,
        // and has left the player wet.
        assertFalse(level.getBlockState(campfire).getValue(IgnitableBlock.LIT));
        assertFalse(player.isOnFire());
        assertTrue(player.hasEffect(ModEffects.WET.getHolder().get()));
    }

    @Test
    void thrownFluidsSpreadFireCureStatuesAndAcidIsNeutralized() {
        lookDown();
        player.setShiftKeyDown(true);
        place(new BlockPos(1, 0, 0), Blocks.FIRE.defaultBlockState());
        use(filled(ModItems.GLASS_BOTTLE, ModFluids.LACQUER));
        runTicks(5);
        // Thrown lacquer near the fire at (1, 0, 0) spreads fire to (2, 0, 0).
        assertEquals(Blocks.FIRE, level.getBlockState(new BlockPos(2, 0, 0)).getBlock());

        BlockPos statue = new BlockPos(1, 0, 1);
        place(statue, ModBlocks.VILLAGER_STATUE.get().defaultBlockState());
        float health = player.getHealth();
        use(filled(ModItems.GLASS_BOTTLE, ModFluids.REVIVAL_FLUID));
        runTicks(5);
        // Revival fluid turns the statue into a single villager. The same splash also hurts the
        // player and gives acid and poison.
        assertFalse(level.getBlockState(statue).is(ModBlocks.VILLAGER_STATUE.get()));
        assertEquals(1, level.getEntitiesOfClass(Villager.class, player.getBoundingBox().inflate(3)).size());
        assertTrue(player.getHealth() < health);
        assertTrue(player.hasEffect(ModEffects.ACID.getHolder().get()));
        assertTrue(player.hasEffect(MobEffects.POISON));

        use(filled(ModItems.GLASS_BOTTLE, ModFluids.AMMONIA));
        runTicks(5);
        // Thrown ammonia removes the acid effect.
        assertFalse(player.hasEffect(ModEffects.ACID.getHolder().get()));
    }

    @Test
    void c5SoupIsEatenAndABowlSiftsGravelUnderWater() {
        player.getFoodData().setFoodLevel(5);
        ItemStack bowl = filled(ModItems.BOWL, ModFluids.MUSHROOM_SOUP);
        use(bowl);
        runTicks(32);
        // Eating the soup over 32 ticks raises the food level above 5 and leaves an empty bowl in
        // the hand.
        assertTrue(player.getFoodData().getFoodLevel() > 5);
        assertTrue(contents(player.getMainHandItem()).isEmpty());

        place(FLOOR, Blocks.STONE.defaultBlockState());
        place(BlockPos.ZERO, Blocks.WATER.defaultBlockState());
        place(new BlockPos(1, -1, 0), Blocks.GRAVEL.defaultBlockState());
        ItemStack emptied = player.getMainHandItem();
        useOn(FLOOR, emptied);
        // Using the emptied bowl on the floor, with water above and gravel beside it, adds 1
        // damage.
        assertEquals(1, emptied.getDamageValue());
    }

    @Test
    void c6MilkingAnAnimalFillsAnEmptyVesselOncePerMinute() {
        Cow cow = EntityType.COW.create(level);
        cow.setPos(1.5, 0, 0.5);
        level.addFreshEntity(cow);
        // 1200 ticks is one minute at 20 ticks per second.
        runTicks(1200);
        ItemStack bucket = new ItemStack(ModItems.WOOD_BUCKET.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, bucket);
        player.interactOn(cow, InteractionHand.MAIN_HAND);
        assertTrue(contents(player.getMainHandItem()).getFluidStack().is(ModFluids.MILK.get()));

        ItemStack second = new ItemStack(ModItems.WOOD_BUCKET.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, second);
        player.interactOn(cow, InteractionHand.MAIN_HAND);
        // Right after the first milking, a second empty bucket gets nothing from the same cow.
        assertTrue(contents(second).isEmpty());
    }

    @Test
    void c7AcidHurtsAndBurnsItemsAndHotspringWaterWarms() {
        Cow cow = EntityType.COW.create(level);
        cow.setPos(3.5, 0, 0.5);
        level.addFreshEntity(cow);
        ItemEntity item = new ItemEntity(level, 5.5, 0.2, 0.5, new ItemStack(Items.STICK));
        level.addFreshEntity(item);
        // The cow and the stick stand inside the two acid blocks. Hotspring water goes at the
        // origin.
        place(new BlockPos(3, 0, 0), ModBlocks.SULFURIC_ACID_BLOCK.get().defaultBlockState());
        place(new BlockPos(5, 0, 0), ModBlocks.SULFURIC_ACID_BLOCK.get().defaultBlockState());
        place(BlockPos.ZERO, ModBlocks.HOTSPRING_WATER_BLOCK.get().defaultBlockState());
        float health = cow.getHealth();
        runTicks(1);
        assertTrue(cow.getHealth() < health);
        assertTrue(item.isOnFire());
        assertTrue(player.hasEffect(ModEffects.WARM.getHolder().get()));
        assertEquals(ModFluidTypes.SULFURIC_ACID_TYPE.get(), ModWorldFluids.SULFURIC_ACID.get().getFluidType());
        // Also checks that the world fluid reports the acid fluid type and that the flowing
        // hotspring fluid is registered under its name.
        assertEquals(ModWorldFluids.FLOWING_HOTSPRING_WATER.get(),
                ForgeRegistries.FLUIDS.getValue(ResourceLocation.fromNamespaceAndPath("stoneworld", "flowing_hotspring_water")));
    }

    @Test
    void c8FluidsSaveWithBlocksAndItemsAndLoadBack() {
        PotBlockEntity pot = pot(new BlockPos(2, 0, 0), ModFluids.GRAPE_JUICE, 250);
        // Adds a data entry so the round trip also has to carry the fluid's data list, not only
        // its kind and amount.
        pot.getFluidStorage(null).getFluidStack().getData().add("salted");
        CompoundTag saved = pot.saveWithoutMetadata(level.registryAccess());
        BlockState state = level.getBlockState(new BlockPos(2, 0, 0));
        // A fresh block entity with clay material reads the saved tag back in. It must match both
        // the text form and the data list.
        PotBlockEntity loaded = new PotBlockEntity(new BlockPos(2, 0, 0), state, VesselMaterial.CLAY);
        loaded.loadWithComponents(saved, level.registryAccess());
        assertEquals("250mB of Grape Juice", loaded.getFluidStorage(null).getFluidStack().toString());
        assertEquals(List.of("salted"), loaded.getFluidStorage(null).getFluidStack().getData());

        ItemStack bottle = filled(ModItems.GLASS_BOTTLE, ModFluids.WINE);
        // The bottle is saved and parsed back. orElseThrow fails the test if parsing gives
        // nothing.
        ItemStack back = ItemStack.parse(level.registryAccess(), bottle.save(level.registryAccess())).orElseThrow();
        assertTrue(contents(back).getFluidStack().is(ModFluids.WINE.get()));
    }
}
