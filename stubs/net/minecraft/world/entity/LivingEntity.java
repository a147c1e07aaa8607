package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;

/** Stand-in for Minecraft's LivingEntity. */
public class LivingEntity extends Entity {
    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** Moves the entity there and reports success; the game's search for a safe spot is left out. */
    public boolean randomTeleport(double x, double y, double z, boolean broadcastTeleport) {
        m_6034_(x, y, z);
        return true;
    }

    public boolean canStandOnFluid(FluidState fluid) {
        return false;
    }
}
