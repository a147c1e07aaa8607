/*
 * Posts script events for projectiles, each keyed by the projectile's type so handlers can filter.
 * Each tick start posts a ProjectileTickEventJS with the projectile and its level, on whichever
 * side ticks. A shoot call posts a ProjectileShootEventJS only in a ServerLevel, with the owner as
 * shooter when that owner is living. A false interrupt cancels the shot.
 */
package net.dalvanix.mejs.mixins;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.dalvanix.mejs.kubejs.ProjectileEvents;
import net.dalvanix.mejs.kubejs.ProjectileShootEventJS;
import net.dalvanix.mejs.kubejs.ProjectileTickEventJS;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Projectile.class)
public class ProjectileMixin {

    /**
     * Shadowed entity field read as the shooter; a null value or an entity that is not living
     * gives a null shooter in onShoot.
     */
    @Shadow
    @Final
    private Entity f_150163_;
    
    /**
     * HEAD injection runs before any vanilla tick logic for this tick.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        Projectile self = (Projectile)(Object)this;
        // Not cancellable and not side-checked, so tick handlers can observe but cannot skip the
        // tick.
        ProjectileEvents.TICK.post(new ProjectileTickEventJS(self, self.m_9236_()), self.m_6095_());
    }

    /**
     * Posted on the server side before the projectile is shot, filtered by its type. The shooter is
     * its owner when that is a living entity. A cancel leaves it unshot.
     */
    @Inject(method = "shoot", at = @At("HEAD"), cancellable = true)
    private void onShoot(double x, double y, double z, float velocity, float inaccuracy, CallbackInfo ci) {
        Projectile self = (Projectile)(Object)this;
        if (self.m_9236_() instanceof ServerLevel level) {
            LivingEntity shooter = f_150163_ instanceof LivingEntity living ? living : null;
            // Only a false interrupt cancels; other results let shoot run normally.
            if (ProjectileEvents.SHOOT.post(new ProjectileShootEventJS(self, shooter, level), self.m_6095_()).interruptFalse()) {
                ci.cancel();
            }
        }
    }
}
