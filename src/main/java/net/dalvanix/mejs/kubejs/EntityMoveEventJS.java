/*
 * EntityMixin builds this at the head of Entity.move; a handler that cancels it makes the mixin
 * skip the whole move.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.entity.EntityEventJS;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Posted before an entity moves by the given amount.
 */
@Cancelable
public class EntityMoveEventJS extends EntityEventJS {
    private final Entity entity;
    private final Vec3 movement;

    public EntityMoveEventJS(Entity entity, Vec3 movement) {
        this.entity = entity;
        this.movement = movement;
    }

    @Override
    public Entity getEntity() {
        return entity;
    }

    /**
     * Returns the same Vec3 the mixin received, so handlers see the requested offset and not the
     * result of the move.
     */
    public Vec3 getMovement() {
        return movement;
    }
}
