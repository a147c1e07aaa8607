/*
 * Declares the KubeJS event group "ItemEntityEvents" with three server-side handlers, death, tick
 * and hurt, each tied to its event class through a supplier. None of them adds an entity filter or
 * declares hasResult.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;

public interface ItemEntityEvents {
    public static final EventGroup GROUP = EventGroup.of("ItemEntityEvents");
    public static final EventHandler DEATH = GROUP.server("death", () -> {
        return ItemEntityDeathEventJS.class;
    });
    public static final EventHandler TICK = GROUP.server("tick", () -> {
        return ItemEntityTickEventJS.class;
    });
    public static final EventHandler HURT = GROUP.server("hurt", () -> {
        return ItemEntityHurtEventJS.class;
    });
}
