/*
 * Navigation item that reports, on the action bar, the player's heading, a latitude figure or
 * block coordinates, and for the extended variant the time until sunset or sunrise. The extended
 * flag fixed at construction picks the variant: sneaking with the basic one gives latitude by day
 * only, sneaking with the extended one gives coordinates at any hour, and a plain use gives the
 * heading plus, when extended, the time readout.
 */
package com.gallalin.stoneworld.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class SextantItem extends Item {
    private final boolean extended;

    public SextantItem(boolean isExtended) {
        super(new Properties().stacksTo(1));
        this.extended = isExtended;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The server side returns pass and does nothing; every reading is built on the client,
        // where displayClientMessage with true shows it on the action bar.
        if (!level.isClientSide) {
            return InteractionResultHolder.pass(player.getItemInHand(hand));
        }

        if (player.isShiftKeyDown()) {
            if (!level.isDay() && !extended) {
                player.displayClientMessage(
                        Component.translatable("sextant.night.no_reading"),
                        true
                );
            } else if (extended) {
                showCoordinates(player);
            } else {
                showLatitude(player);
            }
        } else {
            showDirection(player);
            if (extended) {
                showTimeUntilNextPhase(level, player);
            }
        }

        return InteractionResultHolder.success(player.getItemInHand(hand));
    }

    private void showLatitude(Player player) {
        double latitude = player.getZ();
        // Negative Z counts as north and the value is divided by 10, so Z = -250 reads 25.0° N and
        // Z = 0 reads 0.0° S.
        String direction = latitude < 0 ? "N" : "S";
        double absValue = Math.abs(latitude) / 10;

        player.displayClientMessage(
                Component.translatable("sextant.latitude",
                        String.format("%.1f° %s", absValue, direction)),
                true
        );
    }

    private void showCoordinates(Player player) {
        // The int casts truncate toward zero, so X = -3.7 is shown as -3.
        int x = (int) player.getX();
        int z = (int) player.getZ();

        player.displayClientMessage(
                Component.translatable("sextant.coordinates", x, z),
                true
        );
    }

    private void showDirection(Player player) {
        // The double modulo maps any rotation into [0, 360); for example -90 becomes 270, which
        // falls in the east sector. Each of the eight sectors spans 45° centred on a multiple of
        // 45, with 0 as south.
        float yaw = (player.getYRot() % 360 + 360) % 360;
        String direction;

        if (yaw >= 337.5 || yaw < 22.5) direction = "south";
        else if (yaw < 67.5) direction = "southwest";
        else if (yaw < 112.5) direction = "west";
        else if (yaw < 157.5) direction = "northwest";
        else if (yaw < 202.5) direction = "north";
        else if (yaw < 247.5) direction = "northeast";
        else if (yaw < 292.5) direction = "east";
        else direction = "southeast";

        player.displayClientMessage(
                Component.translatable("sextant.direction." + direction),
                true
        );
    }

    private void showTimeUntilNextPhase(Level level, Player player) {
        // A cycle is 24000 ticks, and the first 12000 are treated as day. At dayTime 18000 the
        // night branch leaves 6000 ticks, which is 300 s at 20 ticks per second and is shown as 5
        // min 0 s.
        long dayTime = level.getDayTime() % 24000;
        long remainingTicks;
        String key;

        if (dayTime < 12000) { // Day
            remainingTicks = 12000 - dayTime;
            key = "sextant.until.sunset";
        } else { // Night
            remainingTicks = 24000 - dayTime;
            key = "sextant.until.sunrise";
        }

        int seconds = (int) (remainingTicks / 20);
        int minutes = seconds / 60;
        seconds = seconds % 60;

        player.displayClientMessage(
                Component.translatable(key, minutes, seconds),
                true
        );
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.NONE;
    }
}
