package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.entity.EntityEventJS;

import net.minecraft.world.entity.Entity;

/**
 * Posted on each tick of an entity, filtered by its type.
 */
public class EntityTickEventJS extends EntityEventJS {
    private final Entity entity;

    public EntityTickEventJS(Entity entity) {
        this.entity = entity;
    }

    @Override
    public Entity getEntity() {
        return entity;
    }
}
