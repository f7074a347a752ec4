/*
 * Tests crafting through real menu clicks: JSON fluid recipes and property recipes in the 2×2
 * inventory grid and the 3×3 crafting table, tool damage and repair, recipe-book unlocks, leather
 * enchantments and vanilla recipe removal. It also runs the dev-mode generators in a separate JVM
 * and compares the written recipes to the shipped resources. craft drives every menu the same way.
 * place drops carried stacks into slots 1, 2, … in order, then a PICKUP click on result slot 0
 * moves the result to the cursor, which craft hands back and clears. What stays in the grid slots
 * afterwards is the remainder, which tests read through getSlot. Tests that set the client level
 * to null check that server-side crafting does not depend on a client world.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.blockentity.PotBlockEntity;
import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.enchantments.ModEnchantments;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs N1-N4 and N6: the mod's crafting recipes from JSON in the crafting grid, recipe-book
 * unlocks, leatherworking, vanilla recipe removal and the dev generators.
 */
class CraftingTest extends HostTestBase {

    @Test
    void n1GridCraftsFluidRecipeFromJson() {
        // In the player's inventory menu, slot 0 is the result and slots 1 to 4 are the 2×2 grid.
        AbstractContainerMenu grid = player.inventoryMenu;
        ItemStack hide = craft(grid, new ItemStack(ModItems.DRIED_HIDE.get()), filled(ModFluids.TANNIN));
        assertTrue(hide.is(ModItems.TANNED_HIDE.get()));
        // The dried hide is used up, while the test tube stays in slot 2, emptied of its tannin.
        assertTrue(grid.getSlot(1).getItem().isEmpty());
        ItemStack tube = grid.getSlot(2).getItem();
        assertTrue(tube.is(ModItems.GLASS_TEST_TUBE.get()));
        assertFalse(((FluidStorageItem) tube.getItem()).isFilled(tube));
    }

    @Test
    void fluidCraftingNeedsTheNamedFluidAndCopiesInputWhenResultIsBlank() {
        AbstractContainerMenu grid = player.inventoryMenu;
        // Carrot with water matches no recipe; the fluid must be the one the recipe names.
        assertTrue(craft(grid, new ItemStack(Items.CARROT), filled(ModFluids.WATER)).isEmpty());
        clearGrid(grid);
        // The server crafts; a dedicated one has no client world.
        Minecraft.getInstance().level = null;
        ItemStack pickled = craft(grid, new ItemStack(Items.CARROT), filled(ModFluids.VINEGAR));
        assertTrue(pickled.is(Items.CARROT));
        // With a blank result the recipe hands back the input carrot, marked with the pickled
        // property.
        assertTrue(ItemPropertyHelper.has(pickled, "pickled"));
    }

    @Test
    void sharpedStoneUsesUpPebblesAndMostlyGivesFlintBack() {
        AbstractContainerMenu grid = player.inventoryMenu;
        place(grid, new ItemStack(ModItems.PEBBLE.get(), 64), new ItemStack(Items.FLINT, 64));
        // A shift-click on the result crafts over and over until an input runs out, and the 64
        // pebbles make 64 sharped stones.
        grid.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertEquals(64, count(ModItems.SHARPED_STONE.get().getDefaultInstance()));
        assertTrue(grid.getSlot(1).getItem().isEmpty());
        // One flint in ten is used up.
        assertTrue(grid.getSlot(2).getItem().getCount() > 32);
        clearGrid(grid);
        // A stray stack before the flint makes nothing, so it never comes back as a remainder.
        assertTrue(craft(grid, new ItemStack(Items.STICK, 10), new ItemStack(ModItems.PEBBLE.get()), new ItemStack(Items.FLINT)).isEmpty());
    }

