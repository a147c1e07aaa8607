/*
 * Declares the "MEJSEvents" KubeJS group, with twelve server-side handlers each bound to its event
 * class through a supplier. Some chain extra to let listeners be keyed by an item or entity type.
 * Some chain hasResult so scripts can hand back a result that the firing code reads. The handlers
 * for chunkTick, newDay and blockCollision use neither.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.bindings.event.EntityEvents;
import dev.latvian.mods.kubejs.bindings.event.ItemEvents;
import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;

public interface MEJSEvents {
    public static final EventGroup GROUP = EventGroup.of("MEJSEvents");
    /**
     * Keyed by item through ItemEvents.SUPPORTS_ITEM; the event class is also marked Cancelable.
     */
    public static final EventHandler DURABILITY_DAMAGE = GROUP.server("durabilityDamage", () -> {
        return ItemDurabilityDamageEventJS.class;
    }).extra(ItemEvents.SUPPORTS_ITEM).hasResult();
    /**
     * Start and stop riding are registered alike, keyed by entity type and result-returning, so
     * both can be vetoed the same way.
     */
    public static final EventHandler PLAYER_START_RIDE = GROUP.server("entityStartRiding", () -> {
        return PlayerRideEntityEventJS.class;
    }).extra(EntityEvents.SUPPORTS_ENTITY_TYPE).hasResult();
    public static final EventHandler PLAYER_STOP_RIDE = GROUP.server("entityStopRiding", () -> {
        return PlayerStopRidingEventJS.class;
    }).extra(EntityEvents.SUPPORTS_ENTITY_TYPE).hasResult();
    /**
     * Entity tick can be filtered by type but offers no result.
     */
    public static final EventHandler ENTITY_TICK = GROUP.server("entityTick", () -> {
        return EntityTickEventJS.class;
    }).extra(EntityEvents.SUPPORTS_ENTITY_TYPE);
    public static final EventHandler CHUNK_TICK = GROUP.server("chunkTick", () -> {
        return ChunkTickEventJS.class;
    });
    public static final EventHandler NEW_DAY = GROUP.server("newDay", () -> {
        return NewDayEventJS.class;
    });
    public static final EventHandler ENTITY_COLLISION = GROUP.server("entityCollision", () -> {
        return EntityCollisionEventJS.class;
    }).extra(EntityEvents.SUPPORTS_ENTITY_TYPE).hasResult();
    /**
     * Block collision has no type filter and no result, so every listener sees every collision.
     */
    public static final EventHandler BLOCK_COLLISION = GROUP.server("blockCollision", () -> {
        return BlockCollisionEventJS.class;
    });
    public static final EventHandler ENTITY_MOVE = GROUP.server("entityMove", () -> {
        return EntityMoveEventJS.class;
    }).extra(EntityEvents.SUPPORTS_ENTITY_TYPE).hasResult();
    /**
     * Death message, fluid standing and random teleport return results but take no extra key.
     */
    public static final EventHandler DEATH_MESSAGE = GROUP.server("deathMessage", () -> {
        return DeathMessageEventJS.class;
    }).hasResult();
    public static final EventHandler STAND_ON_FLUID = GROUP.server("standOnFluid", () -> {
        return StandOnFluidEventJS.class;
    }).hasResult();
    public static final EventHandler ENTITY_RANDOM_TELEPORT = GROUP.server("entityRandomTeleport", () -> {
        return EntityRandomTeleportEventJS.class;
    }).hasResult();
}
