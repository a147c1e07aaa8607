/*
 * Gives scripts on MEJSEvents.entityRandomTeleport, which declares hasResult, the entity that is
 * teleporting. Only the entity is stored, so the type text, coordinates and block position are all
 * asked of the entity on each call rather than captured at construction.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class EntityRandomTeleportEventJS extends EventJS {
    private final Entity entity;

    public EntityRandomTeleportEventJS(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public String getEntityType() {
        return entity.m_6095_().toString();
    }

    public double getX() {
        return entity.m_20185_();
    }

    public double getY() {
        return entity.m_20186_();
    }

    public double getZ() {
        return entity.m_20189_();
    }

    public BlockPos getBlockPosition() {
        return entity.m_20183_();
    }
}
