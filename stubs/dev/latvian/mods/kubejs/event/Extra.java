package dev.latvian.mods.kubejs.event;

import java.util.function.Function;

/** Stand-in for KubeJS's Extra: turns a handler's extra id, from a script or a post, into one comparable id. */
public class Extra {
    final Function<Object, Object> toId;

    public Extra(Function<Object, Object> toId) {
        this.toId = toId;
    }
}
