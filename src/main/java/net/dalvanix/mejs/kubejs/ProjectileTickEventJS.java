/*
 * Passes a ticking projectile and its level to scripts on ProjectileEvents.tick. The level is
 * typed as a plain Level rather than ServerLevel as in the shoot event.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class ProjectileTickEventJS extends EventJS {
    private final Projectile projectile;
    private final Level level;

    public ProjectileTickEventJS(Projectile projectile, Level level) {
        this.projectile = projectile;
        this.level = level;
    }

    public Projectile getProjectile() {
        return projectile;
    }

    public Level getLevel() {
        return level;
    }
}
