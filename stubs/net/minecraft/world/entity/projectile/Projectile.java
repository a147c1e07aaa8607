package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Projectile: an entity with an owner, shot in a direction. */
public class Projectile extends Entity {
    /** cachedOwner */
    private final Entity f_150163_;

    public Projectile(EntityType<?> type, Level level, Entity owner) {
        super(type, level);
        this.f_150163_ = owner;
    }

    @Override
    public void tick() {
        super.tick();
    }

    /**
     * This stub ignores inaccuracy and doesn't normalise the direction; the game does both.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        m_20256_(new Vec3(x * velocity, y * velocity, z * velocity));
    }
}
