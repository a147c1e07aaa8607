package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Stand-in for Forge's IEventBus. */
public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** An object's @SubscribeEvent instance methods, or a class's static ones; throws when it has none. */
    void register(Object target);

    void post(Event event);
}
