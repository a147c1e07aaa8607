/*
 * Declares the KubeJS event group "BlockEntityEvents" with two server-side handlers, death and
 * tick, each bound to its event class through a supplier. Neither adds an extra filter or declares
 * hasResult.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;

public interface BlockEntityEvents {
    public static final EventGroup GROUP = EventGroup.of("BlockEntityEvents");
    public static final EventHandler DEATH = GROUP.server("death", () -> {
        return BlockEntityDeathEventJS.class;
    });
    public static final EventHandler TICK = GROUP.server("tick", () -> {
        return BlockEntityTickEventJS.class;
    });
}
