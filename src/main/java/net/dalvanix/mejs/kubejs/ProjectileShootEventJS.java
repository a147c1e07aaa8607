/*
 * Describes a projectile being fired, for ProjectileEvents.shoot, which declares hasResult; the
 * class also carries Forge's Cancelable annotation. It keeps the projectile, the living entity
 * that shot it and the server level, all final and set only in the constructor.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ProjectileShootEventJS extends EventJS {
    private final Projectile projectile;
    private final LivingEntity shooter;
    private final ServerLevel level;

    public ProjectileShootEventJS(Projectile projectile, LivingEntity shooter, ServerLevel level) {
        this.projectile = projectile;
        this.shooter = shooter;
        this.level = level;
    }

    public Projectile getProjectile() {
        return projectile;
    }

    public LivingEntity getShooter() {
        return shooter;
    }

    public ServerLevel getLevel() {
        return level;
    }
}
