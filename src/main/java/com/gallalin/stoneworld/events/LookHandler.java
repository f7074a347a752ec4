/*
 * Shows a client-side action-bar readout of whatever the player is looking at, but only while
 * glasses are worn on the head. At the end of each client tick, clientTick checks the crosshair
 * hit. Blocks show their name plus selected state properties and any fluid volume. Living entities
 * show their name and health. Nothing is sent to the server.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.armor.GlassesArmor;
import com.gallalin.stoneworld.fluid.FluidStoring;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class LookHandler {

    public static void clientTick() {
        Minecraft mc = Minecraft.getInstance();
        Level level = mc.level;
        Player player = mc.player;

        // Both are null before a world is joined, so the readout is skipped then.
        if (level == null || player == null) return;
        if(!isWearingGlasses(player)) return;

        HitResult hit = mc.hitResult;
        // Misses fall through both branches, so the previous message is simply left to fade.
        if (hit instanceof BlockHitResult blockHit) {
            showBlockInfo(level, player, blockHit);
        } else if (hit instanceof EntityHitResult entityHit) {
            showEntityInfo(player, entityHit);
        }
    }

    private static void showBlockInfo(Level level, Player player, BlockHitResult blockHit) {
        BlockPos pos = blockHit.getBlockPos();
        BlockState state = level.getBlockState(pos);
        // Air is skipped, which means aiming at an empty block position shows nothing.
        if (state.isAir()) return;

        Component name = state.getBlock().getName();
        String additionalInfo = getAdditionalBlockInfo(level, state, pos);

        // Passing true routes the text to the action bar above the hotbar instead of chat.
        player.displayClientMessage(Component.literal(name.getString() + additionalInfo), true);
    }

    private static String getAdditionalBlockInfo(Level level, BlockState state, BlockPos pos) {
        StringBuilder info = new StringBuilder();
        info.append(" [");

        // Check and add state properties
        boolean first = true;
        for (Property<?> property : state.getProperties()) {
            String propName = property.getName();
            String propValue = String.valueOf(state.getValue(property));

            // Only these four property names are shown. Other state properties are ignored so the
            // line stays short.
            if (propName.equals("powered") || propName.equals("lit") || propName.equals("facing") || propName.equals("age")) {
                if (!first) info.append(", ");
                info.append(capitalize(propName)).append(": ").append(capitalize(propValue));
                first = false;
            }
        }

        // Add Block Entity Info
        if(level.getBlockEntity(pos) != null) {
            // Passing first along means the fluid text gets a leading comma only if some property
            // was already written.
            info.append(getAdditionalBlockEntityInfo(level.getBlockEntity(pos), first));
        }

        info.append("]");
        // A length of 3 or less means only " [" and "]" were written, so blocks with nothing to
        // report show just their name.
        return info.length() <= 3 ? "" : info.toString(); // Return empty if no info
    }

    private static String getAdditionalBlockEntityInfo(BlockEntity entity, boolean first) {
        StringBuilder info = new StringBuilder();

        if(entity instanceof FluidStoring fluidStoring) {
            if (!first) info.append(", ");
            // Passes null to getInfo, the same null that other code in this document passes to
            // getFluidStorage.
            info.append("Volume: " + fluidStoring.getInfo(null));
        }

        return info.toString();
    }

    private static void showEntityInfo(Player player, EntityHitResult entityHit) {
        Entity entity = entityHit.getEntity();
        // Only living entities have health to show; item frames, items and other entities produce
        // no message.
        if (!(entity instanceof LivingEntity livingEntity)) return;

        Component name = livingEntity.getName();
        String additionalInfo = getAdditionalEnitiyInfo(livingEntity);

        player.displayClientMessage(Component.literal(name.getString() + additionalInfo), true);
    }

    private static String getAdditionalEnitiyInfo(LivingEntity entity) {
        StringBuilder info = new StringBuilder();
        info.append(" [");

        boolean first = true;

        String health = "Health: " + entity.getHealth() + "/" + entity.getMaxHealth();
        info.append(health);

        info.append("]");
        return info.length() <= 3 ? "" : info.toString();
    }

    private static boolean isWearingGlasses(Player player) {
        ItemStack headGear = player.getInventory().armor.get(EquipmentSlot.HEAD.getIndex());
        // Any GlassesArmor item in the head slot is enough. Nothing else about the item is
        // checked.
        return !headGear.isEmpty() && headGear.getItem() instanceof GlassesArmor;
    }

    private static String capitalize(String input) {
        // Upper-cases only the first character. For example, "lit" becomes "Lit" and "true"
        // becomes "True".
        if (input == null || input.isEmpty()) return input;
        return input.substring(0, 1).toUpperCase() + input.substring(1);
    }


    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Ticks are filtered to the END phase so the readout runs once per tick, after the client
        // has updated its hit result.
        if (event.phase == TickEvent.Phase.END) {
            clientTick();
        }
    }
}
