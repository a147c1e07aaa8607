/*
 * Declares the KubeJS group "ProjectileEvents" with server-side tick and shoot handlers, each
 * keyed by entity type through EntityEvents.SUPPORTS_ENTITY_TYPE. Only shoot declares hasResult,
 * so scripts can return a result when a projectile is fired but not on each tick.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.bindings.event.EntityEvents;
import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;

public interface ProjectileEvents {
    public static final EventGroup GROUP = EventGroup.of("ProjectileEvents");
    public static final EventHandler TICK = GROUP.server("tick", () -> {
        return ProjectileTickEventJS.class;
    }).extra(EntityEvents.SUPPORTS_ENTITY_TYPE);
    public static final EventHandler SHOOT = GROUP.server("shoot", () -> {
        return ProjectileShootEventJS.class;
    }).extra(EntityEvents.SUPPORTS_ENTITY_TYPE).hasResult();
}
