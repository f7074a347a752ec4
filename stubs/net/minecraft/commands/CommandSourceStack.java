// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack: plain, written from the mod's calls.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

// Who runs a command, where, and with which permission level; feedback goes to the output.
public class CommandSourceStack {
    private final CommandSource output;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permissionLevel;
    private final Entity entity;

    public CommandSourceStack(CommandSource output, Vec3 position, ServerLevel level, int permissionLevel, Entity entity) {
        this.output = output;
        this.position = position;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.entity = entity;
    }

    public CommandSourceStack withPermission(int permissionLevel) {
        return new CommandSourceStack(output, position, level, permissionLevel, entity);
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public Entity getEntity() {
        return entity;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public Vec3 getPosition() {
        return position;
    }

    // allowLogging (telling the other operators) has no one to reach here.
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        output.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        // Sent as is; Minecraft colours failures red and skips sources not accepting them.
        output.sendSystemMessage(message);
    }
}
