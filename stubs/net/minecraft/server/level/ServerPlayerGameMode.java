// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayerGameMode: the server's side of the player's actions.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private BlockPos destroyPos;
    private long destroyStart;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    // A right-click on a block: Forge's RightClickBlock event, then the block's useItemOn (and
    // useWithoutItem when it passes), unless the player sneaks with something in hand and the used
    // item does not say doesSneakBypassUse, then the held item's useOn (which places a block item).
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();

        boolean bypassBlock = player.isSecondaryUseActive()
                && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty())
                && !stack.getItem().doesSneakBypassUse(stack, level, pos, player);
        if (!bypassBlock) {
            ItemInteractionResult result = state.useItemOn(stack, level, player, hand, hit);
            if (result.consumesAction()) return result.result();
            if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult withoutItem = state.useWithoutItem(level, player, hit);
                if (withoutItem.consumesAction()) return withoutItem;
            }
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        return stack.useOn(new UseOnContext(player, hand, hit));
    }

    // A right-click in the air: the held item's use (none while the item cools down); the result
    // stack goes into the hand. An item that starts being used is used on the player's following ticks.
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        // No RightClickItem event is posted here, unlike Forge, whose listeners can cancel the
        // use.
        if (player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
        if (result.getObject() != stack || result.getObject().isEmpty()) player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    // Mining as the client reports it: at the start Forge's LeftClickBlock (canceled: no mining),
    // then a block mined within one tick, or by a creative player, breaks at once; at the stop the
    // block breaks when the ticks mined since the start give at least 0.7 of it.
    public void handleBlockBreakAction(BlockPos pos, ServerboundPlayerActionPacket.Action action, Direction face, int maxBuildHeight, int sequence) {
        Level level = player.level();
        if (action == ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK) {
            destroyPos = null;
            if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos))) return;
            if (player.getAbilities().instabuild || level.getBlockState(pos).getDestroyProgress(player, level, pos) >= 1.0F) {
                destroyBlock(pos);
            } else {
                destroyPos = pos.immutable();
                destroyStart = level.getGameTime();
            }
        } else if (pos.equals(destroyPos)) {
            destroyPos = null;
            float mined = level.getBlockState(pos).getDestroyProgress(player, level, pos) * (level.getGameTime() - destroyStart + 1);
            if (mined >= 0.7F) destroyBlock(pos);
        }
    }

    // Breaking a block: Forge's BreakEvent, then the block is removed and drops what the held tool
    // gets from it (nothing when the block needs a tool that is not held, in creative, or when a
    // listener already removed it).
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) return false;

        BlockEntity blockEntity = level.getBlockEntity(pos);
        ItemStack tool = player.getMainHandItem();
        boolean canHarvest = state.canHarvestBlock(level, pos, player);
        boolean removed = level.removeBlock(pos, false);
        if (player.getAbilities().instabuild) return true;
        ItemStack toolBefore = tool.copy();
        tool.mineBlock(level, state, pos, player);
        if (removed && canHarvest) state.getBlock().playerDestroy(level, player, pos, state, blockEntity, toolBefore);
        return true;
    }
}