    @Test
    void toolProcessingChecksToolTierAndDamagesTool() {
        AbstractContainerMenu grid = player.inventoryMenu;
        // The stone hammer's tier is too low to flatten an iron ingot.
        assertTrue(craft(grid, new ItemStack(Items.IRON_INGOT), new ItemStack(ModItems.STONE_HAMMER.get())).isEmpty());
        clearGrid(grid);
        ItemStack plate = craft(grid, new ItemStack(Items.IRON_INGOT), new ItemStack(ModItems.IRON_HAMMER.get()));
        assertTrue(plate.is(ModItems.IRON_PLATE.get()));
        // The iron hammer stays in slot 2 with 4 damage from the job.
        assertEquals(4, grid.getSlot(2).getItem().getDamageValue());
        clearGrid(grid);
        // A tool that takes no damage loses one item.
        ItemStack wheel = craft(grid, new ItemStack(Items.STONE), new ItemStack(ModItems.SANDSTONE_DUST.get(), 10));
        assertTrue(wheel.is(ModItems.GRINDING_WHEEL.get()));
        // The stack of 10 sandstone dust in slot 2 loses one, leaving 9.
        assertEquals(9, grid.getSlot(2).getItem().getCount());
    }

    @Test
    void itemApplyTreatsEveryPairAtOnce() {
        AbstractContainerMenu grid = player.inventoryMenu;
        ItemStack leather = craft(grid, new ItemStack(ModItems.ANIMAL_FAT.get(), 2), new ItemStack(Items.LEATHER, 3));
        // With 2 fat and 3 leather, two pairs are treated at once: 2 soft leather come out, the
        // fat is gone and 1 leather is left.
        assertEquals(2, leather.getCount());
        assertTrue(ItemPropertyHelper.has(leather, "soft"));
        assertTrue(grid.getSlot(1).getItem().isEmpty());
        assertEquals(1, grid.getSlot(2).getItem().getCount());
        clearGrid(grid);
        // The server crafts; a dedicated one has no client world.
        Minecraft.getInstance().level = null;
        assertTrue(ItemPropertyHelper.has(craft(grid, new ItemStack(ModItems.SALT.get()), new ItemStack(Items.BEEF)), "salted"));
    }

    @Test
    void shapedAdvancedNeedsThePropertyInItsSlots() {
        // Opens a vanilla crafting table, whose slots 1 to 9 are the 3×3 grid row by row.
        AbstractContainerMenu table = craftingTable();
        ItemStack lens = new ItemStack(ModItems.GLASS_LENS.get());
        ItemStack charcoal = new ItemStack(ModItems.ACTIVATED_CHARCOAL.get());
        ItemStack leather = new ItemStack(Items.LEATHER);
        // Plain leather on the top row with lens, charcoal, lens below makes nothing, since the
        // recipe wants sealed leather.
        assertTrue(craft(table, leather.copy(), leather.copy(), leather.copy(), lens.copy(), charcoal.copy(), lens.copy()).isEmpty());
        clearGrid(table);
        ItemPropertyHelper.add(leather, "sealed");
        assertTrue(craft(table, leather.copy(), leather.copy(), leather.copy(), lens, charcoal, lens.copy()).is(ModItems.GAS_MASK.get()));
    }

    @Test
    void shapelessRepairTakesOffRepairAmountDownToZero() {
        AbstractContainerMenu grid = player.inventoryMenu;
        ItemStack knife = new ItemStack(ModItems.STONE_KNIFE.get());
        knife.setDamageValue(70);
        // A repair takes 50 off the knife's damage: 70 becomes 20.
        assertEquals(20, craft(grid, new ItemStack(ModItems.SHARPED_STONE.get()), knife.copy()).getDamageValue());
        knife.setDamageValue(30);
        // 30 damage would go below zero, so it stops at 0.
        assertEquals(0, craft(grid, new ItemStack(ModItems.SHARPED_STONE.get()), knife).getDamageValue());
        // Any other stack in the grid blocks the repair, so crafting never uses it up.
        ItemStack worn = new ItemStack(ModItems.STONE_KNIFE.get());
        worn.setDamageValue(70);
        assertTrue(craft(grid, new ItemStack(ModItems.SHARPED_STONE.get()), worn, new ItemStack(Items.STICK)).isEmpty());
    }

