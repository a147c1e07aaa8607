package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;

/**
 * Scripts subscribe by the string given to server(), not by the Java field name.
 */
public interface ItemEntityEvents {
    public static final EventGroup GROUP = EventGroup.of("ItemEntityEvents");
    public static final EventHandler DEATH = GROUP.server("hurt", () -> {
        return ItemEntityDeathEventJS.class;
    });
    public static final EventHandler TICK = GROUP.server("tick", () -> {
        return ItemEntityTickEventJS.class;
    });
    public static final EventHandler HURT = GROUP.server("death", () -> {
        return ItemEntityHurtEventJS.class;
    });
}
