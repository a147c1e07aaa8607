package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Minecraft's CombatTracker, which words an entity's death. */
public class CombatTracker {
    /** mob */
    private final LivingEntity f_19277_;

    public CombatTracker(LivingEntity mob) {
        this.f_19277_ = mob;
    }

    public Component getDeathMessage() {
        return Component.m_237113_(f_19277_.m_5446_().getString() + " died");
    }
}
