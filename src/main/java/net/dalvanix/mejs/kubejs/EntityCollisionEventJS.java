package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.entity.EntityEventJS;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * The first argument is getEntity(), the one being pushed, and the second the entity it collides
 * with.
 */
@Cancelable
public class EntityCollisionEventJS extends EntityEventJS {
    private final Entity entity;
    private final Entity other;

    public EntityCollisionEventJS(Entity entity, Entity other) {
        this.entity = entity;
        this.other = other;
    }

    @Override
    public Entity getEntity() {
        return entity;
    }

    public Entity getOther() {
        return other;
    }
}
