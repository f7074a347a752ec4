package com.gallalin.stoneworld.util;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Relative horizontal directions and shape turning for facing blocks. Left and right are seen
 * from the block looking along its facing, so right of NORTH is EAST.
 */
public class DirectionHelper {

    public static Direction getBehind(Direction direction) {
        return direction.getOpposite();
    }

    /**
     * Left of NORTH is WEST.
     */
    public static Direction getLeftOf(Direction direction) {
        return direction.getCounterClockWise();
    }

    public static Direction getRightOf(Direction direction) {
        return direction.getClockWise();
    }

    /**
     * Turns a shape drawn for the from direction around the block's vertical centre line until it
     * faces to. Vertical directions have no horizontal turn, so the shape comes back unchanged.
     */
    public static VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        if (from.getAxis().isVertical() || to.getAxis().isVertical()) return shape;

        // Each quarter turn clockwise, seen from above, moves x to 1 - z and z to x.
        VoxelShape rotated = shape;
        // Both directions are horizontal here, so stepping clockwise reaches to within three
        // turns; EAST to NORTH turns three times, NORTH to NORTH none.
        for (Direction dir = from; dir != to; dir = dir.getClockWise()) {
            // Each turn rebuilds the shape as the union of its turned boxes.
            VoxelShape turned = Shapes.empty();
            for (AABB box : rotated.toAabbs()) {
                // A box with x 0-0.25 and z 0-1 becomes x 0-1, z 0-0.25.
                turned = Shapes.or(turned, Shapes.box(1 - box.maxZ, box.minY, box.minX, 1 - box.minZ, box.maxY, box.maxX));
            }
            rotated = turned;
        }
        return rotated;
    }

    /**
     * Mirrors a shape top to bottom inside its block, so a floor shape becomes the same shape
     * hanging from the ceiling.
     */
    public static VoxelShape invertShape(VoxelShape shape) {
        VoxelShape inverted = Shapes.empty();
        for (AABB box : shape.toAabbs()) {
            // A box at y 0-0.25 moves to y 0.75-1; x and z stay.
            inverted = Shapes.or(inverted, Shapes.box(box.minX, 1 - box.maxY, box.minZ, box.maxX, 1 - box.minY, box.maxZ));
        }
        return inverted;
    }

    /**
     * Sets the entity's yaw to the direction. The previous yaw is set as well, so the entity does
     * not visibly swing round from its old angle.
     */
    public static void rotateEntityInDirection(Entity entity, Direction direction) {
        float yaw = direction.toYRot();
        entity.setYRot(yaw);
        entity.yRotO = yaw;
    }
}
