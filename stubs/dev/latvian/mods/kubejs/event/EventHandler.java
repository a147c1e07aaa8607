package dev.latvian.mods.kubejs.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for KubeJS's EventHandler: scripts listen, the game posts. */
public class EventHandler {
    private final List<Listener> listeners = new ArrayList<>();
    private Extra extra;

    private record Listener(Object extraId, Consumer<EventJS> handler) {
    }

    public EventHandler extra(Extra extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Here hasResult changes nothing; in KubeJS it marks the handler as one whose events may
     * return a result.
     */
    public EventHandler hasResult() {
        return this;
    }

    public <T extends EventJS> void listen(Consumer<T> handler) {
        listen(null, handler);
    }

    /** With an extra id, the handler only gets the posts made with that id. */
    @SuppressWarnings("unchecked")
    public <T extends EventJS> void listen(Object extraId, Consumer<T> handler) {
        listeners.add(new Listener(extraId == null ? null : extra.toId.apply(extraId), (Consumer<EventJS>) handler));
    }

    public EventResult post(EventJS event) {
        return post(event, null);
    }

    public EventResult post(EventJS event, Object extraId) {
        Object id = extraId == null ? null : extra.toId.apply(extraId);
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.extraId == null || listener.extraId.equals(id)) {
                listener.handler.accept(event);
                if (event.result != EventResult.PASS) {
                    return event.result;
                }
            }
        }
        return EventResult.PASS;
    }
}