    @Test
    void n2PickupAndCraftingUnlockRecipes() {
        // A pebble is dropped at (0.5, 0, 0.5), and two ticks are run for it to be picked up; the
        // pickup unlocks the sharped stone recipe.
        ItemEntity pebble = new ItemEntity(level, 0.5, 0, 0.5, new ItemStack(ModItems.PEBBLE.get()));
        level.addFreshEntity(pebble);
        runTicks(2);
        assertTrue(player.getRecipeBook().contains(id("special_types/sharped_stone")));

        assertFalse(player.getRecipeBook().contains(id("shapeless_repair/stone_knife")));
        // Crafting the sharped stone, the knife's repair material, is what unlocks the repair
        // recipe.
        craft(player.inventoryMenu, new ItemStack(ModItems.PEBBLE.get()), new ItemStack(Items.FLINT));
        // The sharped stone is the repair material of the stone knife.
        assertTrue(player.getRecipeBook().contains(id("shapeless_repair/stone_knife")));
    }

    @Test
    void n2LoginAwardsTheStarterRecipesAndTheyCraft() {
        for (String path : List.of("shaped_crafting/campfire_custom", "shaped_crafting/wood_bucket", "shaped_crafting/oak_wooden_table",
                "shaped_crafting/bowl", "shaped_crafting/wooden_hopper", "shapeless_crafting/string", "shapeless_crafting/guidebook1")) {
            // The path goes in as the assertion message, so a failure names the recipe that is
            // missing.
            assertTrue(player.getRecipeBook().contains(id(path)), path);
        }
        ItemStack fiber = new ItemStack(ModItems.PLANT_FIBER.get());
        assertTrue(craft(player.inventoryMenu, fiber.copy(), fiber).is(Items.STRING));
    }

    @Test
    void takingAFluidUnlocksItsRecipes() {
        BlockPos pos = new BlockPos(2, 0, 0);
        // A bare pot is placed and filled directly with 1000 sodium hydroxide, with no bucket
        // involved.
        place(pos, ModBlocks.POT_BLOCK.get().defaultBlockState());
        ((PotBlockEntity) level.getBlockEntity(pos)).getFluidStorage(null).fill(new ModFluidStack(ModFluids.SODIUM_HYDROXIDE.get(), 1000));
        // Taking the fluid out with a test tube unlocks the recipes that use that fluid.
        useOn(pos, new ItemStack(ModItems.GLASS_TEST_TUBE.get()));
        assertTrue(player.getRecipeBook().contains(id("fluid_crafting/alkali_pulp")));
        assertTrue(player.getRecipeBook().contains(id("fluid_crafting/ramen_dough")));
    }

    @Test
    void n3SoftLeatherMakesSwiftArmor() {
        // Eight fat and eight leather make eight soft leather, enough for the eight leather slots
        // of a chestplate.
        ItemStack soft = craft(player.inventoryMenu, new ItemStack(ModItems.ANIMAL_FAT.get(), 8), new ItemStack(Items.LEATHER, 8));
        ItemStack chestplate = craftChestplate(soft);
        assertTrue(chestplate.is(Items.LEATHER_CHESTPLATE));
        assertEquals(1, chestplate.getEnchantmentLevel(ModEnchantments.SWIFTNESS.getOrThrow(server.registryAccess())));
    }

