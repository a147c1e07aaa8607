package dev.latvian.mods.kubejs.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Stand-in for KubeJS's EventGroup: named handlers, which scripts reach by name once the group is registered. */
public class EventGroup {
    private static final Map<String, EventGroup> REGISTERED = new LinkedHashMap<>();

    public final String name;
    public final Map<String, EventHandler> handlers = new LinkedHashMap<>();

    private EventGroup(String name) {
        this.name = name;
    }

    public static EventGroup of(String name) {
        return new EventGroup(name);
    }

    public static EventGroup get(String name) {
        return REGISTERED.get(name);
    }

    /**
     * This stub drops the event type, unlike KubeJS, which keeps it on the handler.
     */
    public EventHandler server(String name, Supplier<Class<? extends EventJS>> eventType) {
        EventHandler handler = new EventHandler();
        handlers.put(name, handler);
        return handler;
    }

    public void register() {
        REGISTERED.put(name, this);
    }
}
