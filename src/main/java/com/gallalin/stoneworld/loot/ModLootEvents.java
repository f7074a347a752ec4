/*
 * Adds chance-based bonus drops on the Forge event bus: onBreakBlock rolls extra items when a
 * block is broken, and onMobDrop forwards server-side mob loot to MobDropHelper. Each break roll
 * goes through popItem, which spawns the stack at the broken block's position when a shared
 * Random's nextFloat falls below the chance. Plant and leaf rolls apply to any break, while log,
 * dirt, sand, stone-type and calcite rolls need a breaking player, and some depend on whether the
 * main-hand item is a HammerItem.
 */
package com.gallalin.stoneworld.loot;

import com.gallalin.stoneworld.item.HammerItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.ModTags;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class ModLootEvents {
    private static final Random random = new Random();

    @SubscribeEvent
    public static void onBreakBlock(BlockEvent.BreakEvent event) {
        // The event supplies a LevelAccessor; the cast is needed because popResource takes a
        // Level.
        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();
        BlockState block = event.getState();

        // Every check is a separate if, so a block in several tags gets each roll; oak leaves,
        // being in the leaves tag, roll both the 40% stick and the 2.5% apple.
        if (block.is(ModTags.Blocks.DROPS_PLANT_FIBER)) {
            popItem(level, pos, 0.7f, new ItemStack(ModItems.PLANT_FIBER.get()));
            popItem(level, pos, 0.1f, new ItemStack(ModItems.FOXTAIL_SEEDS.get()));
        }
        if (block.is(ModTags.Blocks.DROPS_LOOSE_LEAVES)) {
            popItem(level, pos, 0.5f, new ItemStack(ModItems.LOOSE_LEAVES.get()));
        }
        if (block.is(BlockTags.LEAVES)) {
            popItem(level, pos, 0.4f, new ItemStack(Items.STICK));
        }
        if (block.is(Blocks.OAK_LEAVES)) {
            popItem(level, pos, 0.025f, new ItemStack(Items.APPLE));
        }
        if (block.is(Blocks.JUNGLE_LEAVES)) {
            popItem(level, pos, 0.025f, new ItemStack(ModItems.LIME.get()));
        }

        // The remaining drops only apply when a player breaks the block
        if (event.getPlayer() == null) return;

        Player player = event.getPlayer();
        ItemStack tool = event.getPlayer().getMainHandItem();

        // Oak logs give resin at 10%, spruce and acacia logs at 50%.
        if (block.is(Blocks.SPRUCE_LOG) || block.is(Blocks.ACACIA_LOG) || block.is(Blocks.OAK_LOG)) {
            popItem(level, pos, block.is(Blocks.OAK_LOG) ? 0.1f : 0.5f, new ItemStack(ModItems.RESIN.get()));
        }
        if (block.is(BlockTags.DIRT)) {
            popItem(level, pos, 0.1f, new ItemStack(Items.FLINT));
            popItem(level, pos, 0.2f, new ItemStack(Items.CLAY_BALL));
        }
        if (block.is(Blocks.SAND)) {
            popItem(level, pos, 0.1f, new ItemStack(ModItems.SEASHELL_ITEM.get()));
        }
        // A HammerItem in the main hand raises the corundum chance from 5% to 20%; granite also
        // gets the quartz sand roll below.
        if ((block.is(Blocks.STONE) || block.is(Blocks.GRANITE) || block.is(Blocks.DIORITE) || block.is(Blocks.ANDESITE))) {
            float chance = tool.getItem() instanceof HammerItem ? 0.2f : 0.05f;
            popItem(level, pos, chance, new ItemStack(ModItems.CORUNDUM.get()));
        }
        if (block.is(Blocks.GRANITE)) {
            popItem(level, pos, 0.2f, new ItemStack(ModItems.QUARTZ_SAND.get()));
        }
        // With a hammer, calcite always yields 1 or 2 calcium carbonate; without one this roll is
        // skipped.
        if (block.is(Blocks.CALCITE) && tool.getItem() instanceof HammerItem) {
            popItem(level, pos, 1f, new ItemStack(ModItems.CALCIUM_CARBONATE.get(), 1 + random.nextInt(2)));
        }



    }

    @SubscribeEvent
    public static void onMobDrop(LivingDropsEvent event)
    {
        // Client-side events and events without an entity are ignored, so drop changes run only on
        // the server side.
        if (event.getEntity() == null || event.getEntity().level().isClientSide()) return;

            MobDropHelper.handleDrops(event);

    }

    /**
     * Example: chance 0.7 spawns the stack when nextFloat is below 0.7; chance 1f always spawns
     * it.
     */
    private static void popItem(Level level, BlockPos pos, float chance, ItemStack itemStack) {
        if (random.nextFloat() < chance) {
            Block.popResource(level, pos, itemStack);
        }
    }

}