    @Test
    void leatherQualityEnchantsOnlyWhenAllLeatherShares() {
        ItemStack hardened = new ItemStack(Items.LEATHER, 8);
        ItemPropertyHelper.add(hardened, "hardened");
        assertEquals(1, craftChestplate(hardened.copy()).getEnchantmentLevel(enchantment(Enchantments.PROTECTION)));
        ItemStack sealed = new ItemStack(Items.LEATHER, 8);
        ItemPropertyHelper.add(sealed, "sealed");
        assertEquals(1, craftChestplate(sealed).getEnchantmentLevel(enchantment(Enchantments.FIRE_PROTECTION)));

        ItemStack[] mixed = chestplateGrid(hardened);
        // One plain piece in the top-left slot is enough to lose the enchantment, though the
        // chestplate is still made.
        mixed[0] = new ItemStack(Items.LEATHER);
        ItemStack plain = craft(craftingTable(), mixed);
        assertTrue(plain.is(Items.LEATHER_CHESTPLATE));
        assertEquals(0, plain.getEnchantmentLevel(enchantment(Enchantments.PROTECTION)));
    }

    @Test
    void n4VanillaRecipesRemovedAtServerStart() {
        ItemStack wheat = new ItemStack(Items.WHEAT);
        // Three wheat on the top row would be vanilla bread, which no longer crafts.
        assertTrue(craft(craftingTable(), wheat.copy(), wheat.copy(), wheat).isEmpty());
        assertTrue(server.getRecipeManager().byKey(ResourceLocation.withDefaultNamespace("bread")).isEmpty());
        // Only the listed vanilla recipes are removed; the leather chestplate recipe is still
        // there.
        assertTrue(server.getRecipeManager().byKey(ResourceLocation.withDefaultNamespace("leather_chestplate")).isPresent());
    }

