// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext: plain, written from the mod's calls.
package net.minecraft.world.item.context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

// Placing a block: the block goes into the clicked block if that one can be replaced, else
// next to it on the clicked face.
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        this.relativePos = getHitResult().getBlockPos().relative(getHitResult().getDirection());
        this.replaceClicked = getLevel().getBlockState(getHitResult().getBlockPos()).canBeReplaced(this);
    }

    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : relativePos;
    }

    public boolean canPlace() {
        return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this);
    }

    public boolean replacingClickedOnBlock() {
        return replaceClicked;
    }

    // The direction the player looks most along (down without a player).
    public Direction getNearestLookingDirection() {
        // When the clicked block is not replaced, this gives the direction into it, unlike
        // Minecraft, which gives the player's look direction.
        return getNearestLookingDirections()[0];
    }

    // All six directions, the ones the player looks most along first. When placing against a
    // block face, the direction into that block comes first.
    public Direction[] getNearestLookingDirections() {
        List<Direction> order = new ArrayList<>(Arrays.asList(Direction.values()));
        if (getPlayer() != null) {
            Vec3 look = getPlayer().getLookAngle();
            order.sort(Comparator.comparingDouble(d -> -(d.getStepX() * look.x + d.getStepY() * look.y + d.getStepZ() * look.z)));
        } else {
            order.remove(Direction.DOWN);
            order.add(0, Direction.DOWN);
        }
        if (!replaceClicked) {
            Direction into = getClickedFace().getOpposite();
            order.remove(into);
            order.add(0, into);
        }
        return order.toArray(new Direction[0]);
    }
}
