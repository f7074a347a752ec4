/*
 * Defines a fixed catalog of tradeable goods, where each constant pairs one item with a stack
 * size, one or more category tags and a value tier from 1 to 5. The same constant can serve either
 * side of a trade: getSupply turns it into a new ItemStack to hand out, and getDemand turns it
 * into an ItemCost to ask for, both using the same item and count. Categories are plain lists, so
 * one good can be found under several tags, for example EGG under both ANIMAL and FOOD. The
 * ModItems entries are read with get() while the enum class initializes, so the items they return
 * must already be obtainable at that point.
 */
package com.gallalin.stoneworld.trading;

import com.gallalin.stoneworld.item.ModItems;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;

/**
 * Each constant uses one of two constructor shapes. With four arguments the second one is the
 * stack size, as in HIDE1 giving 3 dried hides. With three arguments the size defaults to 1, so
 * ARMOR1 stands for a single leather helmet. The last number is always the value tier.
 */
public enum TradeOffer {

    /**
     * Every category list is built with List.of, so it is fixed at class load and cannot be
     * changed through getTypes. The order of tags inside a list is kept as written.
     */
    ARMOR1(Items.LEATHER_HELMET, List.of(TradeTypes.ARMOR),1),
    ARMOR2(Items.LEATHER_CHESTPLATE, List.of(TradeTypes.ARMOR),1),
    ARMOR3(Items.LEATHER_LEGGINGS, List.of(TradeTypes.ARMOR),1),
    ARMOR4(Items.LEATHER_BOOTS, List.of(TradeTypes.ARMOR),1),
    /**
     * Item references from ModItems are resolved here by get(), once, and the Item stored in the
     * field is reused for the life of the class.
     */
    ARMOR5(ModItems.FUR_HELMET.get(), List.of(TradeTypes.ARMOR),2),
    ARMOR6(ModItems.FUR_CHESTPLATE.get(), List.of(TradeTypes.ARMOR),2),
    ARMOR7(ModItems.FUR_LEGGINGS.get(), List.of(TradeTypes.ARMOR),2),
    ARMOR8(ModItems.FUR_BOOTS.get(), List.of(TradeTypes.ARMOR),2),
    HARMOR(Items.LEATHER_HORSE_ARMOR, List.of(TradeTypes.ARMOR),3),
    RACK(ModItems.DRYING_RACK_ITEM.get(), List.of(TradeTypes.LEATHER),3),
    BEDROLL(ModItems.BEDROLL_ITEM.get(), List.of(TradeTypes.LEATHER),3),
    SADDLE(Items.SADDLE, List.of(TradeTypes.LEATHER),2),
    LEATHER(Items.LEATHER, List.of(TradeTypes.LEATHER),2),
    /**
     * This is the first constant with an explicit amount, 3. The other hide, fur and pelt entries
     * in this group follow the same pattern, trading in small bundles at value 1.
     */
    HIDE1(ModItems.DRIED_HIDE.get(), 3, List.of(TradeTypes.LEATHER),1),
    HIDE2(ModItems.TANNED_HIDE.get(), 2, List.of(TradeTypes.LEATHER),1),
    HIDE3(ModItems.RAW_HIDE.get(), 4, List.of(TradeTypes.LEATHER),1),
    HIDE4(Items.RABBIT_HIDE, 4, List.of(TradeTypes.LEATHER),1),
    FUR(ModItems.FUR.get(), 4, List.of(TradeTypes.LEATHER),1),
    PELT(ModItems.RAW_PELT.get(), 3, List.of(TradeTypes.LEATHER),1),
    PELT2(ModItems.DRIED_PELT.get(), 2, List.of(TradeTypes.LEATHER),1),
    BONE(Items.BONE, 4, List.of(TradeTypes.ANIMAL),1),
    /**
     * EGG is listed under both ANIMAL and FOOD, so code that filters by either tag will match it.
     * It sells 2 eggs at value 2.
     */
    EGG(Items.EGG, 2, List.of(TradeTypes.ANIMAL, TradeTypes.FOOD),2),
    FEATHER(Items.FEATHER, 2, List.of(TradeTypes.ANIMAL, TradeTypes.BOW),2),
    FAT(ModItems.ANIMAL_FAT.get(), List.of(TradeTypes.ANIMAL, TradeTypes.TANNIN),2),
    STRING(Items.STRING , 3, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH),1),
    OIL(ModItems.PLANT_OIL_BALL.get(), 2, List.of(TradeTypes.PLANT, TradeTypes.TANNIN),2),
    RESIN(ModItems.RESIN.get(), List.of(TradeTypes.WOOD, TradeTypes.TANNIN),2),
    FISH(Items.FISHING_ROD, List.of(TradeTypes.FISH, TradeTypes.TOOL),2),
    INK(Items.INK_SAC, List.of(TradeTypes.FISH, TradeTypes.PAPER),2),
    KELP(Items.KELP, 2, List.of(TradeTypes.FISH, TradeTypes.PLANT),1),
    FISH1(Items.COD, 3, List.of(TradeTypes.FISH), 1),
    FISH2(Items.SALMON, 2, List.of(TradeTypes.FISH), 1),
    FISH6(Items.TROPICAL_FISH, List.of(TradeTypes.FISH), 1),
    FISH3(Items.PUFFERFISH, List.of(TradeTypes.FISH), 2),
    FISH4(Items.COOKED_COD, List.of(TradeTypes.FISH, TradeTypes.FOOD),1),
    FISH5(Items.COOKED_SALMON, List.of(TradeTypes.FISH, TradeTypes.FOOD),1),
    FISH7(ModItems.SEASHELL_ITEM.get(), 4, List.of(TradeTypes.FISH, TradeTypes.MATERIAL),1),
    /**
     * Value 5 is the highest tier in the table and is shared only by a few entries such as this
     * shell, MAS10, GRINDER, LIB4 and DIA. The lowest tier used is 1, and no constant goes outside
     * 1 to 5.
     */
    FISH8(Items.NAUTILUS_SHELL, List.of(TradeTypes.FISH, TradeTypes.RARITY),5),
    FISH9(ModItems.GRILLED_SEASHELL.get(), 2, List.of(TradeTypes.FISH, TradeTypes.FOOD),2),
    FLETCH(Items.STICK, 4, List.of(TradeTypes.BOW, TradeTypes.MATERIAL, TradeTypes.WOOD),1),
    FLETCH1(Items.BOW, List.of(TradeTypes.BOW, TradeTypes.WEAPON),1),
    FLETCH2(Items.ARROW, 4, List.of(TradeTypes.BOW),1),
    FLETCH3(Items.CROSSBOW, List.of(TradeTypes.BOW, TradeTypes.WEAPON),2),
    FLETCH4(Items.TIPPED_ARROW, List.of(TradeTypes.BOW),3),
    MEAT(Items.PORKCHOP, List.of(TradeTypes.MEAT),1),
    MEAT2(Items.CHICKEN, List.of(TradeTypes.MEAT),1),
    MEAT5(Items.RABBIT, List.of(TradeTypes.MEAT),1),
    MEAT3(Items.MUTTON, List.of(TradeTypes.MEAT),2),
    MEAT4(Items.BEEF, List.of(TradeTypes.MEAT),2),
    MEAT6(Items.COOKED_BEEF, List.of(TradeTypes.MEAT, TradeTypes.FOOD),2),
    MEAT7(Items.COOKED_CHICKEN, List.of(TradeTypes.MEAT, TradeTypes.FOOD),1),
    MEAT8(Items.COOKED_MUTTON, List.of(TradeTypes.MEAT, TradeTypes.FOOD),2),
    MEAT9(Items.COOKED_PORKCHOP, List.of(TradeTypes.MEAT, TradeTypes.FOOD),1),
    MEAT10(Items.COOKED_RABBIT, List.of(TradeTypes.MEAT, TradeTypes.FOOD),1),
    TABLE(ModItems.OAK_WOODEN_TABLE_ITEM.get(), List.of(TradeTypes.PAPER, TradeTypes.WOOD, TradeTypes.TOOL),1),
    TABLE2(Items.LECTERN, List.of(TradeTypes.PAPER, TradeTypes.WOOD),2),
    TABLE3(Items.CRAFTING_TABLE, List.of(TradeTypes.WOOD, TradeTypes.TOOL),1),
    CART1(Items.PAPER, 4, List.of(TradeTypes.PAPER), 1),
    CART2(Items.MAP, List.of(TradeTypes.PAPER), 2),
    CART3(ModItems.BASIC_SEXTANT.get(), List.of(TradeTypes.PAPER, TradeTypes.KNOWLEDGE), 3),
    LIB(ModItems.CUSTOM_TORCH.get(), List.of(TradeTypes.TOOL, TradeTypes.KNOWLEDGE), 2),
    LIB2(Items.BOOK, List.of(TradeTypes.PAPER, TradeTypes.KNOWLEDGE), 3),
    LIB3(Items.BOOKSHELF, List.of(TradeTypes.PAPER, TradeTypes.KNOWLEDGE), 4),
    LIB4(Items.WRITABLE_BOOK, List.of(TradeTypes.PAPER, TradeTypes.KNOWLEDGE), 5),
    /**
     * This constant and the two near the end, TEETH and GLASSES, are the only ones tagged
     * UNIVERSAL. Each of them carries other tags as well.
     */
    BOOK1(ModItems.GUIDEBOOK1.get(), List.of(TradeTypes.UNIVERSAL, TradeTypes.PAPER, TradeTypes.KNOWLEDGE),1),
    BOOK2(ModItems.GUIDEBOOK_TANNING.get(), List.of(TradeTypes.PAPER, TradeTypes.LEATHER, TradeTypes.KNOWLEDGE),2),
    CLERIC(ModItems.BANDAGE.get(),List.of(TradeTypes.HOLY),1),
    CLERIC0(Items.CANDLE,List.of(TradeTypes.HOLY, TradeTypes.KNOWLEDGE),1),
    CLERIC1(ModItems.GRAPES.get(), 4,List.of(TradeTypes.HOLY, TradeTypes.PLANT, TradeTypes.FOOD),1),
    CLERIC2(ModItems.CHEESE.get(), List.of(TradeTypes.HOLY, TradeTypes.FOOD),2),
    CLERIC3(ModItems.SALT.get(), 2,List.of(TradeTypes.HOLY, TradeTypes.FISH, TradeTypes.MEAT),1),
    CLERIC4(Items.SUGAR, 2, List.of(TradeTypes.HOLY),1),
    CLERIC5(Items.SUGAR_CANE, 3, List.of(TradeTypes.HOLY, TradeTypes.MATERIAL, TradeTypes.PAPER),1),
    CLERIC6(ModItems.HERBAL_PASTE.get(), List.of(TradeTypes.HOLY),2),
    CLERIC7(ModItems.SOAP.get(), List.of(TradeTypes.HOLY),3),
    FRUIT(Items.APPLE, 4, List.of(TradeTypes.PLANT, TradeTypes.FOOD),1),
    FRUIT1(ModItems.LIME.get(), List.of(TradeTypes.PLANT, TradeTypes.FOOD),3),
    FARM(Items.WHEAT, 3,List.of(TradeTypes.PLANT), 1),
    /**
     * An explicit amount of 1 gives the same result as the three-argument form, which would fill
     * in 1 itself.
     */
    FARM1(Items.POTATO, 1,List.of(TradeTypes.PLANT), 1),
    FARM2(Items.CARROT, 2,List.of(TradeTypes.PLANT, TradeTypes.FOOD), 1),
    FARM3(Items.MELON, List.of(TradeTypes.PLANT), 2),
    FARM4(Items.PUMPKIN, List.of(TradeTypes.PLANT), 2),
    FARM5(Items.BEETROOT, 1, List.of(TradeTypes.PLANT), 1),
    FARM6(ModItems.FOXTAIL_MILLET.get(), 2, List.of(TradeTypes.PLANT), 1),
    FARM7(ModItems.ARTEMISIA_FLOWER_ITEM.get(), 3, List.of(TradeTypes.PLANT, TradeTypes.HOLY), 1),
    FARM8(ModItems.CHAMOMILE_FLOWER_ITEM.get(), 2, List.of(TradeTypes.PLANT, TradeTypes.FOOD, TradeTypes.HOLY), 1),
    FARM9(ModItems.YARROW_FLOWER_ITEM.get(), 2, List.of(TradeTypes.PLANT, TradeTypes.HOLY), 1),
    FARM10(ModItems.MEADOWSWEET_FLOWER_ITEM.get(), 2, List.of(TradeTypes.PLANT, TradeTypes.HOLY), 1),
    FARM11(ModItems.SWEET_FLAG_FLOWER_ITEM.get(), 2, List.of(TradeTypes.PLANT, TradeTypes.HOLY), 1),
    FARM12(ModItems.CAMELLIA_FLOWER_ITEM.get(), 2, List.of(TradeTypes.PLANT, TradeTypes.HOLY), 1),
    FARM13(ModItems.CORIANDER.get(), 2, List.of(TradeTypes.PLANT, TradeTypes.FOOD), 1),
    FLINT(Items.FLINT, List.of(TradeTypes.BOW, TradeTypes.STONE, TradeTypes.MATERIAL), 1),
    SHARP(ModItems.SHARPED_STONE.get(), 2, List.of(TradeTypes.STONE, TradeTypes.MATERIAL), 1),
    MAS(ModItems.PEBBLE.get(), 4, List.of(TradeTypes.STONE, TradeTypes.MATERIAL), 1),
    MAS1(Items.CLAY, 4, List.of(TradeTypes.STONE, TradeTypes.MATERIAL), 1),
    MAS2(Items.STONE, List.of(TradeTypes.STONE, TradeTypes.MATERIAL), 1),
    MAS3(Items.BRICK, 2, List.of(TradeTypes.STONE, TradeTypes.MATERIAL), 1),
    MAS4(Items.GRANITE, List.of(TradeTypes.STONE, TradeTypes.MATERIAL), 1),
    MAS5(Items.ANDESITE, List.of(TradeTypes.STONE, TradeTypes.MATERIAL), 1),
    MAS6(Items.DIORITE, List.of(TradeTypes.STONE, TradeTypes.MATERIAL), 1),
    MAS9(ModItems.CALCIUM_CARBONATE.get(), 2, List.of(TradeTypes.STONE), 2),
    MAS7(Items.QUARTZ, List.of(TradeTypes.STONE), 3),
    MAS8(ModItems.CORUNDUM.get(), List.of(TradeTypes.STONE), 4),
    MAS10(ModItems.GUANO_DRIPSTONE.get(), List.of(TradeTypes.STONE), 5),
    MAS11(ModItems.CUSTOM_FURNACE_ITEM.get(), List.of(TradeTypes.STONE), 2),
    MAS12(ModItems.QUARTZ_SAND.get(), 2, List.of(TradeTypes.STONE), 2),
    MAS13(ModItems.IRON_SAND.get(), 2, List.of(TradeTypes.STONE), 3),
    MAS14(ModItems.GRINDING_WHEEL.get(), List.of(TradeTypes.STONE, TradeTypes.TOOL), 3),
    ROPE(ModItems.ROPE.get(), List.of(TradeTypes.CLOTH, TradeTypes.MATERIAL), 1),
    TRAP(ModItems.ROPE_TRAP.get(), List.of(TradeTypes.CLOTH, TradeTypes.BOW), 2),
    WOOL_WHITE(Items.WHITE_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_ORANGE(Items.ORANGE_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_MAGENTA(Items.MAGENTA_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_LIGHT_BLUE(Items.LIGHT_BLUE_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_YELLOW(Items.YELLOW_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_LIME(Items.LIME_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_PINK(Items.PINK_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_GRAY(Items.GRAY_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_LIGHT_GRAY(Items.LIGHT_GRAY_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_CYAN(Items.CYAN_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_PURPLE(Items.PURPLE_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_BLUE(Items.BLUE_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_BROWN(Items.BROWN_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_GREEN(Items.GREEN_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_RED(Items.RED_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    WOOL_BLACK(Items.BLACK_WOOL, List.of(TradeTypes.ANIMAL, TradeTypes.CLOTH), 1),
    MESH(ModItems.MESH.get(), List.of(TradeTypes.CLOTH, TradeTypes.TOOL), 2),
    STONE_PICKAXE(Items.STONE_PICKAXE, List.of(TradeTypes.TOOL), 1),
    STONE_AXE(Items.STONE_AXE, List.of(TradeTypes.TOOL), 1),
    STONE_SHOVEL(Items.STONE_SHOVEL, List.of(TradeTypes.TOOL), 1),
    STONE_HOE(Items.STONE_HOE, List.of(TradeTypes.TOOL), 1),
    STONE_HAMMER(ModItems.STONE_HAMMER.get(), List.of(TradeTypes.TOOL), 1),
    STONE_HATCHET(ModItems.STONE_HATCHET.get(), List.of(TradeTypes.TOOL), 1),
    BUCK(ModItems.WOOD_BUCKET.get(), List.of(TradeTypes.WOOD, TradeTypes.STORAGE, TradeTypes.TOOL), 1),
    /**
     * A single good may carry up to four tags. Here the fired clay bucket sits under TOOL, STONE,
     * STORAGE and HOLY at value 2.
     */
    BUCKET(ModItems.FIRED_CLAY_BUCKET.get(), List.of(TradeTypes.TOOL, TradeTypes.STONE, TradeTypes.STORAGE, TradeTypes.HOLY), 2),
    BELLOWS(ModItems.BAG_BELLOWS.get(), List.of(TradeTypes.TOOL), 4),
    GRINDER(ModItems.GRINDER_ITEM.get(), List.of(TradeTypes.TOOL), 5),
    SIEVE(ModItems.SIEVE_ITEM.get(), List.of(TradeTypes.TOOL), 4),
    STONE_SWORD(Items.STONE_SWORD, List.of(TradeTypes.WEAPON), 1),
    STONE_SPEAR(ModItems.STONE_SPEAR.get(), List.of(TradeTypes.WEAPON), 2),
    STONE_KNIFE(ModItems.STONE_KNIFE.get(), List.of(TradeTypes.WEAPON), 1),
    SEED(ModItems.COMPOST_WASTE.get(), 4, List.of(TradeTypes.SEED), 1),
    SEED1(Items.WHEAT_SEEDS, 4, List.of(TradeTypes.SEED), 1),
    SEED2(ModItems.FOXTAIL_SEEDS.get(), 4, List.of(TradeTypes.SEED), 1),
    SEED3(Items.BEETROOT_SEEDS, 3, List.of(TradeTypes.SEED), 1),
    SEED4(Items.MELON_SEEDS, 2, List.of(TradeTypes.SEED), 1),
    SEED5(Items.PUMPKIN_SEEDS, 2, List.of(TradeTypes.SEED), 1),
    SEED6(ModItems.CORIANDER_SEEDS.get(), 2, List.of(TradeTypes.SEED), 1),
    SAP(Items.OAK_SAPLING, 4, List.of(TradeTypes.SEED), 1),
    SAP1(Items.SPRUCE_SAPLING, 3, List.of(TradeTypes.SEED), 1),
    SAP2(Items.BIRCH_SAPLING, 3, List.of(TradeTypes.SEED), 1),
    SAP3(Items.ACACIA_SAPLING, 2, List.of(TradeTypes.SEED), 2),
    SAP4(Items.JUNGLE_SAPLING, 3, List.of(TradeTypes.SEED), 2),
    SAP5(Items.DARK_OAK_SAPLING, 2, List.of(TradeTypes.SEED), 2),
    SAP6(Items.CHERRY_SAPLING, List.of(TradeTypes.SEED), 3),
    CORK(ModItems.CORK_ITEM.get(), 4, List.of(TradeTypes.WOOD), 1),
    WOOD(ModItems.TREE_BARK.get(), 2, List.of(TradeTypes.WOOD), 1),
    WOOD1(Items.OAK_LOG, 4, List.of(TradeTypes.WOOD), 1),
    WOOD2(Items.BIRCH_LOG, 3, List.of(TradeTypes.WOOD), 1),
    WOOD3(Items.SPRUCE_LOG, 3, List.of(TradeTypes.WOOD), 1),
    WOOD4(Items.ACACIA_LOG, 2, List.of(TradeTypes.WOOD), 2),
    WOOD5(Items.JUNGLE_LOG, 3, List.of(TradeTypes.WOOD), 2),
    WOOD6(Items.DARK_OAK_LOG, 2, List.of(TradeTypes.WOOD), 2),
    WOOD7(Items.CHERRY_LOG, 2, List.of(TradeTypes.WOOD), 3),
    DYE_WHITE(Items.WHITE_DYE, List.of(TradeTypes.DYE), 1),
    DYE_ORANGE(Items.ORANGE_DYE, List.of(TradeTypes.DYE), 1),
    DYE_MAGENTA(Items.MAGENTA_DYE, List.of(TradeTypes.DYE), 1),
    DYE_LIGHT_BLUE(Items.LIGHT_BLUE_DYE, List.of(TradeTypes.DYE), 1),
    DYE_YELLOW(Items.YELLOW_DYE, List.of(TradeTypes.DYE), 1),
    DYE_LIME(Items.LIME_DYE, List.of(TradeTypes.DYE), 1),
    DYE_PINK(Items.PINK_DYE, List.of(TradeTypes.DYE), 1),
    DYE_GRAY(Items.GRAY_DYE, List.of(TradeTypes.DYE), 1),
    DYE_LIGHT_GRAY(Items.LIGHT_GRAY_DYE, List.of(TradeTypes.DYE), 1),
    DYE_CYAN(Items.CYAN_DYE, List.of(TradeTypes.DYE), 1),
    DYE_PURPLE(Items.PURPLE_DYE, List.of(TradeTypes.DYE), 1),
    DYE_BLUE(Items.BLUE_DYE, List.of(TradeTypes.DYE), 1),
    DYE_BROWN(Items.BROWN_DYE, List.of(TradeTypes.DYE), 1),
    DYE_GREEN(Items.GREEN_DYE, List.of(TradeTypes.DYE), 1),
    DYE_RED(Items.RED_DYE, List.of(TradeTypes.DYE), 1),
    DYE_BLACK(Items.BLACK_DYE, List.of(TradeTypes.DYE), 1),
    ROD(ModItems.STIRRING_ROD.get(), List.of(TradeTypes.TOOL), 2),
    BOWL(ModItems.BOWL.get(), List.of(TradeTypes.TOOL, TradeTypes.FOOD), 2),
    WICK(ModItems.WICKER_BASKET_ITEM.get(), List.of(TradeTypes.STORAGE, TradeTypes.PLANT), 2),
    /**
     * The barrel is tagged STORAGE, HOLY, FISH and MEAT, so a lookup under any of those four
     * categories can return it.
     */
    BAR(ModItems.CUSTOM_BARREL_ITEM.get(), List.of(TradeTypes.STORAGE, TradeTypes.HOLY, TradeTypes.FISH, TradeTypes.MEAT), 2),
    POT(ModItems.POT_ITEM.get(), List.of(TradeTypes.STORAGE, TradeTypes.STONE, TradeTypes.HOLY), 2),
    BOTTLE(ModItems.FIRED_CLAY_BOTTLE.get(), List.of(TradeTypes.STORAGE, TradeTypes.STONE, TradeTypes.HOLY), 3),
    COOKING_POT(ModItems.BOWL.get(), List.of(TradeTypes.TOOL, TradeTypes.FOOD), 3),
    BREAD(Items.BREAD, List.of(TradeTypes.FOOD), 2),
    BREAD1(ModItems.SWEET_BUN.get(), List.of(TradeTypes.FOOD), 3),
    TEETH(ModItems.TEETH_CLEANING_TWIG.get(), List.of(TradeTypes.UNIVERSAL,TradeTypes.KNOWLEDGE),2),
    GLASSES(ModItems.GLASSES.get(), List.of(TradeTypes.UNIVERSAL,TradeTypes.KNOWLEDGE),3),
    LODESTONE(ModItems.LODESTONE.get(),List.of(TradeTypes.RARITY,TradeTypes.STONE),4),
    POISON(ModItems.ACONITUM_FLOWER_ITEM.get(),List.of(TradeTypes.PLANT,TradeTypes.BOW),2),
    DIA(Items.DIAMOND,List.of(TradeTypes.RARITY),5),
    /**
     * The lone semicolon closes the constant list. The trailing comma before it is legal Java and
     * lets new entries be appended without touching the line above.
     */
    ;

    /**
     * This holds the shared Item definition, not a stack. Stacks and costs are built from it on
     * demand, so the constant itself never carries a count or any per-trade state.
     */
    private final Item item;
    /**
     * This is the count used for both the supplied stack and the demanded cost. Every constant
     * sets it to at least 1, with 4 as the largest value used.
     */
    private final int amount;
    /**
     * These are the category tags for the good, kept exactly as passed to the constructor. They
     * may contain one or several entries and are never empty in the table above.
     */
    private final List<TradeTypes> types;
    /**
     * This is the value tier from 1 to 5 given as the last constructor argument. Nothing in this
     * enum reads it besides getValue.
     */
    private final int value;

    /**
     * The arguments are stored as given, with no range or null checks. Any new constant is
     * responsible for passing a real item, a positive amount and a non-empty type list.
     */
    TradeOffer(Item item, int amount, List<TradeTypes> types, int value) {
        this.item = item;
        this.amount = amount;
        this.types = types;
        this.value = value;
    }
    /**
     * This form delegates to the full constructor with amount 1, which keeps single-item entries
     * short. For example, DIA becomes one diamond at value 5.
     */
    TradeOffer(Item item, List<TradeTypes> types, int value) {
        this(item,1,types,value);
    }
    public Item getItem() {
        return item;
    }
    public int getAmount() {
        return amount;
    }
    /**
     * This returns the same list instance every time. Because List.of lists are unmodifiable,
     * callers that try to add or remove tags get an exception rather than changing the catalog.
     */
    public List<TradeTypes> getTypes() {
        return types;
    }

    /**
     * This simply exposes the tier set in the constructor. Higher numbers mark scarcer goods in
     * the table, such as DIA at 5 against most raw materials at 1.
     */
    public int getValue() { return value; }

    /**
     * A fresh ItemStack is built on every call, so a caller can change its count or attach data
     * without affecting later offers. For example, HIDE3 yields a stack of 4 raw hides, and ARMOR5
     * yields a single fur helmet.
     */
    public ItemStack getSupply() {
        return new ItemStack(this.getItem(), this.getAmount());
    }

    /**
     * This builds the matching ItemCost from the same item and amount that getSupply uses. A good
     * can therefore be requested in exactly the quantity it would be given, for example STRING
     * asks for 3 string and SAP asks for 4 oak saplings.
     */
    public ItemCost getDemand(){
        return new ItemCost(this.getItem(),this.getAmount());
    }
}
