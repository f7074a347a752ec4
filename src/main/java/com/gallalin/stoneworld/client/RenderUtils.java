package com.gallalin.stoneworld.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RenderUtils {
    /**
     * Lays a flat item on the floor and turns it to face the given horizontal direction, so the
     * order of the two rotations matters.
     */
    public static void rotateFlatItemByFacing(PoseStack poseStack, Direction facing) {
        // Rotate by 90 degrees on X to lay the item facing up instead of forward
        poseStack.mulPose(Axis.XP.rotationDegrees(90));

        // Rotate the model according to the direction on Z
        float zRotation = switch (facing) {
            // NORTH is the reference orientation; the other horizontal directions step by quarter
            // turns around Z after the X tilt.
            case NORTH -> 0;
            case SOUTH -> 180;
            case WEST -> 270;
            case EAST -> 90;
            // UP and DOWN fall back to the NORTH orientation.
            default -> 0;
        };

        poseStack.mulPose(Axis.ZP.rotationDegrees(zRotation));
    }

    /**
     * Turns an upright item around the vertical axis using the yaw of the facing, negated to match
     * the pose rotation direction.
     */
    public static void rotateUprightItemByFacing(PoseStack poseStack, Direction facing) {
        // No initial 90-degree rotation because the item stands upright

        // Rotate the model according to its facing direction on the Y axis
        poseStack.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
    }

    /**
     * Returns the center of the whole bounding box of the shape, which for shapes made of several
     * boxes may lie outside every box.
     */
    public static Vec3 getShapeCenter(VoxelShape shape) {
        AABB bounds = shape.bounds();
        return bounds.getCenter();
    }
}
