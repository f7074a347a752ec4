// Stand-in for Minecraft's net.minecraft.world.item.AxeItem: plain, written from the mod's calls.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.level.BlockEvent;

// A digger for the blocks tagged minecraft:mineable/axe; used on a log it strips it.
public class AxeItem extends DiggerItem {
    /**
     * The game also strips more logs, wood blocks, stems and hyphae, and its axes scrape and unwax
     * copper as well.
     */
    private static final Map<Block, Block> STRIPPABLES = Map.of(
            Blocks.OAK_LOG, Blocks.STRIPPED_OAK_LOG, Blocks.SPRUCE_LOG, Blocks.STRIPPED_SPRUCE_LOG,
            Blocks.ACACIA_LOG, Blocks.STRIPPED_ACACIA_LOG, Blocks.BIRCH_LOG, Blocks.STRIPPED_BIRCH_LOG,
            Blocks.JUNGLE_LOG, Blocks.STRIPPED_JUNGLE_LOG, Blocks.DARK_OAK_LOG, Blocks.STRIPPED_DARK_OAK_LOG,
            Blocks.CHERRY_LOG, Blocks.STRIPPED_CHERRY_LOG);

    public AxeItem(Tier tier, Properties properties) {
        super(tier, TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("mineable/axe")), properties);
    }

    // Stripping: Forge's BlockToolModificationEvent (AXE_STRIP; canceled: nothing happens), then the
    // log becomes its stripped form and the axe wears one point.
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BlockToolModificationEvent(level, pos, state, ToolActions.AXE_STRIP))) {
            return InteractionResult.PASS;
        }
        Block stripped = STRIPPABLES.get(state.getBlock());
        if (stripped == null) return InteractionResult.PASS;
        // The default state drops the log's axis and no sound plays; the game keeps the axis and
        // plays the strip sound.
        level.setBlock(pos, stripped.defaultBlockState(), Block.UPDATE_ALL);
        Player player = context.getPlayer();
        if (player != null) {
            context.getItemInHand().hurtAndBreak(1, player,
                    context.getHand() == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
