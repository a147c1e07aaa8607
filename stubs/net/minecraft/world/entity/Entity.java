package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Entity: a type, a level, a position, a motion and a vehicle. */
public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    /** getDisplayName */
    public Component m_5446_() {
        return Component.m_237113_(type.id.m_135815_());
    }

    public void tick() {
    }

    public boolean startRiding(Entity vehicle, boolean force) {
        this.vehicle = vehicle;
        return true;
    }

    public void stopRiding() {
        vehicle = null;
    }

    /** getVehicle */
    public Entity m_20202_() {
        return vehicle;
    }

    /** Moves this entity a little away from the other. */
    public void push(Entity other) {
        m_6034_(x + Math.signum(x - other.x) * 0.05, y, z + Math.signum(z - other.z) * 0.05);
    }

    public void move(MoverType type, Vec3 movement) {
        m_6034_(x + movement.x(), y + movement.y(), z + movement.z());
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    /** discard: takes the entity out of its level, which keeps no entities here. */
    public void m_146870_() {
    }
}
