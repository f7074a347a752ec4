// Stand-in for Forge's net.minecraftforge.event.TickEvent: plain, written from the mod's calls.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

// Each tick is posted twice: phase START before the ticked thing runs, END after it.
public class TickEvent extends Event {
    /**
     * Unlike Forge's TickEvent, the stub keeps no type field for telling level, player, client or
     * server ticks apart; only the subclass tells them apart.
     */
    public final LogicalSide side;
    public final Phase phase;

    public TickEvent(LogicalSide side, Phase phase) {
        this.side = side;
        this.phase = phase;
    }

    public enum Phase { START, END }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) {
            super(player.level().isClientSide() ? LogicalSide.CLIENT : LogicalSide.SERVER, phase);
            this.player = player;
        }
    }

    public static class LevelTickEvent extends TickEvent {
        public final Level level;

        public LevelTickEvent(Phase phase, Level level) {
            super(level.isClientSide() ? LogicalSide.CLIENT : LogicalSide.SERVER, phase);
            this.level = level;
        }

        // The END-phase level tick.
        public static class Post extends LevelTickEvent {
            public Post(Level level) {
                super(Phase.END, level);
            }
        }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(LogicalSide.CLIENT, phase);
        }
    }
}