    @Test
    void n6DevModeGeneratorsWriteTheShippedRecipes(@TempDir Path dir) throws Exception {
        // The generators write under the relative root "D:/Mods/Stoneworld", so the start runs in dir.
        Path root = dir.resolve("D:/Mods/Stoneworld/src/main/resources");
        Path template = root.resolve("assets/stoneworld/textures/item/fluid_overlay/templates/glass_bottle.png");
        Files.createDirectories(template.getParent());
        // A 1×1 transparent PNG serves as the glass-bottle template, so the overlay generator has
        // an image to tint.
        ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "PNG", template.toFile());
        // Starts a child JVM on this test's classpath, with dir as its working directory and all
        // output sent to log.txt.
        Process start = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), DevStart.class.getName())
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("log.txt").toFile()).start();
        // A non-zero exit fails the test, with the log as its message; 2 means mined stone dropped
        // itself.
        assertEquals(0, start.waitFor(), () -> read(dir.resolve("log.txt")));

        Path recipes = root.resolve("data/stoneworld/recipe");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(recipes)) {
            files = walk.filter(Files::isRegularFile).toList();
        }
        // The generators are expected to write exactly 41 recipe files.
        assertEquals(41, files.size());
        for (Path file : files) {
            // Maps each generated file to its classpath resource path, with forward slashes on any
            // platform.
            String shipped = "data/stoneworld/recipe/" + recipes.relativize(file).toString().replace(File.separatorChar, '/');
            try (InputStreamReader in = new InputStreamReader(getClass().getClassLoader().getResourceAsStream(shipped), StandardCharsets.UTF_8)) {
                JsonObject expected = JsonParser.parseReader(in).getAsJsonObject();
                JsonObject generated = JsonParser.parseString(read(file)).getAsJsonObject();
                // The fluid recipes' inputs come from a hash map, in no fixed order.
                assertEquals(inputs(expected), inputs(generated), shipped);
                assertEquals(expected, generated, shipped);
            }
        }
        assertTrue(Files.exists(root.resolve("assets/stoneworld/models/item/iron_bucket_fluids/iron_bucket_water.json")));
        assertTrue(Files.exists(root.resolve("assets/stoneworld/textures/item/fluid_overlay/glass_bottle/water.png")));
    }

    /**
     * The example start with DEVMODE set, as a developer runs it; then the default loot is blocked:
     * stone mined with a pickaxe drops no stone (exit code 2 if it does). The mod's own rare finds,
     * such as corundum, may still drop.
     */
    static class DevStart {
        /**
         * Sets DEVMODE before the server starts, so the start runs the generators and the loot
         * blocking this test checks.
         */
        public static void main(String[] args) {
            Stoneworld.DEVMODE = true;
            Main.main(new String[] {"1"});
            MinecraftServer server = Main.startServer();
            ServerPlayer player = server.overworld().players().getFirst();
            BlockPos pos = new BlockPos(0, 0, 2);
            // Flag 3 both updates neighbours and sends the change to clients, as a normal
            // placement does.
            server.overworld().setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE_PICKAXE));
            player.gameMode.destroyBlock(pos);
            // Looks for stone drops within two blocks of the mined spot and exits with 2 if any
            // are found, otherwise 0.
            System.exit(server.overworld().getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2)).stream()
                    .anyMatch(drop -> drop.getItem().is(Items.STONE)) ? 2 : 0);
        }
    }

    private static String read(Path file) {
        // Turns the IOException into an unchecked one, so read can be called inside the
        // assertion's message lambda.
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Set<JsonElement> inputs(JsonObject recipe) {
        // remove changes the recipe object passed in. A recipe with no inputs gives an empty set,
        // and repeated inputs count once.
        JsonElement inputs = recipe.remove("inputs");
        return inputs == null ? Set.of() : new HashSet<>(inputs.getAsJsonArray().asList());
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("stoneworld", path);
    }

    private net.minecraft.core.Holder<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        return key.getOrThrow(server.registryAccess());
    }

    private ItemStack filled(ModFluids fluid) {
        ItemStack tube = new ItemStack(ModItems.GLASS_TEST_TUBE.get());
        ((FluidStorageItem) tube.getItem()).fillWith(tube, new ModFluidStack(fluid.get(), 100));
        return tube;
    }

    private AbstractContainerMenu craftingTable() {
        // The player's open menu becomes the table, and the menu is read back from containerMenu.
        player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new CraftingMenu(id, inventory), Component.literal("Crafting")));
        return player.containerMenu;
    }

    private ItemStack[] chestplateGrid(ItemStack leather) {
        ItemStack[] grid = new ItemStack[9];
        // Slot index 1, the top middle, stays empty and the other eight slots get one leather
        // each, which is the chestplate shape.
        for (int i = 0; i < 9; i++) grid[i] = i == 1 ? ItemStack.EMPTY : leather.copyWithCount(1);
        return grid;
    }

    private ItemStack craftChestplate(ItemStack leather) {
        return craft(craftingTable(), chestplateGrid(leather));
    }

    /** Clicks the stacks onto the grid slots in order, then clicks the result slot and returns what the cursor holds. */
    private ItemStack craft(AbstractContainerMenu menu, ItemStack... stacks) {
        place(menu, stacks);
        menu.clicked(0, 0, ClickType.PICKUP, player);
        ItemStack result = menu.getCarried();
        // Clears the cursor, so the next craft does not drop the previous result into slot 1.
        menu.setCarried(ItemStack.EMPTY);
        return result;
    }

    private void place(AbstractContainerMenu menu, ItemStack... stacks) {
        // Grid slots start at 1 because slot 0 is the result. Each PICKUP click puts down the
        // whole carried stack, which assumes empty slots, so tests clear the grid between crafts.
        for (int i = 0; i < stacks.length; i++) {
            menu.setCarried(stacks[i]);
            menu.clicked(i + 1, 0, ClickType.PICKUP, player);
        }
    }

    /**
     * The cast works for both the inventory menu and CraftingMenu, and clearCraftingContent
     * empties the grid.
     */
    private void clearGrid(AbstractContainerMenu menu) {
        ((RecipeBookMenu<?, ?>) menu).clearCraftingContent();
    }

    private int count(ItemStack kind) {
        // Adds up the stacks of that item across the player's main inventory, regardless of slot.
        return player.getInventory().items.stream().filter(stack -> ItemStack.isSameItem(stack, kind)).mapToInt(ItemStack::getCount).sum();
    }
}
