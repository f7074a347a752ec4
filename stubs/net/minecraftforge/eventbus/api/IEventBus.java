// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus: plain, written from the mod's calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    // A Class registers its static @SubscribeEvent methods, any other object its instance ones.
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    // Returns whether a listener canceled the event.
    boolean post(Event event);
}
