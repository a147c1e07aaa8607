package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Projectile: an entity with an owner that ticks. */
public class Projectile extends Entity {
    /** cachedOwner */
    private final Entity f_150163_;

    public Projectile(EntityType<?> type, Level level, Entity owner) {
        super(type, level);
        this.f_150163_ = owner;
    }

    public void tick() {
    }
}
