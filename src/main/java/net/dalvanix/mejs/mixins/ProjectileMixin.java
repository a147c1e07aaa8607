package net.dalvanix.mejs.mixins;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.dalvanix.mejs.kubejs.ProjectileEvents;
import net.dalvanix.mejs.kubejs.ProjectileTickEventJS;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Projectile.class)
public class ProjectileMixin {

    @Shadow
    @Final
    private Entity f_150163_;
    
    /**
     * Posts at HEAD, before the rest of Projectile.tick runs. The event cannot cancel the tick,
     * and overrides that skip super.tick() never fire it.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        Projectile self = (Projectile)(Object)this;
        ProjectileEvents.TICK.post(new ProjectileTickEventJS(self, self.m_9236_()));
    }
}
