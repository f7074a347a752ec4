// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents: plain, written from the mod's calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

// The vanilla sounds the mod (and the stand-in's vanilla classes) name, registered as "minecraft:<lowercase name>".
public class SoundEvents {
    public static final SoundEvent ANVIL_LAND = register("anvil_land");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_LEATHER = registerForHolder("armor_equip_leather");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_IRON = registerForHolder("armor_equip_iron");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_GOLD = registerForHolder("armor_equip_gold");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_DIAMOND = registerForHolder("armor_equip_diamond");
    public static final SoundEvent ARROW_HIT = register("arrow_hit");
    public static final SoundEvent BAMBOO_HIT = register("bamboo_hit");
    public static final SoundEvent BAMBOO_PLACE = register("bamboo_place");
    public static final SoundEvent BARREL_CLOSE = register("barrel_close");
    public static final SoundEvent BARREL_OPEN = register("barrel_open");
    public static final SoundEvent BEE_STING = register("bee_sting");
    public static final SoundEvent BOOK_PAGE_TURN = register("book_page_turn");
    public static final SoundEvent BOTTLE_FILL = register("bottle_fill");
    public static final SoundEvent BREEZE_INHALE = register("breeze_inhale");
    public static final SoundEvent BREEZE_SHOOT = register("breeze_shoot");
    public static final SoundEvent BREWING_STAND_BREW = register("brewing_stand_brew");
    public static final SoundEvent BUBBLE_COLUMN_BUBBLE_POP = register("bubble_column_bubble_pop");
    public static final SoundEvent BUCKET_EMPTY = register("bucket_empty");
    public static final SoundEvent BUCKET_EMPTY_LAVA = register("bucket_empty_lava");
    public static final SoundEvent BUCKET_FILL = register("bucket_fill");
    public static final SoundEvent BUCKET_FILL_LAVA = register("bucket_fill_lava");
    public static final SoundEvent CAMPFIRE_CRACKLE = register("campfire_crackle");
    public static final SoundEvent CHEST_CLOSE = register("chest_close");
    public static final SoundEvent CHEST_OPEN = register("chest_open");
    public static final SoundEvent CRAFTER_CRAFT = register("crafter_craft");
    public static final SoundEvent CREEPER_PRIMED = register("creeper_primed");
    public static final SoundEvent DECORATED_POT_HIT = register("decorated_pot_hit");
    public static final SoundEvent DECORATED_POT_INSERT = register("decorated_pot_insert");
    public static final SoundEvent DECORATED_POT_PLACE = register("decorated_pot_place");
    public static final SoundEvent FIREWORK_ROCKET_BLAST = register("firework_rocket_blast");
    public static final SoundEvent FIRE_EXTINGUISH = register("fire_extinguish");
    public static final SoundEvent FISHING_BOBBER_SPLASH = register("fishing_bobber_splash");
    public static final SoundEvent FLINTANDSTEEL_USE = register("flintandsteel_use");
    public static final SoundEvent FURNACE_FIRE_CRACKLE = register("furnace_fire_crackle");
    public static final SoundEvent GENERIC_BURN = register("generic_burn");
    public static final SoundEvent GENERIC_DRINK = register("generic_drink");
    public static final SoundEvent GLASS_HIT = register("glass_hit");
    public static final SoundEvent GLASS_PLACE = register("glass_place");
    public static final SoundEvent GRASS_FALL = register("grass_fall");
    public static final SoundEvent GRASS_HIT = register("grass_hit");
    public static final SoundEvent GRINDSTONE_USE = register("grindstone_use");
    public static final SoundEvent HONEYCOMB_WAX_ON = register("honeycomb_wax_on");
    public static final SoundEvent HONEY_BLOCK_HIT = register("honey_block_hit");
    public static final SoundEvent ITEM_BREAK = register("item_break");
    public static final SoundEvent ITEM_FRAME_ADD_ITEM = register("item_frame_add_item");
    public static final SoundEvent ITEM_FRAME_REMOVE_ITEM = register("item_frame_remove_item");
    public static final SoundEvent ITEM_PICKUP = register("item_pickup");
    public static final SoundEvent METAL_PLACE = register("metal_place");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_BASS = registerForHolder("note_block_bass");
    public static final SoundEvent PLAYER_ATTACK_CRIT = register("player_attack_crit");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = register("player_attack_sweep");
    public static final SoundEvent PLAYER_BURP = register("player_burp");
    public static final SoundEvent POLAR_BEAR_AMBIENT = register("polar_bear_ambient");
    public static final SoundEvent SAND_FALL = register("sand_fall");
    public static final SoundEvent SAND_PLACE = register("sand_place");
    public static final SoundEvent SHEEP_SHEAR = register("sheep_shear");
    public static final SoundEvent SLIME_BLOCK_BREAK = register("slime_block_break");
    public static final SoundEvent SLIME_BLOCK_PLACE = register("slime_block_place");
    public static final SoundEvent SPLASH_POTION_THROW = register("splash_potion_throw");
    public static final SoundEvent STONE_HIT = register("stone_hit");
    public static final SoundEvent STONE_PLACE = register("stone_place");
    public static final SoundEvent TRIDENT_HIT_GROUND = register("trident_hit_ground");
    public static final SoundEvent WOOD_BREAK = register("wood_break");
    public static final SoundEvent WOOD_HIT = register("wood_hit");
    public static final SoundEvent WOOD_PLACE = register("wood_place");
    public static final SoundEvent WOOL_PLACE = register("wool_place");

    /**
     * Each id is minecraft: plus the lowercase field name, as minecraft:anvil_land, while the
     * game's sound ids are dotted paths such as minecraft:block.anvil.land; registerForHolder
     * below names them the same way.
     */
    private static SoundEvent register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }

    private static Holder.Reference<SoundEvent> registerForHolder(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
