/*
 * Registers five debug commands with Brigadier, each requiring permission level 2, and routes each
 * one to a private handler that acts on the command source. The item and thirst handlers act only
 * when the source entity is a ServerPlayer: they return 1 on success and 0 otherwise, with no
 * message for console or command-block sources. The block search needs only the source's level and
 * position. The item handlers build a fresh ItemStack, fill it or tag it, add it to the player's
 * inventory, and then send success feedback.
 */
package com.gallalin.stoneworld.debug;

import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.rules.ThirstRule;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.blocks.BlockInput;
import net.minecraft.commands.arguments.blocks.BlockStateArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public class DevCommand {
    /**
     * The build context is required because BlockStateArgument resolves block names against the
     * registries it carries. Each command runs only once its arguments parse.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(Commands.literal("devleather")
            .requires(source -> source.hasPermission(2))
            .executes(ctx -> giveSoftLeather(ctx.getSource()))
        );

        // The fluid argument is a single string token, quoted if it contains spaces. It is read
        // first as a fluid key and then, as a fallback, as a numeric id.
        dispatcher.register(Commands.literal("devbucket")
            .requires(source -> source.hasPermission(2))
            .then(Commands.argument("fluid", StringArgumentType.string())
                .executes(ctx -> {
                    String fluid = StringArgumentType.getString(ctx, "fluid");
                    return giveFluidBucket(ctx.getSource(), fluid);
                })
            )
        );

        dispatcher.register(Commands.literal("devbottle")
            .requires(source -> source.hasPermission(2))
            .then(Commands.argument("fluid", StringArgumentType.string())
                .executes(ctx -> {
                    String fluid = StringArgumentType.getString(ctx, "fluid");
                    return giveFluidBottle(ctx.getSource(), fluid);
                })
            )
        );

        dispatcher.register(Commands.literal("devfindblock")
            .requires(source -> source.hasPermission(2))
            .then(Commands.argument("block", BlockStateArgument.block(context))
                .executes(ctx -> {
                    // Only the block type is kept, so any state properties given in the argument
                    // are dropped and every state of that block matches.
                    BlockInput input = ctx.getArgument("block", BlockInput.class);
                    Block block = input.getState().getBlock();
                    return findBlockNearby(ctx.getSource(), block);
                })
            )
        );

        // Brigadier rejects values outside 0 to 24000 before setThirst runs.
        dispatcher.register(Commands.literal("devthirst")
            .requires(source -> source.hasPermission(2))
            .then(Commands.literal("set")
                .then(Commands.argument("ticks", IntegerArgumentType.integer(0, 24000))
                    .executes(ctx -> {
                        int value = IntegerArgumentType.getInteger(ctx, "ticks");
                        return setThirst(ctx.getSource(), value);
                    })
                )
            )
        );
    }

    /**
     * Gives one plain leather item whose ITEM_PROPERTIES data component holds the single entry
     * "soft".
     */
    private static int giveSoftLeather(CommandSourceStack source) {
        if (source.getEntity() instanceof ServerPlayer player) {
            ItemStack leather = new ItemStack(Items.LEATHER);
            leather.set(ModDataComponents.ITEM_PROPERTIES.get(), List.of("soft"));
            player.getInventory().add(leather);
            // Passing true broadcasts the feedback to other operators and the log as well as the
            // sender.
            source.sendSuccess(() -> Component.literal("Gave soft leather"), true);
            return 1;
        }
        return 0;
    }

    private static int giveFluidBucket(CommandSourceStack source, String name) {
        if (source.getEntity() instanceof ServerPlayer player) {
            // A result equal to AIR is treated as no match, and the name is then parsed as a
            // numeric id; for example, "3" finds no key and is resolved by id 3.
            ModFluid fluid = ModFluids.getByKey(name).get();

            if(fluid == ModFluids.AIR.get())
                fluid = ModFluids.getById(Integer.parseInt(name)).get();

            ItemStack bucket = new ItemStack(ModItems.IRON_BUCKET.get());
            // If the iron bucket item is not a FluidStorageItem, the player still receives an
            // empty bucket.
            if(bucket.getItem() instanceof FluidStorageItem container) container.fillCompleteWith(bucket, fluid);

            player.getInventory().add(bucket);
            source.sendSuccess(() -> Component.literal("Bucket mit " + name + " erstellt"), true);
            return 1;
        }
        return 0;
    }

    /**
     * Follows the same lookup and fill flow as giveFluidBucket, but uses a glass bottle as the
     * container.
     */
    private static int giveFluidBottle(CommandSourceStack source, String name) {
        if (source.getEntity() instanceof ServerPlayer player) {
            ModFluid fluid = ModFluids.getByKey(name).get();

            if(fluid == ModFluids.AIR.get())
                fluid = ModFluids.getById(Integer.parseInt(name)).get();

            ItemStack bucket = new ItemStack(ModItems.GLASS_BOTTLE.get());
            if(bucket.getItem() instanceof FluidStorageItem container) container.fillCompleteWith(bucket, fluid);

            player.getInventory().add(bucket);
            source.sendSuccess(() -> Component.literal("Bottle mit " + name + " erstellt"), true);
            return 1;
        }
        return 0;
    }

    /**
     * Scans a cube with radius 64 on each axis around the source's block position, which is 129
     * cubed or 2,146,689 positions. It reports only the first hit, in order of lowest x, then y,
     * then z.
     */
    private static int findBlockNearby(CommandSourceStack source, Block targetBlock) {
        ServerLevel level = source.getLevel();
        BlockPos origin = BlockPos.containing(source.getPosition());
        int radius = 64;

        // A single mutable position is reused for every probe instead of allocating about 2.1
        // million BlockPos objects.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    pos.set(origin.getX() + x, origin.getY() + y, origin.getZ() + z);
                    if (level.getBlockState(pos).is(targetBlock)) {
                        source.sendSuccess(() -> Component.literal("\u2714\ufe0f Gefunden bei: " + pos.toShortString()), false);
                        return 1;
                    }
                }
            }
        }

        // The failure message includes the radius, so it stays correct if radius changes.
        source.sendFailure(Component.literal("\u274c Block nicht gefunden im Umkreis von " + radius + " Bl\u00f6cken."));
        return 0;
    }

    private static int setThirst(CommandSourceStack source, int ticks) {
        if (source.getEntity() instanceof ServerPlayer player) {
            // amount is passed relative to the 24000-tick maximum
            ThirstRule.reset(player);
            // For example, ticks 6000 passes -18000 and ticks 24000 passes 0, applied after the
            // reset.
            ThirstRule.restore(player, ticks - 24000);
            source.sendSuccess(() -> Component.literal("\ud83e\uddc3 Thirst set to " + ticks + " ticks for " + player.getName().getString()), true);
            return 1;
        }
        return 0;
    }
}
