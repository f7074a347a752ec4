// Stand-in for Minecraft's net.minecraft.commands.arguments.blocks.BlockStateArgument: plain, written from the mod's calls.
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

// A block id ("stone" or "ns:path") read as that block's default state; [properties] are not read.
public class BlockStateArgument implements ArgumentType<BlockInput> {
    private final HolderLookup<Block> blocks;

    private BlockStateArgument(HolderLookup<Block> blocks) {
        this.blocks = blocks;
    }

    public static BlockStateArgument block(CommandBuildContext context) {
        return new BlockStateArgument(context.lookupOrThrow(Registries.BLOCK));
    }

    @Override
    public BlockInput parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String id = reader.readUnquotedString();
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, ResourceLocation.parse(id));
        // Block-entity data in braces is not read either; Minecraft's parser reads it into the
        // BlockInput.
        return blocks.get(key)
                .map(holder -> new BlockInput(holder.value().defaultBlockState()))
                .orElseThrow(() -> {
                    reader.setCursor(start);
                    return new CommandSyntaxException("Unknown block type '" + id + "'");
                });
    }
}
